// Plain stand-in for the ads SDK's banner view: loadAd fills the banner's space with a plain grey
// strip; no ad content, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No size or unit-id check, unlike the SDK, which throws.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFBDBDBD);
    }
}
