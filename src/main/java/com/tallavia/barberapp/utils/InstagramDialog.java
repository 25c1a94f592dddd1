/*
 * Shows a full-screen dialog whose WebView loads a given login URL and watches every navigation.
 * When a page redirects to InstagramApp.mCallbackUrl, the value after the first '=' goes to the
 * listener's onComplete, the dialog closes and the WebView is blanked. A page load error calls
 * onError and also closes it. A progress spinner shows from each page start to its finish, and the
 * title bar takes the loaded page's title. The WebView exists only after onCreate, so setUrl
 * before then just stores the URL that onCreate loads.
 */
package com.tallavia.barberapp.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.barberapp.R;

public class InstagramDialog extends Dialog {
    /**
     * Content size in dp as width, height, scaled by screen density in onCreate. For example,
     * portrait at density 2 gives (int)(380*2+0.5) = 760 by 1040 pixels.
     */
    static final float[] DIMENSIONS_LANDSCAPE = {400, 260};
    static final float[] DIMENSIONS_PORTRAIT = {380, 520};
    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    static final int MARGIN = 4;
    static final int PADDING = 2;
    private String mUrl;
    private String insta_url;
    private OAuthDialogListener mListener;
    private ProgressDialog mSpinner;
    private WebView mWebView;
    private LinearLayout mContent;
    private TextView mTitle;
    private static final String TAG = "Instagram-WebView";

    public InstagramDialog(Context context, String url, OAuthDialogListener listener) {
        super(context, R.style.full_screen_dialog);
        mUrl = url;
        insta_url = url;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSpinner = new ProgressDialog(getContext());
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");

        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        // setUpTitle calls requestWindowFeature, which Android requires before any content is
        // added. It also adds the title first, so the title sits above the WebView in the vertical
        // layout.
        setUpTitle();
        setUpWebView();
        setCanceledOnTouchOutside(true);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // A square display counts as landscape, because only a width strictly below the height
        // picks the portrait size.
        float[] dimensions = (display.getWidth() < display.getHeight()) ? DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;

        addContentView(mContent, new FrameLayout.LayoutParams((int) (dimensions[0] * scale + 0.5f),
                (int) (dimensions[1] * scale + 0.5f)));
        /*to remove existing cookies*/
        CookieSyncManager.createInstance(getContext());
        // Clears every cookie in the app-wide WebView cookie store, after setUpWebView has already
        // issued loadUrl.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();


    }

    /**
     * Cache, history and page are wiped when a dismiss listener is registered, not when the dialog
     * is dismissed. mWebView is set only in onCreate, so calling this earlier throws
     * NullPointerException.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.loadUrl("");
        super.setOnDismissListener(listener);

    }

    private void setUpTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTitle = new TextView(getContext());
        mTitle.setText("Instagram");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setBackgroundColor(Color.BLACK);
        // Padding is in raw pixels: 6 on the left and 4 on the other sides.
        mTitle.setPadding(MARGIN + PADDING, MARGIN, MARGIN, MARGIN);
        mContent.addView(mTitle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){

            Log.e("InstaDialog", "TOuch outside the dialog ******************** ");
            this.dismiss();
        }
        return super.onTouchEvent(event);
    }
    private void setUpWebView() {
        mWebView = new WebView(getContext());

        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setWebViewClient(new OAuthWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
        mWebView.setLayoutParams(FILL);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);

        mContent.addView(mWebView);
    }

    /**
     * Before onCreate only mUrl changes, and setUpWebView loads it later. Afterwards, the view is
     * wiped and the new URL is loaded at once.
     */
    public void setUrl(String url) {
        this.mUrl = url;

        if (mWebView != null) {

            Log.e("urlll", url);
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl("");
            mWebView.loadUrl(url);
        }
    }


    public interface OAuthDialogListener {
        public abstract void onComplete(String accessToken);

        public abstract void onError(String error);
    }

    private class OAuthWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView from loading the URL. Play Store links are swallowed
         * this way, and the callback is handled here instead of being loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the callback URL carries the token, so only its prefix is logged
            Log.d(TAG, "Redirecting URL " + (url.startsWith(InstagramApp.mCallbackUrl) ? InstagramApp.mCallbackUrl : url));

            if (url.startsWith("https://play.google.com/store/apps/details?id")){
                return true;

            }

            if (url.startsWith(InstagramApp.mCallbackUrl)) {
                // Takes the value after the first '=', up to the next '&' or '#'; a callback with
                // no '=' is reported as an error.
                int start = url.indexOf('=');
                if (start < 0) {
                    mListener.onError("No token in callback URL");
                } else {
                    // Example: a callback ending in #access_token=AB12&x=1 gives AB12. The '=' is
                    // searched in the whole URL, so an '=' inside the callback prefix itself would
                    // start the value there.
                    String urls[] = url.substring(start + 1).split("[&#]", 2);
                    mListener.onComplete(urls[0].trim());
                }
                InstagramDialog.this.dismiss();
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mWebView.loadUrl("");
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "Page error: " + description);

            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error closes the dialog, with the description as the error text.
            mListener.onError(description);
            InstagramDialog.this.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Loading URL: " + url);
            super.onPageStarted(view, url, favicon);
            mSpinner.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = mWebView.getTitle();
            if (title != null && title.length() > 0) {
                mTitle.setText(title);
            }
            Log.d(TAG, "onPageFinished URL: " + url);
            mSpinner.dismiss();
        }

    }
}
