/*
 * Dashboard fragment that fills the about layout with the session user's name, last name, phone
 * and email plus the app version name, and forwards the menu tap to the host's openDrawer. The
 * host must implement OnDashboardListener: onAttach enforces this and onDetach drops the
 * reference.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.project.posandroid.BuildConfig;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.view.OnDashboardListener;

/**
 * Datos del usuario de la sesion y version de la app, como AboutActivity, dentro del Dashboard.
 */
public class AboutFragment extends BaseFragment {

    private OnDashboardListener mListener;

    public static Fragment newInstance() {
        return new AboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // The session is read with a new PreferencesHelper using the container's context; its
        // fields go straight into the text views.
        User user = new PreferencesHelper().getUserSession(container.getContext());
        ((TextView) view.findViewById(R.id.tviName)).setText(user.getName());
        ((TextView) view.findViewById(R.id.tviLastname)).setText(user.getLastname());
        ((TextView) view.findViewById(R.id.tviPhone)).setText(user.getPhone());
        ((TextView) view.findViewById(R.id.tviEmail)).setText(user.getEmail());
        ((TextView) view.findViewById(R.id.tviVersion)).setText(String.format("Versión %s", BuildConfig.VERSION_NAME));
        // mListener is set in onAttach, which runs before onCreateView, so it is present for taps
        // while the fragment is attached.
        view.findViewById(R.id.llaOpenDrawer).setOnClickListener(v -> mListener.openDrawer());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            // A host without the interface fails at attach time rather than on the first tap.
            throw new RuntimeException(context.toString() + " must implement OnDashboardListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
