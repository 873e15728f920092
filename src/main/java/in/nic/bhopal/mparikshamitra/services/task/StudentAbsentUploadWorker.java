/*
 * Uploads all locally recorded student absences that have not yet been sent, as a background
 * WorkManager job. doWork takes the whole not-uploaded list from the local database. save posts it
 * in a single form request whose only field is an XML string with one ROWS element per student,
 * and no photos are attached. SyncHttpClient runs the post and its callback on the worker thread
 * before returning, so uploadFailed is final when doWork reads it. On a SUCCESS reply every
 * student in the list is marked uploaded and written back together.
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
import in.nic.bhopal.mparikshamitra.database.entities.StudentAbsent;
import in.nic.bhopal.mparikshamitra.helper.ListUtil;
import in.nic.bhopal.mparikshamitra.helper.ProgressWorker;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class StudentAbsentUploadWorker extends ProgressWorker {
    private Context mContext;
    private ApplicationDB applicationDB;
    /**
     * Set only by the response callbacks, and it decides between success and failure at the end of
     * doWork.
     */
    private boolean uploadFailed;

    public StudentAbsentUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        applicationDB = ApplicationDB.getInstance(context);
    }

    @Override
    protected String getTitle() {
        return getApplicationContext().getString(R.string.schoolwise_attendance);
    }

    /**
     * All pending absences go in one request, so a single failure leaves the whole list unmarked.
     * An empty list ends the run with success and sends no request. An exception returns failure
     * without calling taskComplete.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            List<StudentAbsent> list = applicationDB.studentAbsentDAO().getAbsentStudentNotUploaded();
            taskStart();
            if (!ListUtil.isEmpty(list)) {
                save(list);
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
     * Each student becomes one ROWS element with its fields as attributes, in list order. Every
     * value, dates included, goes through String.valueOf rather than DateUtil. Serializer
     * exceptions are only printed, and whatever text has been written is returned.
     */
    private String getXMLString(List<StudentAbsent> list) {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "ROOT");
            {
                for (StudentAbsent e : list) {
                    xmlSerializer.startTag("", "ROWS");
                    {
                        xmlSerializer.attribute("", "SamagraID", String.valueOf(e.getSamagraID()));
                        xmlSerializer.attribute("", "TimeTableID", String.valueOf(e.getTimeTableID()));
                        xmlSerializer.attribute("", "EC_ID", String.valueOf(e.getEC_ID()));
                        xmlSerializer.attribute("", "SeatNo", String.valueOf(e.getSeatNo()));
                        xmlSerializer.attribute("", "ClassId", String.valueOf(e.getClassId()));
                        xmlSerializer.attribute("", "SchoolId", String.valueOf(e.getSchoolId()));
                        xmlSerializer.attribute("", "StudentId", String.valueOf(e.getStudentId()));
                        xmlSerializer.attribute("", "insertDate", String.valueOf(e.getInsertDate()));
                        xmlSerializer.attribute("", "AttendanceDate", String.valueOf(e.getAttendanceDate()));
                        xmlSerializer.attribute("", "insertDateTime", String.valueOf(e.getInsertDateTime()));
                        xmlSerializer.attribute("", "InsertDateLocation", String.valueOf(e.getInsertDateLocation()));
                        xmlSerializer.attribute("", "LocationAccuracy", String.valueOf(e.getLocationAccuracy()));
                        xmlSerializer.attribute("", "Latitude", String.valueOf(e.getLatitude()));
                        xmlSerializer.attribute("", "Longitude", String.valueOf(e.getLongitude()));
                        xmlSerializer.attribute("", "Ip_Address", String.valueOf(e.getIp()));
                        xmlSerializer.attribute("", "IMEI", String.valueOf(e.getImei()));
                        xmlSerializer.attribute("", "Insert_by", String.valueOf(e.getCrudBy()));
                    }
                    xmlSerializer.endTag("", "ROWS");
                }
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
     * Sends the XML under the parameter name XMLString. It blocks until the post and its callback
     * are done.
     */
    public void save(final List<StudentAbsent> list) {
        String POST_URL = AppConstant.serverUrl(getApplicationContext(), AppConstant.Insert_Absent_Student);
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("XMLString", getXMLString(list));
        // 60 * 1000 = 60000 milliseconds, so the request times out after one minute.
        client.setTimeout(60 * 1000);
        client.post(POST_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Matches SUCCESS anywhere in the reply regardless of case; for example,
                    // success and Success both pass.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        // The flags are set on the same objects that were serialized, and then the
                        // whole list is written back in one DAO call.
                        for (StudentAbsent e : list) {
                            e.setUploaded(true);
                        }
                        applicationDB.studentAbsentDAO().insert(list);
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
                // Network errors, timeouts and non-2xx statuses arrive here and leave every
                // student in the list unmarked.
                uploadFailed = true;
            }
        });
    }
}
