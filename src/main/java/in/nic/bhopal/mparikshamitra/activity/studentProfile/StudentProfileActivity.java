/*
 * Shows the single stored student profile and opens a map and portal pages for it. onCreate binds
 * the views, then redirects to ScanStudentProfile and finishes unless the IS_STUDENT_PROFILE_SET
 * flag in LoginPreference is true and the database also returns a profile. fillUI then shows the
 * student's name, school and exam centre. One onClick handles logging out, opening ECMapsActivity
 * for the exam centre, and building URLs from the Samagra ID or school ID for
 * LoadPageByUrlActivity.
 */
package in.nic.bhopal.mparikshamitra.activity.studentProfile;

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
import in.nic.bhopal.mparikshamitra.activity.schoolProfile.ECMapsActivity;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.database.entities.profiles.StudentProfile;

public class StudentProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each URL built in onClick passes this value through encodeString and appends it as the Key
     * parameter.
     */
    private String Key ="YOUR_API_KEY";
    /**
     * ScanStudentProfile uses the same file name, and it writes the flag read here.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    MyProgressDialog customProgress;
    String profileFamilyId;
    View rlAdmitCard,rlStudentTimeTable,rlExamCentreLocation,rlExamResults ;
    int[] screenIDs;
    TextView tvSchoolDetails,tvExamCentre,tvSchoolName;
    Button btnSchoolChange;

    private StudentProfile studentProfile;

    SharedPreferences sharedpreferences;
    SliderView sliderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbarTextView);
        mTitle.setText(setVersion());
        getSupportActionBar().setTitle("");
        getSupportActionBar().setTitle(setVersion());
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentProfileActivity.this.finish();
            }
        });

        // checkStudentProfileStatus needs the sharedpreferences field set by initializeViews, and
        // fillUI needs the studentProfile it loads.
        initializeViews();
        checkStudentProfileStatus();
        fillUI();

        customProgress = MyProgressDialog.getInstance();
    }

    /**
     * Redirects when either the flag is false or the database has no profile, so both must agree
     * before the screen is usable.
     */
    private void checkStudentProfileStatus() {

        boolean isStudentProfileSet = sharedpreferences.getBoolean("IS_STUDENT_PROFILE_SET", false);
        studentProfile = applicationDB.studentProfileDAO().getAll();
        // Without a stored profile the user has to enter a student first
        if (!isStudentProfileSet || studentProfile == null) {
            Intent intent = new Intent(StudentProfileActivity.this, ScanStudentProfile.class);
            startActivity(intent);
            // finish() does not stop onCreate, so fillUI still runs afterwards with studentProfile
            // possibly null.
            StudentProfileActivity.this.finish();
        }
    }

    private void fillUI(){
       // A null studentProfile makes the first getter throw; the catch logs it and leaves the text
       // views unset.
       try {
           tvSchoolDetails.setText(studentProfile.getName());
           // A school named "Model School" with ID "S1" shows as "Model School(S1) ", including
           // the trailing space.
           tvSchoolName.setText(studentProfile.getSchoolName() +"("+studentProfile.getSchool_Id()+") " );
           tvExamCentre.setText(studentProfile.getEC_Name() +"("+studentProfile.getEC_ID()+") " );
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void initializeViews() {

        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
        sliderView = findViewById(R.id.sliderView);
        btnSchoolChange = (Button)findViewById(R.id.btnSchoolChange);
        // Every registered view sends its clicks to this activity's onClick, which dispatches on
        // the view id.
        btnSchoolChange.setOnClickListener(this);


        tvSchoolDetails = (TextView)findViewById(R.id.tvSchoolDetails);
        tvExamCentre = (TextView) findViewById(R.id.tvExamCentre);
        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);

        rlStudentTimeTable = (View)findViewById(R.id.rlStudentTimeTable);
        rlStudentTimeTable.setOnClickListener(this);

        rlExamCentreLocation = (View)findViewById(R.id.rlExamCentreLocation);
        rlExamCentreLocation.setOnClickListener(this);

        rlAdmitCard = (View)findViewById(R.id.rlAdmitCard);
        rlAdmitCard.setOnClickListener(this);


    }

    /**
     * The dialog cannot be dismissed by an outside touch. Yes commits the flag as false, deletes
     * the stored student profile and reopens the entry screen, so the next visit starts from
     * scratch.
     */
    private void showLogoutAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(StudentProfileActivity.this);
        builder.setTitle("Alert");
        builder.setMessage("Do you want to log out ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("IS_STUDENT_PROFILE_SET", false);
                editor.commit();
                applicationDB.studentProfileDAO().delete();
                Intent intent = new Intent(StudentProfileActivity.this, ScanStudentProfile.class);
                startActivity(intent);
                StudentProfileActivity.this.finish();
            }
        });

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
                Intent ecMap = new Intent(this, ECMapsActivity.class);
                // The same extra keys as in SchoolProfileActivity are used, so ECMapsActivity
                // receives the student's exam centre in the same form.
                ecMap.putExtra("Latitude", studentProfile.getEC_LAT());
                ecMap.putExtra("Longitude", studentProfile.getEC_LONG());
                ecMap.putExtra("Title", studentProfile.getEC_Name() +"("+studentProfile.getEC_ID()+")");
                startActivity(ecMap);
                break;
            case R.id.rlExamResults:
                // Unlike the time-table case, this builds and opens the URL without checking the
                // network first.
                String baseurl = "", url = "";

                baseurl = "https://shikshaportal.mp.gov.in//MobilePages/Get_Student_Result.aspx";
                baseurl += "?";
                // For Samagra ID "123456", the query becomes "SamagraStudentID=" +
                // encodeString("123456"), and the next line appends "&Key=" with the encoded key.
                baseurl+="SamagraStudentID"+"="+encodeString(studentProfile.getSamagra_Id());
                url=baseurl;
                url +=  "&Key" + "=" + encodeString(Key) ;

                Intent resultIntent = new Intent(this, LoadPageByUrlActivity.class);
                resultIntent.putExtra("url", url);
                startActivity(resultIntent);
                break;
            case R.id.rlAdmitCard:
                // Variables declared in one switch case stay in scope for the whole switch block,
                // so this case and the time-table case need their own names to avoid clashing with
                // baseurl and url.
                String baseurl3 = "", url3 = "";

                baseurl3 = "https://shikshaportal.mp.gov.in//MobilePages/StudentAdmitCard.aspx";
                baseurl3 += "?";
                baseurl3+="SamagraStudentID"+"="+encodeString(studentProfile.getSamagra_Id());

                url3=baseurl3;
                url3 +=  "&Key" + "=" + encodeString(Key) ;

                Intent admitCardIntent = new Intent(this, LoadPageByUrlActivity.class);
                admitCardIntent.putExtra("url", url3);
                startActivity(admitCardIntent);
                break;

            case R.id.rlStudentTimeTable:
                if (isHaveNetworkConnection()) {
                    String baseurl1 = "", url1 = "";

                    baseurl1 = "https://shikshaportal.mp.gov.in//MobilePages/Get_Time_Table.aspx";
                    baseurl1 += "?";
                    // This uses the school ID stored in the student's profile, so the time table
                    // shown is for that student's school.
                    baseurl1+="SchoolId"+"="+encodeString(studentProfile.getSchool_Id());

                    url1=baseurl1;

                    url1 +=  "&Key" + "=" + encodeString(Key) ;

                    Intent timeTableIntent = new Intent(this, LoadPageByUrlActivity.class);
                    timeTableIntent.putExtra("url", url1);
                    startActivity(timeTableIntent);
                } else {
                    // When offline, showDialog shows a fixed message and no page opens.
                    showDialog(this, "Alert", "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0958\u0936\u0928 \u0915\u0940 \u091c\u093e\u0902\u091a \u0915\u0930\u0947\u0902", 0);

                }
                break;
            // Any other view id is ignored.
            default:

        }

    }

}
