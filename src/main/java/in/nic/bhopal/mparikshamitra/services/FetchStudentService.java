/*
 * Looks up one student's profile by Samagra ID and hands the first returned Student to the caller
 * without storing it. As in DownloadMasterService, the context must be a BaseActivity implementing
 * DataDownloadStatus. getData reports started, shows the progress dialog and sends the ID with a
 * GUID. The handler checks the HTTP status, the body and the Status field before parseAndSave
 * delivers the result. Each failure path goes through errorOccured, which reports an SP-prefixed
 * code and hides the dialog.
 */
package in.nic.bhopal.mparikshamitra.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

public class FetchStudentService {
    public static final String SERVICE_CODE = "SIVSSIPSFD";
    private String url = AppConstant.StudentProfile;
    private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.StudentProfile;
    private Context context;
    private DataDownloadStatus dataDownloadStatus;
    /**
     * This GUID is a fixed field value sent with every request, while DownloadMasterService takes
     * its GUID from the logged user.
     */
    private String GUID = "YOUR_SERVICE_GUID";
    private BaseActivity activity;
    MyProgressDialog customProgress;
    public FetchStudentService(Context context){
        this.context = context;
        this.dataDownloadStatus = (DataDownloadStatus) context;
        this.activity = (BaseActivity) context;
        this.customProgress = MyProgressDialog.getInstance();
    }

    public void getData(String samagraId) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("SamagraID", samagraId);
        rp.put("GUID", GUID);

        client.setTimeout(60000);
        dataDownloadStatus.started(context.getResources().getString(R.string.gettingData), apiTask);
        customProgress.showProgress(activity, context.getResources().getString(R.string.gettingData), true);
        client.get(AppConstant.serverUrl(context, url), rp, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // onSuccess receives 2xx codes, so this check turns any 2xx other than 200,
                    // such as 204, into SE-6.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        if (response != null) {
                            // Status 1 means the student was found, and any other value reports
                            // SE-1. A missing Status field throws into the outer catch and becomes
                            // TCE-8.
                            int responseCode = new JSONObject(response).getInt("Status");
                            if (responseCode == 1) {
                                parseAndSave(response);
                            } else {
                                try {
                                    errorOccured(ERRType.SE_1);
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            errorOccured(ERRType.SE_2);
                        }
                    } else {
                        errorOccured(ERRType.SE_6);
                    }
                } catch (Exception e) {
                    // Covers exceptions raised in this handler, such as malformed JSON when
                    // reading Status, and reports them as TCE-8. Failures inside parseAndSave are
                    // caught there and reported as EX-5.
                    e.printStackTrace();
                    errorOccured(ERRType.TCE_8);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                errorOccured(ERRType.SE_3);
            }
        });
    }

    private void parseAndSave(String response) {
        try {
            String studentJson = new JSONObject(response).getString("Student");
            Gson gson = new Gson();
            List<Student> studentList = gson.fromJson(studentJson, new TypeToken<List<Student>>() {
            }.getType());
            if (!ListUtil.isEmpty(studentList)) {
                // Only the first student is passed on, and any further entries are dropped. Here
                // completed runs before the dialog is hidden, the reverse of
                // DownloadMasterService.
                dataDownloadStatus.completed(studentList.get(0), apiTask);
                customProgress.hideProgress();
            } else {
                errorOccured(ERRType.EO_4);
            }
        } catch (Exception e) {
            errorOccured(ERRType.EX_5);
        }
    }

    private void errorOccured(int errorCode) {
        // For example, SE_3 gives a message ending "Code: SPSE-3".
        String message = "student Profile डाउनलोड बाधित, पुनः प्रयास करें Code: SP" + ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(message, apiTask);
        customProgress.hideProgress();
    }
}
