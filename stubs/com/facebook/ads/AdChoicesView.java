package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Facebook ad SDK's AdChoices mark: a plain "Ad" label. */
public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
