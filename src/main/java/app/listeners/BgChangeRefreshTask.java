/*
 * Runnable that calls BgChangeActivity's static refreshPreview for its activity, so a refresh can
 * be posted as a task.
 */
package app.listeners;

import com.Veeverr.women.Lehengadress.activities.BgChangeActivity;

public final class BgChangeRefreshTask implements Runnable {
    public final BgChangeActivity activity;

    public BgChangeRefreshTask(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgChangeActivity.refreshPreview(this.activity);
    }
}
