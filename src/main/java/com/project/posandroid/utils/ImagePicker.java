/*
 * Lets a screen ask for a picture and read back the answer. getPickImageIntent builds the intent
 * to start for a result, and getImageFromResult turns that result's code and data into a Bitmap. A
 * gallery pick arrives as a content Uri, which decodeBitmap reads through the ContentResolver. A
 * camera shot arrives as a Bitmap in the extras.
 */
package com.project.posandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {

    /**
     * A chooser between the gallery and the camera. The camera gets no output file, so it returns
     * its picture in the "data" extra.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The gallery pick is the chooser's main target; a null title leaves the system default.
        Intent chooserIntent = Intent.createChooser(pickIntent, null);
        // EXTRA_INITIAL_INTENTS adds the camera as an extra choice next to the gallery targets.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
        return chooserIntent;
    }

    /**
     * Returns null when the result is not RESULT_OK or holds no image.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        if (resultCode != Activity.RESULT_OK || imageReturnedIntent == null) {
            return null;
        }
        // The Uri is tried first: a gallery pick answers with one, while a camera given no output
        // file does not.
        Uri selectedImage = imageReturnedIntent.getData();
        if (selectedImage != null) {
            return decodeBitmap(context, selectedImage);
        }
        if (imageReturnedIntent.getExtras() != null) {
            // A small Bitmap from the camera; the instanceof check also covers a missing key.
            Object data = imageReturnedIntent.getExtras().get("data");
            if (data instanceof Bitmap) {
                return (Bitmap) data;
            }
        }
        return null;
    }

    private static Bitmap decodeBitmap(Context context, Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            // Closed in finally, so the stream is released whether decoding succeeds or fails; a
            // close error is ignored because decoding is already over.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
