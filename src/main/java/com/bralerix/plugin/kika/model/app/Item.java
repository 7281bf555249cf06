package com.bralerix.plugin.kika.model.app;

/** A theme as the recommendation server lists it. */
public class Item {
    public String key;
    public String pkgName;
    public String image;
}
