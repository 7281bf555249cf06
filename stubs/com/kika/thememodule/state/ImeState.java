package com.kika.thememodule.state;

/** Stand-in for the keyboard's theme module: the keyboard app is installed. */
public class ImeState {
}
