/*
 * Downloads one image from a URL on a background thread, decodes it into a Bitmap and hands it to
 * a delegate on the main thread, optionally showing a non-cancelable spinner meanwhile.
 * setDelegate must be called before the task finishes, with a context that implements
 * ImageLoadingDelegate, or the cast or the callback will throw.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

    public interface ImageLoadingDelegate {
        public void onImageLoadingSucess(Bitmap downLoadedImage);
        public void onImageLoadingFailed();
    }

    private ProgressDialog progressBar;
    Context thisContext;
    private boolean showProgress = true;
    private ImageLoadingDelegate imageLoadingDelegate;

    public DownloadImage(Context context, boolean isProgreesShowEnable) {
        thisContext = context;
        showProgress = isProgreesShowEnable;
    }


    public void setDelegate(Context context){
        this.imageLoadingDelegate=(ImageLoadingDelegate)context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {

            // When showProgress is true, thisContext must be an Activity, or this cast throws.
            progressBar =new ProgressDialog((Activity)thisContext);
            progressBar.setMessage("Loading...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.hide();
            progressBar.show();
        }
    }

    @Override
    protected Bitmap doInBackground(String... URL1) {

        String imageURL = URL1[0];

        ApplicaitonClass.crashlyticsLog("DownloadImage","In doInBackground","");
        Bitmap bitmap = null;
        // Spaces become %20 and backslashes become forward slashes, so "a\b c.png" is requested as
        // "a/b%20c.png".
        imageURL = imageURL.replace(" ", "%20");
        imageURL = imageURL.replace("\\", "/");
        InputStream input = null;
        try {
            // Download Image from URL
            input = new URL(imageURL).openStream();
            // Decode Bitmap
            bitmap = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            // Any failure, whether opening the stream or decoding, is logged and leaves bitmap
            // null.
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed download arrives as a null bitmap through onImageLoadingSucess, so the delegate
        // has to check for null.
        imageLoadingDelegate.onImageLoadingSucess(bitmap);

        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
            progressBar.hide();
            progressBar.cancel();
        }

    }
}
