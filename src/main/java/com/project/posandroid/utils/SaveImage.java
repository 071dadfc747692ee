/*
 * saveImage records its arguments and starts the task. onPreExecute shows the loading view, and
 * doInBackground writes the file off the main thread. onPostExecute then hides the view and calls
 * exactly one of the listener's two methods. The directory is read from the context before
 * execution, so the background step needs no context.
 */
package com.project.posandroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as PNG to the app's private files directory, named name + ".png", and gives the
 * file's absolute path to the listener. Each instance saves once (an AsyncTask runs only once).
 */
public class SaveImage extends AsyncTask<Void, Void, String> {

    private String TAG = "SaveImage";
    private File directory;
    private Bitmap bitmap;
    private String name;
    private View loading;
    private OnSaveImageListener onSaveImageListener;

    public void saveImage(Context context, Bitmap bitmap, String name, View loading,
                          OnSaveImageListener onSaveImageListener) {
        this.directory = context.getFilesDir();
        this.bitmap = bitmap;
        this.name = name;
        this.loading = loading;
        this.onSaveImageListener = onSaveImageListener;
        // execute must run on the main thread, and it throws IllegalStateException if this
        // instance already ran.
        execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // An existing file with the same name is overwritten.
        File file = new File(directory, name + ".png");
        // try-with-resources closes the stream before the path is returned, also when compress
        // fails.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. A false result from compress
            // counts as failure and withholds the path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                return null;
            }
        } catch (IOException e) {
            Log.d(TAG, "Could not save " + file, e);
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        // A null path means the save failed; the listener must not be null at this point.
        if (path == null) {
            onSaveImageListener.errorSaveImage();
        } else {
            onSaveImageListener.successSaveImage(path);
        }
    }

    public interface OnSaveImageListener {
        void successSaveImage(String path);

        void errorSaveImage();
    }
}
