/*
 * Downloads the school profile list for one DISE code from the server, replaces the locally stored
 * school profiles with it and reports progress to the calling screen. The constructor casts the
 * given context to both DataDownloadStatus and BaseActivity, so the caller must be an activity
 * that is both. getData sends an asynchronous GET; its handler checks the HTTP status, the body
 * and the JSON Status field, then passes the body to parseAndSave, which turns the Schools array
 * into SchoolProfile objects with Gson and swaps them into the database. Each failure branch goes
 * through errorOccured, which reports a coded message and hides the shared progress dialog.
 */
package in.nic.bhopal.mparikshamitra.services.Profiles;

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
import in.nic.bhopal.mparikshamitra.database.entities.profiles.SchoolProfile;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.util.List;

import org.json.JSONObject;

public class DownloadSchoolProfileService {
    private Context context;
    private String url = AppConstant.SchoolProfile;
    private DataDownloadStatus dataDownloadStatus;
    private EnumUtil.ApiTask apiTask=EnumUtil.ApiTask.SchoolProfile;
    private BaseActivity activity;
    public static final String SERVICE_CODE = "SIVSSIPSFD";

    private String GUID="YOUR_SCHOOL_PROFILE_GUID";
    MyProgressDialog customProgress ;

    public DownloadSchoolProfileService(Context context) {
        this.context = context;
        // Both casts throw ClassCastException at construction if the context does not implement
        // DataDownloadStatus or does not extend BaseActivity.
        this.dataDownloadStatus = (DataDownloadStatus) context;
        this.activity = (BaseActivity) context;
        customProgress = MyProgressDialog.getInstance();
    }

    /**
     * Returns at once; the outcome arrives later through the started, completed or error callbacks
     * of the calling activity.
     */
    public void getData(String DISECode){

        AsyncHttpClient http = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("DISECode",DISECode);
        params.put("GUID",GUID);
        http.setTimeout(60000);
        // The listener is told the download has started before the request goes out, so it sees
        // this before any completed or error call.
        dataDownloadStatus.started(context.getResources().getString(R.string.gettingData), apiTask);
        customProgress.showProgress(activity, context.getResources().getString(R.string.gettingData), true);

        http.get(AppConstant.serverUrl(context, url),params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                if(statusCode==200) {
                    if(responseString!=null) {
                        JSONObject object = new JSONObject(responseString);
                        // Only a Status of 1 counts as success; a missing Status key throws
                        // JSONException, which the outer catch reports as TCE_8.
                        if(object.getInt("Status")==1){
                            parseAndSave(responseString);
                        }else{
                            // a failure while reporting this error is ignored
                            try {
                                errorOccured(ERRType.SE_1);
                            }catch (Exception ignored){}
                        }
                    }else
                        errorOccured(ERRType.SE_2);
                }else
                    errorOccured(ERRType.SE_6);

            }catch (Exception e){
                e.printStackTrace();
                // Malformed JSON and any other exception in this handler end up here.
                errorOccured(ERRType.TCE_8);
            }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The HTTP client calls this when the request itself fails, so no body check is made.
            errorOccured(ERRType.SE_3);
            }
        });

    }


    private void parseAndSave(String response){
        try {
            JSONObject object = new JSONObject(response);
            // The Schools value is read as JSON text and then mapped by Gson into a list typed
            // through TypeToken.
            String data = object.getString("Schools");

            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SchoolProfile>>(){}.getType();
            List<SchoolProfile> list = gson.fromJson(data,type);
            // A null or empty list leaves the stored school profiles untouched and is reported as
            // EO_4.
            if(list!=null&&list.size()>0){
                // Old rows are deleted before the insert, so the table holds only the latest
                // download. The listener then receives the whole list.
                activity.applicationDB.schoolProfileDAO().delete();
                //insert new
                activity.applicationDB.schoolProfileDAO().insert(list);
                dataDownloadStatus.completed(list, apiTask);
                customProgress.hideProgress();
            }else
                errorOccured(ERRType.EO_4);
        }catch (Exception e){
            // Errors from parsing or from the database calls are all reported as EX_5.
            errorOccured(ERRType.EX_5);
        }
    }


    private void errorOccured(int errorCode){
        String msg = "School Profile डाउनलोड बाधित, पुनः प्रयास करें Code: SP";
        // The ERRType text for the code is appended to the fixed prefix, so the user sees which
        // step failed.
        msg+=ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(msg, apiTask);
        customProgress.hideProgress();
    }

}
