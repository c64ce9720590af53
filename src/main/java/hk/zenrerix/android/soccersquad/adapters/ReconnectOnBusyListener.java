/*
 * Reconnect button of the server-busy dialog: dismisses it first, then calls the host's onReady,
 * which in the hosts shown starts a new server request.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.DialogInterface;

import hk.zenrerix.android.common.base.AdapterHost;

class ReconnectOnBusyListener implements DialogInterface.OnClickListener {
	final ErrorHandlingCallback owner;
	
	ReconnectOnBusyListener(ErrorHandlingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		AdapterHost presenter = owner.getPresenter();
		presenter.onReady();
	}
}
