/* Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper is not served): no crop window; it returns the whole source image, saved as a JPEG file in the cache, as the cropped result. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        if (intent.hasExtra(CropImage.EXTRA_BACKGROUND_COLOR)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(CropImage.EXTRA_BACKGROUND_COLOR, 0)));
        }
        // Only the title, background colour and source extras are read, and the whole image is
        // always saved as a JPEG at quality 90. Any aspect ratio, guideline, output format,
        // quality or size the caller set has no effect, unlike in the library's activity.
        Intent result = new Intent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            if (source == null) {
                throw new IOException("No source image");
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source);
            }
            File output = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(output));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_URI, source);
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
