/*
 * Activity base that slides a new screen in from the right when it is created and slides it back
 * out to the right on back press, unless overrideTransition is turned off.
 */
package com.project.posandroid.app.ui.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.project.posandroid.R;

public class SlideActivity extends AppCompatActivity {

    /**
     * Read in onCreate, so only a change made before super.onCreate runs suppresses the entering
     * slide; later changes affect only back presses.
     */
    private boolean overrideTransition = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (overrideTransition){
            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (overrideTransition){
            overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
        }

    }

    public void setOverrideTransition(boolean overrideTransition){
        this.overrideTransition = overrideTransition;
    }

    /**
     * These let subclasses apply the same slides around their own navigation, whatever the flag
     * holds.
     */
    protected void setSlidingEnterAnimation() {
        overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
    }

    protected void setSlidingExitAnimation() {
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }
}
