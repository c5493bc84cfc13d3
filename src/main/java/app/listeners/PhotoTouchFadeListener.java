/*
 * While a finger is down on the view, the activity's GL surface view is fully transparent, and it
 * turns opaque again on release.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

public final class PhotoTouchFadeListener implements View.OnTouchListener {

    public final PhotoEditorActivity activity;

    public PhotoTouchFadeListener(PhotoEditorActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                break;
            case MotionEvent.ACTION_UP:
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                // UP returns false. Every other action returns true, so the DOWN is consumed and
                // later events keep arriving.
                return false;
        }
        return true;

    }

}
