/*
 * Click handler that writes an info log entry and cancels the dialog it was given, closing that
 * dialog when the view is tapped.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }
}
