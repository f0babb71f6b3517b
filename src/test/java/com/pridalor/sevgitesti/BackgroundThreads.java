package com.pridalor.sevgitesti;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;

/** The activities wait and count on plain threads of their own; a test lets them run to the end. */
final class BackgroundThreads {

    /**
     * Runs the action, then keeps idling the main looper, as a device's main thread would, until
     * every plain thread that the action started has ended.
     */
    static void runToEnd(Runnable action) throws InterruptedException {
        runToEnd(action, true);
    }

    /** As above; with idleMeanwhile false the main thread lags and runs nothing until the end. */
    static void runToEnd(Runnable action, boolean idleMeanwhile) throws InterruptedException {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        long deadline = System.currentTimeMillis() + 20_000;
        for (Thread thread : started) {
            if (!thread.getName().startsWith("Thread-")) {
                continue;
            }
            while (thread.isAlive() && System.currentTimeMillis() < deadline) {
                if (idleMeanwhile) {
                    shadowOf(getMainLooper()).idle();
                }
                thread.join(5);
            }
            assertFalse(thread + " still runs", thread.isAlive());
        }
        shadowOf(getMainLooper()).idle();
    }

    private BackgroundThreads() {
    }
}
