/*
 * Shows the close-box documents for one date and lets the user send a cash close to the server.
 * onAttach takes the dashboard listener, onCreateView binds the views, and initUI (from
 * onActivityCreated) loads the user session and seeds the bundle with the start date. Each
 * onResume registers for connectivity changes and calls loadData, which builds a fresh presenter
 * and asks it for the documents of initDate. The presenter answers through the view callbacks,
 * which refill the list and the count header. The bundle carries "SALES_DATE" for display and
 * "SALES_DATE_SI" for requests, and the date picker, updateListFromDashboard and the adapter all
 * share it.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.ItemCloseBoxAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.DataListCloseBox;
import com.project.posandroid.data.entity.SalePreClosingEntity;
import com.project.posandroid.data.rest.entity.raw.CashClosingRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ItemCloseBoxPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.PreSquaredView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CloseBoxFragment extends BaseFragment implements
        PreSquaredView, NetworkChangeReceiver.receiverListener{

    /**
     * Shows the document rows. loadProduct gives it a new adapter on every load.
     */
    @BindView(R.id.rviIncomes)
    RecyclerView rviSales;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.tviDate)
    TextView tviDate;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviMessage)
    TextView tviMessage;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.fabCreateCloseBox)
    FloatingActionButton fabCreateCloseBox;

    private OnDashboardListener mListener;
    private ItemCloseBoxAdapter itemCloseBoxAdapter;
    private ItemCloseBoxPresenter itemCloseBoxPresenter;
    /**
     * Holds the selected date in two forms: "SALES_DATE" is shown in tviDate and "SALES_DATE_SI"
     * is the year-month-day form sent to the presenter. The same Bundle is passed to each
     * ItemCloseBoxAdapter.
     */
    private Bundle bundle;

    private User user;
    /**
     * The date the presenter is queried with. updateListFromDashboard resets it to today, then
     * takes the bundle's date if that date differs.
     */
    private String initDate;
    private List<DataListCloseBox> saleDocumentList = new ArrayList<>();
    private boolean isOutOfMoney;

    /**
     * initDate is set here so that initUI can format it before any date has been picked.
     */
    public CloseBoxFragment() {
        initDate = StringUtils.getDateToday();
    }

    public static CloseBoxFragment newInstance() {
        return new CloseBoxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle itself is reused, so the dates written into it later stay with the
        // fragment's arguments.
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume so that connectivity changes reach the fragment that is
        // showing.
        MainApplication.getInstance().setConnectivityListener(this);
        // Offline always shows the disconnected banner. The connected banner is shown only when
        // recovering from a visible disconnected banner, so it does not pop up on every resume.
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
        // The list reloads each time the fragment resumes, for example after returning from
        // another screen.
        loadData() ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_close_box, container, false);
        // Fields must be bound before onResume, which reads llaDisconnected and tviDate.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // Every presenter request below uses this user's device token.
        user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openDrawer();
            }
        });
        // Seeds both date keys with today. updateListFromDashboard therefore sees a stored date on
        // the first load and compares it with today.
        bundle.putString("SALES_DATE", StringUtils.newDateFormatter(initDate));
        bundle.putString("SALES_DATE_SI", initDate);

        // The date selector is hidden offline, because picking a date immediately triggers a
        // server request.
        if (InternetConnection.checkInternetConnection(getActivity())) {
            tviDate.setVisibility(View.VISIBLE);
        } else {
            tviDate.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle);
    }

    /**
     * Opens a picker limited to past days. It starts at the stored SALES_DATE_SI, or at initDate
     * if no display date is stored, and picking a date reloads the list right away.
     */
    private void getDatePicker(final Bundle arguments) {
        if (!getActivity().isFinishing()) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog =
                    new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month,
                                              int dayOfMonth) {
                            // DatePicker months are zero-based, so month + 1 is sent: index 0
                            // becomes 1. The display string is day/month/year and initDate is
                            // year-month-day.
                            String date = StringUtils.monthFormater(dayOfMonth) + "/" +
                                    StringUtils.monthFormater(month + 1) + "/" + String.valueOf(year);
                            initDate = String.valueOf(year) + "-" +
                                    StringUtils.monthFormater(month + 1) + "-"
                                    + StringUtils.monthFormater(dayOfMonth);

                            // Both forms go into the shared bundle so that the next
                            // updateListFromDashboard restores this selection instead of today.
                            arguments.putString("SALES_DATE", date);
                            arguments.putString("SALES_DATE_SI", initDate);
                            tviDate.setText(date);

                            if (InternetConnection.checkInternetConnection(getActivity())) {
                                itemCloseBoxPresenter.closeBoxCash(user.getTokenDevice(), initDate);
                            } else {
                                showMessage(getString(R.string.message_no_conexion));
                            }

                        }
                    }, year, month, day);
            // The maximum is one second before now, so today is the latest day that can be picked.
            datePickerDialog.getDatePicker().setMaxDate((System.currentTimeMillis() - 1000));
            // dateSeparator gives year, month and day at indexes 0, 1 and 2. The month is
            // one-based, hence the - 1 in updateDate: a stored month of 1 becomes picker index 0.
            int[] datesInit = StringUtils.dateSeparator(initDate);

            if (arguments != null) {
                if (arguments.getString("SALES_DATE", null) != null) {
                    datesInit = StringUtils.dateSeparator(arguments
                            .getString("SALES_DATE_SI"));
                }
            }
            datePickerDialog.updateDate(datesInit[0], datesInit[1] - 1, datesInit[2]);
            datePickerDialog.show();
        }
    }

    @OnClick(R.id.fabCreateCloseBox)
    public void handleCreateSales() {
        // The close runs only when preferences record an open cash box. Otherwise the user is
        // asked to open it first.
        if (new PreferencesHelper().getOpenCashState(getContext())) {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int idDialog) {
                    if (InternetConnection.checkInternetConnection(getActivity())) {
                        // The open state is cleared by successCloseDoc, so a failed close can be
                        // tried again.
                        itemCloseBoxPresenter.closeBoxCash(user.getTokenDevice(), true);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.message_no_conexion),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelDialog(int idDialog) {

                }
            }).createCustomDialog("",
                    getString(R.string.close_box_message),
                    getActivity(), -1, true, true)
                    .show();
        } else {
            // The box is not open, so only the reminder dialog is shown and nothing is sent.
            showOpenCashMessageDialog();
        }
    }

    /**
     * Both listener methods are empty, so this dialog only informs the user and triggers no
     * request.
     */
    public void showOpenCashMessageDialog() {
        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int idDialog) {

            }

            @Override
            public void onCancelDialog(int idDialog) {

            }
        }).createCustomDialog("",
                "Por favor aperture su caja para poder cerrarla.",
                getContext(), 0, true, false)
                .show();
    }

    //metodo que genera el cuadre de caja
    private void outOfMoneyCloseBox() {
        // Accept sends true and Cancel sends false. A close that the server accepts clears the
        // open state in successCloseDoc. Either way nothing is sent while offline.
        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int idDialog) {
                if (InternetConnection.checkInternetConnection(getActivity())) {
                    itemCloseBoxPresenter.closeBoxCash(user.getTokenDevice(), true);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.message_no_conexion),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelDialog(int idDialog) {
                if (InternetConnection.checkInternetConnection(getActivity())) {
                    itemCloseBoxPresenter.closeBoxCash(user.getTokenDevice(), false);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.message_no_conexion),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }).createCustomDialog("",
                getString(R.string.close_box_out_of_money),
                getActivity(), -1, true, true)
                .show();
    }



    /**
     * Casts the response to SalePreClosingEntity. A non-empty sales list fills a CashClosingRaw
     * with the out-of-money flag, the amount as text, a closing id of -1 and the sales. An empty
     * list only shows a toast.
     */
    private void createPreSquared(Object objectResponse, boolean statusOutOfMoney) {
        SalePreClosingEntity data = (SalePreClosingEntity) objectResponse;
        if (data.getList().size() > 0) {
            CashClosingRaw raw = new CashClosingRaw();
            raw.setOutOfMoney(statusOutOfMoney);
            raw.setAmount(String.valueOf(data.getAmount()));
            raw.setSalCashDeskClosingId(-1);
            raw.setSales(data.getList());
        } else {
            showMessage("No hay ventas para realizar un pre cuadre");
        }
    }

    /**
     * Replaces the presenter each time, attaching this view and the activity context before
     * requesting data. It is called from onResume, onNetworkConnectionChanged and successCloseDoc.
     */
    private void loadData() {
        itemCloseBoxPresenter = new ItemCloseBoxPresenter();
        itemCloseBoxPresenter.attachedView(this);
        itemCloseBoxPresenter.setContext(getActivity());
        updateListFromDashboard();
    }

    /**
     * Example: if the bundle holds yesterday's date, initDate becomes that date and tviDate shows
     * its display string. If it holds today's date, the header reads the "today" string. Every
     * branch ends in a request.
     */
    private void updateListFromDashboard() {
        initDate = StringUtils.getDateToday();
        if (bundle != null) {
            if (bundle.getString("SALES_DATE", null) == null) {
                tviDate.setText(getString(R.string.sales_today));
                getSaleDocuments(user.getTokenDevice());
            } else {
                if (initDate.equals(bundle.getString("SALES_DATE_SI"))) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    initDate = bundle.getString("SALES_DATE_SI");
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                getSaleDocuments(user.getTokenDevice());
            }
        } else {
            getSaleDocuments(user.getTokenDevice());
        }
    }

    /**
     * Offline, no request is made and the current list stays on screen.
     */
    private void getSaleDocuments(String tokenDevice) {
        if (InternetConnection.checkInternetConnection(getActivity())) {
            itemCloseBoxPresenter.closeBoxCash(tokenDevice, initDate);
        } else {
            showMessage(getString(R.string.message_no_conexion));
        }
    }

    /**
     * The adapter's last flag is true only when the loaded date is today.
     */
    private void loadProduct(List<DataListCloseBox> list) {
        if (initDate.equals(StringUtils.getDateToday())) {
            itemCloseBoxAdapter = new ItemCloseBoxAdapter(getActivity(),
                    list, getActivity(), bundle, true);
        } else {
            itemCloseBoxAdapter = new ItemCloseBoxAdapter(getActivity(),
                    list, getActivity(), bundle, false);
        }
        rviSales.setAdapter(itemCloseBoxAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener, because drawer and loading calls
        // go through it.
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
        // Cleared so that presenter callbacks arriving after detach skip showLoading and
        // hideLoading.
        mListener = null;
    }

    @Override
    public void showLoading() {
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
        // Guards toasts from callbacks that arrive after the fragment has lost its activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The unchecked cast expects a List of DataListCloseBox. Example: three items hide the empty
     * message and set the header to "3 documentos". An empty list goes to viewNoDataDisponible.
     */
    @Override
    public void successSaleDocument(Object objectResponse) {
        saleDocumentList = (List<DataListCloseBox>) objectResponse;
        if (saleDocumentList.size() > 0) {
            tviMessage.setVisibility(View.GONE);
            rviSales.setVisibility(View.VISIBLE);
            loadProduct(saleDocumentList);
            String docts = saleDocumentList.size() + " documentos";
            tviSizeProduct.setText(docts);
        } else {
            viewNoDataDisponible();
        }
    }

    /**
     * Confirms the pre-close to the user, then reloads the documents for the current initDate.
     */
    @Override
    public void successPreSquared() {
        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int idDialog) {

            }

            @Override
            public void onCancelDialog(int idDialog) {

            }
        }).createCustomDialog("",
                getString(R.string.pre_squared_success),
                getContext(), 0, true, false)
                .show();
        itemCloseBoxPresenter.closeBoxCash(user.getTokenDevice(), initDate);
    }

    @Override
    public void successListPreClosing(Object objectResponse) {
        createPreSquared(objectResponse, isOutOfMoney);
    }

    /**
     * Rewrites the count header from a list of SaleDocument. Each amount is parsed with
     * Float.parseFloat, which throws NumberFormatException on text that is not numeric.
     */
    @Override
    public void onChangedSales(Object objectResponse) {
        List<SaleDocument> list = (List<SaleDocument>) objectResponse;
        if (list.size() > 0) {
            float sumAmount = 0;
            for (SaleDocument saleDocument : list) {
                sumAmount += Float.parseFloat(saleDocument.getAmount());
            }
            String subtitle = String.valueOf(list.size() + " " +
                    getString(R.string.documents));
            tviSizeProduct.setText(subtitle);
        } else {
            viewNoDataDisponible();
        }
    }

    /**
     * Reloading rebuilds the presenter and reloads the documents.
     */
    @Override
    public void successCloseDoc(Object objectResponse) {
        // The box is closed only now, once the server has accepted it. Then the presenter is
        // rebuilt and the list reloaded.
        new PreferencesHelper().saveOpenCashState(getActivity(), false);
        loadData();
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    /**
     * Passing an empty adapter clears rows left from an earlier load. rviSales keeps its current
     * visibility.
     */
    private void viewNoDataDisponible() {
        tviSizeProduct.setText("0 " + getString(R.string.documents));
        tviMessage.setVisibility(View.VISIBLE);
        loadProduct(new ArrayList<DataListCloseBox>());
    }

    /**
     * The date selector follows connectivity, matching the check in initUI.
     */
    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
        tviDate.setVisibility(View.VISIBLE);
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
        tviDate.setVisibility(View.GONE);
    }


    /**
     * Hides the banner only and does not change the connection state.
     */
    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }


    /**
     * Runs only while an activity is attached and not finishing. After switching banners, loadData
     * re-checks connectivity itself and shows the no-connection toast when offline.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                if (isConnected) {
                    isConnected();
                } else {
                    isDisconnected();
                }
                loadData();
            }
        }
    }
}
