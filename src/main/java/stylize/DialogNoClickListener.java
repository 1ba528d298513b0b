/*
 * Handles the dialog's no button by dismissing it; no file, list or adapter state changes.
 */
package stylize;

import android.app.Dialog;
import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;

/**
 * Closes the delete dialog and keeps the creation.
 */
public class DialogNoClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    public final Dialog dialog;

    public DialogNoClickListener(MyCreationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
