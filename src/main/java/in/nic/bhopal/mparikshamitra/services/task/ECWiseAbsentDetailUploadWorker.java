/*
 * Sends each pending exam-centre absentee summary to the server as a background WorkManager job,
 * one request per record. doWork loads every pending record from the local database and calls save
 * for each in turn. save builds the record's XML with getXMLString, attaches a processed photo and
 * posts them together. SyncHttpClient finishes each post and its callback before returning, so
 * records go one after another and uploadFailed is settled when doWork reads it. A failed record
 * does not stop the rest, but the run then reports failure.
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
import in.nic.bhopal.mparikshamitra.database.entities.ECWiseAbsentDetail;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.DateUtil;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.ProgressWorker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ECWiseAbsentDetailUploadWorker extends ProgressWorker {
    private Context mContext;
    private ApplicationDB applicationDB;
    /**
     * Shared by every save call in a run. One failed record is enough to make doWork return
     * failure.
     */
    private boolean uploadFailed;

    public ECWiseAbsentDetailUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        applicationDB = ApplicationDB.getInstance(context);
    }

    @Override
    protected String getTitle() {
        return getApplicationContext().getString(R.string.schoolwise_attendance);
    }

    /**
     * Records are not batched: n pending records mean n separate requests. An exception thrown by
     * a save skips the remaining records and returns failure without calling taskComplete. An
     * empty list ends the run with success.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            List<ECWiseAbsentDetail> list = applicationDB.ecWiseAbsentDetailDAO().getPending();
            taskStart();
            if (!ListUtil.isEmpty(list)) {
                for (ECWiseAbsentDetail e : list)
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
     * The XML has two levels. ROOT holds the centre id, a CS_ID taken from getCrud_By and a Mode
     * fixed at 1. A single ROWS child holds the summary's own fields. Serializer exceptions are
     * only printed, and whatever text has been written is returned.
     */
    private String getXMLString(ECWiseAbsentDetail detail) {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "ROOT");
            {
                xmlSerializer.attribute("", "EC_ID", String.valueOf(detail.getEcId()));
                xmlSerializer.attribute("", "CS_ID", String.valueOf(detail.getCrud_By()));
                xmlSerializer.attribute("", "Mode", String.valueOf(1));
                xmlSerializer.startTag("", "ROWS");
                {
                    xmlSerializer.attribute("", "Total_absent", String.valueOf(detail.getTotalAbsent()));
                    xmlSerializer.attribute("", "ClassId", String.valueOf(detail.getClassId()));
                    // Location_datetime is formatted with DateUtil.getDate_dd_MM_yyyy, while
                    // Datetime carries the exam date through String.valueOf as stored.
                    xmlSerializer.attribute("", "Location_datetime", DateUtil.getDate_dd_MM_yyyy(detail.getTime()));
                    xmlSerializer.attribute("", "Datetime", String.valueOf(detail.getExamDate()));
                    xmlSerializer.attribute("", "Ip", String.valueOf(detail.getIP_Address()));
                    xmlSerializer.attribute("", "Imei", String.valueOf(detail.getIMEI()));
                    xmlSerializer.attribute("", "Lat", String.valueOf(detail.getLatitude()));
                    xmlSerializer.attribute("", "Long", String.valueOf(detail.getLongitude()));
                    xmlSerializer.attribute("", "Location_accuracy", String.valueOf(detail.getLocationAccuracy()));
                }
                xmlSerializer.endTag("", "ROWS");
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
     * Blocks until the post and its callback finish, so the record's outcome is known when save
     * returns.
     */
    public void save(final ECWiseAbsentDetail detail) {
        String POST_URL = AppConstant.serverUrl(getApplicationContext(), AppConstant.Insert_EC_Attendance_Summary);
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("XML", getXMLString(detail));
        // The photo is run through decodeFile and geotagged with the record's own coordinates. The
        // processed path is what gets attached.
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
        // 60 * 1000 = 60000 milliseconds, so a stalled request fails after one minute and goes to
        // onFailure.
        client.setTimeout(60 * 1000);
        client.post(POST_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // This is a case-insensitive substring test; for example, a reply of Success
                    // passes after upper-casing.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        detail.setUploaded(true);
                        applicationDB.ecWiseAbsentDetailDAO().insert(detail);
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
                // Transport errors, timeouts and non-2xx statuses mark the run as failed and leave
                // this record's uploaded flag as it was.
                uploadFailed = true;
            }
        });
    }
}
