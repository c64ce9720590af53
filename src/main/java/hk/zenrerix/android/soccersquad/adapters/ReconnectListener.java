/*
 * Reconnect button of ErrorHandlingCallback's offline dialog: asks the host to load again through
 * onReady, then dismisses the dialog.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.DialogInterface;

import hk.zenrerix.android.common.base.AdapterHost;

class ReconnectListener implements DialogInterface.OnClickListener {
	final ErrorHandlingCallback owner;
	
	ReconnectListener(ErrorHandlingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AdapterHost presenter = owner.getPresenter();
		presenter.onReady();
		dialog.dismiss();
	}
}
