// The host's part of a WebView load, under Robolectric (the app's host here), where a WebView
// loads no page: a page that a stand-in serves is handed to it once the load call has returned,
// as a real page answers after loadUrl. Those are the card gateway's page (QPayGateway, which
// only ever answers unpaid) and Instagram's sign-in page (InstagramSignIn). Compiled with the
// tests; named in robolectric.properties.
package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.instagram.signin.InstagramSignIn;
import com.qpayi.gateway.QPayGateway;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    @RealObject
    private WebView realWebView;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        Runnable page = QPayGateway.unpaidRedirect(url) != null ? () -> QPayGateway.answerUnpaid(realWebView)
                : InstagramSignIn.isSignInPage(url) ? () -> InstagramSignIn.signIn(realWebView) : null;
        if (page != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only the page still shown answers: the user may have loaded another meanwhile.
                if (url.equals(realWebView.getUrl())) page.run();
            });
        }
    }
}
