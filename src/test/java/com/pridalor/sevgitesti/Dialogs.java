/*
 * Helpers over Robolectric's record of shown dialogs. latest checks that the newest dialog is
 * showing with the expected title, message and icon, then returns it; press clicks one of its
 * buttons and idles the main looper. Tests call latest right after the action that opens a dialog,
 * and press after that.
 */
package com.pridalor.sevgitesti;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs: what the one on screen shows, and pressing its buttons. */
final class Dialogs {

    /**
     * A null latest dialog fails on the isShowing call, and any dialog that is not an androidx
     * AlertDialog fails on the cast.
     */
    static AlertDialog latest(Context context, int title, int message, int icon) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(context.getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The icon is matched by the resource id its drawable was created from, so an icon set
        // from a built drawable fails here.
        assertEquals(icon, shadowOf(((ImageView) dialog.findViewById(android.R.id.icon))
                .getDrawable()).getCreatedFromResId());
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the work queued by the click, such as dismissing the dialog or finishing the
        // activity, run before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private Dialogs() {
    }
}
