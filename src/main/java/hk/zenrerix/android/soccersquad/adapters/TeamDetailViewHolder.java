/*
 * Holds the detail views of one team screen. It is a plain object, not a RecyclerView holder. The
 * constructor looks up twelve views by id once, and TeamDetailPresenter.bindTeamDetail fills them
 * through the setters. It keeps the presenter because both images depend on it: the flag bitmap is
 * wrapped with the presenter context's resources, and the logo URL goes to the presenter's
 * imageLoader.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.soccersquad.R;

public class TeamDetailViewHolder {

	private View view;

	private TeamDetailPresenter presenter;

	private ImageView logo;

	private TextView name;

	private TextView fullName;

	private TextView nickname;

	private TextView founded;

	private TextView stadium;

	private ImageView flag;

	private TextView nation;

	private TextView derbies;

	private TextView rivals;

	private TextView captain;

	private TextView viceCaptain;

	public TeamDetailViewHolder(View view, TeamDetailPresenter presenter) {

		this.view = view;
		this.presenter = presenter;

		// Each id must exist in the given layout, since the setters use these fields without null
		// checks.
		logo = (ImageView) view.findViewById(R.id.logo);
		name = (TextView) view.findViewById(R.id.name);
		fullName = (TextView) view.findViewById(R.id.full_name);
		nickname = (TextView) view.findViewById(R.id.nickname);
		founded = (TextView) view.findViewById(R.id.founded);
		stadium = (TextView) view.findViewById(R.id.stadium);
		flag = (ImageView) view.findViewById(R.id.flag);
		nation = (TextView) view.findViewById(R.id.nation);
		derbies = (TextView) view.findViewById(R.id.derbies);
		rivals = (TextView) view.findViewById(R.id.rivals);
		captain = (TextView) view.findViewById(R.id.captain);
		viceCaptain = (TextView) view.findViewById(R.id.vicecaptain);
	}

	public void setFlag(Bitmap bitmap) {
		// Resources are passed so the flag is scaled for the screen density.
		BitmapDrawable drawable = new BitmapDrawable(presenter.getContext().getResources(), bitmap);
		flag.setImageDrawable(drawable);
	}

	public void setName(CharSequence cs) {
		name.setText(cs);
	}

	public void loadLogo(String href) {
		// The presenter's loader fetches the URL and sets the image on the logo view itself.
		presenter.imageLoader.loadImage(href, logo);
	}

	public void setFullName(CharSequence cs) {
		fullName.setText(cs);
	}

	public void setNickname(CharSequence cs) {
		nickname.setText(cs);
	}

	public void setFounded(CharSequence cs) {
		founded.setText(cs);
	}

	public void setStadium(CharSequence cs) {
		stadium.setText(cs);
	}

	public void setNation(CharSequence cs) {
		nation.setText(cs);
	}

	public void setDerbies(CharSequence cs) {
		derbies.setText(cs);
	}

	public void setRivals(CharSequence cs) {
		rivals.setText(cs);
	}

	public void setCaptain(CharSequence cs) {
		// The presenter passes "" when the team has no captain, so the view is cleared rather than
		// left stale.
		captain.setText(cs);
	}

	public void setViceCaptain(CharSequence cs) {
		viceCaptain.setText(cs);
	}
}
