package app.listeners;

import android.graphics.Bitmap;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;

/**
 * The task keeps a NeonActivity reference but changes no state when run.
 */
public final class NeonCleanupTask implements Runnable {
   public final NeonActivity neonActivity;

    public NeonCleanupTask(NeonActivity neonActivity){
        this.neonActivity = neonActivity;
    }

    @Override
    public final void run() {
        // Only reads the shared bitmap; nothing else is done here
        Bitmap bitmap = NeonActivity.sharedBitmap;
    }
}
