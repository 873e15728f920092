/*
 * Each tap disables the button and asks LivePublisher to start or stop. The button is enabled
 * again only by a listener callback: onConnected, onRefused or onStopped. The live flag records
 * which of these came last, and the next tap uses it to choose between start and stop.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.helper.ExtraArgs;
import rtmp.LivePublisher;

/**
 * Broadcasts the exam centre live with the token from ExamCentreHomeActivity as the stream key,
 * on the stream path of the server set in the server-address setting.
 */
public class RtmpActivity extends BaseActivity implements LivePublisher.Listener {
    private static final String STREAM_URL = AppConstant.SHIKSHA_PORTAL + "live/";

    TextView tvStatus;
    Button btnStream;
    LivePublisher publisher;
    String token;
    boolean live;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtmp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        token = getIntent().getStringExtra(ExtraArgs.Token);
        publisher = new LivePublisher(this);
        tvStatus = findViewById(R.id.tvStatus);
        btnStream = findViewById(R.id.btnStream);
        btnStream.setOnClickListener(this::onStreamClicked);
        // Called directly so the screen opens in the stopped state, with live false and the Start
        // label.
        onStopped();
    }

    private void onStreamClicked(View view) {
        // The button stays disabled until the publisher reports back, so a second tap cannot send
        // another start or stop.
        btnStream.setEnabled(false);
        if (live) {
            tvStatus.setText("प्रसारण बंद किया जा रहा है… (Stopping)");
            publisher.stop();
        } else {
            tvStatus.setText("जोड़ा जा रहा है… (Connecting)");
            // The server address is built by AppConstant.serverUrl from this context and
            // STREAM_URL. The token from the intent is passed as the stream key.
            publisher.start(AppConstant.serverUrl(this, STREAM_URL), token);
        }
    }

    @Override
    public void onConnected() {
        live = true;
        tvStatus.setText("प्रसारण चालू है (LIVE)");
        btnStream.setText("प्रसारण बंद करें (Stop)");
        btnStream.setBackgroundColor(0xFFC62828);
        btnStream.setEnabled(true);
    }

    @Override
    public void onRefused(String reason) {
        // The button label is not changed here. A refused start leaves it on Start, so the next
        // tap tries again.
        live = false;
        tvStatus.setText("प्रसारण अस्वीकृत (Refused): " + reason);
        btnStream.setEnabled(true);
    }

    @Override
    public void onStopped() {
        live = false;
        tvStatus.setText("प्रसारण बंद है (Stopped)");
        btnStream.setText("प्रसारण शुरू करें (Start)");
        btnStream.setBackgroundColor(0xFF2E7D32);
        btnStream.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // stop() is called only after onConnected has set live. A screen closed while still
        // connecting does not call it.
        if (live)
            publisher.stop();
        super.onDestroy();
    }
}
