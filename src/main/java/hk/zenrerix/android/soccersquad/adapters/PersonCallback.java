/*
 * Turns the server's person JSON into a Person.PersonItem stored on the PersonPresenter, then
 * passes the raw result to the presenter's listener. Status messages and error dialogs come from
 * ErrorHandlingCallback.
 */
package hk.zenrerix.android.soccersquad.adapters;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.util.DateUtil;
import hk.zenrerix.android.soccersquad.models.Person;

import org.json.JSONObject;

/**
 * Callback to load Person details from server.
 * 
 */
class PersonCallback extends ErrorHandlingCallback {
	final PersonPresenter presenter;

	PersonCallback(PersonPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object result) {
		onPersonLoaded((JSONObject) result);
	}

	public void onPersonLoaded(JSONObject result) {
		// With a null result or no result object, person stays as it was, but the listener is
		// still called.
		if (result != null) {
			JSONObject res = result.optJSONObject("result");
			if (res != null) {
				JSONObject avatar = res.optJSONObject("avatar");
				JSONObject avatarHref = avatar == null ? null : avatar
						.optJSONObject("href");
				// Missing numbers default to 0. dob goes through DateUtil.parseDate with
				// Person.dateFormat and null as the fallback. Without an avatar href, all four
				// avatar URLs are null.
				Person.PersonItem person = new Person.PersonItem(res.optLong(
						"id", 0), res.optString("name", ""), res.optString(
						"full_name", ""), res.optString("nation", ""),
						DateUtil.parseDate(Person.dateFormat,
								res.optString("dob", ""), null),
						res.optDouble("height", 0), res.optDouble("weight", 0),
						avatarHref == null ? null : avatarHref
								.optString("xs", ""),
						avatarHref == null ? null : avatarHref.optString(
								"xs-sq", ""),
						avatarHref == null ? null : avatarHref.optString("sm",
								""),
						avatarHref == null ? null : avatarHref.optString(
								"sm-sq", ""));
				presenter.person = person;
			}
		}

		if (presenter.listener != null)
			presenter.listener.onValue(result);
	}

	@Override
	protected AdapterHost getPresenter() {
		return presenter;
	}
}
