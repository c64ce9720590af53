/*
 * Holds the widgets of a person detail layout and fills them with the values that
 * PersonPresenter.bindTo hands over. Each widget is looked up once in the constructor. The
 * presenter supplies the context for flag drawables and the image loader for the logo.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.R;
import hk.zenrerix.android.soccersquad.models.Person;

import java.util.Date;

/**
 * View that displays the details of a Person.
 * 
 */
public class PersonView {
	private PersonPresenter presenter;
	private View root;
	private ImageView logo;
	private TextView name;
	private TextView fullName;
	private ImageView flag;
	private TextView nation;
	private TextView dob;
	private TextView age;
	private TextView height;
	private TextView weight;

	public PersonView(View root, PersonPresenter presenter) {
		this.root = root;
		this.presenter = presenter;

		logo = (ImageView) root.findViewById(R.id.logo);
		name = (TextView) root.findViewById(R.id.name);
		fullName = (TextView) root.findViewById(R.id.full_name);
		flag = (ImageView) root.findViewById(R.id.flag);
		nation = (TextView) root.findViewById(R.id.nation);
		dob = (TextView) root.findViewById(R.id.dob);
		age = (TextView) root.findViewById(R.id.age);
		height = (TextView) root.findViewById(R.id.height);
		weight = (TextView) root.findViewById(R.id.weight);
	}

	public void setFlag(Bitmap flag) {
		BitmapDrawable drawable = new BitmapDrawable(presenter.getContext()
				.getResources(), flag);
		this.flag.setImageDrawable(drawable);
	}

	public void setName(CharSequence name) {
		this.name.setText(name);
	}

	/**
	 * A null or zero height, zero being the parser's default for a missing field, leaves the text
	 * untouched; 1.8 shows as 1.8m.
	 */
	public void setHeight(Double height) {
		if (height != null && height > 0)
			this.height.setText(height + "m");
	}

	public void loadLogo(String smLogo) {
		presenter.imageLoader.loadImage(smLogo, this.logo);
	}

	/**
	 * A null dob, as when the date failed to parse, leaves both the date and age fields as they
	 * were. Otherwise the age comes from DateUtil.yearsSince.
	 */
	public void setDob(Date dob) {
		if (dob != null) {
			this.dob.setText(Person.dateFormat.format(dob));
			this.age.setText("(" + DateUtil.yearsSince(dob) + " years old)");
		}
	}

	public void setFullName(CharSequence fullName) {
		this.fullName.setText(fullName);
	}

	/**
	 * Follows the same rule as height: only positive weights are shown, so 72.5 becomes 72.5kg.
	 */
	public void setWeight(Double weight) {
		if (weight != null && weight > 0)
			this.weight.setText(weight + "kg");
	}

	public void setNation(CharSequence nation) {
		this.nation.setText(nation);
	}
}
