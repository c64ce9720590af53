/*
 * Turns the competition endpoint's JSON into one CompetitionItem and a list of TeamItem rows, and
 * stores both on a CompetitionTeamAdapter. onSuccess casts the response to JSONObject and hands it
 * to parseResponse. parseResponse sets the adapter's competition before it builds the team list,
 * so every team row points at that same competition object. The adapter's listener, if set, always
 * gets the raw response last, even when the response was null or missing keys. getPresenter gives
 * the ErrorHandlingCallback base this same adapter as its AdapterHost.
 */
package hk.zenrerix.android.soccersquad.adapters;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CompetitionResponseHandler extends ErrorHandlingCallback {

	final CompetitionTeamAdapter adapter;

	CompetitionResponseHandler(CompetitionTeamAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object response) {

		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject resultData) {

		if (resultData != null) {
			JSONObject compData = resultData.optJSONObject("comp");
			JSONArray datas = resultData.optJSONArray("result");

			// Both "comp" and "result" must be present. If either is missing, the adapter keeps
			// its old competition and items, but the listener below is still notified.
			if (compData != null && datas != null) {
				JSONObject logoData = compData.optJSONObject("logo");
				// A logo URL stays null when "logo" or its "href" is absent, but becomes "" when
				// "href" exists and lacks that size key.
				JSONObject logoHref = logoData == null ? null : logoData.optJSONObject("href");

				CompetitionItem comp = new CompetitionItem(
						compData.optLong("id", 0),
						compData.optString("full_name", ""),
						compData.optString("short_name", ""),
						compData.optString("nation", ""),
						logoHref == null ? null : logoHref.optString("xs", ""),
						logoHref == null ? null : logoHref.optString("xs-sq", ""),
						logoHref == null ? null : logoHref.optString("sm", ""),
						logoHref == null ? null : logoHref.optString("sm-sq", ""),
						false);

				// Assigned before the team items are built, because each TeamItem below takes this
				// same comp instance.
				adapter.competition = comp;

				List<TeamItem> list = new ArrayList<>();

				for (int i = 0; i < datas.length(); i++) {
					JSONObject data = datas.optJSONObject(i);
					JSONObject teamLogoData = data.optJSONObject("logo");
					JSONObject teamLogoHref = teamLogoData == null ? null : teamLogoData.optJSONObject("href");

					TeamItem item = new TeamItem(
							data.optLong("id", 0),
							data.optString("full_name", ""),
							data.optString("short_name", ""),
							data.optString("nickname", ""),
							data.optString("nation", ""),
							data.optString("founded", ""),
							data.optString("rivals", ""),
							data.optString("derbies", ""),
							teamLogoHref == null ? null : teamLogoHref.optString("xs", ""),
							teamLogoHref == null ? null : teamLogoHref.optString("sm", ""),
							comp, null, null, null);

					list.add(item);
				}
				// The whole list is handed over in one call, in response order, so the adapter
				// never holds a partly parsed list.
				adapter.setItems(list);
			}
		}

		// Runs after parsing so the callback already sees the updated adapter. It gets the raw
		// JSON, which may be null.
		if (adapter.listener != null)
			adapter.listener.onValue(resultData);
	}

	@Override
	protected AdapterHost getPresenter() {

		return getAdapter();
	}

	protected CompetitionTeamAdapter getAdapter() {
		return adapter;
	}
}
