/*
 * Uploads a batch of room photo records to the server in one multipart POST. The request carries
 * the records' details as an XML string under XMLData, each processed image file under a numeric
 * part name starting at 1, and imgKey listing those part names. The constructor casts the given
 * context to both DataDownloadStatus and BaseActivity, so the context must be both. The listener
 * gets started before the request, then completed or error. The progress dialog is shown before
 * the request and hidden when it ends.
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
import in.nic.bhopal.mparikshamitra.database.entities.ECRoomImage;
import in.nic.bhopal.mparikshamitra.helper.CameraUtil;
import in.nic.bhopal.mparikshamitra.helper.DateUtil;
import in.nic.bhopal.mparikshamitra.helper.EnumUtil;
import in.nic.bhopal.mparikshamitra.helper.errormaster.ERRType;
import in.nic.bhopal.mparikshamitra.services.DataDownloadStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ECRoomImageService {
	MyProgressDialog customProgress;
	private Context context;
	private String url = AppConstant.UploadRoomWiseImages;
	private EnumUtil.ApiTask apiTask = EnumUtil.ApiTask.UploadRoomWiseImages;

	private DataDownloadStatus dataDownloadStatus;
	private BaseActivity activity;
	private List<ECRoomImage> list;

	public ECRoomImageService(Context context, List<ECRoomImage> list) {
		this.context = context;

		// Both casts throw ClassCastException at construction if the context is not a
		// DataDownloadStatus and a BaseActivity.
		this.dataDownloadStatus = (DataDownloadStatus) context;
		this.activity = (BaseActivity) context;
		this.customProgress = MyProgressDialog.getInstance();
		this.list = list;
	}

	/**
	 * Builds a ROOT element holding one ROWS element per record, with every field as an attribute.
	 * If the serializer throws, the text written up to that point is returned as is.
	 */
	private String getXMLString() {
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter sw = new StringWriter();
		try {
			xmlSerializer.setOutput(sw);
			xmlSerializer.startTag("", "ROOT");
			for (ECRoomImage ecRoomImage : list) {
				xmlSerializer.startTag("", "ROWS");
				xmlSerializer.attribute("", "ec_id", String.valueOf(ecRoomImage.getEcId()));
				// The capture date attribute is filled from the record's exam date, not from its
				// timestamp.
				xmlSerializer.attribute("", "photo_capture_date", String.valueOf(ecRoomImage.getExamDate()));
				xmlSerializer.attribute("", "room_id", String.valueOf(ecRoomImage.getRoomId()));
				// insert_date is the record's time value formatted by DateUtil.getDate, unlike the
				// other attributes, which go through String.valueOf.
				xmlSerializer.attribute("", "insert_date", DateUtil.getDate(ecRoomImage.getTime()));
				xmlSerializer.attribute("", "ip", String.valueOf(ecRoomImage.getIP_Address()));
				xmlSerializer.attribute("", "imei", String.valueOf(ecRoomImage.getIMEI()));
				xmlSerializer.attribute("", "latitude", String.valueOf(ecRoomImage.getLatitude()));
				xmlSerializer.attribute("", "longitude", String.valueOf(ecRoomImage.getLongitude()));
				xmlSerializer.attribute("", "Location_accuracy",
						String.valueOf(ecRoomImage.getLocationAccuracy()));
				xmlSerializer.attribute("", "crud_by", String.valueOf(ecRoomImage.getCrud_By()));
				xmlSerializer.endTag("", "ROWS");
			}
			xmlSerializer.endTag("", "ROOT");
			xmlSerializer.endDocument();
			Log.i("Pojo to xml", sw.toString());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sw.toString();
	}

	public void save() {

		final AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();
		params.put("XMLData", getXMLString());
		// comma-separated list of the part names the images are attached under
		String imgKey = "";
		// Part names are consecutive numbers from 1. For three records the parts are "1", "2" and
		// "3", and imgKey becomes "1,2,3,".
		int i = 1;
		for (ECRoomImage ecRoomPhoto : list) {
			// Each stored photo is first passed through CameraUtil.decodeFile and then geotagged
			// with the record's coordinates. The returned path is the file that gets attached.
			String path = CameraUtil.decodeFile(ecRoomPhoto.getRoomPhoto(), 612, 816);
			CameraUtil.createGeoTagImage2(path, ecRoomPhoto.getLatitude(), ecRoomPhoto.getLongitude());
			try {
				imgKey = imgKey + i + ",";
				params.put((i++) + "", new File(path));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Drops the trailing comma, so "1,2,3," is sent as "1,2,3". An empty list sends an empty
		// imgKey.
		params.put("imgKey", imgKey.endsWith(",") ? imgKey.substring(0, imgKey.length() - 1) : imgKey);

		// One minute, in milliseconds.
		client.setTimeout(60 * 1000);
		dataDownloadStatus.started(context.getResources().getString(R.string.sendingData), apiTask);
		customProgress.showProgress(activity, context.getResources().getString(R.string.sendingData), true);
		client.post(AppConstant.serverUrl(context, url), params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					// The check is case-insensitive and matches "SUCCESS" anywhere in the body, so
					// "Data Success" passes. The dialog is hidden before the listener is told.
					if (response != null && response.toUpperCase().contains("SUCCESS")) {
						customProgress.hideProgress();
						dataDownloadStatus.completed(response, apiTask);
					} else {
						// A 2xx reply without the success text is reported with code SE_2.
						// Transport or HTTP failures reach onFailure and use SE_3.
						errorOccured(ERRType.SE_2);
					}
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
				errorOccured(ERRType.SE_3);
			}
		});
	}

	/**
	 * The message is a fixed prefix, then " Code: U", then the text ERRType gives for the code.
	 * The listener is told before the dialog is hidden.
	 */
	private void errorOccured(int errType) {
		String error = "पुनः प्रयास करें" + " Code: U" + ERRType.getErorMessage(errType);
		dataDownloadStatus.error(error, apiTask);
		customProgress.hideProgress();
	}

	private void errorOccured(String msg) {
		dataDownloadStatus.error(msg, apiTask);
		customProgress.hideProgress();
	}

}
