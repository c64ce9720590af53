/*
 * Once the player list has loaded, shows the season spinner and sets the app title from the
 * adapter's team data.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;

import hk.zenrerix.android.common.base.ValueCallback;

class PlayerListCallback extends ValueCallback {
    final PlayerListFragment fragment;

    PlayerListCallback(PlayerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Object obj) {
        fragment.setSeasonSpinnerVisibility(View.VISIBLE);
        fragment.setAppTitle();
    }
}
