/*
 * Shows the sales documents of one day for the signed-in user's warehouse, or for a warehouse
 * passed in the arguments, with a running total in the session's default currency. Lifecycle
 * callbacks, pull-to-refresh, date picks, network changes and currency changes all end in a fetch
 * through SaleDocumentPresenter. Its callbacks successSaleDocument and getPriceListNewSuccessful
 * fill saleDocumentList, total and money. The spinner then filters that list by document type code
 * and recomputes total from the same fields. The Realm opened in onActivityCreated is shared with
 * every fetch and adapter, and is closed in onDestroy.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.project.posandroid.app.ui.adapter.SaleAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SaleDocumentPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.SaleDocumentView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalesFragment extends BaseFragment implements SaleDocumentView, NetworkChangeReceiver.receiverListener {

    /**
     * Holds the fragment arguments, or null when none were set; later reads of dashboard date and
     * document type go through it.
     */
    private Bundle bundle;
    private OnDashboardListener mListener;
    private SaleDocumentPresenter saleDocumentPresenter;
    private List<SaleDocument> saleDocumentList = new ArrayList<>();
    private List<MoneyEntity> money = new ArrayList<>();
    private SaleAdapter saleAdapter;
    /**
     * Running sum shown in tviTotal. Every recomputation resets it to zero first, so it always
     * reflects the last list that was summed.
     */
    private float total = 0f;
    /**
     * Query date passed to the presenter and compared with StringUtils.getDateToday() to decide
     * today-only rules.
     */
    private String initDate = StringUtils.getDateToday();
    /**
     * Display form of the date handed to the adapter; it starts as the first space-separated token
     * of the ticket-format date.
     */
    private String oldDate = StringUtils.getDateTodayTicket().split(" ")[0];
    private User user;
    private Realm realm;
    private boolean notEmployee;
    private int warehouseId;
    /**
     * Once the user picks a date, updateListFromDashboard stops overriding initDate with the
     * argument date.
     */
    private boolean datePicked = false;
    private String idFilter = "";
    // CBO FILTRO DE TODOS, FACTURA, BOLETA Y NOTA DE VENTA
    private int filter = 0;
    /**
     * A single Price instance reused and stored as the session default each time a currency is
     * accepted.
     */
    Price price = new Price();

    @BindView(R.id.tviDate)
    TextView tviDate;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.rviSales)
    RecyclerView rviSales;
    @BindView(R.id.spnTypePayment)
    Spinner spnTypePayment;
    @BindView(R.id.tviTotal)
    TextView tviTotal;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.srlList)
    SwipeRefreshLayout srlList;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    /**
     * Sets no arguments, so bundle stays null unless the caller adds them before the fragment is
     * created.
     */
    public static SalesFragment newInstance() {
        SalesFragment fragment = new SalesFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to Bundle defaults, false and 0, so an employee view queries the
        // user's own warehouse.
        if (getArguments() != null) {
            bundle = this.getArguments();
            this.notEmployee = bundle.getBoolean("NOT_EMPLOYEE");
            this.warehouseId = bundle.getInt("WAREHOUSE_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        MainApplication.getInstance().setConnectivityListener(this);
        // The connected banner is shown only when the disconnected banner is still visible, that
        // is, after an earlier offline state.
        if (!InternetConnection.checkInternetConnection(getActivity())) isDisconnected();
        else if (llaDisconnected.getVisibility() == View.VISIBLE) isConnected();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The session must exist here: its id and warehouse select the per-user Realm
        // configuration, and a null user fails on the next line.
        user = new PreferencesHelper().getUserSession(getContext());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        initUI();
        // onResume runs after this and calls loadData again. The second presenter replaces the
        // first, so only its answers are shown.
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // The session is read again so the UI uses the stored copy at setup time.
        user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The date selector is hidden offline because picking a date triggers a network fetch.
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
     * The dialog opens on the current query date, or on the dashboard date when the arguments
     * carry SALES_DATE. Picking a date stores both a display form and a query form and then
     * refetches.
     */
    private void getDatePicker(Bundle bundle) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added; initDate is built year-first
                // and the display date day-first.
                String date = StringUtils.monthFormater(dayOfMonth)
                        + "/" + StringUtils.monthFormater(monthOfYear + 1)
                        + "/" + String.valueOf(year);
                initDate = String.valueOf(year) + "-" + StringUtils.monthFormater(monthOfYear + 1) + "-" + StringUtils.monthFormater(dayOfMonth);
                oldDate = date;
                datePicked = true;
                tviDate.setText(date);
                if (InternetConnection.checkInternetConnection(getActivity())) {
                    // Managers query the warehouse from the arguments and pass the flag. Employees
                    // query their own warehouse with the session currency.
                    if (notEmployee) {
                        saleDocumentPresenter.getListSaleDocument(user.getTokenDevice(), realm, initDate, warehouseId, notEmployee);
                    } else {
                        saleDocumentPresenter.getListSaleDocument(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), user.getPriceDefault().getCurrency());
                    }
                } else {
                    showMessage(getString(R.string.message_no_conexion));
                }
            }
        }, mYear, mMonth, mDay);
        // Subtracting one second from now keeps future days out of the picker.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // dateSeparator's result is used as year, one-based month, day, hence the minus one when
        // it is passed to updateDate.
        int[] dateSI = StringUtils.dateSeparator(this.initDate);
        if (bundle != null) {
            if (bundle.getString("SALES_DATE", null) != null) {
                dateSI = StringUtils.dateSeparator(bundle.getString("SALES_DATE_SI"));
            }
        }
        datePicker.updateDate(dateSI[0], dateSI[1] - 1, dateSI[2]);
        datePicker.show();
    }

    private void loadData() {
        // A new presenter is attached on every reload. The one it replaces is detached, so only
        // the answers to the latest requests arrive.
        if (saleDocumentPresenter != null) saleDocumentPresenter.detachView();
        // The presenter is given the activity as context before any request, and the type list is
        // attached before the stored selection is applied.
        saleDocumentPresenter = new SaleDocumentPresenter();
        saleDocumentPresenter.attachedView(this);
        saleDocumentPresenter.setContext(getActivity());
        if (getActivity() != null && !getActivity().isFinishing()) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.arrayTypeDocuemnt, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTypePayment.setAdapter(adapter);
        }
        if (bundle != null) {
            // Document types above 5 leave the spinner at its default; others map to position type
            // minus one.
            if (bundle.getInt("TYPE_DOCUMENT") > 5) {
            } else {
                int cbofilter = bundle.getInt("TYPE_DOCUMENT");
                spnTypePayment.setSelection(cbofilter - 1);
            }
        }
        // Fetches the currency list used by the long-press currency dialog; its answer arrives in
        // getPriceListNewSuccessful.
        saleDocumentPresenter.getPriceListNew(user.getTokenDevice());
        spnTypePayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner text itself is the filter key, so the entries of arrayTypeDocuemnt
                // must match the documents' type codes.
                idFilter = (String) adapterView.getItemAtPosition(i);
                filter = i;
                List<SaleDocument> listSalesDocument;
                if (i == 0) {
                    listSalesDocument = saleDocumentList;
                    // Position 0 means every document. As in successSaleDocument, pre-closed
                    // documents are left out of the total only on today's list.
                    if (initDate.equals(StringUtils.getDateToday())) {
                        getTotalSalesDocument(listSalesDocument);
                    } else {
                        // This past-date branch skips payment type 4 and state 8 and subtracts
                        // types 9 and 10. For example, 100.00 of type 1 and 30.00 of type 9 give
                        // 70.00.
                        total = 0;
                        for (SaleDocument s : listSalesDocument) {
                            if (Integer.parseInt(s.getSaleTypePaymentId()) != 4 && Integer.parseInt(s.getSaleStateId()) != 8)
                                total += (s.getSalTypeDocumentId() != 9 && s.getSalTypeDocumentId() != 10 ? 1 : -1) * Float.parseFloat(s.getAmount());
                        }
                    }
                } else {
                    // Also recomputes total as a side effect, so no separate total call is needed
                    // for filtered positions.
                    listSalesDocument = getListSaleDocumentFilter(idFilter);
                }
                if (listSalesDocument.size() > 0) {
                    tviMessage.setVisibility(View.GONE);
                    rviSales.setVisibility(View.VISIBLE);
                    loadProduct(listSalesDocument);
                    // A new adapter has just been set by loadProduct, so this only refreshes that
                    // fresh adapter.
                    saleAdapter.notifyDataSetChanged();
                    tviSizeProduct.setText(String.valueOf(listSalesDocument.size() + " " + getString(R.string.documents)));
                    // The session is re-read so a currency chosen in the change dialog supplies
                    // the symbol; "S/" is used when none is stored.
                    user = new PreferencesHelper().getUserSession(getContext());
                    if (user.getPriceDefault() != null && user.getPriceDefault().getSymbolCode() != null)
                        tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
                    else
                        tviTotal.setText(StringUtils.formatDecimalWithSign(total, "S/"));
                } else {
                    viewNoDataDisponible();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Returning false leaves the long press unconsumed after opening the currency dialog.
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                iviChgMoneyOnClick();
                return false;
            }
        });
        updateListFromDashboard();
    }

    /**
     * Picks the warehouse by role and the date source, then fetches. Dashboard arguments set the
     * date only until the user picks one.
     */
    private void updateListFromDashboard() {
        int warehouseId = user.getIdWarehouse();
        if (this.notEmployee) {
            warehouseId = this.warehouseId;
        }
        String priceId = user.getPriceDefault().getCurrency();
        if (bundle != null && !datePicked) {
            // Without a dashboard date the screen shows today's label and resets the spinner to
            // every document before fetching.
            if (bundle.getString("SALES_DATE", null) == null) {
                tviDate.setText(getString(R.string.sales_today));
                spnTypePayment.setSelection(0);
                getSaleDocuments(user.getTokenDevice(), realm, initDate, warehouseId, priceId);
            } else {
                // SALES_DATE_SI is in the query format and is compared with today; SALES_DATE is
                // only the label shown otherwise.
                if (StringUtils.getDateToday().equals(bundle.getString("SALES_DATE_SI"))) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                // The passed date becomes the screen's date, as a picked one does.
                initDate = bundle.getString("SALES_DATE_SI");
                getSaleDocuments(user.getTokenDevice(), realm, initDate, warehouseId, priceId);
            }
        } else {
            getSaleDocuments(user.getTokenDevice(), realm, initDate, warehouseId, priceId);
        }
    }

    /**
     * Does nothing while the activity is absent or finishing; offline it only shows a toast, so
     * the current list stays on screen.
     */
    private void getSaleDocuments(String tokenDevice, Realm realm, String date, int warehouseId, String priceId) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (InternetConnection.checkInternetConnection(getActivity())) {
                if (notEmployee) {
                    saleDocumentPresenter.getListSaleDocument(tokenDevice, realm, date, warehouseId, notEmployee);
                } else {
                    saleDocumentPresenter.getListSaleDocument(tokenDevice, realm, date, warehouseId, priceId);
                }
            } else {
                showMessage(getString(R.string.message_no_conexion));
            }
        }
    }

    /**
     * The boolean passed to the adapter is true only for today's list, so the adapter can treat
     * today's documents differently.
     */
    private void loadProduct(List<SaleDocument> list) {
        if (initDate.equals(StringUtils.getDateToday())) {
            saleAdapter = new SaleAdapter(getActivity(), list, getActivity(), realm, true, this);
        } else {
            saleAdapter = new SaleAdapter(getActivity(), list, getActivity(), realm, false, this);
        }
        saleAdapter.setSaleDocumentView(this);
        // The adapter gets the display date, not the query date.
        saleAdapter.setOldDate(oldDate);
        rviSales.setAdapter(saleAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener; the drawer button and loading
        // indicator both go through it.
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
        // Cleared so showLoading and hideLoading become no-ops once detached.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching first stops late presenter answers from touching views of a destroyed
        // fragment; the Realm is then closed only once.
        if (saleDocumentPresenter != null) saleDocumentPresenter.detachView();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void showLoading() {
        if (mListener != null) mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null) mListener.hideLoading();
    }


    @Override
    public void showMessage(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the loaded documents whose type id is neither 9 nor 10, in list order.
     */
    private List<SaleDocument> filterDocument() {
        List<SaleDocument> list = new ArrayList<>();
        for (SaleDocument s : saleDocumentList) {
            if (s.getSalTypeDocumentId() != 9 && s.getSalTypeDocumentId() != 10)
                list.add(s);
        }
        return list;
    }


    @Override
    public void successSaleDocument(Object object) {
        srlList.setRefreshing(false);
        // The previous list object is emptied before the field is pointed at the presenter's list,
        // which must be a List<SaleDocument>.
        saleDocumentList.clear();
        total = 0;
        saleDocumentList = (List<SaleDocument>) object;
        // plin is a copy of the result, and becomes the list kept in saleDocumentList.
        List<SaleDocument> plin = new ArrayList<>();
        for (SaleDocument s : saleDocumentList) {
            plin.add(s);
            // Skipped from the total are payment type 4, state 8 and, on today's list only,
            // documents with a non-empty pre-closing id. For example, a 50.00 document with a
            // pre-closing id is skipped today but counted on a past date.
            if (Integer.parseInt(s.getSaleTypePaymentId()) == 4
                    || (initDate.equals(StringUtils.getDateToday())
                    && !(initDate.equals(StringUtils.getDateToday())
                    && s.getCashDeskPreClosingId().length() == 0))
                    || Integer.parseInt(s.getSaleStateId()) == 8) {
            } else {
                if (s.getSalTypeDocumentId() != 9 && s.getSalTypeDocumentId() != 10)
                    total = total + Float.parseFloat(s.getAmount());
                else
                    total = total - Float.parseFloat(s.getAmount());
            }
        }
        saleDocumentList = plin;

        if (plin.size() > 0) {
            tviMessage.setVisibility(View.GONE);
            rviSales.setVisibility(View.VISIBLE);
            // A non-zero spinner choice is reapplied to the fresh data, which replaces the total
            // computed above with the filtered total.
            if (idFilter.length() > 0 && filter != 0) {
                List<SaleDocument> listSalesDocument = getListSaleDocumentFilter(idFilter);
                if (listSalesDocument.size() > 0) {
                    getTotalSalesDocument(listSalesDocument);
                    loadProduct(listSalesDocument);
                    tviSizeProduct.setText(String.valueOf(listSalesDocument.size() + " " + getString(R.string.documents)));
                } else {
                    viewNoDataDisponible();
                }
            } else {
                // With every document selected, the loop's total above is the one displayed.
                if (filter == 0) {
                    loadProduct(saleDocumentList);
                    tviSizeProduct.setText(String.valueOf(saleDocumentList.size() + " " + getString(R.string.documents)));
                }
            }
            user = new PreferencesHelper().getUserSession(getContext());
            // Unlike the spinner handler, this assumes the session has a default price with a
            // symbol.
            tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        } else {
            viewNoDataDisponible();
        }
    }

    @Override
    public void onChangedSales(Object object) {
        // A non-empty change triggers a full refetch; the count shown is the size of the list
        // passed in, until the fetch answers.
        List<SaleDocument> list = (List<SaleDocument>) object;
        if (list.size() > 0) {
            updateListFromDashboard();
            tviSizeProduct.setText(String.valueOf(list.size() + " " + getString(R.string.documents)));
        } else {
            viewNoDataDisponible();
        }
    }

    @Override
    public void resendVoucherSunat(SaleDocument s) {

    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void successResendDocumet(Object response) {
        // Stops the refresh spinner and confirms the resend in a dialog whose buttons do nothing.
        srlList.setRefreshing(false);

        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int id) {

            }

            @Override
            public void onCancelDialog(int id) {

            }

        }).createCustomDialog(getString(R.string.inventary_advertencia), "envio correctamente", getContext(), 0, true, false).show();

    }


    /**
     * Shows zero documents and a zero amount in the session currency, and swaps the list for the
     * empty message.
     */
    private void viewNoDataDisponible() {
        tviSizeProduct.setText("0 " + getActivity().getResources().getString(R.string.documents));
        tviTotal.setText(user.getPriceDefault().getSymbolCode() + " 0.00");
        tviMessage.setVisibility(View.VISIBLE);
        rviSales.setVisibility(View.GONE);
    }

    /**
     * Keeps the documents whose type code equals id and resets total to their sum. Payment type 4,
     * state 8 and pre-closed ones are skipped whatever the date, and types 9 and 10 are
     * subtracted.
     */
    private List<SaleDocument> getListSaleDocumentFilter(String id) {
        List<SaleDocument> saleDocuments = new ArrayList<>();
        total = 0;
        for (SaleDocument saleDocument : saleDocumentList) {
            if (saleDocument.getTypeDocumentCode().equals(id)) {
                saleDocuments.add(saleDocument);
                if (Integer.parseInt(saleDocument.getSaleTypePaymentId()) == 4 || Integer.parseInt(saleDocument.getSaleStateId()) == 8 || saleDocument.getCashDeskPreClosingId().length() != 0) {
                } else {
                    if (saleDocument.getSalTypeDocumentId() != 9 && saleDocument.getSalTypeDocumentId() != 10)
                        total = total + Float.parseFloat(saleDocument.getAmount());
                    else
                        total = total - Float.parseFloat(saleDocument.getAmount());
                }
            }
        }
        return saleDocuments;
    }

    /**
     * Same exclusions and signs as the filter, applied to a given list. Used for today's full list
     * and for a re-filtered list.
     */
    private void getTotalSalesDocument(List<SaleDocument> saleDocuments) {
        total = 0;
        for (SaleDocument s : saleDocuments) {
            if (Integer.parseInt(s.getSaleTypePaymentId()) == 4 || Integer.parseInt(s.getSaleStateId()) == 8 || s.getCashDeskPreClosingId().length() != 0) {
            } else {
                if (s.getSalTypeDocumentId() != 9 && s.getSalTypeDocumentId() != 10)
                    total = total + Float.parseFloat(s.getAmount());
                else
                    total = total - Float.parseFloat(s.getAmount());
            }
        }
    }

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
     * Tapping either banner only hides it; the connection state is unchanged.
     */
    @OnClick(R.id.llaConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    /**
     * Updates the banners, then rebuilds the presenter and refetches. Offline, the refetch ends in
     * the no-connection toast.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) isConnected(); else isDisconnected();
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadData();
        }
    }

    @Override
    public void getPriceListNewSuccessful(Object response) {
        srlList.setRefreshing(false);
        // Until this answer arrives, money is the empty list created at construction, so the
        // currency dialog has nothing to offer.
        money = (List<MoneyEntity>) response;
    }

    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
            return;
        }
        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int id) {
            }

            @Override
            public void onCancelDialog(int id) {
            }
        });
        // The chosen MoneyEntity becomes the session's default price, and the current date is
        // refetched. Employees refetch with the new currency; managers refetch for the argument
        // warehouse with the flag.
        CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
            @Override
            public void onAcceptDialog(Object object) {
                MoneyEntity priceMoney = (MoneyEntity) object;
                User us = new PreferencesHelper().getUserSession(getContext());
                price.setId(String.valueOf(priceMoney.getId()));
                price.setSymbolCode(priceMoney.getSymbolCode());
                price.setCurrency(priceMoney.getCurrency());
                us.setPriceDefault(price);
                new PreferencesHelper().saveUserSession(getContext(), us);
                if (InternetConnection.checkInternetConnection(getActivity())) {
                    if (notEmployee) {
                        saleDocumentPresenter.getListSaleDocument(us.getTokenDevice(), realm, initDate, warehouseId, notEmployee);
                    } else {
                        saleDocumentPresenter.getListSaleDocument(us.getTokenDevice(), realm, initDate, us.getIdWarehouse(), price.getCurrency());

                    }
                } else {
                    showMessage(getString(R.string.message_no_conexion));
                }
            }

            @Override
            public void onCancelDialog(Object object) {

            }
        }).show();
    }
}
