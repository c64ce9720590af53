/*
 * Receives the outcome of the competition request started by CompetitionAdapter. With no network,
 * or on failure, it shows a non-cancelable alert that offers two choices. Reconnect repeats the
 * request and exit closes the app. On success it turns the JSON result array into
 * CompetitionItems. These are appended to the adapter after a fixed leagues entry from
 * DefaultCompetitions.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.support.v7.app.AlertDialog;

import hk.zenrerix.android.common.base.ResultCallback;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;
import hk.zenrerix.android.soccersquad.values.DefaultCompetitions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CompetitionListCallback extends ResultCallback {
	final CompetitionAdapter adapter;

	CompetitionListCallback(CompetitionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onNoNetwork() {
		new AlertDialog.Builder(adapter.getContext())
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)

				.setMessage(R.string.device_offline)
				.setPositiveButton(R.string.button_reconnect,
						new CompetitionReconnectListener(this))
				.setNegativeButton(R.string.button_exit,
						new CompetitionExitListener(this)).show();
	}

	@Override
	public void onFailure(Exception e) {
		new AlertDialog.Builder(adapter.getContext())
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)

				.setMessage(R.string.server_busy)
				.setPositiveButton(R.string.button_reconnect,
						new CompetitionReconnectOnBusyListener(this))
				.setNegativeButton(R.string.button_exit,
						new CompetitionExitOnBusyListener(this)).show();
	}

	@Override
	public void onSuccess(Object result) {
		onCompetitionsLoaded((JSONObject) result);
	}

	public void onCompetitionsLoaded(JSONObject result) {
		// A null result or a missing result array adds nothing. The listener below is still
		// called, so the caller learns that the load ended.
		if (result != null) {
			JSONArray resultArr = result.optJSONArray("result");
			if (resultArr != null) {
				List<CompetitionItem> competitions = new ArrayList<CompetitionItem>();
				// The leagues item is added first, so it heads this batch.
				competitions.add(DefaultCompetitions.leaguesItem());
				for (int i = 0; i < resultArr.length(); i++) {
					JSONObject item = resultArr.optJSONObject(i);
					JSONObject logo = item.optJSONObject("logo");
					// A missing logo or href leaves all four logo URLs null, while a present href
					// lacking a key gives an empty string.
					JSONObject logoHref = logo == null ? null : logo
							.optJSONObject("href");

					// Missing numbers default to 0 and missing strings to "". The final false
					// marks the entry as a normal row rather than a header.
					CompetitionItem competition = new CompetitionItem(
							item.optLong("id", 0),
							item.optString("full_name", ""),
							item.optString("short_name", ""),
							item.optString("nation", ""),
							logoHref == null ? null : logoHref.optString("xs",
									""),
							logoHref == null ? null : logoHref
									.optString("xs-sq", ""),
							logoHref == null ? null : logoHref.optString("sm",
									""),
							logoHref == null ? null : logoHref.optString(
									"sm-sq", ""), false);
					competitions.add(competition);
				}
				adapter.addAll(competitions);
			}
		}

		if (adapter.listener != null)
			adapter.listener.onValue(result);
	}
}
