package com.facebook.ads;

/** Stand-in for the Facebook ad SDK: what its listeners are told about. */
public interface Ad {
}
