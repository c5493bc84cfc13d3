/*
 * Maps seek bar progress to the opacity of the neon screen's selected view and its paired image.
 */
package app.listeners;

import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;

public final class NeonSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final NeonActivity activity;

    public NeonSeekBarListener(NeonActivity neonActivity){
        activity = neonActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Alpha changes only when both selectedView and the static pairedImageView are set, so the
        // two stay matched. Progress 50 gives alpha 0.5 on each.
        if (!(activity.selectedView == null || NeonActivity.pairedImageView == null)) {
            activity.selectedView.setAlpha(progress * 0.01f);
            NeonActivity.pairedImageView.setAlpha(progress * 0.01f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

}
