/*
 * Shows the pre-closing records for one date, totals their amounts and lets the user create a new
 * pre-closing for today. On each resume, loadData builds a fresh PreSquaredPresenter, and
 * updateListFromDashboard takes the date from the shared bundle and asks the presenter for that
 * day's list. The answer returns through successSaleDocument, which fills the total, the count and
 * the adapter. Creating a record is a chain of callbacks: two confirmation dialogs, then
 * getListForPreClosing, successListPreClosing, createPreSquared, sendPreSquared and
 * successPreSquared, which reloads the list. The bundle keeps the chosen date in two forms, a
 * display form and a year-month-day form, so the picker, the reload and the adapter all see the
 * same day.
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
import com.project.posandroid.app.ui.adapter.PreSquaredAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.CashClosingEntity;
import com.project.posandroid.data.entity.DataCashClosingEntity;
import com.project.posandroid.data.entity.SalePreClosingEntity;
import com.project.posandroid.data.rest.entity.raw.CashClosingRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.PreSquaredPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.PreSquaredView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreSquaredFragment extends BaseFragment implements PreSquaredView, NetworkChangeReceiver.receiverListener {

    @BindView(R.id.rviIncomes)
    RecyclerView rviSales;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.tviDate)
    TextView tviDate;
    @BindView(R.id.tviTotal)
    TextView tviTotal;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.fabCreatePreSquared)
    FloatingActionButton fabCreatePreSquared;


    private PreSquaredAdapter preSquaredAdapter;
    private OnDashboardListener mListener;
    private PreSquaredPresenter preSquaredPresenter;
    /**
     * Last list response; successSaleDocument replaces it and sums its entries.
     */
    private CashClosingEntity saleDocumentList = new CashClosingEntity();
    private Realm realm;
    private float total = 0;
    private User user;
    /**
     * Year-month-day date that every list request uses, compared against
     * StringUtils.getDateToday() to decide whether today is selected.
     */
    private String initDate = StringUtils.getDateToday();
    private String idFilter = "";
    private int filter = 0;
    /**
     * Holds SALES_DATE (display form) and SALES_DATE_SI (year-month-day); it is passed to the
     * adapter and updated by the picker, so a chosen date survives later resumes.
     */
    private Bundle bundle;
    /**
     * Answer to the out-of-money question, stored here because the pre-closing list arrives later
     * in successListPreClosing.
     */
    private boolean isOutOfMoney;

    public static PreSquaredFragment newInstance() {
        return new PreSquaredFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this the bundle is never null, because empty arguments are replaced with a new
        // Bundle.
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for network changes so onNetworkConnectionChanged toggles the banners and
        // reloads.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())){
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
        // Reloads on every resume, which also creates a new presenter each time.
        if(null != getActivity() && !getActivity().isFinishing()){
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_presquared, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // inicializacion de realm
        this.user = new PreferencesHelper().getUserSession(getContext());
        // The Realm is opened per user id and warehouse, handed to each adapter, and closed in
        // onDestroy.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),user.getIdWarehouse()));
    }

    private void initUI() {
        initStatusBarTranslucent();
        // obtener info del usuario
        this.user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openDrawer();
            }
        });
        // Seeds the bundle with today, so SALES_DATE is non-null from here on and
        // updateListFromDashboard reads the date from the bundle.
        bundle.putString("SALES_DATE", StringUtils.newDateFormatter(this.initDate));
        bundle.putString("SALES_DATE_SI", this.initDate);

        // The date selector is available only while online, because changing the date triggers a
        // network request.
        if(InternetConnection.checkInternetConnection(getActivity())){
            tviDate.setVisibility(View.VISIBLE);
        }else{
            tviDate.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle);
    }
    private void getDatePicker(Bundle bundleArg) {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DATE);
        // The picker opens on the currently selected day. Choosing a day stores it in both bundle
        // keys and in initDate, then requests that day's list.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so monthOfYear + 1 gives the calendar
                        // month; updateDate subtracts 1 again when the picker reopens.
                        String dateToShow = StringUtils.monthFormater(dayOfMonth) + "/" + StringUtils.monthFormater(monthOfYear + 1) + "/" + String.valueOf(year);
                        initDate = String.valueOf(year) + "-" + StringUtils.monthFormater(monthOfYear + 1) + "-" + StringUtils.monthFormater(dayOfMonth);
                        // Pre-closings can only be created for today, so the button is hidden for
                        // any past day.
                        if (!initDate.equals(StringUtils.getDateToday())) {
                            fabCreatePreSquared.setVisibility(View.GONE);
                        }else{
                            fabCreatePreSquared.setVisibility(View.VISIBLE);
                        }
                        bundleArg.putString("SALES_DATE", dateToShow);
                        bundleArg.putString("SALES_DATE_SI", initDate);


                        tviDate.setText(dateToShow);
                        if(InternetConnection.checkInternetConnection(getActivity())){
                            preSquaredPresenter.getListPreSquared(user.getTokenDevice(), initDate);
                        }else {
                            showMessage(getString(R.string.message_no_conexion));
                        }
                    }
                }, mYear, mMonth, mDay);
        // Setting the maximum to one second before now blocks the selection of future days.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        int[] date = StringUtils.dateSeparator(initDate);
        // The bundle's year-month-day value, when present, decides the preselected day;
        // dateSeparator returns year, month and day in that order.
        if (bundleArg != null && bundleArg.getString("SALES_DATE", null) != null){
            date = StringUtils.dateSeparator(bundleArg.getString("SALES_DATE_SI"));
        }
        datePickerDialog.updateDate(date[0], date[1] - 1, date[2]);
        datePickerDialog.show();
    }

    @OnClick(R.id.fabCreatePreSquared)
    public void handleCreateSales() {

        // There are two nested confirmations. Cancelling the first does nothing. Both answers to
        // the second fetch the pre-closing list and differ only in the isOutOfMoney flag.
        CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int id) {

                CustomDialog customDialogSoles = new CustomDialog(new CustomDialog.OnDialogListener() {
                    @Override
                    public void onAcceptDialog(int id) {
                        isOutOfMoney = true;
                        preSquaredPresenter.getListForPreClosing(user.getTokenDevice());
                    }

                    @Override
                    public void onCancelDialog(int id) {
                        isOutOfMoney = false;
                        preSquaredPresenter.getListForPreClosing(user.getTokenDevice());
                    }
                });
                customDialogSoles.setAccept("Sí");
                customDialogSoles.createCustomDialog("", getString(R.string.close_box_out_of_money), getContext(), 0, true, true).show();


            }

            @Override
            public void onCancelDialog(int id) {

            }
        });
        customDialog.setAccept("Sí");
        customDialog.createCustomDialog("", getString(R.string.pre_squared_message), getContext(), 0, true, true).show();

    }

    /**
     * The argument is cast to SalePreClosingEntity, and a request is sent only when its list has
     * at least one entry. The request carries just the out-of-money flag, with the amount set to
     * "", the closing id set to -1 and the sales set to null.
     */
    private void createPreSquared(Object saleDocument, boolean isCashOutOfMoney) {
        if(((SalePreClosingEntity)saleDocument).getList().size()>0){
            CashClosingRaw cashClosingRaw =   new CashClosingRaw();
            cashClosingRaw.setOutOfMoney(isCashOutOfMoney);
            cashClosingRaw.setAmount("");
            cashClosingRaw.setSalCashDeskClosingId(-1);
            cashClosingRaw.setSales(null);
            preSquaredPresenter.sendPreSquared(user.getTokenDevice(),cashClosingRaw);


        }else{
            showMessage("No hay ventas para realizar un pre cuadre");
        }

    }

    /**
     * The presenter must be attached and given a context before any request. Every call replaces
     * the previous presenter.
     */
    private void loadData() {
        preSquaredPresenter = new PreSquaredPresenter();
        preSquaredPresenter.attachedView(this);
        preSquaredPresenter.setContext(getActivity());
        updateListFromDashboard();
    }

    /**
     * initDate is first reset to today, then overridden by the bundle's SALES_DATE_SI when that
     * differs, which lets a picked date survive resumes. Any exception here is printed, and the
     * list is not loaded.
     */
    private void updateListFromDashboard() {
        try{
            initDate = StringUtils.getDateToday();
            if (bundle != null) {
                // When the bundle holds no date, the label shows today and the request uses
                // today's date.
                if (bundle.getString("SALES_DATE", null) == null) {
                    tviDate.setText(getString(R.string.sales_today));
                    getSaleDocuments(user.getTokenDevice());

                } else {
                    if (initDate.equals(bundle.getString("SALES_DATE_SI"))){
                        tviDate.setText(getActivity().getString(R.string.sales_today));
                    }else {
                        initDate = bundle.getString("SALES_DATE_SI");
                        tviDate.setText(bundle.getString("SALES_DATE"));
                    }
                    getSaleDocuments(user.getTokenDevice());
                }
            }else{
                getSaleDocuments(user.getTokenDevice());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When offline, the user only gets a toast and no request is made, so the list keeps its
     * previous contents.
     */
    private void getSaleDocuments(String tokenDevice) {
        if(InternetConnection.checkInternetConnection(getActivity())){
            preSquaredPresenter.getListPreSquared( tokenDevice, initDate);
        }else {
            showMessage(getString(R.string.message_no_conexion));
        }
    }

    /**
     * The adapter's boolean is true only when the selected day is today.
     */
    private void loadProduct(List<DataCashClosingEntity> list) {
        if(initDate.equals(StringUtils.getDateToday())){
            preSquaredAdapter = new PreSquaredAdapter(getActivity(), list, getActivity(), realm, true, bundle);
        }else{
            preSquaredAdapter = new PreSquaredAdapter(getActivity(), list, getActivity(), realm, false, bundle);
        }
        rviSales.setAdapter(preSquaredAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener; any other host makes attachment
        // fail with a RuntimeException.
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
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onActivityCreated, unless it was never opened or is already
        // closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void showLoading() {
        // mListener is null after onDetach, so loading calls that arrive late are ignored.
        if(mListener != null){
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if(mListener != null){
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // A message that arrives after the fragment has left its activity shows no toast.
        if (getActivity() != null && !getActivity().isFinishing()){
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successSaleDocument(Object saleDocument) {
        // The total is reset and rebuilt from each entry's amount with Float.parseFloat. For
        // example, amounts "10.50" and "4.50" give 15.0. An amount that cannot be parsed throws
        // NumberFormatException.
        total = 0 ;
        this.saleDocumentList = (CashClosingEntity) saleDocument;

        List<DataCashClosingEntity> list = new ArrayList<>();
        for(DataCashClosingEntity documentEntity: this.saleDocumentList.getData()){
            total=total+ Float.parseFloat(documentEntity.getAmount());
            list.add(documentEntity);
        }

        tviTotal.setText(StringUtils.formatDecimalWithSign(
                total, user.getPriceDefault().getSymbolCode()));

        if (list.size() > 0) {
            tviMessage.setVisibility(View.GONE);
            rviSales.setVisibility(View.VISIBLE);
            loadProduct(this.saleDocumentList.getData());
            // The count is concatenated before String.valueOf, so three entries show "3 pre
            // cuadre".
            tviSizeProduct.setText(String.valueOf(this.saleDocumentList.getData().size()+" pre cuadre"));
        } else {
           viewNoDataDisponible();
        }

    }

    @Override
    public void successPreSquared() {
        CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int id) {

            }

            @Override
            public void onCancelDialog(int id) {

            }
        });
        customDialog.createCustomDialog("", getString(R.string.pre_squared_success), getContext(), 0, true, false).show();
        preSquaredPresenter.getListPreSquared(user.getTokenDevice(), initDate);

    }

    @Override
    public void successListPreClosing(Object saleDocument) {
        createPreSquared(saleDocument, isOutOfMoney);
    }

    @Override
    public void successCloseDoc(Object saleDocument) {

    }

    @Override
    public void onChangedSales(Object saleDocuments) {
        List<SaleDocument> saleList = (List<SaleDocument>) saleDocuments;
        if (saleList.size() > 0) {
            float total = 0;
            for (SaleDocument saleDocument : (List<SaleDocument>)saleDocuments){
                total+= Float.parseFloat(saleDocument.getAmount());
            }
            tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
            tviSizeProduct.setText(String.valueOf(saleList.size() + " " + getString(R.string.documents)));
        } else {
            viewNoDataDisponible();
        }
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, this.user);
    }

    /**
     * Resets the count and total labels to zero, shows the empty message and hides the list.
     */
    private void viewNoDataDisponible(){
        tviSizeProduct.setText("0 " + getString(R.string.documents));
        tviTotal.setText("S/ 0.00");
        tviMessage.setVisibility(View.VISIBLE);
        rviSales.setVisibility(View.GONE);
    }

    private void isConnected(){
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
        tviDate.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the date selector together with the connected banner, matching the online-only rule in
     * initUI.
     */
    private void isDisconnected(){
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
        tviDate.setVisibility(View.GONE);
    }

    /**
     * Tapping a banner's icon only dismisses that banner.
     */
    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
        loadData();
    }

}
