/*
 * Stand-in for the ad service's banner view. There is no ad service here: a banner that is asked
 * to load an ad tells its listener at once that no ad came.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: none comes. */
    public void loadAd(AdRequest request) {
        if (!destroyed && listener != null) listener.c();
    }

    /** Destroys the banner; it loads nothing more. */
    public void destroy() {
        destroyed = true;
    }
}
