package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;

import hk.zenrerix.android.common.base.ValueCallback;

/**
 * A listener for callback once the competition data has been loaded
 */
class CompetitionListener extends ValueCallback {

    /** The enclosing fragment */
    final CompetitionFragment fragment;

    /**
     * Creates a listener with specified fragment container.
     * @param fragment The enclosing fragment container
     */
    CompetitionListener(CompetitionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called to notify that data is available.
     * @param value The data value
     */
    @Override
    public void onValue(Object value) {
        fragment.setSeasonSpinnerVisibility(View.VISIBLE);
        fragment.setAppTitle();
    }
}
