/*
 * Resets the shared DialogState.openCount to zero whenever the dialog it is attached to is
 * dismissed, by any means.
 */
package app.selfie.ui;

import android.content.DialogInterface;

import app.selfie.ui.common.DialogState;
import main.javafile.classes.SelectImageActivity;

public class DialogResetListener implements DialogInterface.OnDismissListener {
    public DialogResetListener(SelectImageActivity selectImageActivity) {}

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DialogState.openCount = 0;
    }
}
