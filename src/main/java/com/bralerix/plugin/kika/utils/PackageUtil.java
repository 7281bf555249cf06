package com.bralerix.plugin.kika.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens store pages. The callers may pass an application context, so each page opens as a new task. */
public class PackageUtil {

    /**
     * Opens the package's page in the store app, tagged with the source; without a store app, its
     * web page.
     */
    public static void gotoGooglePlay(Context context, String pkgName, String source) {
        String query = "details?id=" + pkgName + "&referrer=utm_source%3D" + source;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            gotoGP(context, "https://play.google.com/store/apps/" + query);
        }
    }

    public static void gotoGP(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
