/*
 * Recycler adapter for a team's squad in one season. onReady requests the player list sorted by
 * orderBy and orderDir, using a PlayerListCallback. That callback stores the team, replaces the
 * items with the parsed players and notifies the listener. Each row is a PlayerViewHolder filled
 * from the PlayerItem at its position. Stable ids come from each player's person id.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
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
import hk.zenrerix.android.soccersquad.country.CountryNames;
import hk.zenrerix.android.soccersquad.models.Player;
import hk.zenrerix.android.soccersquad.models.Team;

/**
 * Adapter for Players of a particular Team and season.
 * 
 */
public class PlayerAdapter extends BaseRecyclerAdapter {
	/**
	 * Set by PlayerListCallback from the response's team object; null until a load with both team
	 * and result succeeds.
	 */
	public Team.TeamItem team;
	public long teamId;
	public String season;
	public String orderBy;
	public String orderDir;

	protected ImageLoader imageLoader;
	protected ValueCallback listener;

	private PlayerAdapter(Context context, ImageLoader imageLoader, long teamId,
			String season, String orderBy, String orderDir) {
		super(context);
		this.imageLoader = imageLoader;
		this.teamId = teamId;
		this.season = season;
		// Null sort settings fall back to POSITION and ASC.
		this.orderBy = orderBy == null ? "POSITION" : orderBy;
		this.orderDir = orderDir == null ? "ASC" : orderDir;
	}

	public static PlayerAdapter create(Context context, ImageLoader imageLoader,
			long teamId, String season, String orderBy, String orderDir) {
		PlayerAdapter adapter = new PlayerAdapter(context, imageLoader, teamId,
				season, orderBy, orderDir);
		// Stable ids depend on getItemId, which returns each player's person id.
		adapter.setHasStableIds(true);
		return adapter;
	}

	private String getUrl() {
		// For example, team 5, season X and the default order give
		// /player?team_id=5&season=X&order_by=POSITION&order_dir=ASC after the server base.
		return Defaults.server + "/player" + "?team_id=" + this.teamId
				+ "&season=" + this.season + "&order_by=" + this.orderBy
				+ "&order_dir=" + this.orderDir;
	}

	public PlayerViewHolder createHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v = inflater.inflate(R.layout.list_item_player, parent, false);
		PlayerViewHolder holder = new PlayerViewHolder(v, this);
		return holder;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	/**
	 * Every widget is set on each bind, badges included through VISIBLE or GONE, so a recycled
	 * holder keeps nothing from its previous player.
	 */
	public void bindHolder(PlayerViewHolder holder, int position) {
		Player.PlayerItem item = (Player.PlayerItem) items.get(position);
		holder.loadAvatar(item.xssqLogo);
		holder.setNumber(item.number);
		holder.setPosition(item.position);
		Bitmap flag = BitmapUtil.loadAsset(getContext(),
				"flags/" + item.nation.toLowerCase() + ".png");
		holder.setFlag(flag);
		holder.setName(item.name);
		holder.setCaptain(item.isCaptain);
		holder.setViceCaptain(item.isViceCaptain);
		holder.setLoan(item.isLoan);
		holder.setNation(CountryNames.getCountryName(item.nation));
	}

	@Override
	public void onReady() {
		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new PlayerListCallback(this));
		task.execute(getUrl());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		Player.PlayerItem item = (Player.PlayerItem) items.get(position);
		return item.personId;
	}

	/**
	 * The cast holds because onCreateViewHolder only ever returns PlayerViewHolder instances.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((PlayerViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
