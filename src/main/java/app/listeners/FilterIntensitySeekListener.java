/*
 * Seek bar listener that applies the bar's progress to the editor view's filter intensity on each
 * change. Touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.Veeverr.women.Lehengadress.activities.PhotoEditorActivity;

public final class FilterIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterIntensitySeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 40 maps to 0.4F; dividing by 100.0F keeps the result a float rather than an
        // integer.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0F);
    }
}
