/*
 * Uploads an exam centre's room count with location data and a photo in a multipart POST and
 * reports the outcome to the hosting activity. getXMLString writes every value as an attribute of
 * a single ROOT element with no children. save prepares and attaches the photo through CameraUtil,
 * notifies the listener, shows progress and posts. The asynchronous reply either completes the
 * task or goes to errorOccured, which reports the error and hides the dialog.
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
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.DateUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class ECRoomDetailService {
    private Context context;
    private DataDownloadStatus dataDownloadStatus;
    MyProgressDialog customProgress;
    private BaseActivity activity;
    private ECRoomDetail detail;
    private String url = AppConstant.Insert_Exam_Centre_Room_Details;
    private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.Insert_Exam_Centre_Room_Details;

    public ECRoomDetailService(Context context, ECRoomDetail detail) {
        this.context = context;
        // The context must implement DataDownloadStatus and extend BaseActivity, or these casts
        // throw ClassCastException.
        dataDownloadStatus = (DataDownloadStatus) context;
        activity = (BaseActivity) context;
        customProgress = MyProgressDialog.getInstance();
        this.detail =  detail;
    }

    private String getXMLString() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            // All values sit on ROOT itself and no ROWS element is written, so ROOT has one set of
            // attributes and no content.
            serializer.startTag("", "ROOT");
            serializer.attribute("", "EC_ID", String.valueOf(detail.getEcId()));
            serializer.attribute("", "TotalRoom", String.valueOf(detail.getTotalRoom()));
            // Location_datetime uses DateUtil.getDate, not the getDate_dd_MM_yyyy used by the
            // day-wise summary upload.
            serializer.attribute("", "Location_datetime", DateUtil.getDate(detail.getTime()));
            serializer.attribute("", "Ip", String.valueOf(detail.getIP_Address()));
            serializer.attribute("", "Imei", String.valueOf(detail.getIMEI()));
            serializer.attribute("", "Lat", String.valueOf(detail.getLatitude()));
            serializer.attribute("", "Long", String.valueOf(detail.getLongitude()));
            serializer.attribute("", "Location_accuracy", String.valueOf(detail.getLocationAccuracy()));
            // Attributes can be added in any order up to endTag because nothing is written inside
            // ROOT.
            serializer.attribute("", "CrudBy", String.valueOf(detail.getCrud_By()));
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
        // If serialization throws, the trace is printed and the partial text is returned.
        return writer.toString();
    }

    public void save() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The XML travels in a form field named XML, alongside the Photo part added below.
        params.put("XML", getXMLString());
        // The photo reference and the numbers 612 and 816 go to decodeFile. The returned path is
        // passed with the record's coordinates to createGeoTagImage2 before it is attached, and
        // both calls finish on the calling thread before the post starts.
        String filepath = CameraUtil.decodeFile(detail.getEcPhoto(), 612, 816);
        CameraUtil.createGeoTagImage2(filepath, detail.getLatitude(), detail.getLongitude());
        try {
            // A missing file makes RequestParams throw FileNotFoundException. Only the trace is
            // printed, and the request is sent without a Photo part.
            params.put("Photo", new File(filepath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The timeout is 60000 milliseconds, or 60 seconds.
        client.setTimeout(60000);
        dataDownloadStatus.started(context.getResources().getString(R.string.sendingData), apiTask);
        customProgress.showProgress(activity, context.getResources().getString(R.string.sendingData), true);
        client.post(AppConstant.serverUrl(context, url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Success means a non-null body containing SUCCESS in any letter case. Any
                    // other body, whatever the status, is reported as SE_2.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        customProgress.hideProgress();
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
                // Network errors and non-2xx responses are reported as SE_3.
                errorOccured(ERRType.SE_3);
            }
        });
    }

    /**
     * Builds the message as the fixed prefix, " Code: U" and the ERRType text, reports it and
     * closes the dialog.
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
