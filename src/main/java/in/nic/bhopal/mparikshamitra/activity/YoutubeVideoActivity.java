/*
 * Plays a video link in a WebView by loading a bundled HTML page and, once it finishes loading,
 * running JavaScript that swaps a fixed embed URL in the page for the link passed in the intent
 * extra youtube_link. The WebView client keeps navigation on that local page, shows the shared
 * progress dialog while a page loads and hides it when loading finishes. The lifecycle overrides
 * pause and resume the WebView along with the activity and destroy it on exit.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;

public class YoutubeVideoActivity extends BaseActivity{
    WebView webView;
    String youtube_link;
    /**
     * Local asset page; it is the only URL the client lets the WebView navigate to.
     */
    String currentUrl = "file:///android_asset/video.htm";

    MyProgressDialog customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_page_by_url);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        webView = findViewById(R.id.webView);
        // JavaScript must be on for the replacement script injected in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());

        Intent intent = getIntent();
        // The launching intent must carry extras. A missing youtube_link is allowed and makes the
        // script insert the text null.
        Bundle b = intent.getExtras();
        youtube_link = b.getString("youtube_link");

        webView.loadUrl(currentUrl);
        customProgress = MyProgressDialog.getInstance();
    }
    private class CustomWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the local video page may be loaded
            if(url.equals(currentUrl)){
                view.loadUrl(url);
            }
            // Returning true for every URL cancels the WebView's own navigation, so links to other
            // pages do nothing.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            customProgress.showProgress(YoutubeVideoActivity.this, "कृपया प्रतीक्षा करें", true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            customProgress.hideProgress();
            // Escape the link so it stays inside the JavaScript string literal
            String link = youtube_link == null ? "null" : youtube_link.replace("\\", "\\\\").replace("'", "\\'");
            webView.loadUrl("javascript:(function(){document.body.innerHTML = document.body.innerHTML.replace('https://www.youtube.com/embed/tgbNymZ7vqY', '" + link + "')})()");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses timers for all WebViews in the process, not just this one; onResume
        // undoes both calls.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is cleared, so the
        // activity no longer holds it.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

}
