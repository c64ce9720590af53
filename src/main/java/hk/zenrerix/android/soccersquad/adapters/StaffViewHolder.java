/*
 * Holds the avatar, position, name, flag and nation views of one staff row, found once by id when
 * the holder is created. StaffAdapter.bindStaffViewHolder calls its setters. The avatar URL is
 * loaded by the adapter's imageLoader. The flag bitmap is wrapped with the adapter context's
 * resources, so the holder depends on its adapter for both images.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.common.base.BaseViewHolder;
import hk.zenrerix.android.soccersquad.R;

public class StaffViewHolder extends BaseViewHolder<StaffAdapter> {

	private ImageView avatar;

	private TextView position;

	private TextView name;

	private ImageView flag;

	private TextView nation;

	public StaffViewHolder(View view, StaffAdapter adapter) {
		super(view, adapter);

		avatar = (ImageView) view.findViewById(R.id.avatar);
		position = (TextView) view.findViewById(R.id.position);
		name = (TextView) view.findViewById(R.id.name);
		flag = (ImageView) view.findViewById(R.id.flag);
		nation = (TextView) view.findViewById(R.id.nation);
	}

	public void setFlag(Bitmap bitmap) {
		// Resources are passed so the bitmap is scaled for the screen density.
		BitmapDrawable drawable = new BitmapDrawable(adapter.getContext().getResources(), bitmap);
		flag.setImageDrawable(drawable);
	}

	public void setPosition(CharSequence cs) {
		position.setText(cs);
	}

	public void loadAvatar(String href) {
		// The adapter's shared loader fetches the URL and fills the avatar view itself.
		adapter.imageLoader.loadImage(href, avatar);
	}

	public void setName(CharSequence cs) {
		name.setText(cs);
	}

	public void setNation(CharSequence cs) {
		nation.setText(cs);
	}
}
