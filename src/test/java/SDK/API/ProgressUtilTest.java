/*
 * Checks ProgressUtil under Robolectric: showing a dialog from strings or resource ids, changing
 * its text where a null argument keeps the old value, dismissing it, and calling a cancel
 * listener.
 */
package SDK.API;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.fenlebex.zjtl.and.R;
import com.fenlebex.zjtl.and.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilTest {
    private final UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

    /**
     * Reads the title through the Robolectric shadow and the message from the dialog's
     * android.R.id.message view.
     */
    private static void assertShows(ProgressDialog dialog, String title, String message) {
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void showSetTextAndDismiss() {
        ProgressDialog dialog = ProgressUtil.show(activity, "t", "m");
        assertShows(dialog, "t", "m");
        ProgressUtil.setText(dialog, "t2", null);
        assertShows(dialog, "t2", "m");
        ProgressUtil.dismiss(dialog);
        assertFalse(dialog.isShowing());

        dialog = ProgressUtil.show(activity, R.string.app_name, R.string.app_name);
        assertShows(dialog, "ZJTL", "ZJTL");

        // An array lets the lambda set the flag, since captured locals must be effectively final.
        boolean[] cancelled = {false};
        dialog = ProgressUtil.show(activity, "t", "m", d -> cancelled[0] = true);
        ProgressUtil.setText(dialog, null, "m2", null);
        assertShows(dialog, "t", "m2");
        dialog.cancel();
        // Dialog.cancel delivers the listener call as a message on the main looper, so the looper
        // is idled before the flag is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }
}
