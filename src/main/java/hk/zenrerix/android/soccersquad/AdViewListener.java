/*
 * Ad listener whose two overridden callbacks each destroy the ad view, hide it and, when it had a
 * parent, remove it from that parent; one calls the superclass first, the other last.
 */
package hk.zenrerix.android.soccersquad;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewListener extends AdListener {
    final MainActivity activity;
    final AdView adView;
    final ViewGroup parent;

    AdViewListener(MainActivity activity, AdView adView, ViewGroup parent) {
        this.activity = activity;
        this.adView = adView;
        this.parent = parent;
    }

    @Override
    public void c() {
        super.c();
        adView.destroy();
        adView.setVisibility(View.GONE);
        if (parent != null) parent.removeView(adView);
    }

    @Override
    public void d() {
        adView.destroy();
        adView.setVisibility(View.GONE);
        if (parent != null) parent.removeView(adView);
        super.d();
    }
}
