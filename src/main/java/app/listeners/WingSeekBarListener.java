/*
 * Maps seek bar progress to the opacity of the wing screen's selected view.
 */
package app.listeners;

import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.WingActivity;

public final class WingSeekBarListener implements SeekBar.OnSeekBarChangeListener{

    public final WingActivity activity;

    public WingSeekBarListener(WingActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress times 0.01 becomes the alpha, so 50 gives 0.5. Nothing changes while no view is
        // selected.
        if (activity.selectedView != null) {
            activity.selectedView.setAlpha(progress * 0.01f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
