/*
 * Opens the keyboard's store page tagged with the "activate" source and returns FLAG whether or
 * not a store app was found.
 */
package com.bralerix.plugin.state;

import com.kika.thememodule.ImeStateManager;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.App;

/** The keyboard is missing: open its store page. */
public class InstallState extends State {
    public static final int FLAG = 144;

    @Override
    public int action() {
        PackageUtil.gotoGooglePlay(App.getContext(), ImeStateManager.KEYBOARD_PACKAGE, "activate");
        return FLAG;
    }
}
