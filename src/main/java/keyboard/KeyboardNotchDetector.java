/*
 * Registers itself on the decor view's tree observer when constructed, so every later layout of
 * the window reports a height through the callback. Nothing here ever removes the listener.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's layouts and reports the root view's height less the visible frame's bottom
 * and top. With no keyboard that is minus the status bar or notch height; with the keyboard up it
 * is the keyboard height less that notch.
 */
public final class KeyboardNotchDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface NotchHeightCallback {
        void onNotchHeightChanged(int height);
    }

    public final Activity activity;
    public final NotchHeightCallback callback;

    public KeyboardNotchDetector(Activity activity, NotchHeightCallback callback) {
        this.activity = activity;
        this.callback = callback;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        View rootView = activity.getWindow().getDecorView().getRootView();
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a root 2000 high with frame top 80 and bottom 2000 gives -80. A 700 pixel
        // keyboard lowers bottom to 1300, which gives 620.
        callback.onNotchHeightChanged(rootView.getHeight() - visibleFrame.bottom - visibleFrame.top);
    }
}
