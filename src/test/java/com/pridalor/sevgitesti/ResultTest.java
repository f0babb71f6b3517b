/*
 * Checks the result screen, opened with the extras loading sends. It covers the names and ages
 * shown, the percentage a background thread counts into a text and two bars, the dialog at 100,
 * the return and exit buttons, and the score arithmetic. open builds the activity inside
 * BackgroundThreads.runToEnd, so every test sees the count finished. mainThreadLags, if set before
 * open, keeps the main looper from running anything until the thread ends.
 */
package com.pridalor.sevgitesti;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private result screen;
    /**
     * False unless a test sets it. When it is true, the steps the count posts to the main thread
     * pile up and all run together after the thread ends.
     */
    private boolean mainThreadLags;

    /** Opens result as loading does and lets its count run to the end. */
    private void open(String man, String woman, String manAge, String womanAge) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), result.class)
                .putExtra("man_name", man).putExtra("woman_name", woman)
                .putExtra("man_age", manAge).putExtra("woman_age", womanAge);
        BackgroundThreads.runToEnd(
                () -> screen = Robolectric.buildActivity(result.class, intent).setup().get(),
                !mainThreadLags);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The end of the count shows as the text "N%" and as both bars at N, each over a translucent
     * black ColorDrawable, 0x4D000000 in ARGB.
     */
    private void assertCountEndsAt(int percent) {
        assertEquals(percent + "%", text(R.id.resultView));
        for (int id : new int[] {R.id.progressBar1, R.id.progressBar2}) {
            ProgressBar bar = screen.findViewById(id);
            assertEquals(percent, bar.getProgress());
            assertEquals(0x4D000000, ((ColorDrawable) bar.getBackground()).getColor());
        }
    }

    @Test
    public void namesAndAgesShowAndTheScoreCountsUp() throws Exception {
        open("Ali", "Laylo", "20", "18");
        assertEquals("Ali", text(R.id.nameView));
        assertEquals("Laylo", text(R.id.nameView2));
        assertEquals("20 yosh", text(R.id.ageMan));
        assertEquals("18 yosh", text(R.id.ageWoman));
        assertCountEndsAt(70);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aScoreAboveAHundredStopsAtAHundredWithTheDialog() throws Exception {
        // This pair's count is capped at 100, and the dialog with the heart icon opens.
        open("Madina", "Zarina", "17", "19");
        assertCountEndsAt(100);
        Dialogs.latest(screen, R.string.title, R.string.message, R.drawable.heart);
    }

    @Test
    public void stepsThatTheMainThreadRunsLateStillStopAtAHundredWithOneDialog() throws Exception {
        mainThreadLags = true;
        open("Madina", "Zarina", "17", "19");
        assertCountEndsAt(100);
        Dialogs.latest(screen, R.string.title, R.string.message, R.drawable.heart);
        // Although the queued steps all run together late, only one dialog is ever shown, so steps
        // at or past 100 must not open another.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returnShowsTheAdAndOpensTheForm() throws Exception {
        open("Ali", "Laylo", "20", "18");
        screen.findViewById(R.id.returnBtn).performClick();
        // Idling runs the main-thread work the click queued before the log and the started intent
        // are read.
        shadowOf(getMainLooper()).idle();

        // The ad stub logs under the tag InterstitialAd only when show() is called, so this entry
        // shows the ad was shown.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("Interstitial shown"));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(maes.tech.intentanim.R.anim.bottom_to_up_enter,
                shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogClosesOrFinishes() throws Exception {
        open("Ali", "Laylo", "20", "18");
        // The negative button only closes this dialog. A second, fresh dialog is then opened for
        // the positive button, which finishes the screen.
        AlertDialog dialog = pressExit();
        Dialogs.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        Dialogs.press(pressExit(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    private AlertDialog pressExit() {
        screen.findViewById(R.id.exitBtn).performClick();
        return Dialogs.latest(screen, R.string.exit_title, R.string.exit_message, R.drawable.exit);
    }

    @Test
    public void nameScoreFoldsTheLetterCounts() {
        // result is built with new rather than through Robolectric, so these score methods need no
        // running activity.
        result score = new result();
        // each distinct letter of "aliloveslaylo", counted in order of first appearance
        assertEquals("24121111", score.countChars("ali", "laylo"));
        // outer pairs summed inwards; a two-digit sum stays whole, an odd middle digit stands alone
        assertEquals("1313", score.shortenNumber("5678"));
        // Odd length: 1+5=6, 2+4=6, and the middle 3 is kept, giving 663.
        assertEquals("663", score.shortenNumber("12345"));
        // 24121111 -> 3523 -> 67; 141221111111 -> 252332 -> 485 -> 98
        assertEquals("67", score.last_calculation("ali", "laylo"));
        assertEquals("98", score.last_calculation("madina", "zarina"));
    }
}
