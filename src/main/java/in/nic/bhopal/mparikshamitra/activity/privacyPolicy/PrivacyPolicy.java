/*
 * Displays the privacy policy layout, extending AppCompatActivity directly rather than
 * BaseActivity like the other screens here.
 */
package in.nic.bhopal.mparikshamitra.activity.privacyPolicy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.bhopal.mparikshamitra.R;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);



    }
}
