/*
 * Receives the result of a team detail lookup and switches the team screen between its details
 * container and its empty view. The value is cast to JSONObject, so any other non-null type throws
 * ClassCastException. The season spinner is made visible on every result.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;

import org.json.JSONObject;

import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.soccersquad.adapters.TeamDetailPresenter;
import hk.zenrerix.android.soccersquad.adapters.TeamDetailViewHolder;

class TeamInfoCallback extends ValueCallback {
    final TeamInfoFragment fragment;
    final TeamDetailPresenter presenter;

    TeamInfoCallback(TeamInfoFragment fragment, TeamDetailPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onValue(Object obj) {
        handleResult((JSONObject) obj);
    }

    public void handleResult(JSONObject result) {
        fragment.setSpinnerVisibility(View.VISIBLE);
        // Details are bound only when the result holds a non-null "result" object. A null result,
        // or one missing that key, shows the empty view and hides the container. updateTitle reads
        // the presenter's team.
        if (result != null && result.optJSONObject("result") != null) {
            fragment.updateTitle();
            presenter.bindTeamDetail(new TeamDetailViewHolder(fragment.infoContainer, presenter));
            fragment.emptyView.setVisibility(View.GONE);
            fragment.infoContainer.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.infoContainer.setVisibility(View.GONE);
        }
    }
}
