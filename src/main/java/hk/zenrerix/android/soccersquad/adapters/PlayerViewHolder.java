/*
 * Holds the widgets of one player row, and the setters that PlayerAdapter.bindHolder calls to fill
 * them. Context and image loader come from the owning PlayerAdapter through BaseViewHolder's
 * adapter field, so the holder must be built with a PlayerAdapter.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.common.base.BaseViewHolder;
import hk.zenrerix.android.soccersquad.R;

/**
 * ViewHolder that holds Player in a list
 * 
 */
public class PlayerViewHolder extends BaseViewHolder {
	private ImageView avatar;
	private TextView number;
	private TextView position;
	private ImageView flag;
	private TextView name;
	private TextView captain;
	private TextView viceCaptain;
	private TextView loan;
	private TextView nation;

	public PlayerViewHolder(View itemView, PlayerAdapter adapter) {
		super(itemView, adapter);

		avatar = (ImageView) itemView.findViewById(R.id.avatar);
		number = (TextView) itemView.findViewById(R.id.number);
		position = (TextView) itemView.findViewById(R.id.position);
		name = (TextView) itemView.findViewById(R.id.name);
		captain = (TextView) itemView.findViewById(R.id.captain);
		viceCaptain = (TextView) itemView.findViewById(R.id.vicecaptain);
		loan = (TextView) itemView.findViewById(R.id.loan);
		flag = (ImageView) itemView.findViewById(R.id.flag);

		nation = (TextView) itemView.findViewById(R.id.nation);
	}

	/**
	 * Zero or a negative value, 0 being the default for a missing number, shows a dash; 7 shows
	 * "7".
	 */
	public void setNumber(int number) {
		if (number > 0)
			this.number.setText(String.valueOf(number));
		else
			this.number.setText("-");
	}

	/**
	 * Passing the adapter's Resources lets the drawable take the screen density into account.
	 */
	public void setFlag(Bitmap flag) {
		BitmapDrawable drawable = new BitmapDrawable(((PlayerAdapter) adapter)
				.getContext().getResources(), flag);
		this.flag.setImageDrawable(drawable);
	}

	/**
	 * The position code picks the background. G, D, M and F each have their own colour, and any
	 * other value, null included, falls back to primary_dark.
	 */
	public void setPosition(CharSequence position) {
		this.position.setText(position);
		Resources res = ((PlayerAdapter) adapter).getContext().getResources();
		if ("G".equals(position))
			this.position.setBackgroundColor(res.getColor(R.color.position_g));
		else if ("D".equals(position))
			this.position.setBackgroundColor(res.getColor(R.color.position_d));
		else if ("M".equals(position))
			this.position.setBackgroundColor(res.getColor(R.color.position_m));
		else if ("F".equals(position))
			this.position.setBackgroundColor(res.getColor(R.color.position_f));
		else
			this.position.setBackgroundColor(res
					.getColor(R.color.primary_dark));
	}

	/**
	 * Uses the square xs avatar URL, which is null when the person had no avatar href.
	 */
	public void loadAvatar(String xssqLogo) {
		((PlayerAdapter) adapter).imageLoader.loadImage(xssqLogo, this.avatar);
	}

	/**
	 * GONE rather than INVISIBLE means a hidden badge takes no room; the vice-captain and loan
	 * setters do the same.
	 */
	public void setCaptain(boolean visible) {
		if (visible)
			this.captain.setVisibility(View.VISIBLE);
		else
			this.captain.setVisibility(View.GONE);
	}

	public void setName(CharSequence name) {
		this.name.setText(name);
	}

	public void setViceCaptain(boolean visible) {
		if (visible)
			this.viceCaptain.setVisibility(View.VISIBLE);
		else
			this.viceCaptain.setVisibility(View.GONE);
	}

	public void setNation(CharSequence nation) {
		this.nation.setText(nation);
	}

	public void setLoan(boolean visible) {
		if (visible)
			this.loan.setVisibility(View.VISIBLE);
		else
			this.loan.setVisibility(View.GONE);
	}
}
