/*
 * Parses the team detail JSON into one TeamItem and stores it on TeamDetailPresenter.team. The
 * competition comes from "comp" and the team from "result". Inside the team, optional "captain"
 * and "vicecaptain" entries become PlayerItems. The competition, logo URLs and both captains are
 * built first, and the TeamItem is assembled last from all of them. The listener gets the raw
 * response afterwards whether or not anything was parsed. Nothing here refreshes views, so showing
 * the result needs a later call to bindTeamDetail.
 */
package hk.zenrerix.android.soccersquad.adapters;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.util.PositionCodes;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;
import hk.zenrerix.android.soccersquad.models.Player;
import hk.zenrerix.android.soccersquad.models.Player.PlayerItem;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;

import org.json.JSONObject;

class TeamDetailResponseHandler extends ErrorHandlingCallback {

	final TeamDetailPresenter presenter;

	TeamDetailResponseHandler(TeamDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {

		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject resultData) {

		if (resultData != null) {
			JSONObject compData = resultData.optJSONObject("comp");
			JSONObject teamData = resultData.optJSONObject("result");

			// Both objects are required. Otherwise presenter.team keeps its previous value, which
			// is null on a first load.
			if (compData != null && teamData != null) {
				JSONObject compLogoData = compData.optJSONObject("logo");
				// Logo URLs are null without "logo" or "href", and "" for a size key missing from
				// an existing href.
				JSONObject compLogoHref = compLogoData == null ? null : compLogoData.optJSONObject("href");

				CompetitionItem comp = new CompetitionItem(
						compData.optLong("id", 0),
						compData.optString("full_name", ""),
						compData.optString("short_name", ""),
						compData.optString("nation", ""),
						compLogoHref == null ? null : compLogoHref.optString("xs", ""),
						compLogoHref == null ? null : compLogoHref.optString("xs-sq", ""),
						compLogoHref == null ? null : compLogoHref.optString("sm", ""),
						compLogoHref == null ? null : compLogoHref.optString("sm-sq", ""),
						false);

				JSONObject teamLogoData = teamData.optJSONObject("logo");
				JSONObject teamLogoHref = teamLogoData == null ? null : teamLogoData.optJSONObject("href");

				JSONObject captData = teamData.optJSONObject("captain");
				JSONObject vcaptData = teamData.optJSONObject("vicecaptain");

				// Each stays null when its key is absent. The presenter then shows an empty name
				// for it.
				PlayerItem capt = null, vcapt = null;

				if (captData != null) {
					JSONObject person = captData.optJSONObject("person");
					JSONObject avatarData = person.optJSONObject("avatar");
					JSONObject avatarHref = avatarData == null ? null : avatarData.optJSONObject("href");

					// Role data comes from the entry itself and person data from its "person"
					// object. position passes through PositionCodes.toPositionCode, and missing it
					// becomes 0 first. Each flag is true only for the value 1, so 0, 2 or a
					// missing key give false. The trailing null leaves the player's team unset,
					// because the player is held by the TeamItem built below.
					capt = new PlayerItem(
							captData.optLong("person_id", 0),
							captData.optLong("team_id", 0),
							captData.optString("season", ""),
							captData.optInt("number", 0),
							PositionCodes.toPositionCode(captData.optInt("position", 0)),
							captData.optInt("is_captain", 0) == 1,
							captData.optInt("is_vicecaptain", 0) == 1,
							captData.optInt("is_loan", 0) == 1,
							person.optString("name", ""),
							person.optString("full_name", ""),
							person.optString("nation", ""),
							DateUtil.parseDate(Player.dateFormat, person.optString("dob", ""), null),
							person.optDouble("height", 0),
							person.optDouble("weight", 0),
							avatarHref == null ? null : avatarHref.optString("xs", ""),
							avatarHref == null ? null : avatarHref.optString("xs-sq", ""),
							avatarHref == null ? null : avatarHref.optString("sm", ""),
							avatarHref == null ? null : avatarHref.optString("sm-sq", ""),
							null
					);
				}

				// The vice-captain is parsed the same way as the captain, from the "vicecaptain"
				// entry.
				if (vcaptData != null) {
					JSONObject person = vcaptData.optJSONObject("person");
					JSONObject avatarData = person.optJSONObject("avatar");
					JSONObject avatarHref = avatarData == null ? null : avatarData.optJSONObject("href");

					vcapt = new PlayerItem(
							vcaptData.optLong("person_id", 0),
							vcaptData.optLong("team_id", 0),
							vcaptData.optString("season", ""),
							vcaptData.optInt("number", 0),
							PositionCodes.toPositionCode(vcaptData.optInt("position", 0)),
							vcaptData.optInt("is_captain", 0) == 1,
							vcaptData.optInt("is_vicecaptain", 0) == 1,
							vcaptData.optInt("is_loan", 0) == 1,
							person.optString("name", ""),
							person.optString("full_name", ""),
							person.optString("nation", ""),
							DateUtil.parseDate(Player.dateFormat, person.optString("dob", ""), null),
							person.optDouble("height", 0),
							person.optDouble("weight", 0),
							avatarHref == null ? null : avatarHref.optString("xs", ""),
							avatarHref == null ? null : avatarHref.optString("xs-sq", ""),
							avatarHref == null ? null : avatarHref.optString("sm", ""),
							avatarHref == null ? null : avatarHref.optString("sm-sq", ""),
							null
					);
				}

				// Unlike the competition and staff handlers, this fills the competition, the
				// stadium and both captains. A missing stadium becomes "".
				TeamItem team = new TeamItem(
						teamData.optLong("id", 0),
						teamData.optString("full_name", ""),
						teamData.optString("short_name", ""),
						teamData.optString("nickname", ""),
						teamData.optString("nation", ""),
						teamData.optString("founded", ""),
						teamData.optString("rivals", ""),
						teamData.optString("derbies", ""),
						teamLogoHref == null ? null : teamLogoHref.optString("xs", ""),
						teamLogoHref == null ? null : teamLogoHref.optString("sm", ""),
						comp, teamData.optString("stadium", ""),
						capt, vcapt
				);

				// Only the field is set. The screen changes only when bindTeamDetail runs after
				// this.
				presenter.team = team;
			}
		}

		// Called after team is set, so the callback can bind right away. It gets the raw JSON,
		// which may be null.
		if (presenter.listener != null)
			presenter.listener.onValue(resultData);
	}

	@Override
	protected AdapterHost getPresenter() {

		return getTeamDetailPresenter();
	}

	protected TeamDetailPresenter getTeamDetailPresenter() {
		return presenter;
	}
}
