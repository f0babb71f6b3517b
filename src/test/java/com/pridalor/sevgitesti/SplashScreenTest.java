/*
 * Finds the launcher activity from the app's launch intent rather than naming it, then checks that
 * it is SplashScreen with animations on its image and text. It waits for the splash's thread to
 * start MainActivity with the bottom-to-up transition and to finish the splash. It then opens the
 * form from that intent and checks that its fields and buttons are shown.
 */
package com.pridalor.sevgitesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the splash, then the form. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherShowsTheSplashThenTheForm() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity[] splash = new Activity[1];
        // The animations are checked right after setup, inside the action, before runToEnd waits
        // out the splash's thread.
        BackgroundThreads.runToEnd(() -> {
            splash[0] = Robolectric.buildActivity(launcher, launch).setup().get();
            assertFalse(shadowOf(splash[0].<View>findViewById(R.id.loveImg)).getAnimations().isEmpty());
            assertFalse(shadowOf(splash[0].<View>findViewById(R.id.loveTxt)).getAnimations().isEmpty());
        });
        assertEquals(SplashScreen.class, splash[0].getClass());

        Intent next = shadowOf(splash[0]).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(maes.tech.intentanim.R.anim.bottom_to_up_enter,
                shadowOf(splash[0]).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash[0].isFinishing());

        // The form is built from the very intent the splash sent, as the system would start it.
        Activity form = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[] {R.id.edtMan, R.id.edtWoman, R.id.manDate, R.id.womanDate,
                R.id.test_btn, R.id.exit_btn, R.id.infoBtn}) {
            // isShown is true only if the view and all its ancestors are visible, so every control
            // must be on screen after setup.
            assertTrue(form.findViewById(id).isShown());
        }
    }
}
