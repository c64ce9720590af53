/*
 * Fills a list with competitions fetched as JSON from the server. loadCompetitions starts a
 * JsonServerTask whose CompetitionListCallback parses the reply, adds the items to this adapter
 * and then calls the optional listener. Rows come in two kinds. Header items use the group header
 * layout and show only their short name. Competition rows show a logo, the short name, a flag
 * asset and the country name. Header rows report themselves disabled, so the list does not let
 * them be selected.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.util.JsonServerTask;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.values.Defaults;
import hk.zenrerix.android.soccersquad.country.CountryNames;
import hk.zenrerix.android.soccersquad.models.Competition.CompetitionItem;

public class CompetitionAdapter extends ArrayAdapter {

	protected ImageLoader imageLoader;
	/**
	 * Optional. It is set by setListenerAndLoad and read by CompetitionListCallback after each
	 * load, which passes it the raw JSON result, possibly null.
	 */
	protected ValueCallback listener;

	private CompetitionAdapter(Context context, ImageLoader imageLoader) {
		super(context, R.layout.list_item_global);
		this.imageLoader = imageLoader;
	}

	public static CompetitionAdapter create(Context context, ImageLoader imageLoader) {
		return new CompetitionAdapter(context, imageLoader);
	}

	private boolean isHeader(int position) {
		CompetitionItem item = (CompetitionItem) getItem(position);
		return item.isHeader;
	}

	private String getUrl() {
		return Defaults.server + "/comp";
	}

	/**
	 * Each call starts a new request, and its items are appended with addAll after whatever the
	 * adapter already holds.
	 */
	public void loadCompetitions() {
		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new CompetitionListCallback(this));
		task.execute(getUrl());
	}

	/**
	 * The listener is stored before the load starts, so the callback finds it when the result
	 * arrives.
	 */
	public void setListenerAndLoad(ValueCallback listener) {
		this.listener = listener;
		loadCompetitions();
	}

	@Override
	public long getItemId(int position) {
		CompetitionItem item = (CompetitionItem) getItem(position);
		// The id is the server's id field, or 0 when that field was missing.
		return item.id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CompetitionItem item = (CompetitionItem) getItem(position);
		Log.d("NavigationDrawerAdapter", item.toString());

		View v;
		// A fresh row view is inflated on every call; convertView is not reused.
		if (!isHeader(position)) {
			v = inflater.inflate(R.layout.list_item_global, parent, false);
			ImageView ivLogo = (ImageView) v.findViewById(R.id.logo);
			TextView tvTitle = (TextView) v.findViewById(R.id.title);
			ImageView ivFlag = (ImageView) v.findViewById(R.id.flag);
			TextView tvNation = (TextView) v.findViewById(R.id.description);

			imageLoader.loadImage(item.xsLogo, ivLogo);
			tvTitle.setText(item.shortName);
			// The asset path comes from the lower-cased nation code; for example, nation "ENG"
			// gives flags/eng.png.
			Bitmap flag = BitmapUtil.loadAsset(getContext(), "flags/"
					+ item.nation.toLowerCase() + ".png");
			ivFlag.setImageDrawable(new BitmapDrawable(getContext()
					.getResources(), flag));
			tvNation.setText(CountryNames.getCountryName(item.nation));
		} else {
			v = inflater.inflate(R.layout.group_header_item, parent, false);
			TextView tvHeader = (TextView) v.findViewById(R.id.header);
			tvHeader.setText(item.shortName);
		}
		return v;
	}

	/**
	 * Returning false for headers stops the list from treating them as clickable rows.
	 */
	@Override
	public boolean isEnabled(int pos) {
		return !isHeader(pos);
	}
}
