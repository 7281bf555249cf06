package com.bralerix.plugin;

/**
 * Which kind of keyboard add-on this build is: the bottom button's wording follows it. This app is
 * a theme.
 */
public final class BuildConfig {
    public static final boolean THEME = true;
    public static final boolean EMOJI = false;
    public static final boolean SOUND = false;
}
