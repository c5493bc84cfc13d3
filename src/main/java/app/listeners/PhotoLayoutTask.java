/*
 * Sizes the photo editor view to the render viewport's aspect ratio inside photoContainer, then
 * makes it visible and clears the loading state.
 */
package app.listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

public final class PhotoLayoutTask implements Runnable {

    public final PhotoEditorActivity activity;

    public PhotoLayoutTask(PhotoEditorActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = activity.photoContainer.getHeight();
            int viewportWidth = activity.photoEditorView.getGLSurfaceView().getRenderViewport().width;
            float viewportHeight = activity.photoEditorView.getGLSurfaceView().getRenderViewport().height;

            // This is the height the view would need at full screen width. Example: screen 1080,
            // viewport 1000 by 2000, container 1800 gives 2160 > 1800, so full height is used and
            // width becomes 900. Otherwise the width fills the parent and the height wraps.
            if ((int) (width * viewportHeight / viewportWidth) > height) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((float) height * viewportWidth / viewportHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.photoEditorView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.photoEditorView.setLayoutParams(layoutParams);
            }
            activity.photoEditorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so loading is cleared whether layout succeeded or threw.
        activity.setLoading(false);
    }

}
