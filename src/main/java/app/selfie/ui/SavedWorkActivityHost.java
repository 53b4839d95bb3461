/*
 * Wraps the saved-work activity as an ActivityHost so that ZoomDialogRunner can reach it through
 * host.activity.
 */
package app.selfie.ui;

import app.selfie.ui.common.gallery.ActivityHost;
import main.javafile.classes.SavedWorkActivity;

public class SavedWorkActivityHost implements ActivityHost {
    public final SavedWorkActivity activity;

    public SavedWorkActivityHost(SavedWorkActivity savedWorkActivity) {
        activity = savedWorkActivity;
    }
}
