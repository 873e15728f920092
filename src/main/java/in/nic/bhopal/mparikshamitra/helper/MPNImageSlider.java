/*
 * Fetches a JSON list of slider image paths with an asynchronous HTTP GET, turns each path into a
 * full address through AppConstant.serverUrl, and gives the list to the SliderView through a
 * private adapter that loads each page with Glide. The activity is used only to build addresses.
 * The slider view is the only view the callbacks change. Nothing is kept between calls to
 * getRotatingImages: each call makes its own client and, on success, a new adapter.
 */
package in.nic.bhopal.mparikshamitra.helper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the slider images' addresses from the server and shows them in the slider, one page per
 * image. Offline or on a failed answer the slider stays empty.
 */
public class MPNImageSlider {
    private Activity activity;
    private SliderView sliderView;

    public MPNImageSlider(Activity activity, SliderView sliderView) {
        this.activity = activity;
        this.sliderView = sliderView;
    }

    /**
     * Each page shows for scrollTimeInSec seconds; autoCycle 1 rotates the pages, any other value
     * keeps the first one.
     */
    public void getRotatingImages(final int scrollTimeInSec, final int autoCycle) {
        // A new client per call, with a timeout of 60 * 1000 milliseconds, that is one minute.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.get(AppConstant.serverUrl(activity, AppConstant.SLIDER_IMAGES_URL), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // The body must be an object with an "Images" array of objects, each having
                    // "ImageUrl". A body that is not JSON, or lacks either key, throws. The catch
                    // below logs it, and the slider keeps whatever adapter it had before.
                    JSONArray images = new JSONObject(response).getJSONArray("Images");
                    List<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < images.length(); i++) {
                        // Each entry goes through serverUrl, just like the endpoint of the request
                        // itself.
                        imageUrls.add(AppConstant.serverUrl(activity, images.getJSONObject(i).getString("ImageUrl")));
                    }
                    // An empty "Images" array still sets an adapter, with zero pages.
                    sliderView.setSliderAdapter(new ImageAdapter(imageUrls));
                    sliderView.setScrollTimeInSec(scrollTimeInSec);
                    if (autoCycle == 1) {
                        sliderView.startAutoCycle();
                    }
                } catch (Exception e) {
                    Logs.printLog('e', "Exception", e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                // A failure that carries no Throwable is not logged at all.
                if (error != null) {
                    Logs.printLog('e', "Exception", error.getMessage());
                }
            }
        });
    }

    /**
     * The page count is the size of the list given at construction. A new list means a new
     * adapter.
     */
    private static class ImageAdapter extends SliderViewAdapter<ImageAdapter.ImageHolder> {
        private final List<String> imageUrls;

        ImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent) {
            // The view is built in code rather than inflated. It fills the page and crops the
            // image to cover it.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // The tag keeps the page's address, for whoever reads what the slider shows.
            holder.imageView.setTag(imageUrls.get(position));
            // Glide.with(view) ties the load to the view's lifecycle. Loading into a reused holder
            // replaces that view's earlier request.
            Glide.with(holder.imageView).load(imageUrls.get(position)).into(holder.imageView);
        }

        /**
         * Keeps the ImageView typed, so onBindViewHolder does not need to cast itemView.
         */
        static class ImageHolder extends SliderViewAdapter.ViewHolder {
            final ImageView imageView;

            ImageHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
