/*
 * Runnable that keeps a NeonActivity reference, but whose run method does no work at all.
 */
package app.listeners;

import com.Veeverr.women.Lehengadress.activities.NeonActivity;

public final class NeonCleanupTask implements Runnable {
   public final NeonActivity neonActivity;

    public NeonCleanupTask(NeonActivity neonActivity){
        this.neonActivity = neonActivity;
    }

    @Override
    public final void run() {
    }
}
