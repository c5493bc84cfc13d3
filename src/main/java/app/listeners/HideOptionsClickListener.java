package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

/**
 * Closes the options panel and slides the bottom tools back in.
 */
public final class HideOptionsClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public HideOptionsClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity editorActivity = this.activity;
        // 8 is View.GONE.
        editorActivity.optionsLayout.setVisibility(8);
        editorActivity.slideUp(editorActivity.bottomToolsLayout);
    }
}
