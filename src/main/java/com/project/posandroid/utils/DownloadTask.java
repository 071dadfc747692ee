/*
 * Downloads a document from a URL into app-private storage as a PDF named after the current date
 * and time, then offers to share it. The constructor builds the file name and starts
 * DownloadingTask right away, so creating the object is what triggers the download. doInBackground
 * opens a GET connection, creates the tumipos folder under getFilesDir if needed and copies the
 * response body to the file. onPostExecute then reads outputFile to choose between the share
 * dialog and logging a failure. progressDialog and downloadFileName are shared by the outer
 * object, the task and the dialog's share button.
 */
package com.project.posandroid.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.project.posandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DownloadTask {
    private static final String TAG = "Download Task";
    private Context context;

    private String downloadUrl = "";
    private String downloadFileName = "";
    private ProgressDialog progressDialog;

    public DownloadTask(Context context, String downloadUrl) {
        this.context = context;

        this.downloadUrl = downloadUrl;

        // The name changes once per second, so two downloads started within the same second share
        // a name, and the later one overwrites the earlier file.
        downloadFileName = new SimpleDateFormat("ddMMyyyHHmmss").
                format(Calendar.getInstance().getTime());//Create file name from the current date and time
        downloadFileName = downloadFileName + ".pdf";
        Log.e(TAG, downloadFileName);
        Log.e(TAG, downloadUrl);
        //Start Downloading Task
        new DownloadingTask().execute();
    }

    /**
     * outputFile stays non-null only when the whole copy finished without an exception, and that
     * is the success signal read in onPostExecute.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        File apkStorage = null;
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Descargando comprobante...");
            // Not cancelable, so the user waits until either the success branch or the catch in
            // doInBackground dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Null means doInBackground caught an exception and already dismissed the progress
                // dialog, so only the success branch dismisses it here.
                if (outputFile != null) {
                    progressDialog.dismiss();

                    ContextThemeWrapper ctw = new ContextThemeWrapper( context,R.style.AlertDialog_AppCompat );
                    AlertDialog.Builder builder = new AlertDialog.Builder( ctw );

                    builder.setTitle("Comprobante");
                    builder.setMessage("Documento descargado correctamente.");
                    builder.setCancelable(false);

                    builder.setPositiveButton( "Compartir", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Rebuilds the path from getFilesDir, /tumipos/ and the stored name,
                            // which matches the folder and file that doInBackground wrote.
                            File extStore = new File( context.getFilesDir().getPath()+ "/tumipos/" + downloadFileName );
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(context, "com.project.posandroid.provider",
                                        extStore);
                            } else {
                                uri = Uri.fromFile(extStore);
                            }

                            Intent pdfOpenintent = new Intent(Intent.ACTION_SEND);
                            pdfOpenintent.setDataAndType(uri, "application/pdf");
                            // The Uri is set both as data and as EXTRA_STREAM, which ACTION_SEND
                            // receivers read for the attachment.
                            pdfOpenintent.putExtra(Intent.EXTRA_STREAM, uri);
                            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                // When no app can take the share, startActivity throws, and the
                                // exception is caught here and shown as a toast.
                                context.startActivity(pdfOpenintent);
                            } catch (Exception e) {
                                Toast.makeText(context, "Error al compartir el PDF", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();


                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 3000);
                    Log.e(TAG, "Download Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 3000);
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
            }
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection c = null;
            try {
                URL url = new URL(downloadUrl);
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                if (c.getResponseCode() != 200) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " "
                            + c.getResponseMessage());
                }
                if(new CheckForSDCard().isSDCardPresent()){
                    apkStorage = new File(
                            context.getFilesDir()
                                    + "/tumipos" );

                    Log.e(TAG, apkStorage.getPath());
                    Log.e(TAG, apkStorage.getAbsolutePath());
                }else{
                    apkStorage = new File(
                            context.getFilesDir()
                                    + "/tumipos" );
                    Log.e(TAG, "Oops!! There is no SD Card.");
                }
                // mkdir creates only the last folder, which is enough because getFilesDir is the
                // existing parent.
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }
                outputFile = new File(apkStorage, downloadFileName);


                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }

                // FileOutputStream truncates an existing file of the same name before writing to
                // it.
                FileOutputStream fos = new FileOutputStream(outputFile);
                try {
                    InputStream is = c.getInputStream();
                    try {
                        // Copies in 1024-byte chunks until read returns -1. The nested finally
                        // blocks close the input and then the output stream even if a read or
                        // write fails.
                        byte[] buffer = new byte[1024];
                        int len1 = 0;
                        while ((len1 = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len1);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    fos.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                // Clearing outputFile marks the run as failed for onPostExecute, even if part of
                // the file was already written.
                outputFile = null;
            } finally {
                // Runs on both success and failure, so the connection is released either way.
                if (c != null) {
                    c.disconnect();
                }
            }
            return null;
        }
    }

    public class CheckForSDCard {
        //Check If SD Card is present or not method
        public boolean isSDCardPresent() {
            // True only for MEDIA_MOUNTED. doInBackground uses the result only to choose what to
            // log, because both of its branches use the same folder.
            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }
    }
}
