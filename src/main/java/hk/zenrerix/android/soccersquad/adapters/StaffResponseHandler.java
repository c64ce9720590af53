/*
 * Parses the staff endpoint's JSON into a TeamItem and a list of StaffItem, and stores both on a
 * StaffAdapter. onSuccess casts the response and calls parseResponse. parseResponse needs both
 * "team" and "result". It sets adapter.team first, then builds one StaffItem per result entry in
 * response order, each linked to that team, and passes the list to setItems. The listener gets the
 * raw response last, whether or not parsing happened.
 */
package hk.zenrerix.android.soccersquad.adapters;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.models.Staff;
import hk.zenrerix.android.soccersquad.models.Staff.StaffItem;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StaffResponseHandler extends ErrorHandlingCallback {

	final StaffAdapter adapter;

	StaffResponseHandler(StaffAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object response) {

		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject resultData) {

		// When either key is missing, the adapter's previous team and items are left as they were.
		if (resultData != null) {
			JSONObject teamData = resultData.optJSONObject("team");
			JSONArray datas = resultData.optJSONArray("result");

			if (teamData != null && datas != null) {
				JSONObject logoData = teamData.optJSONObject("logo");
				JSONObject logoHref = logoData == null ? null : logoData.optJSONObject("href");

				// No competition, stadium or captains come with this endpoint, so the last four
				// arguments are null.
				TeamItem team = new TeamItem(
						teamData.optLong("id", 0),
						teamData.optString("full_name", ""),
						teamData.optString("short_name", ""),
						teamData.optString("nickname", ""),
						teamData.optString("nation", ""),
						teamData.optString("founded", ""),
						teamData.optString("rivals", ""),
						teamData.optString("derbies", ""),
						logoHref == null ? null : logoHref.optString("xs", ""),
						logoHref == null ? null : logoHref.optString("sm", ""),
						null, null, null, null);

				adapter.team = team;

				List<StaffItem> list = new ArrayList<>();

				for (int i = 0; i < datas.length(); i++) {
					JSONObject data = datas.optJSONObject(i);
					// Role fields such as position and season sit at the top level of each entry,
					// while name, nation, birth date, size and avatar sit under "person".
					JSONObject personData = data.optJSONObject("person");
					JSONObject avatarData = personData.optJSONObject("avatar");
					// An avatar URL stays null when "avatar" or "href" is absent, and becomes ""
					// for a size key missing from an existing href.
					JSONObject avatarHref = avatarData == null ? null : avatarData.optJSONObject("href");

					StaffItem item = new StaffItem(
							data.optLong("person_id", 0),
							data.optLong("team_id", 0),
							data.optString("season", ""),
							data.optString("position", ""),
							personData.optString("name", ""),
							personData.optString("full_name", ""),
							personData.optString("nation", ""),
							DateUtil.parseDate(Staff.dateFormat, personData.optString("dob", ""), null),
							personData.optDouble("height", 0),
							personData.optDouble("weight", 0),
							avatarHref == null ? null : avatarHref.optString("xs", ""),
							avatarHref == null ? null : avatarHref.optString("xs-sq", ""),
							avatarHref == null ? null : avatarHref.optString("sm", ""),
							avatarHref == null ? null : avatarHref.optString("sm-sq", ""),
							team
					);

					// Every item shares the single team object built above.
					list.add(item);
				}
				adapter.setItems(list);
			}
		}

		// Notified after setItems, so the callback sees the new list.
		if (adapter.listener != null)
			adapter.listener.onValue(resultData);
	}

	@Override
	protected AdapterHost getPresenter() {

		return getAdapter();
	}

	/**
	 * getPresenter returns this adapter, so the base callback works with the same object this
	 * handler fills.
	 */
	protected StaffAdapter getAdapter() {
		return adapter;
	}
}
