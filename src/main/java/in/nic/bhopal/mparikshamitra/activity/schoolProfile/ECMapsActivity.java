/*
 * Sets the toolbar title from the "Title" extra and asks the map fragment for its map without
 * waiting. When the map is ready, onMapReady reads the coordinates from the intent extras, adds
 * one marker and centres the camera on it. The layout must contain a SupportMapFragment with the
 * id map.
 */
package in.nic.bhopal.mparikshamitra.activity.schoolProfile;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;

/**
 * Shows the exam centre on a map: one marker at the "Latitude" and "Longitude" extras, titled by
 * the "Title" extra.
 */
public class ECMapsActivity extends BaseActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The marker cannot be placed here because the GoogleMap is not ready yet; it is added in
        // onMapReady once the map exists.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Bundle extras = getIntent().getExtras();
        // The school screen sends the coordinates as numbers, the student screen as text
        LatLng centre = new LatLng(Double.parseDouble(String.valueOf(extras.get("Latitude"))),
                Double.parseDouble(String.valueOf(extras.get("Longitude"))));
        googleMap.addMarker(new MarkerOptions().position(centre).title(extras.getString("Title")));
        // The camera jumps to the marker without animation, at zoom level 15.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15));
    }
}
