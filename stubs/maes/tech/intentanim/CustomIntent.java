// Stand-in for the intent-animation library, which no registry here serves: applies a named
// transition to the activity just started. The app names only "bottom-to-up".
package maes.tech.intentanim;

import android.app.Activity;

public class CustomIntent {

    public static void customType(Activity activity, String animation) {
        if ("bottom-to-up".equals(animation)) {
            activity.overridePendingTransition(R.anim.bottom_to_up_enter, 0);
        }
    }
}
