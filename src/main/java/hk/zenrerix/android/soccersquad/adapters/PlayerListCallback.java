/*
 * Parses the squad response for PlayerAdapter. The team object becomes a Team.TeamItem stored on
 * the adapter. Each entry of the result array becomes a PlayerItem built from that entry and its
 * nested person object, and it points to the shared team. The parsed list replaces the adapter's
 * items through setItems. The listener then receives the raw JSON.
 */
package hk.zenrerix.android.soccersquad.adapters;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.util.PositionCodes;
import hk.zenrerix.android.soccersquad.models.Player;
import hk.zenrerix.android.soccersquad.models.Player.PlayerItem;
import hk.zenrerix.android.soccersquad.models.Team;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayerListCallback extends ErrorHandlingCallback {
	final PlayerAdapter adapter;

	PlayerListCallback(PlayerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object result) {
		onPlayersLoaded((JSONObject) result);
	}

	public void onPlayersLoaded(JSONObject result) {
		if (result != null) {
			JSONObject team = result.optJSONObject("team");
			JSONArray resultArr = result.optJSONArray("result");

			// Both team and result must be present. Otherwise neither the team nor the items
			// change, though the listener is still called.
			if (team != null && resultArr != null) {
				JSONObject teamlogo = team.optJSONObject("logo");
				JSONObject teamlogoHref = teamlogo == null ? null : teamlogo
						.optJSONObject("href");
				// Only the xs and sm team logo URLs are read, and the last four fields are passed
				// as null.
				adapter.team = new Team.TeamItem(team.optLong("id", 0),
						team.optString("full_name", ""),
						team.optString("short_name", ""),
						team.optString("nickname", ""),
						team.optString("nation", ""),
						team.optString("founded", ""),
						team.optString("rivals", ""),
						team.optString("derbies", ""),
						teamlogoHref == null ? null : teamlogoHref.optString(
								"xs", ""),
						teamlogoHref == null ? null : teamlogoHref.optString(
								"sm", ""), null, null, null, null);

				List<PlayerItem> players = new ArrayList<PlayerItem>();
				for (int i = 0; i < resultArr.length(); i++) {
					JSONObject item = resultArr.optJSONObject(i);
					JSONObject person = item.optJSONObject("person");
					// Each entry must hold a person object, since person is read without a null
					// check.
					JSONObject avatar = person.optJSONObject("avatar");
					JSONObject avatarHref = avatar == null ? null : avatar
							.optJSONObject("href");

					// Each flag arrives as an integer and only 1 counts as true, so 0 or 2 give
					// false. The position number is mapped by PositionCodes.toPositionCode.
					PlayerItem player = new PlayerItem(
							item.optLong("person_id", 0),
							item.optLong("team_id", 0),
							item.optString("season", ""),
							item.optInt("number", 0),
							PositionCodes.toPositionCode(item.optInt(
									"position", 0)),
							item.optInt("is_captain", 0) == 1,
							item.optInt("is_vicecaptain", 0) == 1,
							item.optInt("is_loan", 0) == 1,
							person.optString("name", ""),
							person.optString("full_name", ""),
							person.optString("nation", ""),
							DateUtil.parseDate(Player.dateFormat,
									person.optString("dob", ""), null),
							person.optDouble("height", 0), person.optDouble(
									"weight", 0),
							avatarHref == null ? null : avatarHref.optString(
									"xs", ""),
							avatarHref == null ? null : avatarHref.optString(
									"xs-sq", ""),
							avatarHref == null ? null : avatarHref.optString(
									"sm", ""), avatarHref == null ? null
									: avatarHref.optString("sm-sq", ""),
							adapter.team);
					players.add(player);
				}
				adapter.setItems(players);
			}
		}

		if (adapter.listener != null)
			adapter.listener.onValue(result);

	}

	@Override
	protected AdapterHost getPresenter() {
		return adapter;
	}
}
