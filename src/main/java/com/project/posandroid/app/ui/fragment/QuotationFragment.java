/*
 * Shows the quotations for one date and warehouse, filtered by document type, with a document
 * count and a money total. onCreate reads the arguments and onCreateView binds the views.
 * onActivityCreated then sets up the UI, reads the user session, opens a Realm for that user and
 * warehouse, and calls loadData. loadData builds a presenter and requests the list, and the
 * presenter replies through the view callbacks, mainly successSaleDocument. The fields
 * saleDocumentList, total, initDate, idFilter and filter are shared by the spinner listener, the
 * result callbacks and the filter helpers. Converting a quotation takes a confirm dialog, then the
 * presenter call, then a reload and a prompt to open the sales list.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.QuotationAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.QuotationtPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.QuotationView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuotationFragment extends BaseFragment implements QuotationView,
        NetworkChangeReceiver.receiverListener, CustomDialog.OnDialogListener {

    /**
     * Question codes given to CustomDialog; onAcceptDialog gets them back and uses them to tell
     * which confirm was accepted.
     */
    private static final int INDEX_QUESTION_GO_TO_LIST_SALES = 10005;
    private static final int INDEX_QUESTION_CONVERT_QUOTATION = 10006;

    @BindView(R.id.rviSales)
    RecyclerView rviSales;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    @BindView(R.id.tviDate)
    TextView tviDate;
    @BindView(R.id.srlList)
    SwipeRefreshLayout srlList;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.tviTotal)
    TextView tviTotal;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.spnTypePayment)
    Spinner spnTypePayment;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.rlTypeDocument)
    RelativeLayout rlTypeDocument;

    private QuotationAdapter saleAdapter;
    private OnDashboardListener mListener;
    /**
     * Full result of the last query; the type filters and totals are all derived from this list.
     */
    private List<SaleDocument> saleDocumentList = new ArrayList<>();
    private List<MoneyEntity> money = new ArrayList<>();
    private QuotationtPresenter saleDocumentPresenter;
    private User user;
    private SaleDocument saleDocument;
    private Realm realm;
    /**
     * Running money total shown in tviTotal; the spinner listener, the result callback and both
     * filter helpers reset it and then sum into it.
     */
    private float total = 0.00f;
    private CustomDialog customDialog;
    private Dialog dialog;
    private Bundle bundle;
    private int warehouseId;
    private boolean notEmployee;
    /**
     * Set once the user picks a date; from then on updateListFromDashboard queries initDate and
     * ignores the date arguments.
     */
    private boolean datePicked = false;
    /**
     * Query date sent to the presenter, and compared with getDateToday() to choose the rules that
     * apply only to today's list.
     */
    private String initDate = StringUtils.getDateToday();
    /**
     * Date handed to each new adapter; a picked date replaces it with the day/month/year label
     * text.
     */
    private String oldDate = StringUtils.getDateTodayTicket().split(" ")[0];
    /**
     * Selected spinner label and its position; position 0 means no type filter.
     */
    private String idFilter = "";
    private int filter = 0;
    /**
     * Shared object that the currency dialog fills and stores as the user's default price.
     */
    Price price = new Price();


    public QuotationFragment() { }

    public static QuotationFragment newInstance() {
        return new QuotationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys that are missing read as false and 0, so without arguments the user's own warehouse
        // is queried.
        if (getArguments() != null) {
            bundle = getArguments();
            notEmployee = bundle.getBoolean("NOT_EMPLOYEE");
            warehouseId = bundle.getInt("WAREHOUSE_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume so network changes are delivered to this fragment while
        // it is showing.
        MainApplication.getInstance().setConnectivityListener(this);
        // When offline, the disconnected banner is shown. When online while that banner is still
        // up, the change is handled as a reconnection, which also reloads the data.
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        // The views must be bound here, before initUI and loadData use them in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Realm is opened in onActivityCreated, so it is closed only if it exists and is still
        // open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI reads the session on its own. The Realm below depends on the session's user id
        // and warehouse, and loadData needs both user and realm to be set.
        initUI();
        user = new PreferencesHelper().getUserSession(getContext());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is the host activity set in onAttach.
                mListener.openDrawer();
            }
        });
        customDialog = new CustomDialog(this);
        // The date label is shown only when online, because choosing a date starts a network
        // query.
        if (InternetConnection.checkInternetConnection(getActivity())) {
            tviDate.setVisibility(View.VISIBLE);
        } else {
            tviDate.setVisibility(View.GONE);
        }
        textView6.setText(R.string.quotations);

        rlTypeDocument.setVisibility(View.GONE);
        // Pull-to-refresh runs all of loadData again, which builds a new presenter and adapter.
        srlList.setOnRefreshListener(() -> loadData());
    }

    @OnClick(R.id.llaCalendar)
    public void handleCalendar() {
        getDatePicker(bundle);
    }

    private void getDatePicker(Bundle bundle) {
        final Calendar calendar = Calendar.getInstance();
        final int mYear = calendar.get(Calendar.YEAR);
        final int mMonth = calendar.get(Calendar.MONTH);
        final int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today's calendar fields, and updateDate below then moves it to the
        // date being viewed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date_ship_time = StringUtils.monthFormater(dayOfMonth);
                // monthOfYear is zero-based, hence the +1. The label is day/month/year, while
                // initDate is built as year-month-day for the query.
                String date_ship_time1 = StringUtils.monthFormater((monthOfYear + 1));
                String date = date_ship_time + "/" + date_ship_time1 + "/" + String.valueOf(year);
                initDate = String.valueOf(year) + "-" + StringUtils.monthFormater((monthOfYear + 1)) + "-" + StringUtils.monthFormater(dayOfMonth);
                oldDate = date;
                datePicked = true;
                tviDate.setText(date);
                // A new date is queried right away, using the same warehouse choice as
                // updateListFromDashboard.
                if(InternetConnection.checkInternetConnection(getActivity())){
                    saleDocumentPresenter.getListQuotations(user.getTokenDevice(), realm, initDate, notEmployee ? warehouseId : user.getIdWarehouse(), notEmployee, user.getPriceDefault().getCurrency());
                }else{
                    showMessage(getString(R.string.message_no_conexion));
                }
            }
        }, mYear, mMonth, mDay);
        // The latest selectable day is just before now, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // dateSeparator returns year, month and day in that order. When a SALES_DATE argument
        // exists, the picker starts at SALES_DATE_SI instead of initDate; the month goes back to
        // zero-based in updateDate.
        int[] date = StringUtils.dateSeparator(initDate);
        if (bundle != null) {
            if(bundle.getString("SALES_DATE", null) != null){
                date = StringUtils.dateSeparator(bundle.getString("SALES_DATE_SI"));
            }
        }
        datePickerDialog.updateDate(date[0], date[1] - 1, date[2]);
        datePickerDialog.show();
    }

    private void loadData() {
        // Each call builds a new presenter and attaches this fragment as its view, so all
        // callbacks go to the current instance.
        saleDocumentPresenter = new QuotationtPresenter();
        saleDocumentPresenter.attachedView(this);
        saleDocumentPresenter.setContext(getActivity());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.arrayTypeDocuemnt, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTypePayment.setAdapter(adapter);

        // TYPE_DOCUMENT is one-based: an argument of 3 selects spinner position 2.
        if(bundle!=null && bundle.getInt("TYPE_DOCUMENT")<=5){
            spnTypePayment.setSelection(bundle.getInt("TYPE_DOCUMENT") - 1);
        }
        // Asks for the currency list; it arrives in getPriceListNewSuccessful and fills money for
        // the currency dialog.
        saleDocumentPresenter.getPriceListNew(user.getTokenDevice());
        spnTypePayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                idFilter = (String) adapterView.getItemAtPosition(position);
                filter = position;
                List<SaleDocument> saleDocumentFilters;
                // Position 0 shows every document. For today the total comes from
                // getTotalSalesDocument, which also skips documents that have a pre-closing id;
                // for other days only the credit and state-8 exclusions apply.
                if (position == 0) {
                    saleDocumentFilters = saleDocumentList;
                    if (initDate.equals(StringUtils.getDateToday())) {
                        getTotalSalesDocument(saleDocumentFilters);
                    } else {
                        total = 0.00f;
                        for (SaleDocument saleDocument : saleDocumentFilters) {
                            if (Integer.parseInt(saleDocument.getSaleTypePaymentId()) != 4
                                    && Integer.parseInt(saleDocument.getSaleStateId()) != 8) {
                                total += Float.parseFloat(saleDocument.getAmount());
                            }
                        }
                    }
                } else {
                    // Other positions keep only documents whose type code equals the spinner
                    // label; the helper also recomputes total for that subset.
                    saleDocumentFilters = getListSaleDocumentFilter(idFilter);
                }
                if (saleDocumentFilters.size() > 0) {
                    tviMessage.setVisibility(View.GONE);
                    rviSales.setVisibility(View.VISIBLE);
                    // loadProduct creates a fresh adapter, so the notify call below acts on that
                    // new adapter.
                    loadProduct(saleDocumentFilters);
                    saleAdapter.notifyDataSetChanged();
                    tviSizeProduct.setText(String.valueOf(saleDocumentFilters.size() + " ") + getString(R.string.documents));
                    // The session is read again so the symbol follows any currency change made in
                    // the meantime.
                    user = new PreferencesHelper().getUserSession(getContext());
                    tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
                } else {
                    viewNoDataDisponible();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A long press on the total opens the currency dialog. Returning false leaves the event
        // unconsumed.
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                iviChgMoneyOnClick();
                return false;
            }
        });

        // The list query runs last, after the presenter and the spinner are ready for its
        // callbacks.
        updateListFromDashboard();
    }

    private void updateListFromDashboard() {
        // Non-employee users query the warehouse from the arguments, and others query their own.
        // Without SALES_DATE the list is for initDate. With it, SALES_DATE_SI is the query date
        // and SALES_DATE the label, except when the query date is today. A picked date is kept.
        int warehouse = notEmployee ? warehouseId : user.getIdWarehouse();
        String currency = user.getPriceDefault().getCurrency();
        if (bundle != null && !datePicked) {
            if (bundle.getString("SALES_DATE", null) == null) {
                tviDate.setText(getString(R.string.sales_today));
                // Resets the spinner to all types when no SALES_DATE is given.
                spnTypePayment.setSelection(0);
                getSaleDocuments(user.getTokenDevice(), realm, initDate, warehouse, currency);
            } else {
                if (initDate.equals(bundle.getString("SALES_DATE_SI"))) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                getSaleDocuments(user.getTokenDevice(), realm, bundle.getString("SALES_DATE_SI"), warehouse, currency);
            }
        } else {
            getSaleDocuments(user.getTokenDevice(), realm, initDate, warehouse, currency);
        }
    }

    private void getSaleDocuments(String token, Realm realm, String initDate, int warehouseId, String currency) {
        // When offline no query is made, and showMessage also stops the refresh indicator.
        if (InternetConnection.checkInternetConnection(getActivity())) {
            saleDocumentPresenter.getListQuotations(token, realm, initDate, warehouseId, notEmployee, currency);
        } else {
            showMessage(getString(R.string.message_no_conexion));
        }
    }

    private void loadProduct(List<SaleDocument> saleDocumentList){
        // A new adapter is built each time; the flag tells it whether today's list is shown.
        if (initDate.equals(StringUtils.getDateToday())) {
            saleAdapter = new QuotationAdapter(getActivity(), saleDocumentList, getActivity(), realm,true);
        }else{
            saleAdapter = new QuotationAdapter(getActivity(), saleDocumentList, getActivity(), realm, false);
        }
        // The adapter calls back into this view, for example changeStateQuotation when a quotation
        // is chosen for conversion.
        saleAdapter.setView(this);
        saleAdapter.setOldDate(oldDate);
        rviSales.setAdapter(saleAdapter);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener, or attaching fails with a RuntimeException.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() { super.onDetach(); mListener = null; }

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
        // Every message stops the pull-to-refresh indicator, including offline notices and
        // presenter errors.
        srlList.setRefreshing(false);
        // getActivity() can be null after detach; the exception is caught and only logged.
        try {
            if (!getActivity().isFinishing()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void successSaleDocument(Object data) {
        srlList.setRefreshing(false);
        // The old list is emptied before the new result replaces the reference.
        saleDocumentList.clear();
        total = 0.00f;
        saleDocumentList = (List<SaleDocument>) data;
        // Every document is copied into a new list, so saleDocumentList no longer refers to the
        // object passed in.
        List<SaleDocument> saleDocumentFilterList = new ArrayList<>();
        for (SaleDocument saleDocument : saleDocumentList) {
            saleDocumentFilterList.add(saleDocument);
            // Credit payments (4) and annulled documents (8) are left out of the total
            if (!(Integer.parseInt(saleDocument.getSaleTypePaymentId()) == 4)) {
                // Example: today, with cash amounts 10.00 (no pre-closing id), 5.00 (with a
                // pre-closing id) and a 3.00 credit sale, the total is 10.00. On any other day the
                // same documents give 15.00.
                if (initDate.equals(StringUtils.getDateToday())){
                    if (saleDocument.getCashDeskPreClosingId().length() == 0) {
                        if (Integer.parseInt(saleDocument.getSaleStateId()) != 8) {
                            total += Float.parseFloat(saleDocument.getAmount());
                        }
                    }
                }else{
                    if (Integer.parseInt(saleDocument.getSaleStateId()) != 8) {
                        total += Float.parseFloat(saleDocument.getAmount());
                    }
                }
            }
        }
        saleDocumentList = saleDocumentFilterList;
        if (saleDocumentList.size() > 0) {
            tviMessage.setVisibility(View.GONE);
            rviSales.setVisibility(View.VISIBLE);
            // When a type filter is active it is applied again to the new list, and the total is
            // recomputed over only the filtered documents.
            if (idFilter.length() > 0 && filter != 0) {
                List<SaleDocument> saleDocumentFilters = getListSaleDocumentFilter(idFilter);
                if (saleDocumentFilters.size() > 0) {
                    getTotalSalesDocument(saleDocumentFilters);
                    loadProduct(saleDocumentFilters);
                    tviSizeProduct.setText(String.valueOf(saleDocumentFilters.size() + " ") + getString(R.string.documents));
                } else {
                    viewNoDataDisponible();
                }
            } else {
                // With no filter, every document is shown and the total from the loop above is
                // kept.
                if (filter == 0) {
                    loadProduct(saleDocumentList);
                    tviSizeProduct.setText(String.valueOf(saleDocumentList.size() + " ") + getString(R.string.documents));
                }
            }
            // The session is read again so the total uses the current currency symbol.
            user = new PreferencesHelper().getUserSession(getContext());
            tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        } else {
            viewNoDataDisponible();
        }
    }

    @Override
    public void successChangeStateQuotation(Object object) {
        // After a conversion the whole screen reloads, and the user is then asked whether to open
        // the sales list; the answer comes back in onAcceptDialog.
        loadData();
        Toast.makeText(getActivity(),"Cotización convertida correctamente",Toast.LENGTH_SHORT).show();
        dialog = customDialog.createCustomDialog("",getString(R.string.meesage_navigate_list_sales), getActivity(),
                INDEX_QUESTION_GO_TO_LIST_SALES, true, true);
        dialog.show();
    }

    @Override
    public void onChangedSales(Object object) {
        List<SaleDocument> saleDocuments = (List<SaleDocument>) object;
        // A non-empty change starts a full requery. Until the result arrives, the count shows the
        // size of the list passed in.
        if(saleDocuments.size()>0){
            updateListFromDashboard();
            tviSizeProduct.setText(String.valueOf(saleDocuments.size() + " ") + getString(R.string.documents));
        }else{
            viewNoDataDisponible();
        }
    }

    @Override
    public void logoutSession() { logoutSessionToken(LoginActivity.class, user); }

    @Override
    public void changeStateQuotation(SaleDocument saleDocument) {
        // The document is kept so that onAcceptDialog can send its id once the user confirms.
        this.saleDocument = saleDocument;
        dialog = customDialog.createCustomDialog("",getString(R.string.meesage_change_quotation), getActivity(),
                INDEX_QUESTION_CONVERT_QUOTATION, true, true);
        dialog.show();
    }

    private void viewNoDataDisponible() {
        // The empty state shows a count of 0 and a total made of the currency symbol and 0.00.
        tviSizeProduct.setText(String.valueOf("0" + " ") + getString(R.string.documents));
        tviTotal.setText(user.getPriceDefault().getSymbolCode() + " 0.00");
        tviMessage.setVisibility(View.VISIBLE);
        rviSales.setVisibility(View.GONE);
    }

    private List<SaleDocument> getListSaleDocumentFilter(String typeDocument) {
        List<SaleDocument> listFilters = new ArrayList<>();
        // Resets total and sums only the matched documents, skipping credit payments, state 8 and
        // documents with a pre-closing id, whatever the date.
        total = 0.00f;
        for (SaleDocument saleDocument : saleDocumentList) {
            if (saleDocument.getTypeDocumentCode().equals(typeDocument)) {
                listFilters.add(saleDocument);
                if (!(Integer.parseInt(saleDocument.getSaleTypePaymentId()) == 4) ) {
                    if (Integer.parseInt(saleDocument.getSaleStateId()) != 8 && saleDocument.getCashDeskPreClosingId().length() == 0) {
                        total += Float.parseFloat(saleDocument.getAmount());
                    }
                }
            }
        }
        return listFilters;
    }

    private void getTotalSalesDocument(List<SaleDocument> saleDocumentList) {
        // Applies the same exclusions as the filter helper to the given list, whatever the date.
        total = 0.00f;
        for (SaleDocument saleDocument : saleDocumentList) {
            if (!(Integer.parseInt(saleDocument.getSaleTypePaymentId()) == 4) ) {
                if (Integer.parseInt(saleDocument.getSaleStateId()) != 8 && saleDocument.getCashDeskPreClosingId().length() == 0) {
                    total += Float.parseFloat(saleDocument.getAmount());
                }
            }
        }
    }

    /**
     * Shows the connected banner and the date label, and hides the disconnected banner.
     */
    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
        tviDate.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the disconnected banner and hides the date label, since a date query needs the
     * network.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
        tviDate.setVisibility(View.GONE);
    }

    @OnClick(R.id.iviConnected)
    public void handleConnected() {
        // The close icons only hide their banner; the connection state does not change.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.iviDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    //region Sobreescribe el cambio de conexion de internet
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Switches the banners to match the new state, and then reloads unless the activity is
        // gone or finishing.
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            loadData();
        }
    }
    //endregion

    //region cambia de tipo de moneda de los precios
    @Override
    public void getPriceListNewSuccessful(Object object) {
        // Keeps the currency list for the change-currency dialog.
        this.money = (List<MoneyEntity>) object;
    }

    public void iviChgMoneyOnClick() {

        // Offline, only a toast is shown and no dialog opens.
        if (!InternetConnection.checkInternetConnection(getActivity()))
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int indexQuestion) {
                }

                @Override
                public void onCancelDialog(int indexQuestion) {
                }
            });

            // The dialog lists the loaded currencies; before getPriceListNewSuccessful runs, money
            // is still the empty initial list.
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object response) {
                    MoneyEntity moneyEntity = (MoneyEntity) response;

                    // The chosen currency becomes the session user's default price and is saved,
                    // so later reads of the session use the new symbol and currency.
                    User user = new PreferencesHelper().getUserSession(getContext());

                    price.setId(String.valueOf(moneyEntity.getId()));
                    price.setSymbolCode(moneyEntity.getSymbolCode());
                    price.setCurrency(moneyEntity.getCurrency());
                    user.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), user);
                    // Requests the list for initDate again. The non-employee call passes the
                    // warehouse and flag from the arguments; the other passes the session
                    // warehouse and the new currency.
                    if (InternetConnection.checkInternetConnection(getActivity())) {
                        if (notEmployee) {
                            saleDocumentPresenter.getListSaleDocument(user.getTokenDevice(), realm, initDate, warehouseId, notEmployee);
                        } else {
                            saleDocumentPresenter.getListSaleDocument(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), price.getCurrency());
                        }
                    } else {
                        showMessage(getString(R.string.message_no_conexion));
                    }

                }

                @Override
                public void onCancelDialog(Object response) {

                }
            }).show();
        }
    }
    //endregion

    @Override
    public void onAcceptDialog(int indexQuestion) {
        // One dialog field serves both questions, so the dialog shown most recently is dismissed
        // before the action is chosen.
        dialog.dismiss();
        switch (indexQuestion) {
            case INDEX_QUESTION_GO_TO_LIST_SALES: mListener.navigateListSales(); break;
            // Converts the document stored by changeStateQuotation; on success the presenter calls
            // successChangeStateQuotation.
            case INDEX_QUESTION_CONVERT_QUOTATION: saleDocumentPresenter.changeStateQuotation(user.getTokenDevice(), String.valueOf(saleDocument.getId())); break;
        }
    }

    @Override
    public void onCancelDialog(int indexQuestion) {
        // Cancelling only closes the dialog; no request is made.
        dialog.dismiss();
    }
}
