/*
 * Base fragment with the same navigation and session-ending helpers as the activity base, run
 * through the host activity. It also offers a translucent status bar setup and two lifecycle
 * hooks. initStatusBarTranslucent lets content extend under the status bar, then pads the optional
 * vKitkat spacer so content does not sit beneath the bar. On each resume any stored session user
 * is handed to LogoutUtils, and on each pause the fragment is released as the application's
 * connectivity listener.
 */
package com.project.posandroid.app.ui.core;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.LogoutUtils;
import com.project.posandroid.utils.ScreenUtils;

public class BaseFragment extends Fragment {

    /**
     * Spacer looked up in the host activity's layout; it stays null when that layout has none.
     */
    protected View vKitkat;

    protected void nextData(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(getActivity(), toClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // This finishes the host activity, not just this fragment, and getActivity() must be
        // non-null, so call it only while attached.
        if (!isFinishFromActual)
            getActivity().finish();
    }

    protected void nextDataClearActivity(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(getActivity(), toClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        if (!isFinishFromActual)
            getActivity().finish();
    }


    protected void logoutSessionToken(Class<?> toClass, User user) {
        new PreferencesHelper().clearSession(getActivity());

        new PreferencesHelper().clearDateSync(getActivity());

        new PreferencesHelper().clearTotalMercancia(getActivity());

        // Passing false closes the host activity once the target screen has started; the push
        // topic is dropped after that.
        nextData(toClass, null, false);

        FirebaseMessaging.getInstance().unsubscribeFromTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());

    }

    public void initStatusBarTranslucent() {
        // The layout extends under the status bar while keeping stable insets, and validateVersion
        // then pads the spacer to make up for it.
        getActivity().getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        validateVersion();
    }

    private void validateVersion() {
        vKitkat = getActivity().findViewById(R.id.vKitkat);
        if (vKitkat == null) {
            // Layouts without the spacer skip every adjustment, including the translucent status
            // flag.
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            vKitkat.setVisibility(View.VISIBLE);
            // Before KitKat the spacer gets 24 dp of bottom padding rather than status-bar-height
            // top padding.
            vKitkat.setPadding(0, 0, 0, ScreenUtils.dpToPx(24));
        } else {
            vKitkat.setVisibility(View.VISIBLE);
            (getActivity()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            vKitkat.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The platform dimension is looked up by name; an id of 0 means not found, and the method
        // then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = new PreferencesHelper().getUserSession(getContext());
        if (user != null) {
            // Called on each resume while PreferencesHelper still returns a stored user; with no
            // stored session nothing happens here.
            new LogoutUtils(getActivity(), getContext())
                    .logout(user);
        }
    }

    /** A screen that registered as the connectivity listener stops hearing changes while paused. */
    @Override
    public void onPause() {
        super.onPause();
        MainApplication.getInstance().releaseConnectivityListener(this);
    }
}
