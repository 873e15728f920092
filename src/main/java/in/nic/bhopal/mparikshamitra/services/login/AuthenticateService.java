/*
 * Signs a user in by posting a username and password to the authentication endpoint, then stores
 * the returned user record as the single logged-in user. The constructor keeps the credentials and
 * casts the context to the DataDownloadStatus listener and to the BaseActivity that owns the
 * database. makeLogin starts the asynchronous POST and shows the progress dialog; the success
 * handler passes any non-null body to parseAndSave, which checks Status, decodes the first AUTH
 * entry into LoggedUser, replaces the stored user and reports completion. Error paths call
 * errorOccured with an ERRType code, which reports the message and hides the dialog.
 */
package in.nic.bhopal.mparikshamitra.services.login;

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
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthenticateService {

    private Context context;
    private String url = AppConstant.Authenticate;
    private DataDownloadStatus dataDownloadStatus;
    private EnumUtil.ApiTask apiTask=EnumUtil.ApiTask.Authenticate;
    private BaseActivity activity;
    public static final String SERVICE_CODE = "SIVSSIPSFD";
    private String username;
    private String pwd;

    MyProgressDialog customProgress ;

    /**
     * The context must be both a DataDownloadStatus and a BaseActivity or construction throws
     * ClassCastException.
     */
    public AuthenticateService(Context context, String username, String pwd) {
        this.context = context;
        this.dataDownloadStatus = (DataDownloadStatus) context;
        this.activity = (BaseActivity) context;
        customProgress = MyProgressDialog.getInstance();
        this.username=username;
        this.pwd=pwd;
    }

    public void makeLogin(){

        AsyncHttpClient http = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password",pwd);
        // gcmregid is always sent, with an empty value.
        params.put("gcmregid","");
        http.setTimeout(60000);
        String message=context.getResources().getString(R.string.gettingData);
        dataDownloadStatus.started(message, apiTask);
        customProgress.showProgress(activity, message, true);

        // Unlike the profile downloads, this is a POST, and onSuccess does not check the HTTP
        // code; any non-null body is parsed.
        http.post(AppConstant.serverUrl(context, url),params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {

                    if(responseString!=null) {
                            parseAndSave(responseString);

                    }else
                            errorOccured(ERRType.SE_2);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A request that fails at the HTTP level is reported as SE_3.
                errorOccured(ERRType.SE_3);
            }
        });

    }


    private void parseAndSave(String response){

        try {
            JSONObject object = new JSONObject(response);
            // A Status other than 1 is reported as SE_2, the same code used for a null body.
            if(object.getInt("Status")==1){
                JSONObject object2 = new JSONObject(response);
                JSONArray array= object2.getJSONArray("AUTH");
                // Only the first AUTH element is used; an empty array throws JSONException, which
                // becomes EX_5.
                String data = array.getString(0);

                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<LoggedUser>(){}.getType();
                LoggedUser loggedUser = gson.fromJson(data,type);
                if(loggedUser!=null){
                    // The username is set from the value typed at login before the record is
                    // saved.
                    loggedUser.setUserName(username);
                    // The previous user is deleted first so the table holds one logged-in user.
                    activity.applicationDB.loggedUserDAO().delete();
                    activity.applicationDB.loggedUserDAO().insert(loggedUser);
                    // Here the dialog is hidden before the listener is told of completion.
                    customProgress.hideProgress();
                    dataDownloadStatus.completed(loggedUser, apiTask);
                }else
                    errorOccured(ERRType.EO_4);
            }
            else
                errorOccured(ERRType.SE_2);
        }catch (Exception e){
            // Exceptions from JSON, Gson or the database are reported as EX_5.
            errorOccured(ERRType.EX_5);
        }
    }


    private void errorOccured(int errorCode){
        String msg = "लॉगिन डाटा डाउनलोड बाधित, पुनः प्रयास करें Code: U";
        // Appends the ERRType text for the code to the fixed login prefix.
        msg+=ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(msg, apiTask);
        customProgress.hideProgress();
    }


    private void errorOccured(String msg){
        dataDownloadStatus.error(msg, apiTask);
        customProgress.hideProgress();
    }




}
