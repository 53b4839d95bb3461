package c.e.a.a;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the status-bar helper that the code names only as c.e.a.a.i (no registry serves
 * its library).
 */
public class i {
    /** Sets the window's status bar to the colour resource. */
    public static void a(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Makes the window draw the status bar's background, so that its colour shows. */
    public static void b(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
