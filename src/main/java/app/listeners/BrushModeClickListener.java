/*
 * Switches PhotoEditorActivity's drawing tools to brush mode. It shows the brush list with its
 * first item selected and shows the brush and color options while hiding the eraser options. It
 * marks the brush button as selected, sets the brush view's draw mode and drawing flag, and resets
 * the brush size bar.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.Veeverr.women.Lehengadress.R;
import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import adapters.StickerAdapter;
import drawing.BrushDrawView;

public final class BrushModeClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public BrushModeClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity editorActivity = this.activity;
        editorActivity.brushRecyclerView.setVisibility(View.VISIBLE);
        // The cast fails if the list holds another adapter type, and the result is null when no
        // adapter is set.
        StickerAdapter adapter = (StickerAdapter)editorActivity.brushRecyclerView.getAdapter();
        if (adapter != null) {
            // Selection goes back to the first item; scrolling there and notifying the adapter
            // makes the highlight visible.
            adapter.selectedPosition = 0;
        }
        editorActivity.brushRecyclerView.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        editorActivity.brushOptionsLayout.setVisibility(View.VISIBLE);
        editorActivity.colorOptionsLayout.setVisibility(View.VISIBLE);
        editorActivity.eraserOptionsLayout.setVisibility(View.GONE);

        // Swapping the two backgrounds marks brush, not eraser, as the active tool.
        editorActivity.eraserButton.setBackgroundResource(R.drawable.background_unslelected);
        editorActivity.brushButton.setBackgroundResource(R.drawable.background_selected_color);

        editorActivity.eraserButton.setColorFilter(ContextCompat.getColor(editorActivity, R.color.text_color));
        editorActivity.brushButton.setColorFilter(ContextCompat.getColor(editorActivity, R.color.text_color));
        editorActivity.drawToolHolder.brushDrawView.setDrawMode(2);
        BrushDrawView brushView = editorActivity.drawToolHolder.brushDrawView;
        if (brushView != null) {
            brushView.setBrushDrawingMode(true);
        }

        // If the bar's progress differs from 20, setProgress fires the bar's attached change
        // listener.
        editorActivity.brushSizeSeekBar.setProgress(20);
    }
}
