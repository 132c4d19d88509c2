// Stand-in, not the support library: its activity base class under the shrunk name that launcherscreen extends.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
