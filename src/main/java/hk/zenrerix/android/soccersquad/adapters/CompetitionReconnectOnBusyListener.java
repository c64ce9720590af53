/*
 * Reconnect button of the server-busy dialog: after dismissing it, asks the adapter to load
 * competitions again through a new JsonServerTask.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.DialogInterface;

class CompetitionReconnectOnBusyListener implements
		DialogInterface.OnClickListener {
	final CompetitionListCallback owner;

	CompetitionReconnectOnBusyListener(CompetitionListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.adapter.loadCompetitions();
	}
}
