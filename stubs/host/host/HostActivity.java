// The host's record of finishAffinity() under Robolectric (the app's host here), which finishes
// only the calling activity: the driver that plays the task (UserDriver) reads it to close the
// screens below as Android does. Compiled with the tests; named in robolectric.properties.
package host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

    private boolean finishedAffinity;

    @Override
    @Implementation
    protected void finishAffinity() {
        super.finishAffinity();
        finishedAffinity = true;
    }

    /** Whether the activity called finishAffinity(): the screens below it in the task close too. */
    public boolean finishedAffinity() {
        return finishedAffinity;
    }
}
