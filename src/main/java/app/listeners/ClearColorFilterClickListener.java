/*
 * Click handler that clears any color filter on BgChangeActivity's preview image, so the image is
 * drawn with its own colors.
 */
package app.listeners;

import android.view.View;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class ClearColorFilterClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public ClearColorFilterClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previewImageView.setColorFilter(null);
    }
}
