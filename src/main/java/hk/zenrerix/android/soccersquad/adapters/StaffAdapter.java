/*
 * A RecyclerView adapter listing the staff of one team for one season. The factory create builds
 * it with stable ids, keyed by each item's personId. onReady starts a JsonServerTask for the staff
 * URL, with a StaffResponseHandler that fills items and team and then notifies the listener. The
 * RecyclerView callbacks delegate to createStaffViewHolder, which inflates list_item_staff, and
 * bindStaffViewHolder, which copies one StaffItem into a StaffViewHolder.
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
import hk.zenrerix.android.soccersquad.models.Staff.StaffItem;
import hk.zenrerix.android.soccersquad.models.Team.TeamItem;
import hk.zenrerix.android.soccersquad.country.CountryNames;

public class StaffAdapter extends BaseRecyclerAdapter<StaffItem, StaffViewHolder> {

	protected ImageLoader imageLoader;

	protected ValueCallback listener;

	/**
	 * Public so StaffResponseHandler can read them. team stays null until a response with a "team"
	 * object has been parsed.
	 */
	public long teamId;
	public String season;
	public TeamItem team;

	/**
	 * The constructor is private so every instance comes through create, which sets up stable ids.
	 */
	private StaffAdapter(Context context, ImageLoader imageLoader, long teamId, String season) {
		super(context);
		this.imageLoader = imageLoader;

		this.teamId = teamId;
		this.season = season;
	}

	public static StaffAdapter create(Context context, ImageLoader imageLoader, long teamId, String season) {
		StaffAdapter adapter = new StaffAdapter(context, imageLoader, teamId, season);
		// RecyclerView does not allow this once observers are registered, so it is done before the
		// adapter can be attached anywhere.
		adapter.setHasStableIds(true);
		return adapter;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void bindStaffViewHolder(StaffViewHolder holder, int position) {
		// Fields are read from the item in items at this position, the list the response handler
		// last set.
		StaffItem item = items.get(position);

		holder.loadAvatar(item.avatarXsSq);
		holder.setPosition(item.position);
		// The flag asset path comes from the lowercased nation code, e.g. nation "BR" gives
		// "flags/br.png".
		holder.setFlag(BitmapUtil.loadAsset(getContext(), "flags/" + item.nation.toLowerCase() + ".png"));
		holder.setName(item.name);
		holder.setNation(CountryNames.getCountryName(item.nation));
	}

	@Override
	public void onReady() {

		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new StaffResponseHandler(StaffAdapter.this));
		task.execute(buildUrl());
	}

	private String buildUrl() {

		// e.g. teamId 42 and season "2015" give Defaults.server + "/staff?team_id=42&season=2015".
		// The season is appended as is, without URL encoding.
		return Defaults.server + "/staff?team_id=" + this.teamId + "&season=" + this.season;
	}

	public StaffViewHolder createStaffViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView adds the row itself. The parent is passed
		// only so the row gets its layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_staff, parent, false);

		return new StaffViewHolder(view, this);
	}

	@Override
	public int getItemCount() {

		return items.size();
	}

	@Override
	public long getItemId(int position) {

		// With stable ids on, each personId must be distinct within the list, or RecyclerView will
		// mix up rows.
		return items.get(position).personId;
	}

	@Override
	public void onBindViewHolder(StaffViewHolder holder, int position) {

		bindStaffViewHolder(holder, position);
	}

	@Override
	public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createStaffViewHolder(parent, viewType);
	}
}
