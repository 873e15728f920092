/*
 * Sends a seat allotment for one student to the server as an XML request parameter and reports the
 * result to the hosting activity. The constructor stores the logged user, the student and the
 * SaveDetail holding address, IMEI and coordinates. allotSeat serializes these through
 * getXMLString, notifies the listener, shows progress and issues the request. The asynchronous
 * reply either completes the task or passes an error code to errorOccured, which reports it and
 * hides the dialog. Nothing is written to the local database on either path.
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
import in.nic.bhopal.mparikshamitra.database.entities.LoggedUser;
import in.nic.bhopal.mparikshamitra.database.entities.SaveDetail;
import in.nic.bhopal.mparikshamitra.database.entities.Student;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class AllotSeatInECService {
    private Context context;
    private DataDownloadStatus dataDownloadStatus;
    MyProgressDialog customProgress;
    private BaseActivity activity;
    private String url = AppConstant.Insert_Changed_EC;
    private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.Insert_Changed_EC;

    /**
     * The three inputs are stored as given and are read only when allotSeat builds the XML.
     */
    private LoggedUser loggedUser;
    private Student student;
    private SaveDetail saveDetail;

    public AllotSeatInECService(Context context, LoggedUser loggedUser, Student student, SaveDetail saveDetail) {
        this.context = context;
        // Both casts require the context to implement DataDownloadStatus and extend BaseActivity,
        // or construction fails with ClassCastException.
        dataDownloadStatus = (DataDownloadStatus) context;
        activity = (BaseActivity) context;
        customProgress = MyProgressDialog.getInstance();

        this.loggedUser = loggedUser;
        this.student  = student;
        this.saveDetail = saveDetail;
    }

    private String getXMLString() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", "ROOT");
            // Exactly one ROWS element is written. It combines the student's fields, the logged
            // user's employee ID as InsertBy, and the SaveDetail values. ExamId carries the value
            // of the student's getECID.
            serializer.startTag("", "ROWS");
            serializer.attribute("", "SamagraId", String.valueOf(student.getSamagraID()));
            serializer.attribute("", "SchoolId", String.valueOf(student.getSchoolId()));
            serializer.attribute("", "ClassId", String.valueOf(student.getClassId()));
            serializer.attribute("", "ExamId", String.valueOf(student.getECID()));
            serializer.attribute("", "SeatNo", String.valueOf(student.getSeatNo()));
            serializer.attribute("", "InsertBy", String.valueOf(loggedUser.getEmployeeID()));
            serializer.attribute("", "Ip_Address", String.valueOf(saveDetail.getIP_Address()));
            serializer.attribute("", "IMEINo", String.valueOf(saveDetail.getIMEI()));
            serializer.attribute("", "Lat", String.valueOf(saveDetail.getLatitude()));
            serializer.attribute("", "Long", String.valueOf(saveDetail.getLongitude()));
            serializer.endTag("", "ROWS");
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
        // If serialization throws, the trace is printed and the partially written text is still
        // returned.
        return writer.toString();
    }

    public void allotSeat() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // This request uses GET, not the POST used by the other upload services, so the XMLString
        // parameter is encoded into the URL query rather than the body.
        params.put("XMLString", getXMLString());

        // 60000 milliseconds gives the request a 60-second timeout.
        client.setTimeout(60000);
        dataDownloadStatus.started(context.getResources().getString(R.string.sendingData), apiTask);
        // The dialog is opened after the listener hears of the start and stays open until the
        // success branch or errorOccured hides it.
        customProgress.showProgress(activity, context.getResources().getString(R.string.sendingData), true);
        client.get(AppConstant.serverUrl(context, url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Any non-null body containing SUCCESS in any letter case counts as success.
                    // "success" passes, while an empty body or "Seat taken" goes to SE_2. The
                    // status code is not checked.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        customProgress.hideProgress();
                        // On success only the listener learns of the result; no local record is
                        // updated.
                        dataDownloadStatus.completed(responseString, apiTask);
                    } else {
                        errorOccured(ERRType.SE_2);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network errors and non-2xx replies all map to SE_3.
                errorOccured(ERRType.SE_3);
            }
        });
    }

    /**
     * Uses the same format as the other services, with this service's own fixed prefix placed
     * before " Code: U" and the ERRType text.
     */
    private void errorOccured(int errorCode) {
        String s = "सीट आवंटित बाधित, पुनः प्रयास करें" + " Code: U" + ERRType.getErorMessage(errorCode);
        dataDownloadStatus.error(s, apiTask);
        customProgress.hideProgress();
    }

    private void errorOccured(String s) {
        dataDownloadStatus.error(s, apiTask);
        customProgress.hideProgress();
    }
}
