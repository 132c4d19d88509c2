/*
 * Robolectric test that starts the app as a launcher does and checks that tapping StartText opens
 * ScanModeActivity. The activity class is not named in the test but found through the
 * MAIN/LAUNCHER entry of the app's own manifest.
 */
package obsano.screenconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherscreenTest {

    // Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, found through the package manager
    @Test
    public void startOpensTheModeScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The package restriction limits resolution to this app's activities.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launch intent is passed in, as a real launcher start would pass it.
        Activity launcher = Robolectric.buildActivity(type, main).setup().get();

        launcher.findViewById(R.id.StartText).performClick();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ScanModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
