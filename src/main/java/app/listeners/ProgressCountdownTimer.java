/*
 * Countdown of five seconds with one-second ticks. Each tick raises the activity's shared
 * progressTicks counter and sets the progress bar to five times that count.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class ProgressCountdownTimer extends CountDownTimer {
    public final BgChangeActivity activity;
    public final ProgressBar progressBar;

    public ProgressCountdownTimer(BgChangeActivity activity, ProgressBar progressBar) {
        super(5_000L, 1_000L);
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        BgChangeActivity bgChangeActivity = this.activity;
        // The counter lives on the activity, so it keeps growing across ticks of every timer that
        // shares the activity.
        int ticks = ++bgChangeActivity.progressTicks;
        // The check reads the bar before updating it: at tick 19 the bar holds 90 and becomes 95,
        // and later ticks leave it at 95.
        if (this.progressBar.getProgress() <= 90) {
            this.progressBar.setProgress(ticks * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
