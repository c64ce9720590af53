/*
 * Receives the result of a person lookup and switches the person screen between its details
 * container and its empty view. The value arrives as an Object and is cast to JSONObject, so any
 * other non-null type throws ClassCastException. The season spinner is hidden on every result.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.view.View;

import org.json.JSONObject;

import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.soccersquad.adapters.PersonPresenter;
import hk.zenrerix.android.soccersquad.adapters.PersonView;

class PersonInfoCallback extends ValueCallback {
    final PersonInfoFragment fragment;
    final PersonPresenter presenter;

    PersonInfoCallback(PersonInfoFragment fragment, PersonPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onValue(Object obj) {
        handleResult((JSONObject) obj);
    }

    public void handleResult(JSONObject result) {
        fragment.setSpinnerVisibility(View.GONE);
        // Details are shown only when the result holds a non-null "result" object. A null result,
        // or one missing that key, shows the empty view instead. updateTitle reads the presenter's
        // person and falls back to the app name when it is null.
        if (result != null && result.optJSONObject("result") != null) {
            fragment.updateTitle();
            presenter.bindTo(new PersonView(fragment.infoContainer, presenter));
            fragment.emptyView.setVisibility(View.GONE);
            fragment.infoContainer.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.infoContainer.setVisibility(View.GONE);
        }
    }


}
