/*
 * Background task that shows an image from a URL on the map detail screen and prefers a stored
 * copy. The URL is hashed into a file name and loadBitmap is tried first; only when that misses is
 * the image fetched over HTTP and decoded. On the main thread the result tag picks the branch: a
 * stored bitmap is shown as is, and a downloaded one is shown and saved under the same name. A
 * progress animation runs from before the work starts until the result is shown.
 */
package com.torterel.mapapp;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class MapDetailImageLoader extends AsyncTask {

    final MapDetailActivity activity;
    ImageView imageView;
    Bitmap bitmap = null;
    HttpURLConnection connection = null;
    String fileName;

    public MapDetailImageLoader(MapDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * urls[0] is both the source of the cache key and the download address, and the same hash
     * later names the saved file.
     */
    protected String loadImage(String... urls) {
        fileName=activity.hashString(urls[0]);
        bitmap = activity.loadBitmap(fileName);
        if(bitmap != null) {

            return "fromStorage";
        }
        else{
            try {
                URL url = new URL(urls[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Timeouts are in milliseconds: 20 seconds to read and 30 to connect.
                connection.setReadTimeout(20000);
                connection.setConnectTimeout(30000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                bitmap = activity.decodeImage(inputStream, null);
            } catch (Exception e) {
            }
            // "downloaded" is returned even when the request or decoding fails; bitmap then stays
            // null and showImage hides the view.
            return "downloaded";
        }
    }

    protected void showImage(String string) {
        super.onPostExecute(string);
        // progressImage and detailImage are both hidden before either branch runs, so they are
        // gone even when no image ends up shown.
        activity.progressImage.setVisibility(View.GONE);
        activity.detailImage.setVisibility(View.GONE);
        if(string.equals("fromStorage")){
            Log.e("File ","from storage");
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }else if(string.equals("downloaded")){
            Log.e("File ","Downloaded");
            if (bitmap != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                activity.saveBitmap(bitmap,fileName);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first parameter is used, and the cast requires it to be a String.
        return loadImage((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showImage((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The animation is started from a posted runnable, so it begins later from the view's
        // message queue rather than inside onPreExecute.
        activity.progressImage.setBackgroundResource(R.drawable.anim_progress);
        AnimationDrawable frameAnimation = (AnimationDrawable) activity.progressImage.getBackground();
        activity.progressImage.post(new MapDetailLoaderAnimationStarter(this, frameAnimation));
    }
}
