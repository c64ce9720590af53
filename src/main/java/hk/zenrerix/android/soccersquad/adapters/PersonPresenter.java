/*
 * Loads one person's details for a detail screen. onReady starts a JsonServerTask for the person
 * URL with a PersonCallback. That callback stores the parsed person here and calls the listener.
 * bindTo then copies that person into a PersonView. The TextView given to setView shows the
 * loading and empty-list messages, so it must be set before onReady runs.
 */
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
	/**
	 * Null until PersonCallback parses a response with a result object; bindTo reads it without a
	 * check.
	 */
	public Person.PersonItem person;

	public long personId;
	protected Context context;
	protected TextView view;
	protected ValueCallback listener;
	protected ImageLoader imageLoader;

	protected PersonPresenter(Context context, ImageLoader imageLoader, long personId) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.personId = personId;
	}

	public static PersonPresenter create(Context context, ImageLoader imageLoader,
			long personId) {
		return new PersonPresenter(context, imageLoader, personId);
	}

	private String getUrl() {
		// For example, id 42 gives the server base followed by /person/42.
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

	/**
	 * Call only after a load has filled person. The flag asset is named after the lower-cased
	 * nation code, and the logo uses the sm URL.
	 */
	public void bindTo(PersonView personView) {
		personView.loadLogo(person.smLogo);
		personView.setName(person.name);
		personView.setFullName(person.fullName);
		Bitmap flag = BitmapUtil.loadAsset(getContext(), "flags/"
				+ person.nation.toLowerCase() + ".png");
		personView.setFlag(flag);
		personView.setNation(CountryNames.getCountryName(person.nation));
		personView.setDob(person.dob);
		personView.setHeight(person.height);
		personView.setWeight(person.weight);
	}

	@Override
	public void onReady() {
		JsonServerTask task = new JsonServerTask(getContext());
		task.setCallback(new PersonCallback(this));
		task.execute(getUrl());
	}
}
