package app.listeners;

import android.graphics.Bitmap;

import com.Veeverr.women.Lehengadress.activities.WingActivity;

/**
 * The task holds the WingActivity reference for its lifetime and changes no state when run.
 */
public final class WingCleanupTask implements Runnable {
    public final WingActivity wingActivity;

    public WingCleanupTask(WingActivity wingActivity){
        this.wingActivity = wingActivity;
    }

    @Override
    public final void run() {
        // Only reads the shared bitmap; nothing else is done here
        Bitmap bitmap = WingActivity.sharedBitmap;
    }


}
