/*
 * Full-screen view of an image opened through a shared-element transition. It gives its ImageView
 * the transition name from the intent, loads the image URL with Glide, or the app logo when the
 * URL is null or empty, enables pinch zoom, and closes with the return transition.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;

/**
 * Foto del producto a pantalla completa con zoom de pellizco. Recibe la URL y el nombre de la
 * transicion de BaseToolbarActivity.transition.
 */
public class ZoomImageActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        ImageView iviZoomImage = findViewById(R.id.iviZoomImage);
        ImageView iviClose = findViewById(R.id.iviClose);

        // The name must equal the one set on the source view for the shared element to animate
        // between the two screens.
        ViewCompat.setTransitionName(iviZoomImage, getIntent().getStringExtra(EXTRA_TRANSITION_NAME));
        String urlImage = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        if (urlImage != null && urlImage.length() > 0) {
            Glide.with(this).load(urlImage).into(iviZoomImage);
        } else {
            Glide.with(this).load(R.mipmap.ic_logo_2).into(iviZoomImage);
        }
        iviZoomImage.setOnTouchListener(new ImageMatrixTouchHandler(this));
        // Unlike finish, this plays the reverse shared-element transition before the activity
        // closes.
        iviClose.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
