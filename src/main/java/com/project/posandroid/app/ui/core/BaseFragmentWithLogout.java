/*
 * Fragment base with the same navigation, session clearing and status bar handling as
 * BaseFragment, but with no resume hook, so resuming never passes the stored user to LogoutUtils.
 * Subclasses open screens through the host activity and end a session with logoutSessionToken.
 * They call initStatusBarTranslucent once the host layout exists, so that the vKitkat spacer can
 * be found. On pause the fragment releases itself as the application's connectivity listener.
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
import com.project.posandroid.utils.ScreenUtils;

public class BaseFragmentWithLogout extends Fragment {

    /**
     * Stays null until validateVersion finds the spacer in the host layout, and stays null for
     * layouts without it.
     */
    protected View vKitkat;

    protected void nextData(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(getActivity(), toClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // Closes the whole host activity when isFinishFromActual is false; needs an attached
        // fragment.
        if (!isFinishFromActual)
            getActivity().finish();
    }

    protected void nextDataClearActivity(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(getActivity(), toClass);
        // Clears every activity in the task, so the target becomes the only screen.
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

        // The host is finished before the push topic is dropped, and user must be non-null for the
        // topic name.
        nextData(toClass, null, false);

        FirebaseMessaging.getInstance().unsubscribeFromTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());

    }

    public void initStatusBarTranslucent() {
        getActivity().getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        validateVersion();
    }

    private void validateVersion() {
        // The search runs over the host activity's views, not this fragment's own view.
        vKitkat = getActivity().findViewById(R.id.vKitkat);
        if (vKitkat == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The spacer is shown in both branches; only its padding and the window flag differ.
            vKitkat.setVisibility(View.VISIBLE);
            vKitkat.setPadding(0, 0, 0, ScreenUtils.dpToPx(24));
        } else {
            vKitkat.setVisibility(View.VISIBLE);
            (getActivity()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Top padding matches the status bar height so content starts below the translucent
            // bar.
            vKitkat.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // A returned id of 0 means the platform has no such dimension, and the height then stays
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** A screen that registered as the connectivity listener stops hearing changes while paused. */
    @Override
    public void onPause() {
        super.onPause();
        MainApplication.getInstance().releaseConnectivityListener(this);
    }
}
