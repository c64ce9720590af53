/*
 * Exit button of ErrorHandlingCallback's offline dialog: dismisses it, finishes the host activity,
 * whose context must be an AppCompatActivity, and ends the process.
 */
package hk.zenrerix.android.soccersquad.adapters;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

class ExitAppListener implements DialogInterface.OnClickListener {
	final ErrorHandlingCallback owner;

	ExitAppListener(ErrorHandlingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((AppCompatActivity) owner.getContext()).finish();
		System.exit(0);
	}
}
