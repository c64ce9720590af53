/*
 * A ValueCallback that ignores the value it receives, used where a load needs a listener but no
 * follow-up.
 */
package hk.zenrerix.android.soccersquad.fragments;

import hk.zenrerix.android.common.base.ValueCallback;

class EmptyLoadCallback extends ValueCallback {
    final NavigationDrawerFragment fragment;

    EmptyLoadCallback(NavigationDrawerFragment f) {
        fragment = f;
    }

    @Override
    public void onValue(Object value) { }
}
