/*
 * Abstract list-fragment base that enables the options menu and gives subclasses helpers to write
 * the app name into the host's title view and to toggle the season spinner. It declares
 * TitleListener, so concrete subclasses must supply setSeason.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import hk.zenrerix.android.common.fragment.BaseListFragment;
import hk.zenrerix.android.soccersquad.R;

public abstract class BaseFragment extends BaseListFragment implements TitleListener {

    protected void setAppTitle() {
        if (getActivity() != null) {
            AppCompatTextView textView = (AppCompatTextView) getActivity().findViewById(R.id.app_title);
            textView.setText(R.string.app_name);
        }
    }

    public void setSeasonSpinnerVisibility(int v) {
        // Every exception is swallowed, so calling this while detached is a no-op.
        try {
            getActivity().findViewById(R.id.season_spinner).setVisibility(v);
        } catch (Exception e) {
            // no activity or no spinner in the current layout
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
