/*
 * Shows one day's income documents in a list, with a total and a count, and lets the user pick
 * another day, change the display currency or open the create screen. Each resume runs loadData,
 * which builds a fresh IncomeDocumentPresenter, asks it for the price list and the documents, and
 * gets the results back through successSaleDocument, onChangedSales and getPriceListNewSuccessful.
 * The shared field initDate holds the day being shown. The date picker, the dashboard arguments
 * and the currency dialog all rewrite it, and it decides whether the create button shows and how
 * the adapter is built. The Realm opened in onActivityCreated must exist before onResume fetches,
 * and it is closed in onDestroyView.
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
import com.project.posandroid.app.ui.activity.CreateIncomesActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.IncomeAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.IncomeDocumentPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.IncomeDocumentsView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, and as the network listener that MainApplication calls when
 * connectivity changes.
 */
public class IncomesFragment extends BaseFragment implements IncomeDocumentsView,
        NetworkChangeReceiver.receiverListener {

    @BindView(R.id.rviIncomes) RecyclerView rviSales;
    @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;
    @BindView(R.id.tviDate) TextView tviDate;
    @BindView(R.id.tviTotal) TextView tviTotal;
    @BindView(R.id.tviSizeProduct) TextView tviSizeProduct;
    @BindView(R.id.tviMessage) TextView tviMessage;
    @BindView(R.id.llaDisconnected) View llaDisconnected;
    @BindView(R.id.llaConnected) View llaConnected;
    @BindView(R.id.fabCreateIncomes) FloatingActionButton fabCreateIncomes;

    /**
     * Host activity, set in onAttach and cleared in onDetach, so the loading callbacks check it
     * for null.
     */
    private OnDashboardListener mListener;
    /**
     * Fragment arguments, left null when none were given; they are read for the dashboard date
     * keys and passed on to the create screen.
     */
    private Bundle bundle;
    private User user;
    private Realm realm;
    private IncomeAdapter incomeAdapter;
    private IncomeDocumentPresenter incomeDocumentPresenter;
    /**
     * Replaced by each presenter result; it is the list handed to the adapter.
     */
    private List<SaleDocument> saleDocumentList =  new ArrayList<>();
    /**
     * Stays empty until the presenter delivers the price list, and is what the currency dialog
     * offers.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * A single instance that each currency choice overwrites and stores into the session.
     */
    Price price  = new Price();
    private float total = 0;
    /**
     * Starts as today. It is compared with StringUtils.getDateToday() as a string and sent to the
     * presenter as the request date.
     */
    private String initDate = StringUtils.getDateToday();
    private String idFilter = "";
    private int filter = 0;

    public IncomesFragment() { }

    public static IncomesFragment newInstance() {
        return new IncomesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume, so that network changes reach this fragment while it is in
        // front.
        MainApplication.getInstance().setConnectivityListener(this);
        // If offline, show the disconnected banner. If online while that banner is still visible,
        // switch to the connected banner. Otherwise leave both banners as they are.
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
        // Runs on every resume, so returning to the screen recreates the presenter and refetches.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_incomes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // The Realm is opened for this user's id and warehouse; every fetch uses it.
        user = new PreferencesHelper().getUserSession(getContext());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    }

    private void initUI() {
        initStatusBarTranslucent();
        user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });


        // The date label is the only way to open the picker, and picking a day needs a fetch, so
        // it is hidden while offline.
        if (InternetConnection.checkInternetConnection(getActivity())) {
            tviDate.setVisibility(View.VISIBLE);
        }else {
            tviDate.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle);
    }

    /**
     * The picker opens on initDate, the date shown. Picking a day stores it, toggles the create
     * button and refetches.
     */
    private void getDatePicker(final Bundle bundle){
        // These values are today's date and are only the dialog's starting point; updateDate below
        // moves it to initDate.
        final Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so the month is raised by one before
                // formatting; a month index of 2 becomes 3. The label is day/month/year, while the
                // request string is year-month-day.
                String cDay = StringUtils.monthFormater(day);   /** Formatear mes  & Day */
                month += 1;
                String cMonth = StringUtils.monthFormater(month);
                String cYear = String.valueOf(year);
                String initDateTxt = cDay + "/" + cMonth + "/" +cYear;

                initDate = String.valueOf(year)+ "-" +cMonth + "-" + cDay;          //Para el request siempre en formatio americano
                // Creating incomes is offered only for today; any earlier day hides the button.
                if (!initDate.equals(StringUtils.getDateToday())) {
                    fabCreateIncomes.setVisibility(View.GONE);
                }else{
                    fabCreateIncomes.setVisibility(View.VISIBLE);
                }
                tviDate.setText(initDateTxt);
                if(InternetConnection.checkInternetConnection(getActivity())){
                    // The request uses the currency currently saved as the session default.
                    incomeDocumentPresenter.getListIDADocument(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), user.getPriceDefault().getCurrency());
                }else {
                    showMessage(getString(R.string.message_no_conexion));
                }
            }
        },currentYear, currentMonth, currentDay);

        /*   Establecer la fecha limit de apertura, la del actual day  */
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        /*   Manejar la fecha actual    */
        int[] datesDep = StringUtils.dateSeparator(initDate);
        // dateSeparator gives year, month, day in that order with a one-based month, so one is
        // subtracted for the picker. This makes the dialog reopen on the last chosen day.
        datePickerDialog.updateDate(datesDep[0],datesDep[1] - 1,datesDep[2]);

        datePickerDialog.show();
    }

    @OnClick(R.id.fabCreateIncomes)
    public void handleCreateSales(){
        // Forwards this fragment's own arguments, which may be null, to the create screen.
        nextData(CreateIncomesActivity.class, bundle, true);
    }

    private void loadData() {
        // A new presenter is built on each call, then attached to this view and given the context
        // before any request is made.
        incomeDocumentPresenter = new IncomeDocumentPresenter();
        incomeDocumentPresenter.attachedView(this);
        incomeDocumentPresenter.setContext(getActivity());
        incomeDocumentPresenter.getPriceListNew(user.getTokenDevice());
        // A long press on the total opens the currency dialog; returning false leaves the long
        // press unconsumed.
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                iviChgMoneyOnClick();
                return false;
            }
        });
        updateListFromDashboard();
    }

    /**
     * Three cases. With no arguments, fetch initDate. With arguments but no SALES_DATE, label the
     * day as today and fetch initDate. With SALES_DATE, show that text, take SALES_DATE_SI as the
     * request date and set the create button from it.
     */
    private void updateListFromDashboard() {
        String currency = user.getPriceDefault().getCurrency();
        if(bundle != null)
        {
            if(bundle.getString("SALES_DATE", null) == null){
                tviDate.setText(getString(R.string.sales_today));
                getSaleDocuments(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), currency);
            }
            else {
                // A dashboard date equal to today is labelled as today rather than by its date
                // text.
                if(StringUtils.getDateToday().equals(bundle.getString("SALES_DATE_SI"))){
                    tviDate.setText(getString(R.string.sales_today));
                } else
                {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                // SALES_DATE_SI is the request-format date that replaces initDate; SALES_DATE is
                // only display text.
                initDate = bundle.getString("SALES_DATE_SI");
                fabCreateIncomes.setVisibility(initDate.equals(StringUtils.getDateToday()) ? View.VISIBLE : View.GONE);
                getSaleDocuments(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), currency);
            }
        }
        else getSaleDocuments(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), currency);
    }

    /**
     * When offline, only a toast appears, and the list keeps whatever it showed before.
     */
    private void getSaleDocuments(String tokenDevice, Realm realm, String date, int idWarehouse, String currency){
        if(InternetConnection.checkInternetConnection(getActivity())){
            incomeDocumentPresenter.getListIDADocument(tokenDevice, realm, date, idWarehouse, currency);
        }else {
            showMessage(getString(R.string.message_no_conexion));
        }
    }

    private void loadProduct(List<SaleDocument> saleDocuments) {
        // The last adapter argument is true only when the day shown is today.
        if(initDate.equals(StringUtils.getDateToday()))
            incomeAdapter = new IncomeAdapter(getActivity(), saleDocuments, getActivity(), realm, true);
        else
            incomeAdapter = new IncomeAdapter(getActivity(), saleDocuments, getActivity(), realm, false);

        rviSales.setAdapter(incomeAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener; otherwise attaching fails at once with a
        // RuntimeException.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and the Realm closed together with the views. The isClosed
        // check stops a second close on a Realm that is already closed.
        if (incomeDocumentPresenter != null) incomeDocumentPresenter.detachView();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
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
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successSaleDocument(Object object) {
        // The total sums only documents whose sale state id is "3" and whose cash-desk pre-closing
        // id is empty. Every state "3" document counts toward deciding between the list and the
        // empty message, and the adapter gets the full list. Example: state "3" with amount "10.5"
        // and an empty id, state "3" with amount "4" and an id, and state "1" with amount "7" give
        // a total of 10.5 and a shown list of 3, labelled "3 ingresos".
        saleDocumentList.clear();
        total = 0;
        saleDocumentList = (List<SaleDocument>) object;
        List<SaleDocument> ideDocumentProgress = new ArrayList<>();
        for (SaleDocument item: saleDocumentList) {
           if (item.getSaleStateId().equals("3")){
                if(item.getCashDeskPreClosingId().length()==0) {
                    total += Float.parseFloat(item.getAmount());
                }
                ideDocumentProgress.add(item);
           }
        }
        // The session is reread so the currency symbol reflects the latest choice made in the
        // currency dialog.
        user = new PreferencesHelper().getUserSession(getContext());
        tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        if (ideDocumentProgress.size() > 0) {
            tviMessage.setVisibility(View.GONE);
            rviSales.setVisibility(View.VISIBLE);
            loadProduct(saleDocumentList);
            tviSizeProduct.setText(String.valueOf(saleDocumentList.size()+" ingresos"));
        } else {
            viewNoDataDisponible();
        }
    }

    /**
     * Applies the same total rule to an updated list and refreshes the total and count labels. The
     * adapter is not replaced here. An empty list switches to the no-data view.
     */
    @Override
    public void onChangedSales(Object object) {
        List<SaleDocument> saleDocumentList = (List<SaleDocument>) object;
        if(saleDocumentList.size() > 0){
            float sumAmount = 0;
            for (SaleDocument item: saleDocumentList){
                if(item.getSaleStateId().equals("3") && item.getCashDeskPreClosingId().length()==0)
                    sumAmount += Float.parseFloat(item.getAmount());
            }
            user = new PreferencesHelper().getUserSession(getContext());
            tviTotal.setText(StringUtils.formatDecimalWithSign(sumAmount, user.getPriceDefault().getSymbolCode()));
            tviSizeProduct.setText(String.valueOf(saleDocumentList.size()+" "+getString(R.string.documents)));
        }
        else viewNoDataDisponible();
    }

    @Override
    public void logoutSession() {
        this.logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void getPriceListNewSuccessful(Object object) {
        // Kept only for the currency dialog.
        money = (List<MoneyEntity>) object;
    }

    private void viewNoDataDisponible(){
        // The zero total is built as the symbol plus " 0.00" rather than through
        // formatDecimalWithSign.
        tviSizeProduct.setText("0 "+getString(R.string.documents));
        user = new PreferencesHelper().getUserSession(getContext());
        tviTotal.setText(user.getPriceDefault().getSymbolCode()+ " 0.00");
        tviMessage.setVisibility(View.VISIBLE);
        rviSales.setVisibility(View.GONE);
    }

    /**
     * Shows the connected banner and brings back the date label, so picking is possible again.
     */
    private void isConnected(){
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
        tviDate.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the date label with the banner change, so no day can be picked while offline.
     */
    private void isDisconnected(){
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
        tviDate.setVisibility(View.GONE);
    }

    /**
     * Tapping the banner icon only dismisses that banner; the connection state is left as it is.
     */
    @OnClick(R.id.imgConnected)
    public void handleConnected(){
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected(){
        llaDisconnected.setVisibility(View.GONE);
    }

    /**
     * Every change flips the banners and then reloads everything through loadData.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
        }else {
            isDisconnected();
        }
        loadData();
    }

    /**
     * Opens the currency dialog only when online. On accept, the chosen money's id, symbol and
     * currency are copied into the shared price and stored as the session default. The current day
     * is then refetched in the new currency.
     */
    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())){
           Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        }
        else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int id) {

                }

                @Override
                public void onCancelDialog(int id) {

                }
            });

            CustomDialog.createChangeMoneyDialog(getContext(), money,
                    new CustomDialog.OnDialogObjectListener() {
                        @Override
                        public void onAcceptDialog(Object object) {
                            MoneyEntity itemMoney = (MoneyEntity) object;

                            PreferencesHelper preferencesHelper = new PreferencesHelper();
                            User userSession = preferencesHelper.getUserSession(getContext());

                            price.setId(String.valueOf(itemMoney.getId()));
                            price.setSymbolCode(itemMoney.getSymbolCode());
                            price.setCurrency(itemMoney.getCurrency());

                            userSession.setPriceDefault(price);
                            // Saving the session matters because later callbacks reread the symbol
                            // from it rather than from price.
                            new PreferencesHelper().saveUserSession(getContext(), userSession);
                            if (InternetConnection.checkInternetConnection(getActivity())) {
                                incomeDocumentPresenter.getListIDADocument(userSession.getTokenDevice(), realm, initDate, userSession.getIdWarehouse(), price.getCurrency());
                            }
                        }
                        @Override
                        public void onCancelDialog(Object object) {
                        }
                    }).show();
        }
    }
}
