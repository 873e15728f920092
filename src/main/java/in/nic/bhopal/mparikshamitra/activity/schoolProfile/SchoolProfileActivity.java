/*
 * Shows the single stored school profile and opens a map and portal pages for it. onCreate binds
 * the views first. It then redirects to ScanSchoolProfile and finishes unless the
 * IS_SCHOOL_PROFILE_SET flag in LoginPreference is true and the database also returns a profile.
 * After that, fillUI writes the school and exam-centre names. All clicks reach one onClick, which
 * either asks to clear the profile, opens ECMapsActivity with the exam centre's coordinates, or
 * builds a query URL from the school's DISE code or ID for LoadPageByUrlActivity.
 */
package in.nic.bhopal.mparikshamitra.activity.schoolProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.smarteist.autoimageslider.SliderView;

import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.activity.LoadPageByUrlActivity;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.database.entities.profiles.SchoolProfile;

public class SchoolProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every portal URL built in onClick passes this value through encodeString and appends it as
     * the Key parameter.
     */
    private String Key ="YOUR_API_KEY";
    /**
     * ScanStudentProfile and StudentProfileActivity use the same preference file name, so the
     * school and student flags live side by side in one file.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    MyProgressDialog customProgress;
    String profileFamilyId;
    View rlSchoolTimeTable,rlExamCentreLocation,rlExamResults,rlModelPaper ;
    int[] screenIDs;
    TextView tvSchoolDetails,tvExamCentre;
    Button btnSchoolChange;

    private SchoolProfile schoolProfile;

    SharedPreferences sharedpreferences;
    SliderView sliderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbarTextView);
        mTitle.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // Finishing here returns to whatever activity sits below this one on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolProfileActivity.this.finish();
            }
        });

        // The order matters: checkSchoolProfileStatus reads sharedpreferences, which
        // initializeViews assigns, and fillUI needs both the bound text views and the
        // schoolProfile loaded by the check.
        initializeViews();
        checkSchoolProfileStatus();
        fillUI();

        customProgress = MyProgressDialog.getInstance();
    }

    /**
     * Loads the stored profile into schoolProfile and redirects when it is not usable. A true flag
     * with no database row redirects, and so does a row whose flag is false.
     */
    private void checkSchoolProfileStatus() {

        boolean isSchoolProfileSet = sharedpreferences.getBoolean("IS_SCHOOL_PROFILE_SET", false);
        schoolProfile = applicationDB.schoolProfileDAO().getAll();
        // Without a stored profile the user has to pick a school first
        if (!isSchoolProfileSet || schoolProfile == null) {
            Intent intent = new Intent(SchoolProfileActivity.this, ScanSchoolProfile.class);
            startActivity(intent);
            // finish() only schedules closing, so onCreate still goes on to fillUI with
            // schoolProfile possibly null.
            SchoolProfileActivity.this.finish();
        }
    }

    private void fillUI(){
       // After a redirect schoolProfile is null, so the first getter throws; the catch logs the
       // exception and the text views stay unset.
       try {
           tvSchoolDetails.setText(schoolProfile.getSCHOOL_NAME());
           // For an exam centre named "Govt HS" with code 123, this shows "Govt HS(123) " with a
           // trailing space.
           tvExamCentre.setText(schoolProfile.getEC_NAME() +"("+schoolProfile.getEC_CODE()+") " );
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void initializeViews() {

        // This must be assigned before checkSchoolProfileStatus runs, because that method reads
        // the flag through it.
        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        sliderView = findViewById(R.id.sliderView);
        btnSchoolChange = (Button)findViewById(R.id.btnSchoolChange);
        // The button and the four rows all register this activity, so onClick tells them apart by
        // view id.
        btnSchoolChange.setOnClickListener(this);


        tvSchoolDetails = (TextView)findViewById(R.id.tvSchoolDetails);
        tvExamCentre = (TextView) findViewById(R.id.tvExamCentre);

        rlSchoolTimeTable = (View)findViewById(R.id.rlSchoolTimeTable);
        rlSchoolTimeTable.setOnClickListener(this);

        rlExamCentreLocation = (View)findViewById(R.id.rlExamCentreLocation);
        rlExamCentreLocation.setOnClickListener(this);

        rlExamResults = (View)findViewById(R.id.rlExamResults);
        rlExamResults.setOnClickListener(this);

        rlModelPaper = (View)findViewById(R.id.rlModelPaper);
        rlModelPaper.setOnClickListener(this);


    }

    /**
     * The dialog cannot be cancelled by touching outside it, so only Yes or Cancel closes it. Yes
     * clears the flag, deletes the stored profile and reopens the selection screen.
     */
    private void showLogoutAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(SchoolProfileActivity.this);
        builder.setTitle("Change School Profile");
        builder.setMessage("Are you sure ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("IS_SCHOOL_PROFILE_SET", false);
                // commit writes synchronously, so the flag is already false when ScanSchoolProfile
                // starts.
                editor.commit();
                applicationDB.schoolProfileDAO().delete();
                Intent intent = new Intent(SchoolProfileActivity.this, ScanSchoolProfile.class);
                startActivity(intent);
                SchoolProfileActivity.this.finish();
            }
        });

        // The empty listener does nothing extra; the dialog still dismisses itself when Cancel is
        // pressed.
        builder.setNegativeButton("Cancel"
                , new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                    }
                });

        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSchoolChange:
                showLogoutAlert();
                break;
            case R.id.rlExamCentreLocation:
                // The coordinates go out under the keys "Latitude" and "Longitude", and the title
                // uses the same name(code) form as the exam-centre label without the trailing
                // space.
                Intent ecMap = new Intent(this, ECMapsActivity.class);
                ecMap.putExtra("Latitude", schoolProfile.getEc_lat());
                ecMap.putExtra("Longitude", schoolProfile.getEc_long());
                ecMap.putExtra("Title", schoolProfile.getEC_NAME() +"("+schoolProfile.getEC_CODE()+")");
                startActivity(ecMap);
                break;
            case R.id.rlExamResults:
                // Connectivity is checked before the URL is built; when offline, showDialog shows
                // a fixed message instead and nothing is opened.
                if (isHaveNetworkConnection()) {
                    String baseurl = "", url = "";

                    baseurl = "https://shikshaportal.mp.gov.in//MobilePages/Get_Result.aspx";
                    baseurl += "?";
                    // For a DISE code of 2345, the URL gets "DISECode=" followed by
                    // encodeString("2345"), and the next line appends "&Key=" with the encoded
                    // key.
                    baseurl+="DISECode"+"="+encodeString(String.valueOf(schoolProfile.getSCHOOL_DISECODE()));
                    url=baseurl;
                    url +=  "&Key" + "=" + encodeString(Key) ;

                    Intent resultIntent = new Intent(this, LoadPageByUrlActivity.class);
                    resultIntent.putExtra("url", url);
                    startActivity(resultIntent);
                } else {
                    showDialog(this, "Alert", "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0958\u0936\u0928 \u0915\u0940 \u091c\u093e\u0902\u091a \u0915\u0930\u0947\u0902", 0);
                }
                break;
            case R.id.rlModelPaper:
                if (isHaveNetworkConnection()) {
                    String baseurl = "", url = "";

                    // Builds the same results URL as the rlExamResults case, using the same
                    // DISECode and Key parameters.
                    baseurl = "https://shikshaportal.mp.gov.in//MobilePages/Get_Result.aspx";
                    baseurl += "?";
                    baseurl+="DISECode"+"="+encodeString(String.valueOf(schoolProfile.getSCHOOL_DISECODE()));

                    url=baseurl;
                    url +=  "&Key" + "=" + encodeString(Key) ;

                    Intent modelPaperIntent = new Intent(this, LoadPageByUrlActivity.class);
                    modelPaperIntent.putExtra("url", url);
                    startActivity(modelPaperIntent);
                } else {
                    showDialog(this, "Alert", "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0958\u0936\u0928 \u0915\u0940 \u091c\u093e\u0902\u091a \u0915\u0930\u0947\u0902", 0);
                }
                break;
            case R.id.rlSchoolTimeTable:
                if (isHaveNetworkConnection()) {
                    String baseurl = "", url = "";

                    // The time table is looked up by School_ID rather than the DISE code. For an
                    // ID of 4567 the query is "SchoolId=" + encodeString("4567") + "&Key=" +
                    // encodeString(Key).
                    baseurl = "https://shikshaportal.mp.gov.in//MobilePages/Get_Time_Table.aspx";
                    baseurl += "?";
                    baseurl+="SchoolId"+"="+encodeString(String.valueOf(schoolProfile.getSchool_ID()));

                    url=baseurl;

                    url +=  "&Key" + "=" + encodeString(Key) ;

                    Intent timeTableIntent = new Intent(this, LoadPageByUrlActivity.class);
                    timeTableIntent.putExtra("url", url);
                    startActivity(timeTableIntent);
                } else {
                    showDialog(this, "Alert", "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0958\u0936\u0928 \u0915\u0940 \u091c\u093e\u0902\u091a \u0915\u0930\u0947\u0902", 0);
                }
                break;
            // Any other view id falls through and is ignored.
            default:

        }

    }

}
