/*
 * Robolectric tests for fnscreen, the main screen. Each test seeds the "counter" preference, then
 * starts the screen. Tests then check the step texts and the Start button, which turns Wi-Fi on
 * and opens a display settings screen, falling back to other targets when one can't be resolved.
 * Other tests check the guide screen, the rating dialog shown at some counts with its
 * market-then-web link, and the delayed exit dialog on back. Fallbacks are driven by adding fake
 * activities to the package manager.
 */
package obsano.screenconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FnscreenTest {

    /**
     * The commit writes the counter before setupActivity runs onCreate, so the screen reads the
     * seeded value.
     */
    private static fnscreen launch(int counter) {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putInt("counter", counter).commit();
        return Robolectric.setupActivity(fnscreen.class);
    }

    private static String text(fnscreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Registers a fake activity with one intent filter, so the screen's intent can resolve; a null
     * scheme adds no data scheme, so the filter matches intents without data.
     */
    private static ComponentName addHandler(String pkg, String action, String category, String scheme) {
        ComponentName handler = new ComponentName(pkg, "Handler");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
        return handler;
    }

    @Test
    public void showsTheSteps() {
        fnscreen screen = launch(0);
        assertEquals("Steps :", text(screen, R.id.StepsLabel));
        assertEquals("1. TV and Mobile should be on same wifi network", text(screen, R.id.Steptext1));
        assertEquals("2. MiracastDisplay should be enabled on the TV", text(screen, R.id.Steptext2));
        assertEquals("3. Click 'start' and make sure wireless display option is enabled", text(screen, R.id.Steptext3));
    }

    @Test
    public void startTurnsWifiOnAndOpensWirelessDisplaySettings() {
        fnscreen screen = launch(0);
        WifiManager wifi = (WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the assertion below shows that the click turned it on.
        wifi.setWifiEnabled(false);

        screen.findViewById(R.id.WifiButton).performClick();

        assertTrue(wifi.isWifiEnabled());
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    // Without wireless display settings: the toast where nothing else is there, then cast settings, then Samsung's picker
    @Test
    public void startFallsBackToCastSettingsThenSamsungsPicker() {
        fnscreen screen = launch(0);
        // With activity checking on, startActivity throws ActivityNotFoundException when no
        // activity resolves, which drives the screen through its fallbacks.
        shadowOf(getApplication()).checkActivities(true);
        screen.findViewById(R.id.WifiButton).performClick();
        // No intent is recorded, because each start failed and only the toast remains.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());

        addHandler("other.app", "android.settings.CAST_SETTINGS", Intent.CATEGORY_DEFAULT, null);
        screen.findViewById(R.id.WifiButton).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        // The component sits in a package with this name under a MAIN/LAUNCHER filter; added
        // alongside the cast handler, it is still the one started.
        ComponentName picker = addHandler("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        screen.findViewById(R.id.WifiButton).performClick();
        assertEquals(picker, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void guideOpensTheGuideAndBackLeavesIt() {
        fnscreen screen = launch(0);
        screen.findViewById(R.id.GuideButton).performClick();
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(Guidancescreen.class.getName(), guide.getComponent().getClassName());

        Guidancescreen guideScreen = Robolectric.buildActivity(Guidancescreen.class, guide).setup().get();
        // The guide's layout is taken to be a single TextView as the first child of the content
        // view.
        TextView text = (TextView) guideScreen.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertTrue(text.getText().toString().contains("Wi-Fi"));
        guideScreen.onBackPressed();
        assertTrue(guideScreen.isFinishing());
    }

    // Launches count up; at every fifth count "Rate it" opens the store app's page
    @Test
    public void ratingPromptOnlyAtEveryFifthCount() {
        // Counts 0, 4 and 6 show no dialog, but each launch still stores counter + 1; launches at
        // 5 (next test) and 10 do show it.
        for (int counter : new int[] {0, 4, 6}) {
            launch(counter);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(counter + 1, PreferenceManager.getDefaultSharedPreferences(getApplication()).getInt("counter", 0));
        }
        fnscreen screen = launch(10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please rate", shadowOf(dialog).getTitle().toString());
        // The positive button is labelled "Cancel", so rating is reached through the negative
        // button.
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered as main looper messages, so the looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=obsano.screenconnect", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateItOpensTheWebPageWhereNoAppTakesMarket() {
        fnscreen screen = launch(5);
        // Only an http VIEW handler exists, so the market URI fails to resolve and the screen
        // falls back to the web address.
        shadowOf(getApplication()).checkActivities(true);
        addHandler("other.app", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=obsano.screenconnect",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksToExitAndYesFinishes() {
        fnscreen screen = launch(0);
        screen.onBackPressed();
        // 249 ms shows no dialog and one more ms shows it, pinning the exit prompt to exactly 250
        // ms after back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        assertFalse(screen.isFinishing());
        // The positive button confirms the exit, and idling delivers the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
