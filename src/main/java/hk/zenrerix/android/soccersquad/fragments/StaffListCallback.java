/*
 * Once the staff list has loaded, shows the season spinner and sets the app title from the
 * adapter's team data.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;

import hk.zenrerix.android.common.base.ValueCallback;

class StaffListCallback extends ValueCallback {
    final StaffListFragment fragment;

    StaffListCallback(StaffListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Object obj) {
        fragment.setSeasonSpinnerVisibility(View.VISIBLE);
        fragment.setAppTitle();
    }
}
