/*
 * Sets the shared toolbar to the app name and installed version, with a back arrow that closes the
 * screen, then loads the address from the intent into a WebView that runs JavaScript.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;

/**
 * Shows the portal page whose address arrives as the "url" extra.
 */
public class LoadPageByUrlActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_page_by_url);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen
        webView.setWebViewClient(new WebViewClient());
        // The address is read only once, when the screen is created, so the intent must carry
        // "url" before this activity starts.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
