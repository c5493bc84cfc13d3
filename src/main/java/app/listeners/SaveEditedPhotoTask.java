/*
 * Bakes the brush strokes into the edited photo. It turns off brush drawing, swaps the brush and
 * edit tool panels and resets editor state. It then draws the current image and every stroke path
 * into a new bitmap sized to the drawing view. That bitmap becomes the editor's image source, and
 * afterwards the strokes are cleared, editing is turned off and the editor is refreshed.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.Veeverr.women.Lehengadress.Editor.PhotoEditorView;
import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

import drawing.BrushDrawView;

public final class SaveEditedPhotoTask implements Runnable {
    public final PhotoEditorActivity activity;

    public SaveEditedPhotoTask(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhotoEditorActivity photoEditorActivity = this.activity;
        BrushDrawView brushView = photoEditorActivity.drawToolHolder.brushDrawView;
        if (brushView != null) {
            brushView.setBrushDrawingMode(false);
        }
        photoEditorActivity.slideDown(photoEditorActivity.brushLayout);
        photoEditorActivity.slideUp(photoEditorActivity.editToolsLayout);
        photoEditorActivity.resetEditorState();
        PhotoEditorView editorView = photoEditorActivity.photoEditorView;
        BrushDrawView drawView = photoEditorActivity.drawToolHolder.brushDrawView;
        Bitmap currentBitmap = editorView.getCurrentBitmap();
        // The output takes the drawing view's size, not the photo's, so stroke coordinates line up
        // with the image pixels.
        int width = drawView.getWidth();
        int height = drawView.getHeight();
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        // A null source rectangle takes the whole bitmap, which is stretched to fill the
        // view-sized target.
        canvas.drawBitmap(currentBitmap, null, new RectF(0.0F, 0.0F, width, height), null);

        // Paint every brush stroke onto the copy of the current image, inside a layer so eraser
        // strokes clear only earlier strokes, not the photo.
        canvas.saveLayer(null, null);
        // Strokes without a path are skipped.
        for (BrushDrawView.BrushStroke stroke : drawView.strokes) {
            BrushDrawView.StrokePath strokePath = stroke.strokePath;
            if (strokePath != null) {
                canvas.drawPath(strokePath.path, strokePath.paint);
            }
        }
        // restore composites the layer of strokes back onto the photo.
        canvas.restore();

        // The strokes must be baked in before clearDrawing runs, or they would be lost.
        editorView.setImageSource(finalBitmap);
        photoEditorActivity.drawToolHolder.clearDrawing();
        photoEditorActivity.setEditing(false);
        photoEditorActivity.refreshEditor();
    }
}
