/*
 * Holds the logo, title, flag and description views of one competition row, looked up once by id
 * in the constructor. Its setters write values into those views. Both images go through the owning
 * CompetitionTeamAdapter: the flag bitmap is wrapped using the adapter context's resources, and
 * the logo URL is passed to the adapter's imageLoader.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.common.base.BaseViewHolder;
import hk.zenrerix.android.soccersquad.R;

public class CompetitionViewHolder extends BaseViewHolder<CompetitionTeamAdapter> {

	private ImageView logo;

	private TextView title;

	private ImageView flag;

	private TextView description;

	public CompetitionViewHolder(View view, CompetitionTeamAdapter adapter) {
		super(view, adapter);
		logo = (ImageView) view.findViewById(R.id.logo);
		title = (TextView) view.findViewById(R.id.title);
		flag = (ImageView) view.findViewById(R.id.flag);
		description = (TextView) view.findViewById(R.id.description);
	}

	public void setFlag(Bitmap bitmap) {
		// Passing the Resources gives the drawable the display's density, so the flag is scaled
		// like other resources.
		BitmapDrawable drawable = new BitmapDrawable(adapter.getContext().getResources(), bitmap);
		flag.setImageDrawable(drawable);
	}

	public void setTitle(CharSequence cs) {
		title.setText(cs);
	}

	public void loadLogo(String href) {
		// Loading is left to the adapter's shared imageLoader, which fills the logo view itself.
		adapter.imageLoader.loadImage(href, logo);
	}

	public void setDescription(CharSequence cs) {
		description.setText(cs);
	}
}
