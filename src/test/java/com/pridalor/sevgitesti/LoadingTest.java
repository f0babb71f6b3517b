/*
 * Checks the loading screen. Started with four string extras, its bar is run on its own thread to
 * 100 of 100. It then opens result with the same extras and the bottom-to-up transition, and
 * finishes.
 */
package com.pridalor.sevgitesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void barRunsToTheEndThenResultOpensWithTheSameExtras() throws Exception {
        Intent received = new Intent(RuntimeEnvironment.getApplication(), loading.class)
                .putExtra("man_name", "Ali ").putExtra("woman_name", "Laylo")
                .putExtra("man_age", "20").putExtra("woman_age", "18");
        // A one-slot array lets the lambda hand out the built activity, since a lambda cannot
        // assign a local variable.
        loading[] screen = new loading[1];
        // runToEnd waits for the plain thread that fills the bar, so the asserts below see its
        // final state.
        BackgroundThreads.runToEnd(
                () -> screen[0] = Robolectric.buildActivity(loading.class, received).setup().get());

        ProgressBar bar = screen[0].findViewById(R.id.progressBar);
        assertEquals(100, bar.getProgress());
        assertEquals(100, bar.getMax());
        Intent sent = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(result.class.getName(), sent.getComponent().getClassName());
        // Each extra is passed on unchanged, including the trailing space in "Ali ".
        for (String key : new String[] {"man_name", "woman_name", "man_age", "woman_age"}) {
            assertEquals(received.getStringExtra(key), sent.getStringExtra(key));
        }
        assertEquals(maes.tech.intentanim.R.anim.bottom_to_up_enter,
                shadowOf(screen[0]).getPendingTransitionEnterAnimationResourceId());
        assertTrue(screen[0].isFinishing());
    }
}
