// The host's record of each toast's text under Robolectric (the app's host here), which keeps a
// text toast's text to itself: the start run's printout (UserDriver) names every toast shown
// during a step. Compiled with the tests; named in robolectric.properties.
package host;

import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class HostToast extends ShadowToast {

    private String shownText;

    @Override
    @Implementation
    protected void show() {
        super.show();
        // This toast is now the latest shown.
        shownText = getTextOfLatestToast();
    }

    /** The text the toast showed. */
    public String shownText() {
        return shownText;
    }
}
