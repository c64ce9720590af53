/*
 * Exit button of CompetitionListCallback's server-busy dialog: dismisses it, finishes the
 * adapter's context, which must be an AppCompatActivity, and terminates the process.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

class CompetitionExitOnBusyListener implements DialogInterface.OnClickListener {
	final CompetitionListCallback owner;

	CompetitionExitOnBusyListener(CompetitionListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((AppCompatActivity) owner.adapter.getContext()).finish();
		System.exit(0);
	}
}
