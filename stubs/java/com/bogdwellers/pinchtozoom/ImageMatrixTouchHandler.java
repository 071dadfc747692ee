/* Stand-in for com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler (pinchtozoom is not served): an OnTouchListener that pinch-zooms and drags an ImageView through its image matrix. */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private boolean initialized;
    private float minScale;
    private float lastFocusX, lastFocusY, lastSpan;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) {
            return false;
        }
        ImageView imageView = (ImageView) view;
        if (!initialized) {
            matrix.set(imageView.getImageMatrix());
            matrix.getValues(values);
            minScale = values[Matrix.MSCALE_X];
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
            initialized = true;
        }
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0f, sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count, focusY = sumY / count;
        float spanSum = 0f;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                spanSum += (float) Math.hypot(event.getX(i) - focusX, event.getY(i) - focusY);
            }
        }
        float span = count > 1 ? spanSum / count : 0f;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocusX = focusX;
                lastFocusY = focusY;
                lastSpan = span;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
                if (span > 0f && lastSpan > 0f) {
                    matrix.getValues(values);
                    float current = values[Matrix.MSCALE_X];
                    float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * span / lastSpan));
                    matrix.postScale(target / current, target / current, focusX, focusY);
                }
                imageView.setImageMatrix(matrix);
                lastFocusX = focusX;
                lastFocusY = focusY;
                lastSpan = span;
                break;
            default:
                break;
        }
        return true;
    }
}
