package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.base.ValueCallback;
import hk.zenrerix.android.common.util.BitmapUtil;
import hk.zenrerix.android.common.util.JsonServerTask;
import hk.zenrerix.android.common.imageloader.ImageLoader;
import hk.zenrerix.android.soccersquad.country.CountryNames;
import hk.zenrerix.android.soccersquad.values.Defaults;
import hk.zenrerix.android.soccersquad.models.Person;

/**
 * Presenter that prepares Person object for later binding with View containing
 * details of that person.
 * 
 */
public class PersonPresenter implements AdapterHost {
	public Person.PersonItem person;

	public long personId;
	protected Context context;
	protected TextView view;
	protected ValueCallback listener;
	protected ImageLoader imageLoader;

	protected PersonPresenter(Context context, ImageLoader imageLoader, long patternId) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.personId = patternId;
	}

	public static PersonPresenter create(Context context, ImageLoader imageLoader,
			long patternId) {
		return new PersonPresenter(context, imageLoader, patternId);
	}

	private String getUrl() {
		return Defaults.server + "/person/" + this.personId;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void setEmptyMessage(int messageId) {
		view.setText(messageId);
	}

	public void setView(TextView view) {
		this.view = view;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void bindTo(PersonView message) {
		message.loadLogo(person.smLogo);
		message.setName(person.name);
		message.setFullName(person.fullName);
		Bitmap flag = BitmapUtil.loadAsset(getContext(), "flags/"
				+ person.nation.toLowerCase() + ".png");
		message.setFlag(flag);
		message.setNation(CountryNames.getCountryName(person.nation));
		message.setDob(person.dob);
		message.setHeight(person.height);
		message.setWeight(person.weight);
	}

	@Override
	public void onReady() {
		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new PersonCallback(this));
		task.execute(getUrl());
	}
}
