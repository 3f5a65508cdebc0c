package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad service's SDK: the AdChoices mark of an ad. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, ViewGroup adLayout) {
        super(context);
        // Shows the word AdChoices as text and ignores both arguments, while the SDK's view shows
        // the ad's AdChoices icon.
        setText("AdChoices");
    }
}
