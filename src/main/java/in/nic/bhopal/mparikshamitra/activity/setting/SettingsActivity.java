package in.nic.bhopal.mparikshamitra.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.helper.AppConstant;

/**
 * Edits the one server address that AppConstant.serverUrl applies to every web address. Empty
 * means the real addresses; anything but an http or https address with a host is refused.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    SharedPreferences serverPreferences;
    EditText etServerAddress;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbarTextView);
        toolbarTextView.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        serverPreferences = getSharedPreferences(AppConstant.SERVER_PREFERENCE, Context.MODE_PRIVATE);
        etServerAddress = findViewById(R.id.etServerAddress);
        etServerAddress.setText(serverPreferences.getString(AppConstant.SERVER_ADDRESS, ""));
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            String address = etServerAddress.getText().toString().trim();
            // Only an http or https address with a host and an optional port can take the place
            // of the real servers' scheme, host and port.
            if (!address.isEmpty() && !address.matches("(?i)https?://[^\\s/:?#@]+(:\\d{1,5})?/?")) {
                showETError(etServerAddress, "कृपया सर्वर का सही पता http:// या https:// सहित दर्ज करें");
                return;
            }
            SharedPreferences.Editor editor = serverPreferences.edit();
            editor.putString(AppConstant.SERVER_ADDRESS, address);
            editor.commit();
            finish();
        }
    }
}
