/*
 * Confirm button of the menu exit dialog: dismisses it, finishes MainActivity, then ends the
 * process with System.exit(0).
 */
package hk.zenrerix.android.soccersquad;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        System.exit(0);
    }
}
