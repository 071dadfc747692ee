/*
 * Shows a support contact screen whose button places a phone call to a fixed number. The button
 * runs validatePermisos, which calls openTelefono at once when CALL_PHONE is granted and otherwise
 * requests the permission with code 1000. onRequestPermissionsResult then calls openTelefono if
 * that request was granted. The drawer button calls the host's openDrawer, and the ContactView
 * callbacks forward loading state to the host and show messages as toasts.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.view.ContactView;
import com.project.posandroid.view.OnDashboardListener;

public class ContactFragment extends BaseFragment implements ContactView {

    @BindView(R.id.btnCallSupport) Button btnCallSupport;
    @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;

    private OnDashboardListener mListener;
    /**
     * Request code that ties the permission result back to the request made in validatePermisos;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1000;
    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        loadData();
    }

    private    void initUI(){
        initStatusBarTranslucent();
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });
        btnCallSupport.setOnClickListener(v -> validatePermisos());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        switch(requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openTelefono();
                } else {
                    // On denial or empty results no call is placed; tapping the button asks again.
                }
        }
    }


    private void loadData(){
            loadProduct();
    }

    public void validatePermisos() {
        // ACTION_CALL places the call directly and needs CALL_PHONE, so the intent is started only
        // after this check passes or the request is granted.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            openTelefono();
        }else{
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    public void openTelefono(){
        Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:015550123"));
        // startActivity throws ActivityNotFoundException if no app on the device handles the call
        // intent.
        startActivity(callintent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a RuntimeException when the host does not implement OnDashboardListener,
        // which the drawer button and loading callbacks use.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void showLoading() {
        // Loading state is forwarded to the host only while attached, because mListener is null
        // after onDetach.
        if (mListener != null) {
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mListener != null) {
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {

        // Toasts need the activity, so messages that arrive while the fragment is detached are
        // dropped.
        if(getActivity() != null) {
            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successContactUs(Object result) {
        loadProduct();
    }

    private void loadProduct(){}
}
