package welbemex.kurogo.activity;

import app.activity.KurogoActivity;

import app.auth.Preferences;

import app.resources.IdResources;
import app.resources.LayoutResources;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.ArrayList;

import welbemex.kurogo.application.KurogoApplication;
import navigation.NavigationState;
import logging.AppLog;

public class ErrorActivity extends KurogoActivity {

    /**
     * Handles taps on links inside the error HTML; apart from the resetserver link, it only blocks
     * the URL.
     */
    public final class ErrorWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Uri.parse of a string with no scheme gives a null scheme, so such links skip all
            // handling.
            if (scheme != null) {
                if (scheme.equals("kgonative")) {
                    String host = uri.getHost();
                    // kgonative://resetserver forgets the saved server and switches back to the default app URL
                    if ("resetserver".equals(host)) {
                        ArrayList<NavigationState.Entry> entries = NavigationState.entries;
                        // When no preferences object is available, the saved server key is left in
                        // place and the reset still goes on.
                        SharedPreferences prefs = Preferences.getSharedPreferences();
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.remove("LastRootServer");
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            editor.apply();
                        }

                        KurogoRoute route = KurogoRouteParser.parse(KurogoApplication.getBaseUrl());
                        // A base URL that does not parse ends the reset after the preference
                        // removal, with no restart.
                        if (route != null) {
                            // The route's URL is passed through a Uri round-trip; when the route
                            // has no URL, the raw base URL is used.
                            String url2 = route.getUrl() != null ? Uri.parse(route.getUrl()).toString() : KurogoApplication.getBaseUrl();
                            AppLog.logger.log("Switching app URL to: " + url2);
                            try {
                                NavigationState state = new NavigationState(url2);
                                NavigationState.restart();
                            } catch (Exception e) {
                                AppLog.logger.log("Exception switching apps: " + e.toString());
                            }
                        }
                    }
                }
            }

            // Returning true tells the WebView the URL was handled, so no link in the error HTML,
            // kgonative or not, ever loads here.
            return true;
        }
    }

    /**
     * Copies the loaded HTML page's title into the action bar.
     */
    public final class ErrorChromeClient extends WebChromeClient {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            // A null or empty page title keeps the current action bar title.
            if (title != null && title.length() > 0) {
                ErrorActivity.this.getSupportActionBar().setTitle(title);
            }
        }
    }

    @Override
    public void menuClick(View view) {
        super.menuClick(view);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_error);
        // The launching intent must carry extras, because the bundle is used below without a null
        // check.
        Bundle extras = this.getIntent().getExtras();

        TextView titleView = (TextView)this.findViewById(IdResources.errorActivityTitleText);
        Intent intent = this.getIntent();
        // Without error_title, the title view keeps its text from the layout.
        if (extras.containsKey("error_title")) {
            titleView.setText(extras.getString("error_title"));
        }
        TextView descriptionView = (TextView)this.findViewById(IdResources.errorActivityDescriptionText);
        if (extras.containsKey("error_message")) {
            descriptionView.setText(extras.getString("error_message"));
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // The WebView gets its clients and becomes visible only when HTML is supplied; otherwise
        // it keeps its layout visibility.
        String error_html = intent.getStringExtra("error_html");
        if (error_html != null) {
            WebView descriptionWebView = (WebView)this.findViewById(IdResources.errorActivityDescriptionWebView);
            ErrorWebViewClient webClient = new ErrorWebViewClient();
            descriptionWebView.setWebViewClient(webClient);
            ErrorChromeClient chromeClient = new ErrorChromeClient();
            descriptionWebView.setWebChromeClient(chromeClient);
            descriptionWebView.setVisibility(View.VISIBLE);
            // With a null base URL, relative links in the HTML have no page origin to resolve
            // against.
            descriptionWebView.loadDataWithBaseURL(null, error_html, "text/html", "utf-8", null);
        }
    }

    @Override
    public final void runSearch(KurogoRoute query) {
        super.runSearch(query);
        this.finish();
    }
}
