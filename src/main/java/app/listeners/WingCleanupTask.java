/*
 * Runnable that keeps a WingActivity reference, but whose run method does no work at all.
 */
package app.listeners;

import com.Veeverr.women.Lehengadress.activities.WingActivity;

public final class WingCleanupTask implements Runnable {
    public final WingActivity wingActivity;

    public WingCleanupTask(WingActivity wingActivity){
        this.wingActivity = wingActivity;
    }

    @Override
    public final void run() {
    }


}
