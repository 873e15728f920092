/*
 * Shows the activity_maps layout under the shared toolbar. The title is the app name with the
 * installed version, and the back arrow closes the screen.
 */
package in.nic.bhopal.mparikshamitra.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;

/**
 * A map screen, opened by Home when a location list arrives.
 */
public class MapsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
