/*
 * Drives the name-and-age form: each name field's own autocomplete list, the age counters that
 * start at 16, the refusal of blank or digit-only names, the start of loading with four extras,
 * and the exit and info dialogs. Each test acts through clicks on the form's views. Started
 * intents and dialogs are read back from Robolectric's shadows.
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
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity form;
    private AutoCompleteTextView man, woman;

    /**
     * JUnit runs this before every test, so each test gets a new activity with default field
     * values and counters.
     */
    @Before
    public void openForm() {
        form = Robolectric.buildActivity(MainActivity.class).setup().get();
        man = form.findViewById(R.id.edtMan);
        woman = form.findViewById(R.id.edtWoman);
    }

    @Test
    public void eachNameFieldOffersItsOwnListAndTheSetAgesAreSent() throws Exception {
        man.setText("Z");
        woman.setText("Z");
        // Typing "Z" filters both fields. The men's list holds Zafar but not Zarina, and the
        // women's the reverse, which shows each field draws on a list of its own.
        List<String> men = suggestions(man), women = suggestions(woman);
        assertTrue(men.contains("Zafar") && !men.contains("Zarina"));
        assertTrue(women.contains("Zarina") && !women.contains("Zafar"));
        assertTrue(men.stream().allMatch(name -> name.startsWith("Z")));

        ElegantNumberButton manDate = form.findViewById(R.id.manDate);
        ElegantNumberButton womanDate = form.findViewById(R.id.womanDate);
        assertEquals("16", manDate.getNumber());
        assertEquals("16", womanDate.getNumber());
        // In the stub the children are minus, number, plus, so child 2 is plus and child 0 is
        // minus: the man gets 16 + 1 + 1 = 18 and the woman 16 - 1 = 15.
        manDate.getChildAt(2).performClick();
        manDate.getChildAt(2).performClick();
        womanDate.getChildAt(0).performClick();
        // Names are set after the counters, and valid names are needed because the form refuses to
        // send with a bad name.
        man.setText("Zafar");
        woman.setText("Zarina");
        form.findViewById(R.id.test_btn).performClick();

        Intent sent = shadowOf(form).getNextStartedActivity();
        assertEquals("18", sent.getStringExtra("man_age"));
        assertEquals("15", sent.getStringExtra("woman_age"));
    }

    @Test
    public void emptyOrDigitNamesAreRefused() {
        String refused = form.getString(R.string.iltimos_ism_kiriting);
        // Spaces around digits don't make a name. The man's field gets the error and is emptied,
        // while the valid woman's field gets no error.
        man.setText(" 42 ");
        woman.setText("Laylo");
        form.findViewById(R.id.test_btn).performClick();
        assertEquals(refused, man.getError().toString());
        assertEquals("", man.getText().toString());
        assertNull(woman.getError());

        man.setText("Ali");
        // An empty woman's name is refused too; after a refusal no activity starts and the form
        // stays open.
        woman.setText("");
        form.findViewById(R.id.test_btn).performClick();
        assertEquals(refused, woman.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void twoGoodNamesStartTheTest() {
        // "Ali " is sent with its space, so the name is checked but not trimmed before it is sent.
        // The untouched counters send 16 for both ages.
        man.setText("Ali ");
        woman.setText("Laylo");
        form.findViewById(R.id.test_btn).performClick();

        Intent sent = shadowOf(form).getNextStartedActivity();
        assertEquals(loading.class.getName(), sent.getComponent().getClassName());
        assertEquals("Ali ", sent.getStringExtra("man_name"));
        assertEquals("Laylo", sent.getStringExtra("woman_name"));
        assertEquals("16", sent.getStringExtra("man_age"));
        assertEquals("16", sent.getStringExtra("woman_age"));
        assertEquals(maes.tech.intentanim.R.anim.bottom_to_up_enter,
                shadowOf(form).getPendingTransitionEnterAnimationResourceId());
        assertTrue(form.isFinishing());
    }

    @Test
    public void exitDialogAsksFirstAndBackCannotCancelIt() {
        AlertDialog dialog = open(R.id.exit_btn, R.string.exit_title, R.string.exit_message,
                R.drawable.exit);
        // A back press leaves the dialog showing, so it is not cancelable and only its buttons
        // close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Dialogs.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(form.isFinishing());

        // A second click opens a fresh dialog, and its positive button finishes the form.
        Dialogs.press(open(R.id.exit_btn, R.string.exit_title, R.string.exit_message, R.drawable.exit),
                DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void infoDialogClosesWithOk() {
        AlertDialog dialog = open(R.id.infoBtn, R.string.info_title, R.string.info_message,
                R.drawable.info);
        // The info dialog's OK is its negative button: pressing it closes the dialog and leaves
        // the form open.
        Dialogs.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(form.isFinishing());
    }

    /**
     * Clicks the given button, then returns the dialog it opened once Dialogs.latest has matched
     * its title, message and icon.
     */
    private AlertDialog open(int button, int title, int message, int icon) {
        form.findViewById(button).performClick();
        return Dialogs.latest(form, title, message, icon);
    }

    /** Waits for the field's filter, which runs on a thread of its own, and lists what it offers. */
    private static List<String> suggestions(AutoCompleteTextView field) throws InterruptedException {
        // The count before filtering is the full list. The loop idles and sleeps until the count
        // changes, for at most 400 rounds of 5 ms, about two seconds. If the count never changes,
        // the full list comes back.
        ListAdapter adapter = field.getAdapter();
        int all = adapter.getCount();
        for (int i = 0; i < 400 && adapter.getCount() == all; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        List<String> offered = new ArrayList<>();
        // Each item is cast to String, so the adapter must hold strings.
        for (int i = 0; i < adapter.getCount(); i++) {
            offered.add((String) adapter.getItem(i));
        }
        return offered;
    }
}
