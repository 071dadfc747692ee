/*
 * Lists the printer configurations saved through PreferencesHelper and lets the user add or edit
 * one in PrinterSetupActivity, or delete or update one through a PrinterPresenter. The host
 * activity must implement OnDashboardListener or onAttach throws. The steps run in order:
 * onCreateView binds views, onActivityCreated sets up the list, and onResume reloads the session
 * user and the saved printers and then creates a fresh presenter. As a result, changes made in
 * PrinterSetupActivity appear when the fragment returns to the front. The presenter reports
 * results back through the PrinterView callbacks, which update the adapter and show toasts.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.PrinterSetupActivity;
import com.project.posandroid.app.ui.adapter.PrintersAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.PrinterPresenter;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.PrinterView;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, PrinterView, PrintersAdapter.OnPrinterListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tviNotFoundMessage)
    TextView mTviNotFoundMessage;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    /**
     * Set in onAttach and cleared in onDetach. openDrawer checks it for null because a click can
     * arrive while the fragment is detached.
     */
    private OnDashboardListener mListener;

    /**
     * This instance is replaced in initUI. The adapter set on the RecyclerView is the one created
     * there.
     */
    private PrintersAdapter mAdapter = new PrintersAdapter();
    /**
     * Row index of the update in flight. It stays -1 until onUpdatePrinter stores an index, and
     * printerSuccess replaces the item at this index. Only one pending index is held at a time.
     */
    private int position = -1;
    private PrinterPresenter presenter;
    private User user;
    private List<PrinterConfiguration> printerConfigurations = new ArrayList<>();

    /**
     * @return A new instance of fragment SettingsFragment.
     */

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before initUI, which uses the bound mRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        // Read again on each resume. Its device token is sent with every delete and update
        // request.
        user = preferencesHelper.getUserSession(getActivity());
        // Runs before initPresenter, so the list is already filled when the presenter exists.
        // Adapter callbacks check presenter for null in case they fire earlier.
        loadData();
        initPresenter();
    }

    private void initUI() {

        initStatusBarTranslucent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PrintersAdapter();
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Delete and update events arrive through this listener. Row taps reach onClick through
        // the listener set in initUI.
        mAdapter.setListener(this);
        printerConfigurations = new PreferencesHelper().getPrinters(getContext());
        mAdapter.setItems(printerConfigurations);

        // Example: no saved printers gives a count of 0, so the not-found message is shown. Any
        // count above 0 hides it.
        if (mAdapter.getItemCount() == 0)
            mTviNotFoundMessage.setVisibility(View.VISIBLE);
        else
            mTviNotFoundMessage.setVisibility(View.GONE);
    }

    private void initPresenter() {
        presenter = new PrinterPresenter();
        presenter.attachedView(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host cannot receive drawer requests.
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

    @OnClick(R.id.llaOpenDrawer)
    public void openDrawer() {
        if (mListener != null) mListener.openDrawer();
    }

    @OnClick(R.id.fab_add)
    public void addNewPrinter(){
        // A null bundle opens the setup screen with no printer, meaning a new one. onClick passes
        // an existing printer instead.
        nextData(PrinterSetupActivity.class, null, true);
    }

    @Override
    public void onClick(View v) {
        // Expects the tapped row's tag to be a PrinterConfiguration. A tag of another type throws
        // ClassCastException here.
        PrinterConfiguration printerConfiguration = (PrinterConfiguration) v.getTag();

        Bundle bundle = new Bundle();
        // The configuration is serialized into the bundle under the key PRINTER.
        bundle.putSerializable("PRINTER", printerConfiguration);

        nextData(PrinterSetupActivity.class, bundle, true);
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessageRest(String msg) {
        if (!getActivity().isFinishing())
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void printerSuccess(Object object) {
        // The success payload is untyped. Only a PrinterConfiguration is applied: it replaces the
        // row at the position stored by onUpdatePrinter, and then the whole list is redrawn.
        if (object instanceof PrinterConfiguration) {
            PrinterConfiguration printerConfiguration = (PrinterConfiguration) object;
            mAdapter.updateItem(printerConfiguration,position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteSuccess(Object object) {
        if (object instanceof PrinterConfiguration) {
            // getString needs an attached fragment, so the toast is skipped when there is no
            // activity.
            if (getActivity() != null)
                showMessageRest(getString(R.string.message_printer_delete));
            PrinterConfiguration printerConfiguration = (PrinterConfiguration) object;
            mAdapter.removeItem(printerConfiguration);
            // The check only shows the message, because a removal can never make the list
            // non-empty.
            if (mAdapter.getItemCount() == 0)
                mTviNotFoundMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void printerError() {
        if (getActivity() != null)
            showMessageRest(getString(R.string.error_printer_delete));
    }

    @Override
    public void updatePrinterError() {
        if (getActivity() != null)
            showMessageRest(getString(R.string.error_update_printer));
    }

    @Override
    public void onDeletePrinter(PrinterConfiguration printerConfiguration) {
        if (presenter != null)
            presenter.deletePrinter(printerConfiguration, user.getTokenDevice());
    }

    @Override
    public void onUpdatePrinter(PrinterConfiguration printerConfiguration, int position) {

        if (presenter != null) {
            // Stored before the request so the asynchronous printerSuccess callback can find the
            // row to replace.
            this.position = position;
            presenter.updatePrinter(printerConfiguration, user.getTokenDevice());
        }
    }

}
