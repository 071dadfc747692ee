/* Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper is not served): the crop view type and its guideline setting. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum Guidelines {
        ON
    }
}
