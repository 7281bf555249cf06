package com.facebook.ads;

/** Stand-in for the Facebook ad SDK: why a load failed. */
public class AdError {
}
