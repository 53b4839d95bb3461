package app.selfie.ui.common;

import android.view.View;

/**
 * A click that opens image selection. openCount is how many choose dialogs are open.
 */
public abstract class DialogState implements View.OnClickListener {
    public static int openCount;

    public abstract void openSelectImage(View view);

    @Override
    public void onClick(View view) {
        openSelectImage(view);
    }
}
