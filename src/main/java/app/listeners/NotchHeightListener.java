package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;
import editor.KeyboardOffsetUpdate;

public final class NotchHeightListener implements keyboard.KeyboardNotchDetector.NotchHeightCallback {

    public final PhotoEditorActivity activity;

    public NotchHeightListener(PhotoEditorActivity photoEditorActivity){
        activity = photoEditorActivity;
    }

    // Non-positive heights are stored as the notch height; positive ones are added to it as the keyboard height
    @Override
    public void onNotchHeightChanged(int height) {
        // Notch height arrives as zero or negative and is stored negated. For example, -24 is
        // saved as 24.
        if (height <= 0) {
            SharedPreferences.Editor edt = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit();
            edt.putInt("height_of_notch", -height);
            edt.apply();
            return;
        }

        // Without keyboardOffsetView, the keyboard height is neither applied nor saved.
        if (activity.keyboardOffsetView != null) {
            // Keyboard height is the reported height plus the saved notch. For example, 300 + 24 =
            // 324. If no notch is saved, the default -1 gives 299.
            new Handler().post(new KeyboardOffsetUpdate(activity.keyboardOffsetView, activity.getApplicationContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_notch", -1) + height));
            int keyboardHeight = height + activity.getApplicationContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_notch", -1);
            SharedPreferences.Editor edt = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit();
            edt.putInt("height_of_keyboard", keyboardHeight);
            edt.apply();
        }


    }


}
