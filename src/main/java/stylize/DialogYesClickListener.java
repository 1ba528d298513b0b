/*
 * Carries out a confirmed delete against the static path list that MyCreationActivity shares with
 * its adapter.
 */
package stylize;

import android.app.Dialog;
import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;

import java.io.File;

/**
 * Deletes the creation at position, file and row, and closes the dialog.
 */
public class DialogYesClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    /**
     * Fixed when the dialog was built, so it must still point to the same entry when the button is
     * tapped.
     */
    public final int position;
    public final Dialog dialog;

    public DialogYesClickListener(MyCreationActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The path is read before the entry is removed, since removing it shifts later entries
        // down by one.
        new File(MyCreationActivity.imagePaths.get(position)).delete();
        MyCreationActivity.imagePaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
