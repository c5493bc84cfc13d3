/*
 * Click handler that sets the options layout to GONE, so it takes no space, then has the activity
 * slide up its bottom tools layout.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

public final class HideOptionsClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public HideOptionsClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity editorActivity = this.activity;
        editorActivity.optionsLayout.setVisibility(View.GONE);
        editorActivity.slideUp(editorActivity.bottomToolsLayout);
    }
}
