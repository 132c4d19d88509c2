/*
 * Robolectric tests for the progress screen: one runs the main looper clock in 50 ms steps and
 * samples the progress bar and the four step checkboxes each time, checking when each step ticks,
 * that Next shows only with the last step, and that Next opens fnscreen. The other checks that
 * Back finishes the screen. Pausing the choreographer and turning on real draw traversals and view
 * animations must come before setupActivity, so the activity's animations advance only when the
 * test idles the looper.
 */
package obsano.screenconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutomodeActivityTest {

    // Frames come with the clock, as on a device: the bar fills over 10 s and ticks a step past each quarter
    @Test
    public void progressTicksEachStepThenNextOpensTheMainScreen() {
        // With the choreographer paused, frames run only when the looper clock moves, so each 50
        // ms idle below moves the bar by a fixed amount of time.
        ShadowChoreographer.setPaused(true);
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        AutomodeActivity screen = Robolectric.setupActivity(AutomodeActivity.class);
        ProgressBar bar = screen.findViewById(R.id.progressBar);
        int[] steps = {R.id.checkStep1, R.id.checkStep2, R.id.checkStep3, R.id.checkStep4};
        View next = screen.findViewById(R.id.NextButton);

        // Holds the bar's progress at the first sample where each step was seen checked; -1 means
        // not yet ticked, and a step is recorded once only.
        int[] tickedAt = {-1, -1, -1, -1};
        // Samples at 0, 50, …, 10100 ms (203 samples), which covers the full 10 s fill with some
        // margin.
        for (int ms = 0; ms <= 10100; ms += 50) {
            for (int i = 0; i < steps.length; i++) {
                if (tickedAt[i] < 0 && ((CheckBox) screen.findViewById(steps[i])).isChecked()) {
                    tickedAt[i] = bar.getProgress();
                }
            }
            // Next must be visible exactly when step 4 has ticked, at every sample before and
            // after.
            assertEquals(tickedAt[3] >= 0, next.getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (int i = 0; i < 3; i++) {
            // Step i+1 must tick just past its quarter: for step 1, progress 25 or 26 passes, but
            // 27 fails because 27 % 25 = 2.
            assertTrue("step " + (i + 1) + " at " + tickedAt[i], tickedAt[i] / 25 == i + 1 && tickedAt[i] % 25 <= 1);
        }
        assertTrue(tickedAt[3] >= 99);
        assertEquals(100, bar.getProgress());

        next.performClick();
        // getNextStartedActivity returns the intent that the Next click started.
        assertEquals(fnscreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishesTheScreen() {
        AutomodeActivity screen = Robolectric.setupActivity(AutomodeActivity.class);
        assertFalse(screen.isFinishing());
        // Back is clicked as a view here, not sent as the system back key.
        screen.findViewById(R.id.BackButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
