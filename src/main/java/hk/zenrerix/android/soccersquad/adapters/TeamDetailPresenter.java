/*
 * Drives a single team detail screen rather than a list. It implements AdapterHost so the shared
 * ErrorHandlingCallback can report through it. onReady fetches the team URL with a JsonServerTask.
 * TeamDetailResponseHandler then stores the parsed TeamItem in team and calls the listener.
 * bindTeamDetail copies that team into a TeamDetailViewHolder. setTextView supplies the view that
 * setEmptyMessage writes into.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.widget.TextView;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.util.JsonServerTask;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.values.Defaults;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;
import hk.zenrerix.android.soccersquad.country.CountryNames;

public class TeamDetailPresenter implements AdapterHost {

	protected Context context;

	protected TextView textView;

	protected ImageLoader imageLoader;

	protected ValueCallback listener;

	/**
	 * Public so TeamDetailResponseHandler can fill team. team is null until a full response has
	 * been parsed.
	 */
	public long teamId;
	public String season;
	public TeamItem team;

	protected TeamDetailPresenter(Context context, ImageLoader imageLoader, long teamId, String season) {
		this.context = context;
		this.imageLoader = imageLoader;

		this.teamId = teamId;
		this.season = season;
	}

	public static TeamDetailPresenter create(Context context, ImageLoader imageLoader, long teamId, String season) {
		TeamDetailPresenter presenter = new TeamDetailPresenter(context, imageLoader, teamId, season);
		return presenter;
	}

	@Override
	public Context getContext() {
		return context;
	}

	private String buildUrl() {

		// e.g. teamId 7 and season "2015" give Defaults.server + "/team/7?season=2015". The season
		// is not URL encoded.
		return Defaults.server + "/team/" + this.teamId + "?season=" + this.season;
	}

	@Override
	public void setEmptyMessage(int resId) {
		// textView is set only by setTextView, so that call has to come first.
		textView.setText(resId);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void bindTeamDetail(TeamDetailViewHolder holder) {

		// Calling this before the response has been parsed leaves every view untouched.
		if (team != null) {
			// bind properties of team to view
			holder.loadLogo(team.logoSm);
			holder.setName(team.shortName);
			holder.setFullName(team.fullName);
			holder.setNickname(team.nickname);
			holder.setFounded(team.founded);
			holder.setStadium(team.stadium);
			// The flag asset is named by the lowercased nation, e.g. "ENG" gives "flags/eng.png".
			holder.setFlag(BitmapUtil.loadAsset(getContext(), "flags/" + team.nation.toLowerCase() + ".png"));
			holder.setNation(CountryNames.getCountryName(team.nation));
			holder.setDerbies(team.derbies);
			holder.setRivals(team.rivals);
			// Captains are null when the response had no captain entries, so the field shows blank
			// text.
			holder.setCaptain(team.captain != null ? team.captain.name : "");
			holder.setViceCaptain(team.viceCaptain != null ? team.viceCaptain.name : "");
		}
	}

	@Override
	public void onReady() {

		// The task reports to a new response handler bound to this presenter. That handler sets
		// team and then notifies the listener.
		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new TeamDetailResponseHandler(TeamDetailPresenter.this));
		task.execute(buildUrl());
	}
}
