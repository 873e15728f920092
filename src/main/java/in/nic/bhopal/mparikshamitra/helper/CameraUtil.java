package in.nic.bhopal.mparikshamitra.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import in.nic.bhopal.mparikshamitra.gps.GPS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes photos with the device's camera app into the app's picture folder, shows them, tags them
 * with a position and makes the smaller copies that are uploaded.
 */
public class CameraUtil {

    private static final String TAG = CameraUtil.class.getSimpleName();
    private static final String AUTHORITY = "in.nic.bhopal.mparikshamitra.provider";
    // Bounds for a preview whose view has not been measured yet.
    private static final int MAX_PREVIEW_SIZE = 1024;
    private static final int JPEG_QUALITY = 80;

    private final Context context;

    /**
     * The file the last openCamera asked the camera app to write, or null when none could be
     * made. Callers read it when the result arrives and clear it on a cancelled capture.
     */
    public String mCurrentPhotoPath;

    public CameraUtil(Context context) {
        this.context = context;
    }

    /**
     * Starts the camera app for a full-size photo written to a new file in the picture folder. The
     * result arrives in the activity's onActivityResult with requestCode.
     */
    public void openCamera(Activity activity, int requestCode) {
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
            Toast.makeText(activity, "फोटो सुरक्षित करने के लिए फाइल नहीं बन सकी", Toast.LENGTH_LONG).show();
            return;
        }
        Uri photoUri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(takePictureIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
            Toast.makeText(activity, "कैमरा उपलब्ध नहीं है", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The external picture folder, or a Pictures folder in internal storage when external storage
     * is not available; file_paths.xml shares both.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat(AppConstant.TIMESTAMP_FORMAT, Locale.ENGLISH).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        // createTempFile adds a unique number, so two photos in the same second get two files.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Shows the last photo in imageView, decoded no larger than the view (or 1024 px before the
     * view is measured). A file that does not decode leaves the view as it is.
     */
    public void setPic(ImageView imageView) {
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();
        if (targetW <= 0 || targetH <= 0) {
            targetW = MAX_PREVIEW_SIZE;
            targetH = MAX_PREVIEW_SIZE;
        }
        Bitmap bitmap = decodeSampledBitmap(mCurrentPhotoPath, targetW, targetH);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void createGeoTagImage(String imagePath, double latitude, double longitude) {
        createGeoTagImage2(imagePath, latitude, longitude);
    }

    /**
     * Writes the position into the photo's EXIF GPS tags. A missing or non-JPEG file is left as
     * it is.
     */
    public static void createGeoTagImage2(String imagePath, double latitude, double longitude) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPS.convert(latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPS.latitudeRef(latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPS.convert(longitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPS.longitudeRef(longitude));
            exif.saveAttributes();
        } catch (Exception e) {
            Logs.printLog('e', TAG, "Geotag not written to " + imagePath + ": " + e.getMessage());
        }
    }

    /**
     * Writes a copy of the photo scaled to fit within desiredWidth x desiredHeight (never enlarged)
     * as JPEG into DECODED_DIRECTORY_NAME in the app's files folder (the folder that holds the
     * photo's picture folder), under the photo's own name, and returns the copy's path. When the
     * photo cannot be read or the copy cannot be written, the photo's own path is returned.
     */
    public static String decodeFile(String path, int desiredWidth, int desiredHeight) {
        if (path == null) {
            return null;
        }
        Bitmap unscaledBitmap = null;
        Bitmap scaledBitmap = null;
        try {
            unscaledBitmap = decodeSampledBitmap(path, desiredWidth, desiredHeight);
            if (unscaledBitmap == null) {
                return path;
            }
            int width = unscaledBitmap.getWidth();
            int height = unscaledBitmap.getHeight();
            if (width > desiredWidth || height > desiredHeight) {
                float ratio = Math.min((float) desiredWidth / width, (float) desiredHeight / height);
                scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap,
                        Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
            } else {
                scaledBitmap = unscaledBitmap;
            }

            File photo = new File(path);
            File photoFolder = photo.getAbsoluteFile().getParentFile();
            File filesFolder = photoFolder.getParentFile() != null ? photoFolder.getParentFile() : photoFolder;
            File decodedFolder = new File(filesFolder, AppConstant.DECODED_DIRECTORY_NAME);
            if (!decodedFolder.exists() && !decodedFolder.mkdirs()) {
                return path;
            }
            File decoded = new File(decodedFolder, photo.getName());
            FileOutputStream out = new FileOutputStream(decoded);
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                out.flush();
            } finally {
                out.close();
            }
            return decoded.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return path;
        } finally {
            if (scaledBitmap != null && scaledBitmap != unscaledBitmap) {
                scaledBitmap.recycle();
            }
            if (unscaledBitmap != null) {
                unscaledBitmap.recycle();
            }
        }
    }

    /**
     * Decodes the picture at path, subsampled by the largest power of two that keeps it at least
     * reqWidth x reqHeight; null when it does not decode.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
