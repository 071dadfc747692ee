/* Stand-in for com.theartofdev.edmodo.cropper.CropImage (android-image-cropper is not served): starts CropImageActivity for a source image and reads back its result. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";
    static final String EXTRA_TITLE = "CROP_IMAGE_EXTRA_TITLE";
    static final String EXTRA_BACKGROUND_COLOR = "CROP_IMAGE_EXTRA_BACKGROUND_COLOR";
    static final String EXTRA_ALLOW_FLIPPING = "CROP_IMAGE_EXTRA_ALLOW_FLIPPING";
    static final String EXTRA_MENU_ICON_COLOR = "CROP_IMAGE_EXTRA_MENU_ICON_COLOR";
    static final String EXTRA_MULTI_TOUCH = "CROP_IMAGE_EXTRA_MULTI_TOUCH";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_MIN_RESULT_WIDTH = "CROP_IMAGE_EXTRA_MIN_RESULT_WIDTH";
    static final String EXTRA_MIN_RESULT_HEIGHT = "CROP_IMAGE_EXTRA_MIN_RESULT_HEIGHT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Intent options = new Intent();

        private ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setActivityTitle(String title) {
            options.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            options.putExtra(EXTRA_BACKGROUND_COLOR, color);
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            options.putExtra(EXTRA_ALLOW_FLIPPING, allowFlipping);
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            options.putExtra(EXTRA_MENU_ICON_COLOR, color);
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.putExtra(EXTRA_MULTI_TOUCH, multiTouchEnabled);
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            options.putExtra(EXTRA_MIN_RESULT_WIDTH, minCropResultWidth);
            options.putExtra(EXTRA_MIN_RESULT_HEIGHT, minCropResultHeight);
            return this;
        }

        /**
         * This starts the activity without validating the options. The library validates them
         * first and throws IllegalArgumentException for invalid values.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(options);
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * This holds only the result Uri and the error. The library's ActivityResult also reports the
     * original image Uri and crop details, such as the rectangle and rotation.
     */
    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
