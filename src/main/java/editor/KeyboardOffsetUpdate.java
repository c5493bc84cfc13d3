/*
 * Each run writes the stored height into the view's current layout params.
 */
package editor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets the view's layout height, so that the offset view makes room for the keyboard.
 */
public final class KeyboardOffsetUpdate implements Runnable {
    public final View view;
    public final int height;

    public KeyboardOffsetUpdate(View view, int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Setting the params back requests a new layout; changing the height field alone would not
        // resize the view.
        view.setLayoutParams(params);
    }
}
