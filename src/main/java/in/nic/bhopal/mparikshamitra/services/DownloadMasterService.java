/*
 * Downloads the students, schools and timetable for the logged-in user in one GET request and
 * replaces the local tables with them. The context passed in must be a BaseActivity that also
 * implements DataDownloadStatus, since it is cast to both. fetchData sends the user's GUID,
 * employee code and EC_ID, reports started and shows the progress dialog. The response handler
 * then either parses and saves, or calls errorOccured, which reports a U-prefixed code and hides
 * the dialog.
 */
package in.nic.bhopal.mparikshamitra.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.database.entities.School;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.database.entities.Timetable;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;

import java.util.List;

import org.json.JSONObject;

public class DownloadMasterService {
    public static final String SERVICE_CODE = "SIVSSIPSFD";
    private String url = AppConstant.DownloadMastersCS_ACS;
    private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.DownloadMastersCS_ACS;
    private Context context;
    private DataDownloadStatus dataDownloadStatus;
    private LoggedUser loggedUser;
    private BaseActivity activity;
    MyProgressDialog customProgress;
    public DownloadMasterService(Context context, LoggedUser loggedUser){
        this.context = context;
        // Both casts throw ClassCastException at construction if the context is not such an
        // activity.
        this.dataDownloadStatus = (DataDownloadStatus) context;
        this.activity = (BaseActivity) context;
        this.customProgress = MyProgressDialog.getInstance();

        this.loggedUser = loggedUser;
    }


    public void fetchData() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("GUID", loggedUser.getGuid());
        rp.put("EMPCODE", loggedUser.getUserName());
        rp.put("EC_ID", loggedUser.getEcID());

        // The timeout is in milliseconds, so 60000 is 60 seconds.
        client.setTimeout(60000);
        // started fires before the request is sent, so the caller sees the start even when the
        // request fails at once.
        dataDownloadStatus.started(context.getResources().getString(R.string.gettingData), apiTask);
        customProgress.showProgress(activity, context.getResources().getString(R.string.gettingData), true);
        client.get(AppConstant.serverUrl(context, url), rp, new TextHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {

                    if (response != null) {
                        parseAndSave(response);
                    } else {
                        // A null body reports SE-2, the same code as a server Status other than 1.
                        errorOccured(ERRType.SE_2);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // A transport failure or a non-2xx HTTP status arrives here and is reported as
                // SE-3.
                errorOccured(ERRType.SE_3);
            }
        });
    }

    private void parseAndSave(String response) {
        try {
            Gson gson = new Gson();

            // Status must be 1 for success. A missing Status field throws JSONException, which the
            // outer catch reports as EX-5.
            int status = new JSONObject(response).getInt("Status");
            if (status == 1) {
                // Each getString parses the whole response again, and a missing key throws and is
                // reported as EX-5.
                String studentJson = new JSONObject(response).getString("Student");
                String schoolJson = new JSONObject(response).getString("School");
                String timetableJson = new JSONObject(response).getString("TimeTable");

                List<Student> studentList = gson.fromJson(studentJson, new TypeToken<List<Student>>() {
                }.getType());
                List<School> schoolList = gson.fromJson(schoolJson, new TypeToken<List<School>>() {
                }.getType());
                List<Timetable> timetableList = gson.fromJson(timetableJson, new TypeToken<List<Timetable>>() {
                }.getType());

                // All three lists must be non-empty. If any is empty, nothing is deleted, the
                // stored data stays as it was, and EO-4 is reported.
                if (!ListUtil.isEmpty(schoolList) && !ListUtil.isEmpty(studentList) && !ListUtil.isEmpty(timetableList)) {
                    // Each table is cleared before its insert, so the download replaces rows
                    // rather than merging them. The six calls run one after another outside a
                    // single transaction, so an exception midway leaves earlier tables replaced
                    // and later ones unchanged, and it is reported as EX-5.
                    activity.applicationDB.studentDAO().delete();
                    activity.applicationDB.studentDAO().insert(studentList);
                    activity.applicationDB.schoolDAO().delete();
                    activity.applicationDB.schoolDAO().insert(schoolList);
                    activity.applicationDB.timetableDAO().delete();
                    activity.applicationDB.timetableDAO().insert(timetableList);
                    // The dialog is hidden before completed runs, so the callback sees no progress
                    // shown.
                    customProgress.hideProgress();

                    // completed receives the Status integer 1, not the parsed lists, which now
                    // exist only in the database.
                    dataDownloadStatus.completed(status, apiTask);
                } else {
                    errorOccured(ERRType.EO_4);
                }
            } else {
                errorOccured(ERRType.SE_2);
            }
        } catch (Exception e) {
            errorOccured(ERRType.EX_5);
        }
    }

    private void errorOccured(int errorCode) {
        // For example, EO_4 gives a message ending "Code: UEO-4".
        String message = "डाटा डाउनलोड बाधित, पुनः प्रयास करें Code: U" + ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(message, apiTask);
        customProgress.hideProgress();
    }
    /**
     * This overload passes the message on as given, with no code.
     */
    private void errorOccured(String message) {
        dataDownloadStatus.error(message, apiTask);
        customProgress.hideProgress();
    }
}
