package com.kika.thememodule.state;

/** Stand-in for the keyboard's theme module: the keyboard app is not installed. */
public class NotInstalledState extends ImeState {
}
