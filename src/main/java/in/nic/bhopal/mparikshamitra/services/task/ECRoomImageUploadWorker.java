/*
 * Uploads room-wise photos that have not yet been sent, grouped by exam date, as a background
 * WorkManager job. For every date from getExamDatePending, doWork loads that date's pending images
 * and calls save. save sends one multipart request holding an XML description of all the rows plus
 * one photo part per row. SyncHttpClient runs each post to completion on the worker thread, so the
 * callbacks have set uploadFailed before the next date starts and before doWork reads the flag. A
 * failed date does not stop the later dates, but it makes the whole run report failure.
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
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;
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

public class ECRoomImageUploadWorker extends ProgressWorker {
    private Context mContext;
    private ApplicationDB applicationDB;
    /**
     * Shared by every save call in one run and never reset within it. A single failed date makes
     * doWork return failure even if the later dates upload.
     */
    private boolean uploadFailed;

    public ECRoomImageUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        applicationDB = ApplicationDB.getInstance(context);
    }

    @Override
    protected String getTitle() {
        return getApplicationContext().getString(R.string.take_room_wise_photo);
    }

    /**
     * An empty date list, as judged by ListUtil.isEmpty, ends the run with success and sends no
     * request. An exception from any query or save aborts the loop, so the dates after it are not
     * tried in this run, and failure is returned.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            List<String> dates = applicationDB.ecRoomImageDAO().getExamDatePending();
            taskStart();
            if (!ListUtil.isEmpty(dates)) {
                for (String date : dates) {
                    List<ECRoomImage> e = applicationDB.ecRoomImageDAO().getPending(date);
                    save(e);
                }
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
     * Emits one ROWS child under ROOT for each image, in list order, so the XML rows line up with
     * the photo parts that save numbers in the same order. Serializer exceptions are only printed,
     * and whatever text has been written is still returned.
     */
    private String getXMLString(List<ECRoomImage> list) {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "ROOT");
            {
                for (ECRoomImage e : list) {
                    xmlSerializer.startTag("", "ROWS");
                    {
                        xmlSerializer.attribute("", "ec_id", String.valueOf(e.getEcId()));
                        xmlSerializer.attribute("", "photo_capture_date", String.valueOf(e.getExamDate()));
                        xmlSerializer.attribute("", "room_id", String.valueOf(e.getRoomId()));
                        xmlSerializer.attribute("", "insert_date", DateUtil.getDate(e.getTime()));
                        xmlSerializer.attribute("", "ip", String.valueOf(e.getIP_Address()));
                        xmlSerializer.attribute("", "imei", String.valueOf(e.getIMEI()));
                        xmlSerializer.attribute("", "latitude", String.valueOf(e.getLatitude()));
                        xmlSerializer.attribute("", "longitude", String.valueOf(e.getLongitude()));
                        xmlSerializer.attribute("", "Location_accuracy", String.valueOf(e.getLocationAccuracy()));
                        xmlSerializer.attribute("", "crud_by", String.valueOf(e.getCrud_By()));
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
     * Builds and sends the request for one date's images. It blocks until the post and its
     * callback are done, so the outcome for this date is settled before doWork moves to the next
     * date.
     */
    public void save(final List<ECRoomImage> list) {
        String POST_URL = AppConstant.serverUrl(getApplicationContext(), AppConstant.UploadRoomWiseImages);
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("XMLData", getXMLString(list));
        int i = 1;
        String key = "";
        // photos are sent as parts named 1, 2, 3 ... and their names are listed in imgKey
        for (ECRoomImage e : list) {
            // Each photo is processed by decodeFile and geotagged with its own row's coordinates
            // before it is attached.
            String path = CameraUtil.decodeFile(e.getRoomPhoto(), 612, 816);
            CameraUtil.createGeoTagImage2(path, e.getLatitude(), e.getLongitude());
            try {
                // The part name is added to key before put is tried. If put throws, save returns
                // at once, so the half-built key is never sent.
                key = key + i + ",";
                params.put(i + "", new File(path));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                // without its photo nothing is sent, and the rows stay pending
                uploadFailed = true;
                return;
            }
            i++;
        }
        // Drops the trailing separator: three images build 1,2,3, and this step turns that into
        // 1,2,3 without the final comma. With an empty list, key stays empty and no photo part is
        // attached.
        if (key.endsWith(",")) {
            key = key.substring(0, key.length() - 1);
        }
        params.put("imgKey", key);
        client.setTimeout(60 * 1000);
        client.post(POST_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The success test is a case-insensitive substring match on SUCCESS.
                    if (responseString != null && responseString.toUpperCase().contains("SUCCESS")) {
                        // Every row in the batch is marked and written back in one DAO call,
                        // because the server answered for the request as a whole.
                        for (ECRoomImage e : list) {
                            e.setUploaded(true);
                        }
                        applicationDB.ecRoomImageDAO().insert(list);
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
                // Any transport error or non-2xx status marks the run as failed and leaves this
                // date's rows unmarked.
                uploadFailed = true;
            }
        });
    }
}
