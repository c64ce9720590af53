/*
 * Counts finished logo loads for the drawer fragment and reselects the current position once
 * enough have arrived, so the checked row and host callback are applied again.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.graphics.drawable.BitmapDrawable;

import hk.zenrerix.android.common.base.ValueCallback;

class LogoLoadCallback extends ValueCallback {
    final NavigationDrawerFragment fragment;

    LogoLoadCallback(NavigationDrawerFragment f) { fragment = f; }

    public void onLogoLoaded(BitmapDrawable bitmap) {
        synchronized (fragment.loadedLogoCount) {
            fragment.loadedLogoCount++;
        }
        // reapply the selection once the last logo has been loaded
        if (fragment.adapter !=null &&
                fragment.loadedLogoCount == fragment.adapter.getCount() - 1) {
            fragment.selectItem(fragment.currentPosition);
        }
    }

    @Override
    public void onValue(Object value) {
        // The cast means every value delivered here must be a BitmapDrawable.
        onLogoLoaded((BitmapDrawable) value);
    }
}
