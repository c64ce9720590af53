/*
 * Lists the teams of one competition season. onReady sends a GET for the team list, built from
 * competitionId and season, and passes the answer to a CompetitionResponseHandler that is given
 * this adapter; the rows shown are whatever setItems last supplied. Each row inflates
 * list_item_global and shows the team's small logo loaded by URL, its short name, a flag asset
 * picked by nation code, and the country name.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.util.JsonServerTask;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.values.Defaults;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;
import hk.zenrerix.android.soccersquad.country.CountryNames;

/**
 * Adapter for getting competition data as input source for RecyclerView to show its teams, as well as a holder for the competition data itself.
 */
public class CompetitionTeamAdapter extends BaseRecyclerAdapter<TeamItem, CompetitionViewHolder> {

	protected ImageLoader imageLoader;

	protected ValueCallback listener;

	public long competitionId;
	public String season;
	public CompetitionItem competition;

	private CompetitionTeamAdapter(Context context, ImageLoader imageLoader, long competitionId, String season) {
		super(context);
		this.imageLoader = imageLoader;

		this.competitionId = competitionId;
		this.season = season;
	}

	/**
	 * This is the only way to make an adapter, since the constructor is private, so every instance
	 * has stable ids set before any RecyclerView can observe it.
	 */
	public static CompetitionTeamAdapter create(Context context, ImageLoader imageLoader, long competitionId, String season) {
		CompetitionTeamAdapter adapter = new CompetitionTeamAdapter(context, imageLoader, competitionId, season);
		adapter.setHasStableIds(true);
		return adapter;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void bindCompetitionViewHolder(CompetitionViewHolder holder, int position) {
		TeamItem item = items.get(position);

		holder.loadLogo(item.logoXs);
		holder.setTitle(item.shortName);
		// Flags are read from assets as flags/ plus the lower-cased nation plus .png, so a nation
		// of AB gives flags/ab.png; loadAsset gives null when no such file exists.
		holder.setFlag(BitmapUtil.loadAsset(getContext(), "flags/" + item.nation.toLowerCase() + ".png"));
		holder.setDescription(CountryNames.getCountryName(item.nation));
	}

	@Override
	public void onReady() {

		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new CompetitionResponseHandler(CompetitionTeamAdapter.this));
		// Each call starts a new request on the default AsyncTask executor.
		task.execute(buildUrl());
	}

	private String buildUrl() {

		// Example: competition 12 and season S1 give the server followed by
		// /team?comp_id=12&season=S1; the season is added exactly as given.
		return Defaults.server + "/team?comp_id=" + this.competitionId + "&season=" + this.season;
	}

	public CompetitionViewHolder createCompetitionViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_global, parent, false);

		return new CompetitionViewHolder(view, this);
	}

	@Override
	public int getItemCount() {

		return items.size();
	}

	@Override
	public long getItemId(int position) {

		// Stable ids depend on each team id being unique within the list.
		return items.get(position).id;
	}

	@Override
	public void onBindViewHolder(CompetitionViewHolder holder, int position) {

		bindCompetitionViewHolder(holder, position);
	}

	@Override
	public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createCompetitionViewHolder(parent, viewType);
	}
}
