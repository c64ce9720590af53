/*
 * Gives server callbacks shared status and error handling, bound to an AdapterHost that each
 * subclass supplies through getPresenter. onStart shows a loading message and onFinished an
 * empty-list message. No network or a failure brings up a non-cancelable alert with reconnect and
 * exit. Reconnect calls the host's onReady to request again.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import hk.zenrerix.android.common.base.AdapterHost;
import hk.zenrerix.android.common.base.ResultCallback;
import hk.zenrerix.android.soccersquad.R;

import org.json.JSONObject;

public abstract class ErrorHandlingCallback extends ResultCallback {

	@Override
	public void onNoNetwork() {
		new AlertDialog.Builder(getContext())
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)

				.setMessage(R.string.device_offline)
				.setPositiveButton(R.string.button_reconnect,
						new ReconnectListener(this))
				.setNegativeButton(R.string.button_exit,
						new ExitAppListener(this)).show();
	}

	@Override
	public void onFailure(Exception e) {
		new AlertDialog.Builder(getContext())
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)

				.setMessage(R.string.server_busy)
				.setPositiveButton(R.string.button_reconnect,
						new ReconnectOnBusyListener(this))
				.setNegativeButton(R.string.button_exit,
						new ExitAppOnBusyListener(this)).show();
	}

	public void showEmptyList(JSONObject result) {
		AdapterHost presenter = getPresenter();
		presenter.setEmptyMessage(R.string.empty_list);
	}

	@Override
	public void onStart() {
		AdapterHost presenter = getPresenter();
		presenter.setEmptyMessage(R.string.loading);
	}

	/**
	 * Sets the empty-list text once the request finishes. The result is passed along but not
	 * inspected, so this happens for success and failure alike.
	 */
	@Override
	public void onFinished(Object result) {
		showEmptyList((JSONObject) result);
	}

	protected abstract AdapterHost getPresenter();

	/**
	 * Dialogs and the exit handlers both use this host context.
	 */
	protected Context getContext() {
		return getPresenter().getContext();
	}
}
