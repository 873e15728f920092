/*
 * Uploads a list of student absence records to the server as one XML form field and reports the
 * outcome to the hosting activity. The constructor takes the list and gets the listener, the
 * activity and the progress dialog from the given context. save builds the XML through
 * getXMLString, tells the listener the upload has started, shows progress and posts the request.
 * The asynchronous reply either completes the task and calls the DAO's setIsuploadedTrue, or goes
 * through errorOccured, which reports an error and hides the dialog.
 */
package in.nic.bhopal.mparikshamitra.services.upload;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.activity.BaseActivity;
import in.nic.bhopal.mparikshamitra.customview.MyProgressDialog;
import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class AbsentStudentService {
    private Context context;
    private DataDownloadStatus dataDownloadStatus;
    MyProgressDialog customProgress;
    private BaseActivity activity;
    private List<StudentAbsent> detailList;
    /**
     * The endpoint key and task tag are fixed for this service, and the same apiTask goes with
     * every started, completed and error call so that a shared listener can tell which upload
     * reported.
     */
    private String url = AppConstant.Insert_Absent_Student;
    private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.Insert_Absent_Student;

    public AbsentStudentService(Context context, List<StudentAbsent> detailList) {
        this.context = context;
        // The context must implement DataDownloadStatus and extend BaseActivity; otherwise these
        // casts throw ClassCastException when the service is constructed, before any request is
        // made.
        dataDownloadStatus = (DataDownloadStatus) context;
        activity = (BaseActivity) context;
        customProgress = MyProgressDialog.getInstance();
        // Only the list reference is stored, and it is read when save runs, so entries added or
        // changed between construction and save end up in the XML.
        this.detailList =  detailList;
    }

    private String getXMLString() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", "ROOT");
            // Each list entry becomes one ROWS element under ROOT, with its values as attributes.
            // An empty list yields a ROOT with no children, and that is still posted.
            for (StudentAbsent detail : detailList) {
                serializer.startTag("", "ROWS");
                // String.valueOf turns each value into text, so a getter that returns a null
                // object is written as the text null rather than leaving the attribute out.
                serializer.attribute("", "SamagraID", String.valueOf(detail.getSamagraID()));
                serializer.attribute("", "TimeTableID", String.valueOf(detail.getTimeTableID()));
                serializer.attribute("", "EC_ID", String.valueOf(detail.getEC_ID()));
                serializer.attribute("", "SeatNo", String.valueOf(detail.getSeatNo()));
                serializer.attribute("", "ClassId", String.valueOf(detail.getClassId()));
                serializer.attribute("", "SchoolId", String.valueOf(detail.getSchoolId()));
                serializer.attribute("", "StudentId", String.valueOf(detail.getStudentId()));
                serializer.attribute("", "insertDate", String.valueOf(detail.getInsertDate()));
                serializer.attribute("", "AttendanceDate", String.valueOf(detail.getAttendanceDate()));
                serializer.attribute("", "insertDateTime", String.valueOf(detail.getInsertDateTime()));
                serializer.attribute("", "InsertDateLocation", String.valueOf(detail.getInsertDateLocation()));
                serializer.attribute("", "LocationAccuracy", String.valueOf(detail.getLocationAccuracy()));
                serializer.attribute("", "Latitude", String.valueOf(detail.getLatitude()));
                serializer.attribute("", "Longitude", String.valueOf(detail.getLongitude()));
                serializer.attribute("", "Ip_Address", String.valueOf(detail.getIp()));
                serializer.attribute("", "IMEI", String.valueOf(detail.getImei()));
                serializer.attribute("", "Insert_by", String.valueOf(detail.getCrudBy()));
                serializer.endTag("", "ROWS");
            }
            serializer.endTag("", "ROOT");
            serializer.endDocument();
            Log.i("Pojo to xml", writer.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If one of the caught exceptions occurs, only the stack trace is printed, and whatever
        // the writer holds at that point is still returned and sent.
        return writer.toString();
    }

    public void save() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // The whole document travels as a single form field named XMLString.
        params.put("XMLString", getXMLString());

        // The timeout is in milliseconds, so 60000 gives the request 60 seconds.
        client.setTimeout(60000);
        // The listener is notified and the dialog opened before the post is issued, so both happen
        // even when the request later fails.
        dataDownloadStatus.started(context.getResources().getString(R.string.sendingData), apiTask);
        customProgress.showProgress(activity, context.getResources().getString(R.string.sendingData), true);
        client.post(AppConstant.serverUrl(context, url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Success is any non-null body whose upper-cased text contains SUCCESS. For
                    // example, "Success: 4 rows" passes, while "Failed" or a null body falls
                    // through to SE_2. The HTTP status code is not examined.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        customProgress.hideProgress();
                        dataDownloadStatus.completed(responseString, apiTask);
                        // This runs only after completed has been delivered. The DAO call takes no
                        // argument, so the rows it updates are chosen by the DAO, not by
                        // detailList.
                        activity.applicationDB.studentAbsentDAO().setIsuploadedTrue();
                    } else {
                        errorOccured(ERRType.SE_2);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Connection errors and non-2xx responses arrive here and are all reported as
                // SE_3, whatever the status code or body.
                errorOccured(ERRType.SE_3);
            }
        });
    }

    /**
     * Builds the user message from the fixed prefix, the text " Code: U" and the text ERRType
     * returns for the code. It then reports the message and closes the dialog.
     */
    private void errorOccured(int errorCode) {
        String s = "पुनः प्रयास करें" + " Code: U" + ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(s, apiTask);
        customProgress.hideProgress();
    }

    private void errorOccured(String s) {
        dataDownloadStatus.error(s, apiTask);
        customProgress.hideProgress();
    }
}
