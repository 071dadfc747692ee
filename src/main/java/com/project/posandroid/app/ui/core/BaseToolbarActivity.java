/*
 * Base for screens with a toolbar. It gives subclasses a session PreferencesHelper, a switch to a
 * translucent status bar and a launcher for shared-element image transitions, and on destroy it
 * releases the activity from the application's connectivity listener.
 */
package com.project.posandroid.app.ui.core;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.project.posandroid.MainApplication;
import com.project.posandroid.data.storage.PreferencesHelper;

public class BaseToolbarActivity extends BaseActivity {

    /**
     * Extra keys shared with the target screen, which reads them back, as ZoomImageActivity does.
     */
    public static final String EXTRA_TRANSITION_NAME = "transition_name";
    public static final String EXTRA_IMAGE_URL = "image_url";

    protected PreferencesHelper preferencesHelper = new PreferencesHelper();

    protected float totalPayment;

    protected void initStatusBarTranslucent() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The transition name is set on the source view and also sent as an extra, so the target can
     * give its own view the same name; the animation pairs the two views by that name.
     */
    protected void transition(ImageView imageView, String transitionName, String imageUrl, Class<?> toClass) {
        ViewCompat.setTransitionName(imageView, transitionName);
        Intent intent = new Intent(this, toClass);
        intent.putExtra(EXTRA_TRANSITION_NAME, transitionName);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, transitionName);
        startActivity(intent, options.toBundle());
    }

    /** A screen that registered as the connectivity listener lets it go when it is destroyed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.getInstance().releaseConnectivityListener(this);
    }
}
