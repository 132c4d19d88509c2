/*
 * Robolectric tests for ScanModeActivity: tapping a mode layout turns its select view green and
 * the other grey and saves "ip" or "ir" under ConMode in the "MyPref" preferences. Next opens
 * AutomodeActivity, or, once Flagcon is 1 in those preferences, finishes with RESULT_OK instead.
 * Close and Back each finish the screen.
 */
package obsano.screenconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanModeActivityTest {

    /**
     * Reads which drawable resource the view's background was created from, so highlight state is
     * compared by resource id.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void modeTapsHighlightAndSaveTheLastChoice() {
        ScanModeActivity screen = Robolectric.setupActivity(ScanModeActivity.class);
        SharedPreferences prefs = screen.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Before any tap, the IP select view shows the grey shape.
        assertEquals(R.drawable.grey_btn_shape, background(screen, R.id.ipModeSelect));

        // The tap goes to the surrounding layout, not to the select view whose background is
        // checked.
        screen.findViewById(R.id.ipMode_Layout).performClick();
        assertEquals(R.drawable.green_btn_shape, background(screen, R.id.ipModeSelect));
        assertEquals(R.drawable.grey_btn_shape, background(screen, R.id.irModeSelect));
        assertEquals("ip", prefs.getString("ConMode", null));

        screen.findViewById(R.id.irMode_Layout).performClick();
        assertEquals(R.drawable.green_btn_shape, background(screen, R.id.irModeSelect));
        assertEquals(R.drawable.grey_btn_shape, background(screen, R.id.ipModeSelect));
        assertEquals("ir", prefs.getString("ConMode", null));
    }

    @Test
    public void nextOpensTheProgressScreenUnlessFlagconIsSet() {
        ScanModeActivity screen = Robolectric.setupActivity(ScanModeActivity.class);
        screen.findViewById(R.id.NextButton).performClick();
        assertEquals(AutomodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Flagcon is written to the same preferences the screen uses, then Next is clicked again
        // on the same screen.
        screen.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("Flagcon", 1).commit();
        screen.findViewById(R.id.NextButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The first intent was already taken by getNextStartedActivity above, so null here means
        // the second click started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void closeAndBackFinishTheScreen() {
        // A fresh screen is made for each button, so the second check does not see the first
        // screen already finishing.
        for (int id : new int[] {R.id.CloseButton, R.id.BackButton}) {
            ScanModeActivity screen = Robolectric.setupActivity(ScanModeActivity.class);
            assertFalse(screen.isFinishing());
            screen.findViewById(id).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
