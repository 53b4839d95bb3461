/*
 * Asks for confirmation before deleting a saved image; on OK it removes the file, refreshes the
 * gallery, closes both dialogs and relaunches the saved-work activity with its own intent so the
 * list is rebuilt.
 */
package app.selfie.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.io.File;

import main.javafile.classes.SavedWorkActivity;

public class DeleteImageListener implements View.OnClickListener {
    public final SavedWorkActivity activity;
    public final String imagePath;
    public final Dialog dialog;

    public DeleteImageListener(SavedWorkActivity savedWorkActivity, String imagePath, Dialog dialog) {
        activity = savedWorkActivity;
        this.imagePath = imagePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        // With cancel disabled, back presses and outside taps can't close the prompt, so the user
        // must choose OK or Cancel.
        builder.setMessage("Would you like to delete?").setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new File(imagePath).delete();
                        activity.gallery.notifyDataSetChanged();
                        dialog.dismiss();
                        // The callback's dialog parameter shadows the field, so the zoom dialog is
                        // reached through the qualified this.
                        DeleteImageListener.this.dialog.dismiss();
                        activity.finish();
                        // finish only schedules teardown, so getIntent still works here.
                        Intent intent = activity.getIntent();
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
