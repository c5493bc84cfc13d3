/*
 * Confirm handler for an exit dialog. It dismisses the dialog, sets the activity's editCount to
 * zero and finishes PhotoEditorActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

public final class ExitDialogConfirmListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public ExitDialogConfirmListener(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // Dismissing before finish keeps the dialog's window from staying attached to the closing
        // activity.
        this.dialog.dismiss();
        photoEditorActivity.editCount = 0;
        photoEditorActivity.finish();
    }
}
