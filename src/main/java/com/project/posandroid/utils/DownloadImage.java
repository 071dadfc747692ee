/*
 * Fetches one image from a URL off the main thread and reports it to a listener together with the
 * caller's index, so one listener can tell several downloads apart. downloadImage stores the
 * inputs and starts the task. onPreExecute shows the optional loading view, doInBackground decodes
 * the stream, and onPostExecute hides the view and calls either the success or the error callback.
 * An AsyncTask can be executed only once, so each download needs a new instance.
 */
package com.project.posandroid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class DownloadImage extends AsyncTask<Void, Void, Bitmap> {

    private String TAG = "DownloadImage";
    private String url;
    private Bitmap bitmap;
    private OnDownloadImageListener onDownloadImageListener;
    private int index=-1;
    private View loading;

    public void downloadImage(String url,View loading, OnDownloadImageListener onDownloadImageListener,int index) {
        this.url = url;
        this.onDownloadImageListener = onDownloadImageListener;
        this.index =index;
        this.loading = loading;
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(loading!=null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads a single image, returns null if it fails
     * */
    private Bitmap downloadImageBitmap(String url)  {
        Bitmap bitmap = null;
        try {
            Log.i("URL - ",url);
            // A null or empty URL skips the network and leaves bitmap null, which onPostExecute
            // reports as an error for this index.
            if(url!=null&&!url.equals("")) {
                InputStream inputStream =new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception 1, Something went wrong!");
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return downloadImageBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        Log.d(TAG, "Download OK");
        if(loading!=null) {
            loading.setVisibility(View.GONE);
        }
        // Any failure, whether a decode that returned null or a caught exception, reaches the
        // listener only as onDownloadImageError with the index.
        if (result == null) {
            onDownloadImageListener.onDownloadImageError(index);
        } else {
            bitmap = result;
            onDownloadImageListener.onDownloadImageSuccess(index,bitmap);
        }
    }

    public interface OnDownloadImageListener{
        void onDownloadImageSuccess(int index,Bitmap bitmap);
        void onDownloadImageError(int index);
    }
}
