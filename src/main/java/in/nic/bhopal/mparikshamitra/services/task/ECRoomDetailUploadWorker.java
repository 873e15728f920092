/*
 * Uploads one pending exam-centre room record to the server as a background WorkManager job.
 * doWork fetches the pending record from the local database. save then builds a single-element XML
 * string with getXMLString, attaches a processed photo and posts both in one multipart request.
 * SyncHttpClient does not return until its handler has run, so the callbacks have set uploadFailed
 * before doWork reads it to choose between success and failure. On a SUCCESS reply the record is
 * written back with its uploaded flag set.
 */
package in.nic.bhopal.mparikshamitra.services.task;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.google.gson.JsonParseException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import in.nic.bhopal.mparikshamitra.helper.AppConstant;
import in.nic.bhopal.mparikshamitra.R;
import in.nic.bhopal.mparikshamitra.database.ApplicationDB;
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomDetail;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.DateUtil;
import in.nic.bhopal.mparikshamitra.helper.ProgressWorker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class ECRoomDetailUploadWorker extends ProgressWorker {
    private Context mContext;
    private ApplicationDB applicationDB;
    /**
     * Set by save's error path and by the response callbacks, and read once at the end of doWork.
     * It starts false, so a run in which nothing goes wrong reports success. WorkManager builds a
     * new worker for each run, so the flag does not carry over between runs.
     */
    private boolean uploadFailed;

    public ECRoomDetailUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        applicationDB = ApplicationDB.getInstance(context);
    }

    @Override
    protected String getTitle() {
        return getApplicationContext().getString(R.string.enter_exam_centre_detail);
    }

    /**
     * Only one record is handled per run, because getPending returns a single record or null. Null
     * means nothing is queued and counts as success. An exception from the query or from save
     * skips taskComplete and returns failure at once.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            ECRoomDetail e = applicationDB.ecRoomDetailDAO().getPending();
            taskStart();
            if (e != null) {
                save(e);
                taskComplete();
            } else {
                taskComplete();
                return Result.success(outputData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure(outputData);
        }
        return uploadFailed ? Result.failure(outputData) : Result.success(outputData);
    }

    /**
     * Builds one ROOT element with no children and puts the record's fields on it as attributes.
     * The time goes through DateUtil.getDate and every other value through String.valueOf.
     * Serializer exceptions are only printed, so the returned text is whatever the writer holds at
     * that point.
     */
    private String getXMLString(ECRoomDetail detail) {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "ROOT");
            {
                xmlSerializer.attribute("", "EC_ID", String.valueOf(detail.getEcId()));
                xmlSerializer.attribute("", "TotalRoom", String.valueOf(detail.getTotalRoom()));
                xmlSerializer.attribute("", "Location_datetime", DateUtil.getDate(detail.getTime()));
                xmlSerializer.attribute("", "Ip", String.valueOf(detail.getIP_Address()));
                xmlSerializer.attribute("", "Imei", String.valueOf(detail.getIMEI()));
                xmlSerializer.attribute("", "Lat", String.valueOf(detail.getLatitude()));
                xmlSerializer.attribute("", "Long", String.valueOf(detail.getLongitude()));
                xmlSerializer.attribute("", "Location_accuracy", String.valueOf(detail.getLocationAccuracy()));
                xmlSerializer.attribute("", "CrudBy", String.valueOf(detail.getCrud_By()));
            }
            xmlSerializer.endTag("", "ROOT");
            xmlSerializer.endDocument();
            Log.i("Pojo to xml", writer.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    /**
     * Runs on the worker thread and returns only after the request has finished and one of the
     * callbacks has run, because SyncHttpClient performs the post synchronously.
     */
    public void save(final ECRoomDetail detail) {
        String POST_URL = AppConstant.serverUrl(getApplicationContext(), AppConstant.Insert_Exam_Centre_Room_Details);
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("XML", getXMLString(detail));
        // The stored photo is passed through CameraUtil.decodeFile, then to createGeoTagImage2
        // with the record's coordinates. The processed path, not the stored one, is what gets
        // attached.
        String path = CameraUtil.decodeFile(detail.getEcPhoto(), 612, 816);
        CameraUtil.createGeoTagImage2(path, detail.getLatitude(), detail.getLongitude());
        try {
            params.put("Photo", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // without its photo nothing is sent, and the row stays pending
            uploadFailed = true;
            return;
        }
        // 60 * 1000 = 60000 milliseconds, so the request times out after one minute.
        client.setTimeout(60 * 1000);
        client.post(POST_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // This is a case-insensitive substring test: after upper-casing, replies such
                    // as Success or "status":"success" both contain SUCCESS and pass.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        detail.setUploaded(true);
                        // Writes the record back through the DAO with its uploaded flag set.
                        // Nothing else in this worker changes that flag.
                        applicationDB.ecRoomDetailDAO().insert(detail);
                    } else {
                        // an answer without SUCCESS is the server refusing the rows
                        uploadFailed = true;
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport errors and non-2xx statuses arrive here, so the run reports failure
                // and the record's flag stays as it was.
                uploadFailed = true;
            }
        });
    }
}
