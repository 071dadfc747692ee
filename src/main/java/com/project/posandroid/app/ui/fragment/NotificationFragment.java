/*
 * Lists transfer notifications for one state chosen in a spinner (pending, rejected or accepted)
 * and, in the pending state, lets the user select, clear and send them in bulk. onActivityCreated
 * builds the list, spinner and presenter, then installs listeners; a spinner pick or a swipe
 * refresh asks NotificationPresenter for status position+1 using the session user's device token.
 * The presenter answers through notificationListSuccess, which keeps only entries for the user's
 * warehouse and that status and fills the adapter through loadNotification. Sending asks for
 * confirmation through CustomDialog; onAcceptDialog builds the request, and
 * notificationSendSuccess reloads the pending list.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.NotificationAdapter;
import com.project.posandroid.app.ui.adapter.StatesTransferSpinnerAdapter;
import com.project.posandroid.app.ui.core.BaseFragmentWithLogout;
import com.project.posandroid.data.entity.NotificationArrivedEntity;
import com.project.posandroid.data.rest.entity.raw.PackOffRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.StatesTransfer;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.NotificationPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.view.NotificationView;
import com.project.posandroid.view.OnDashboardListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragmentWithLogout implements NotificationView, CustomDialog.OnDialogListener {

    @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;
    @BindView(R.id.rviNotificationProduct) RecyclerView rviNotification;
    @BindView(R.id.spnState) Spinner spnState;
    @BindView(R.id.tviMessage) TextView tviMessage;
    @BindView(R.id.tviSizeProduct) TextView tviSizeProduct;
    @BindView(R.id.tviTypeProduct) TextView tviTypeProduct;
    @BindView(R.id.tviCantNotif) TextView tviCount;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.llaViewButtons) View llaViewButtons;
    private final int NOTIFICATION_PENDING = 1;
    private OnDashboardListener mListener;
    private NotificationPresenter presenter;
    /**
     * Latest list from the presenter after warehouse and status filtering;
     * getListNotificationStatus reads from it.
     */
    private List<NotificationArrivedEntity> notifications = new ArrayList<>();
    private User user;
    private NotificationAdapter adapter;
    /**
     * Replaced in initUI by the status_notification array and indexed with status-1, so it needs
     * an entry for each of the three statuses.
     */
    private String[] headers = new String[3];
    private List<NotificationArrivedEntity> notificationSelect = new ArrayList<>();
    /**
     * Zero-based spinner index of the last selection; every request sends position+1 as the
     * status.
     */
    private int position = 0;
    private CustomDialog customDialog;
    private Dialog dialog;

    public NotificationFragment() {

    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        initPresenter();
        loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume; while it is null, requests are skipped and a toast is shown.
        user = new PreferencesHelper().getUserSession(getActivity());
    }

    private void initUI() {
        initStatusBarTranslucent();
        customDialog = new CustomDialog(this);
        rviNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NotificationAdapter(getActivity());
        adapter.setNotificationView(this);
        rviNotification.setAdapter(adapter);
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is set in onAttach, which rejects hosts that do not implement
                // OnDashboardListener.
                mListener.openDrawer();
            }
        });
        headers = getResources().getStringArray(R.array.status_notification);

        // List order fixes the status codes: index 0 pending becomes status 1, index 1 rejected
        // becomes 2, index 2 accepted becomes 3.
        List<StatesTransfer> list = new ArrayList<>();
        list.add(new StatesTransfer(R.drawable.shape_circle_orange,getString(R.string.notification_pending)));
        list.add(new StatesTransfer(R.drawable.shape_circle_red,getString(R.string.notification_rejected)));
        list.add(new StatesTransfer(R.drawable.shape_circle_green,getString(R.string.notification_accepted)));

        StatesTransferSpinnerAdapter statesSpinnerAdapter = new StatesTransferSpinnerAdapter(getActivity(),list);
        spnState.setAdapter(statesSpinnerAdapter);

    }

    private void initPresenter() {
        presenter = new NotificationPresenter();
        presenter.attachedView(this);
        presenter.setContext(getActivity());
    }

    private void loadData() {

        // A spinner usually reports its initial selection after layout, so this listener also
        // performs the first load.
        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NotificationFragment.this.position = position;
                if (user!=null){
                    presenter.getLisNotificationArrived(user.getTokenDevice(),(position+1));
                }else{
                    Toast.makeText(getActivity(), "Error en realizar la solicitud", Toast.LENGTH_SHORT).show();
                }

                // The bulk buttons appear only for index 0, the pending state.
                if (position > 0){
                    llaViewButtons.setVisibility(View.GONE);
                }else{
                    llaViewButtons.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (user!=null){
                    presenter.getLisNotificationArrived(user.getTokenDevice(), (position+1));
                }else{
                    Toast.makeText(getActivity(), "Error en realizar la solicitud", Toast.LENGTH_SHORT).show();
                }
                // The refresh indicator stops right after the request is issued, without waiting
                // for the response.
                refreshLayout.setRefreshing(false);
            }
        });


    }

    /**
     * Replaces the adapter contents with the entries of the given status and updates the counters.
     * Deleting is enabled only when the selected label equals "PENDIENTE" ignoring case, so it
     * depends on the string shown in the spinner. A label of "Pendiente" yields the suffix "
     * productos pendientes".
     */
    private void loadNotification(int status) {
        List<NotificationArrivedEntity> notificationEntities = getListNotificationStatus(status);
        adapter.clear();
        adapter.addAll(notificationEntities);
        String status_transfer = ((StatesTransfer) spnState.getSelectedItem()).getStates();

        if (status_transfer.equalsIgnoreCase("PENDIENTE")){
            adapter.setCanDelete(true);
            System.out.println("true");
        }else{
            adapter.setCanDelete(false);
            System.out.println("false");
        }

        tviSizeProduct.setText(String.valueOf(notificationEntities.size()));
        tviTypeProduct.setText(" productos "+ status_transfer.toLowerCase()+"s");
        // Status 1 reads headers[0], status 3 reads headers[2].
        tviCount.setText(headers[status-1]);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.butClearAll)
    public void handleClearAll(){
        if (adapter != null) {
            int size = adapter.getSelections().size();
            if (size > 0) {
                // Both the adapter's selection list and the fragment's notificationSelect are
                // emptied so that neither keeps a stale copy.
                adapter.setSelectedAll(-1);
                adapter.getSelections().clear();
                notificationSelect.clear();
                adapter.notifyDataSetChanged();
                showMessage(getString(R.string.notification_clear));
            } else {
                showMessage(getString(R.string.notification_no_selected));
            }

        }
    }

    @OnClick(R.id.butSendAll)
    public void handleSendAll(){
        if (adapter != null){
            int size = adapter.getSelections().size();
            if (size > 0) {
                // The user's answer arrives in onAcceptDialog or onCancelDialog through the
                // OnDialogListener passed when customDialog was built.
                dialog = customDialog.createCustomDialog("", getString(R.string.message_transfer),
                        getContext(), -1, true, true);
                dialog.show();
            }else{
                showMessage(getString(R.string.notification_no_selected));
            }

        }
    }

    @OnClick(R.id.butSelectAll)
    public void handleSelectAll(){
       if (adapter != null){
            adapter.setSelectedAll(1);
            // Always selects status 1 entries, which matches the only state in which this button
            // is visible. The fragment and the adapter each get their own freshly built list.
            notificationSelect = getListNotificationStatus(1);
            adapter.setSelections(getListNotificationStatus(1));
            adapter.notifyDataSetChanged();
            showMessage(getString(R.string.notification_select));
       }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showLoading() {
        mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        // A response arriving after onDetach finds mListener null. The exception this causes is
        // caught and ignored here, while showLoading has no such guard.
        try{
            mListener.hideLoading();
        }catch (Exception ex){

        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notificationListSuccess(Object data, int status) {
        // data must be a List of NotificationArrivedEntity, otherwise the cast fails when the list
        // is used.
        notifications = (List<NotificationArrivedEntity>) data;

        // parseInt throws on non-numeric warehouse or status strings, and user must be non-null
        // here. Example: for status 2 and user warehouse 5, an entry with warehouse "5" and status
        // "2" is kept, while entries with ("5", "1") or ("7", "2") are dropped.
        if (notifications.size() > 0) {
            List<NotificationArrivedEntity> notEntityFiltros = new ArrayList<>();
            for (NotificationArrivedEntity not : notifications) {
                if (Integer.parseInt(not.getWarehouseSourceId()) == user.getIdWarehouse() &&
                        Integer.parseInt(not.getStatus()) == status) {
                    notEntityFiltros.add(not);
                }
            }
            notifications = notEntityFiltros;
        }

        // An empty result hides the list, shows tviMessage and sets the count to "0" with the
        // state suffix.
        if (notifications.size() > 0) {
            loadNotification(status);
            rviNotification.setVisibility(View.VISIBLE);
            tviMessage.setVisibility(View.GONE);
        } else {
            rviNotification.setVisibility(View.GONE);
            tviMessage.setVisibility(View.VISIBLE);
            tviSizeProduct.setText("0");

            tviTypeProduct.setText(" productos "+((StatesTransfer) spnState.getSelectedItem()).getStates().toLowerCase()+"s");
        }


    }

    @Override
    public void notificationListError(Object errorMessage) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void changeNotification(Object data) {
        // This local variable shadows the field, so only the displayed count changes and the
        // stored selection does not.
        List<NotificationArrivedEntity> notificationSelect = (List<NotificationArrivedEntity>) data;

        tviSizeProduct.setText(String.valueOf(notificationSelect.size()));
        tviTypeProduct.setText(" productos "+
                ((StatesTransfer) spnState.getSelectedItem()).getStates().toLowerCase()+"s");
    }

    @Override
    public void notificationSendSuccess() {
        // Reloads status 1 regardless of the current spinner position.
        presenter.getLisNotificationArrived(user.getTokenDevice(), 1);
        showMessage(getString(R.string.success_notification));
    }

    @Override
    public void notificationSendError() {
        showMessage(getString(R.string.error_send_notification));
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class,user);
    }

    /**
     * Builds a new list and leaves notifications unchanged; entries are compared by their parsed
     * status.
     */
    private List<NotificationArrivedEntity> getListNotificationStatus(int status) {
        List<NotificationArrivedEntity> notificationEntities = new ArrayList<>();
        for (NotificationArrivedEntity not : notifications) {
            if (Integer.parseInt(not.getStatus()) == status) {
                notificationEntities.add(not);
            }
        }
        return notificationEntities;
    }

    @Override
    public void onAcceptDialog(int alertType) {
        // Builds one Details entry per selected notification, using its product and transfer ids
        // and fixed values for the other fields. The result comes back through
        // notificationSendSuccess or notificationSendError.
        PackOffRaw packOffRaw = new PackOffRaw();
        List<PackOffRaw.Details> detalles = new ArrayList<>();

        for(NotificationArrivedEntity packOffEntity : adapter.getSelections()){
               PackOffRaw.Details detail = new PackOffRaw.Details();
               detail.setProductId(String.valueOf(packOffEntity.getProductId()));
               detail.setReason("none");
               detail.setDevolution("0");
               detail.setStatus("3");
               detail.setTransferId(packOffEntity.getTransferId());
               detail.setOperation("3");
               detalles.add(detail);
          }
        packOffRaw.setDetails(detalles);
        presenter.sendAllNotification(user.getTokenDevice(),packOffRaw);
    }

    /**
     * Cancelling leaves the current selection in place.
     */
    @Override
    public void onCancelDialog(int alertType) {

    }
}
