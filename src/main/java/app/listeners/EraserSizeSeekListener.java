/*
 * Seek bar listener for the eraser size. Each progress change passes the value to the brush view
 * and shows it in a text label. When the user lets go of the bar, the brush view is switched to
 * drawing with a clearing paint at the eraser size.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import drawing.BrushDrawView;
import drawing.DrawToolHolder;

public final class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public EraserSizeSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BrushDrawView brushView = this.activity.drawToolHolder.brushDrawView;
        if (brushView != null) {
            brushView.brushDrawingMode = true;
            brushView.drawMode = 4;
            // Stroke width comes from eraserSize; progress changes reach the view through
            // setBrushEraserSize before the touch ends.
            brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
            // CLEAR turns every pixel a stroke covers transparent.
            brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DrawToolHolder drawToolHolder = this.activity.drawToolHolder;
        BrushDrawView brushView = drawToolHolder.brushDrawView;
        if (brushView != null) {
            brushView.setBrushEraserSize(progress);
        }

        // The label updates even when there is no brush view.
        this.activity.eraserSizeText.setText(String.valueOf(progress));
    }
}
