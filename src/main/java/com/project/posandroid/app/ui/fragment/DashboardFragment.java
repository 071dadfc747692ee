/*
 * Shows a dashboard with a carousel of summary slides and a detail list under it, both filled from
 * presenter callbacks. The slides start with one slide per warehouse and are followed by the
 * totals titled in titleSlide. onCreateView reads the session user and opens a Realm for that user
 * and warehouse. onActivityCreated then sets the default sales dates and creates the presenter,
 * which onResume relies on afterwards. When online, summaryWarehouse starts a chain:
 * successWarehouseProducts stores warehouse totals and requests the sales summary and the stock
 * grouping, and their callbacks rebuild the slides and the list. Admins pick a warehouse from a
 * spinner, the calendar button reloads totals for another date, and tapping a slide opens
 * DashboardActivity with the shared salesBundle.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidpagecontrol.PageControl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DashboardActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.DashboardPagerAdapter;
import com.project.posandroid.app.ui.adapter.StockGroupUnitAdapter;
import com.project.posandroid.app.ui.core.BaseFragmentWithLogout;
import com.project.posandroid.data.entity.ListSaleDocument;
import com.project.posandroid.data.entity.SummarySalesEntity;
import com.project.posandroid.data.rest.entity.response.SummarySalesResponse;
import com.project.posandroid.data.rest.entity.response.WarehouseTotalResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.domain.model.Warehouse;
import com.project.posandroid.presenter.DashboardFragPresenter;
import com.project.posandroid.presenter.WarehousePresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.DashboardFragView;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.WarehouseView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view, the connectivity listener, the detail-row listener and the
 * slide-click listener, so every callback lands on the fields below.
 */
public class DashboardFragment extends BaseFragmentWithLogout implements DashboardFragView, NetworkChangeReceiver
        .receiverListener, StockGroupUnitAdapter.OnItemDetailDashboard, DashboardPagerAdapter.DashboardPagerListener {
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.warehouse_selector_container)
    View mSelectorContainer;
    @BindView(R.id.warehouse_selector)
    Spinner mWarehouseSpinner;
    @BindView(R.id.tviTitleDashboard)
    TextView tviTitleDashboard;
    @BindView(R.id.llaConnected)
    View connected;
    @BindView(R.id.llaDisconnected)
    View disconnected;
    @BindView(R.id.imgConnected)
    View closeConnected;
    @BindView(R.id.imgDisconnected)
    View closeDisconnected;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.rviDetailSlide)
    RecyclerView rviDetailSlide;
    @BindView(R.id.fabCalendar)
    FloatingActionButton fabCalendar;
    @BindView(R.id.page_control)
    PageControl pageControl;
    @BindView(R.id.message_detail)
    TextView messageDetail;

    /**
     * Session user read in onCreateView; supplies the device token for every request, the default
     * warehouse id and the admin flag.
     */
    private User user;
    private int idWarehouse;
    /**
     * Opened in onCreateView for this user and warehouse and closed in onDestroyView, so it is
     * only usable while the view exists.
     */
    private Realm realm;
    private OnDashboardListener mListener;
    private StockGroupUnitAdapter mStockAdapter;
    private DashboardFragPresenter mPresenter;
    private DashboardPagerAdapter mAdapter;
    private List<Warehouse> mWarehouseData = new ArrayList<>();
    private ArrayAdapter<CharSequence> mWarehouseAdapter;
    private WarehousePresenter warehousePresenter;
    /**
     * Date sent to the summary requests; after a pick it is rebuilt as year-month-day joined by
     * hyphens, the form that showDatePicker splits again with dateSeparator.
     */
    private String initDate = StringUtils.getDateToday();
    private SummarySalesResponse responses;
    /**
     * Backing list of the pager slides; it is cleared and refilled by successSummary or
     * flowOffline before loadSlideData builds a new adapter over it.
     */
    private List<SummarySalesEntity> summary = new ArrayList<>();
    private List<WarehouseTotalResponse> summaryResponses = new ArrayList<>();
    /**
     * Rows of the detail list, holding either the stock grouping or sale documents converted by
     * salesDocumentCode.
     */
    private List<WarehouseTotalResponse> stockByUnits = new ArrayList<>();
    /**
     * Indexed by addSummary's second argument (0..5) to name each total slide, so the order here
     * must match the calls in successSummary.
     */
    private String[] titleSlide = {"Total Ventas", "Total Boletas", "Total Facturas", "Total Precuentas",
            "Total Cotizaciones", "Total Gastos"};
    /**
     * Document codes; saleDocumentsByType maps page 2 to BLT, 3 to FAC and 4 to NVT through
     * documents[pos - 2].
     */
    private String[] documents = {"BLT", "FAC", "NVT", "COT"};
    /**
     * Passed to the pager adapter, and indexed by pos in loadDetailProduct to tint the detail
     * list; that method only reads indices 0..4.
     */
    private int[] colors = new int[]{R.color.slideColor4, R.color.slideColor3, R.color
            .slideColor1, R.color.slideColor2, R.color.colorApp, R.color.slideColor5, R.color.slideColor5};
    /**
     * Index of the selected pager page, kept by onPageSelected. Warehouse slides come first and
     * some totals are skipped, so a page index does not match a titleSlide index.
     */
    private int pos = 0;
    /**
     * Extras handed to DashboardActivity on a slide click. The same Bundle is reused for every
     * click, so a key stays set until a later call overwrites it.
     */
    private Bundle salesBundle = new Bundle();
    private List<SaleDocument> saleDocuments = new ArrayList<>();
    /**
     * JSON of the sale documents cached per page (1 to 4) by saveObject. Each is written once per
     * date and reset to null when a new date is picked.
     */
    private String strVentas = null;
    private String strBoletas = null;
    private String strFacturas = null;
    private String strNotas = null;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Realm is keyed by user id and warehouse id from the stored session, so a session
        // must exist before this fragment is shown.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);
        user = new PreferencesHelper().getUserSession(getActivity());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user
                .getId(), user.getIdWarehouse()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI must run before loadData so salesBundle holds today's dates before any slide can
        // be clicked. loadData creates mPresenter, which onResume uses afterwards.
        initUI();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for connectivity changes on every resume. When offline it shows the offline
        // banner; when online while that banner is still visible from before, it switches to
        // connected and reloads the summaries.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            onNetworkConnectionChanged(false);
        } else if (disconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Realm.getInstance in onCreateView; the instance is reopened when the view is
        // created again.
        realm.close();
    }

    private void initUI() {
        initStatusBarTranslucent();
        rviDetailSlide.setLayoutManager(new LinearLayoutManager(getActivity()));
        Calendar c = Calendar.getInstance();
        // SALES_DATE is day/month/year and SALES_DATE_SI is year-month-day. Calendar.MONTH is
        // zero-based, so March (2) is written as 3.
        salesBundle.putString("SALES_DATE", StringUtils.monthFormater(c.get(Calendar.DAY_OF_MONTH)) +
                "/" + StringUtils.monthFormater((c.get(Calendar.MONTH) + 1)) + "/" + String.valueOf(c.get(Calendar.YEAR)));
        salesBundle.putString("SALES_DATE_SI", StringUtils.monthFormater(c.get(Calendar.YEAR)) + "-"
                + StringUtils.monthFormater((c.get(Calendar.MONTH) + 1)) + "-" + StringUtils.monthFormater(c.get(Calendar.DAY_OF_MONTH)));
    }

    private void loadData() {
        idWarehouse = user.getIdWarehouse();
        mPresenter = new DashboardFragPresenter();
        mPresenter.attachedView(this);
        mPresenter.setContext(getContext());
        // Summaries are only requested online; the calendar button is hidden offline because each
        // pick sends network requests.
        if (InternetConnection.checkInternetConnection(getActivity())) {
            fabCalendar.setVisibility(View.VISIBLE);
            mPresenter.summaryWarehouse(user.getTokenDevice(), idWarehouse);
        } else {
            showMessage(getString(R.string.message_no_conexion));
            fabCalendar.setVisibility(View.GONE);
        }
        // An admin flag of 1 swaps the fixed title for a warehouse spinner, which shows "Cargando"
        // until loadWarehouse replaces its entries.
        if (user.getFlagAdmin() == 1) {
            tviTitleDashboard.setVisibility(View.GONE);
            mSelectorContainer.setVisibility(View.VISIBLE);
            mWarehouseAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item);
            mWarehouseAdapter.add("Cargando");
            mWarehouseSpinner.setAdapter(mWarehouseAdapter);
            mWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt and is ignored. With 3 warehouses, position 4
                    // (size+1) selects all with -1, and position 2 selects mWarehouseData.get(1).
                    if (position != 0) {
                        if ((position == mWarehouseData.size() + 1)) {
                            idWarehouse = -1;
                        } else {
                            idWarehouse = mWarehouseData.get(position - 1).getId();
                        }
                        mPresenter.summaryWarehouse(user.getTokenDevice(), idWarehouse);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            loadWarehouse();
        } else {
            tviTitleDashboard.setVisibility(View.VISIBLE);
        }
    }

    private void loadSlideData() {
        // A new adapter is built on each call, so the pager always reflects the current contents
        // of summary.
        mAdapter = new DashboardPagerAdapter(getActivity(), summary, colors, this);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A negative margin of a third of the screen width pulls neighbouring pages into view. An
        // offscreen limit of 3 keeps them built on both sides.
        pager.setPageMargin((int) (getResources().getDisplayMetrics().widthPixels * -0.33));
        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float v) {
                // v is the page's offset from the centre. At v=0 the page is scaled 0.7 by 0.8
                // with full alpha; at v=±1 it is 0.3 by 0.2 with alpha 0.5.
                view.setScaleX(0.7f - Math.abs(0.4f * v));
                view.setScaleY(0.8f - Math.abs(0.6f * v));
                view.setAlpha(1f - Math.abs(0.5f * v));
            }
        });
        pageControl.setViewPager(pager);
        // Puts the indicator on the page last recorded in pos.
        pageControl.setPosition(pos);
    }

    private void loadDetailProduct() {
        // Only pages 0..4 get a list, tinted with colors[pos]; page 5 and higher show the no-data
        // message instead.
        if (pos < 5) {
            mStockAdapter = new StockGroupUnitAdapter(getActivity(), stockByUnits, colors[pos]);
            mStockAdapter.setListener(this);
            mStockAdapter.notifyDataSetChanged();
            rviDetailSlide.setAdapter(mStockAdapter);
            rviDetailSlide.setVisibility(View.VISIBLE);
        } else {
            messageNoData();
        }
    }


    @OnClick(R.id.llaOpenDrawer)
    public void handleOpenDrawer() {
        mListener.openDrawer();
    }

    @OnClick(R.id.fabCalendar)
    public void handleCalendar() {
        showDatePicker();
    }

    /**
     * Opens the picker on the last chosen date rather than today, so repeated picks start where
     * the user left off.
     */
    private void showDatePicker() {
        // date dialog
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // date picker dialog
        DatePickerDialog picker = new DatePickerDialog(this.getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // keep the picked date and reload the summaries for it
                        initDate = String.valueOf(year) + "-" + StringUtils.monthFormater((monthOfYear + 1)) +
                                "-" + StringUtils.monthFormater(dayOfMonth);
                        // Both date keys are refreshed so the activity opened from a slide uses
                        // the picked day, in the same two formats that initUI writes.
                        salesBundle.putString("SALES_DATE", StringUtils.monthFormater(dayOfMonth) + "/"
                                + StringUtils.monthFormater((monthOfYear + 1)) + "/" + String.valueOf(year));
                        salesBundle.putString("SALES_DATE_SI", initDate);
                        if (InternetConnection.checkInternetConnection(getActivity())) {
                            mPresenter.summarySales(user.getTokenDevice(),
                                    initDate, initDate, idWarehouse);
                            // Only on pages 1..4, whose detail lists show sale documents: the JSON
                            // cache is cleared so saveObject stores the new date's documents, and
                            // the documents are then requested again.
                            if (pos > 0 && pos < 5) {
                                strVentas = null;
                                strBoletas = null;
                                strFacturas = null;
                                strNotas = null;
                                mPresenter.salesByTypeDocument(user.getTokenDevice(), initDate, idWarehouse, "PEN");
                            }

                        } else {
                            showMessage(getString(R.string.message_no_conexion));
                        }
                    }
                }, year, month, day);
        // Sets the latest selectable date to one second before now, which blocks future dates.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // dateSeparator yields year, month and day from initDate. The month is one-based there, so
        // 1 is subtracted for the zero-based picker.
        int[] date = StringUtils.dateSeparator(initDate);
        picker.updateDate(date[0], date[1] - 1, date[2]);
        picker.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener; any other host fails here at
        // attach time.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, which is why the loading callbacks check for null before using it.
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
        // Callbacks can arrive after the fragment has left its activity; without an activity no
        // toast is shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void successSummary(Object data) {
        // Rebuilds the slides: warehouse slides come first, then Total Ventas, Total Precuentas
        // and Total Gastos always, and Boletas, Facturas and Cotizaciones only when above zero.
        // For example, Boleta "0" and Factura "12.5" give warehouses, Ventas, Facturas,
        // Precuentas, Gastos. Float.parseFloat throws on a null or non-numeric total.
        if (data != null) {
            summary.clear();
            responses = (SummarySalesResponse) data;
            addWarehouseToSlide();
            addSummary(responses.getTotal(), 0);
            if (Float.parseFloat(responses.getTotalBoleta()) > 0) {
                addSummary(responses.getTotalBoleta(), 1);
            }
            if (Float.parseFloat(responses.getTotalFactura()) > 0) {
                addSummary(responses.getTotalFactura(), 2);
            }
            addSummary(responses.getTotalNotaVenta(), 3);
            if (Float.parseFloat(responses.getTotalCotizacion()) > 0) {
                addSummary(responses.getTotalCotizacion(), 4);
            }
            addSummary(responses.getTotalGastos(), 5);
            if (getActivity() != null) {
                // The pager is only rebuilt while the activity is alive, because the response may
                // arrive after it started finishing.
                if (!getActivity().isFinishing()) {
                    loadSlideData();
                }
            }
        }
    }

    /**
     * The pos parameter shadows the field: here it is the titleSlide index, not the page. Type 1
     * marks a total slide and type 2 a warehouse slide.
     */
    private void addSummary(String total, int pos) {
        SummarySalesEntity entity = new SummarySalesEntity();
        entity.setName(titleSlide[pos]);
        entity.setTotal(total);
        entity.setType(1);
        summary.add(entity);
    }

    @Override
    public void successWarehouseProducts(Object data) {
        // First step of the chain after summaryWarehouse: the warehouse totals are kept for
        // addWarehouseToSlide, then the sales summary and the stock grouping are requested. An
        // empty list triggers neither request.
        if (data != null) {
            summary.clear();
            summaryResponses = (List<WarehouseTotalResponse>) data;
            if (summaryResponses.size() > 0) {
                mPresenter.summarySales(user.getTokenDevice(), initDate, initDate, idWarehouse);
                mPresenter.stockGroupByUnit(user.getTokenDevice(), idWarehouse);
            }
        }
    }

    @Override
    public void successStock(Object data) {
        if (data != null) {
            // The list is only replaced when data is non-null, and it is only shown when
            // non-empty; an empty result leaves the previous adapter in place.
            stockByUnits.clear();
            stockByUnits = (List<WarehouseTotalResponse>) data;
            if (stockByUnits.size() > 0) {
                loadDetailProduct();
            }
        }
    }

    @Override
    public void successSalesDocument(Object data) {
        // The raw response is cached as JSON before it is checked, then converted into detail rows
        // for the current page.
        saveObject(data);
        if (data != null) {
            saleDocuments.clear();
            stockByUnits.clear();
            saleDocuments = (List<SaleDocument>) data;
            if (saleDocuments.size() > 0) {
                stockByUnits = saleDocumentsByType();
                if (stockByUnits.size() > 0) {
                    loadDetailProduct();
                } else {
                    messageNoData();
                }
            } else {
                messageNoData();
            }
        }
    }

    @Override
    public void successProductByUnit(Object data) {

    }

    /**
     * Wraps the list as {"salesDocuments": [...]}, the shape that listSalesDocument parses back
     * through ListSaleDocument. A slot is only filled while null, so the first response for a page
     * and date wins.
     */
    private void saveObject(Object data) {
        Gson gson = new GsonBuilder().create();
        String listDocument = gson.toJson(data);
        StringBuilder listObject = new StringBuilder();
        listObject.append("{\"salesDocuments\":");
        listObject.append(listDocument);
        listObject.append("}");
        if (pos == 1 && strVentas == null) {
            strVentas = listObject.toString();
        } else if (pos == 2 && strBoletas == null) {
            strBoletas = listObject.toString();
        } else if (pos == 3 && strFacturas == null) {
            strFacturas = listObject.toString();
        } else if (pos == 4 && strNotas == null) {
            strNotas = listObject.toString();
        }
    }

    /**
     * Counterpart of saveObject: it takes one of the cached JSON strings and rebuilds the detail
     * list without a request, using the same page filter as successSalesDocument.
     */
    public void listSalesDocument(String data) {
        saleDocuments.clear();
        stockByUnits.clear();
        Gson gson = new GsonBuilder().create();
        saleDocuments = gson.fromJson(data, ListSaleDocument.class).getSalesDocuments();
        if (saleDocuments.size() > 0) {
            stockByUnits = saleDocumentsByType();
            if (stockByUnits.size() > 0) {
                loadDetailProduct();
            } else {
                messageNoData();
            }
        } else {
            messageNoData();
        }
    }

    /**
     * Hides the list and shows the no-data text; nothing here restores the list, so
     * loadDetailProduct makes it visible again.
     */
    private void messageNoData() {
        rviDetailSlide.setVisibility(View.GONE);
        messageDetail.setVisibility(View.VISIBLE);
    }

    //** Network
    @OnClick(R.id.imgDisconnected)
    public void closeDisconnect() {
        disconnected.setVisibility(View.GONE);
        connected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void closeConnect() {
        connected.setVisibility(View.GONE);
        disconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            connected.setVisibility(View.VISIBLE);
            disconnected.setVisibility(View.GONE);
            fabCalendar.setVisibility(View.VISIBLE);
            mPresenter.summaryWarehouse(user.getTokenDevice(), idWarehouse);
        } else {
            disconnected.setVisibility(View.VISIBLE);
            connected.setVisibility(View.GONE);
            fabCalendar.setVisibility(View.GONE);
            rviDetailSlide.setVisibility(View.GONE);
        }
    }

    /**
     * Builds slides from local Realm counts instead of the server. The first slide is the user's
     * warehouse name with its product count (type 2), and the second is the sales count (type 1).
     */
    private void flowOffline() {
        summary.clear();
        addSlideOffline(user.getWarWarehousesName(),
                String.valueOf(mPresenter.totalProduct(realm).size()), 2);
        addSlideOffline(titleSlide[0],
                String.valueOf(mPresenter.totalSales(realm).size()), 1);
        for (int i = 1; i < titleSlide.length; i++) {
            addSlideOffline(titleSlide[i],
                    String.valueOf(mPresenter.totalSaleByCode(realm, documents[i-1]).size()), 1);
        }
        loadSlideData();
    }

    /**
     * Same entity shape as addSummary, but the caller chooses the type and title.
     */
    private void addSlideOffline(String title, String total, int type) {
        SummarySalesEntity entity = new SummarySalesEntity();
        entity.setName(title);
        entity.setType(type);
        entity.setTotal(total);
        summary.add(entity);
    }

    @Override
    public void onDetailDashboard(Object data) {
        WarehouseTotalResponse total = (WarehouseTotalResponse) data;
    }

    /**
     * One type-2 slide per warehouse response, whose total is the product count written as text;
     * nothing is added when the last response was empty.
     */
    private void addWarehouseToSlide() {
        if (summaryResponses.size() > 0) {
            for (WarehouseTotalResponse response : summaryResponses) {
                SummarySalesEntity entity = new SummarySalesEntity();
                entity.setName(response.getName());
                entity.setTotal(String.valueOf(response.getTotalProducts()));
                entity.setType(2);
                summary.add(entity);
            }
        }
    }


    /**
     * Page 1 keeps every document. Pages 2..4 keep only those whose code equals documents[pos -
     * 2], so page 3 keeps FAC. Any other page yields an empty list, which leads to the no-data
     * message.
     */
    private List<WarehouseTotalResponse> saleDocumentsByType() {
        List<WarehouseTotalResponse> responses = new ArrayList<>();
        if (pos > 1 && pos < 5) {
            for (SaleDocument document : saleDocuments) {
                if (document.getTypeDocumentCode().equals(documents[pos - 2])) {
                    responses.add(salesDocumentCode(document));
                }
            }
        }
        if (pos == 1) {
            for (SaleDocument document : saleDocuments) {
                responses.add(salesDocumentCode(document));
            }
        }
        return responses;
    }

    /**
     * The description is serie-number. The name is first plus last name when both are non-empty,
     * else the company name, else "". For example, an empty last name with company name X gives X.
     */
    private WarehouseTotalResponse salesDocumentCode(SaleDocument document) {
        WarehouseTotalResponse warehouse = new WarehouseTotalResponse();
        warehouse.setDescription(document.getSerie() + "-" + document.getNumber());
        if (document.getCustomerName().length() > 0 && document.getCustomerLastname().length() > 0) {
            warehouse.setName(document.getCustomerName() + " " + document.getCustomerLastname());
        } else {
            if (document.getCustomerRzSocial().length() > 0) {
                warehouse.setName(document.getCustomerRzSocial());
            } else {
                warehouse.setName("");
            }
        }
        return warehouse;
    }

    /**
     * Uses its own presenter with an inline view whose loading, failure and message hooks do
     * nothing, so only a successful list changes the spinner.
     */
    private void loadWarehouse() {
        warehousePresenter = new WarehousePresenter();
        warehousePresenter.attachedView(new WarehouseView() {
            @Override
            public void warehouseSuccess(Object data) {
                if (data instanceof List) {
                    List<Warehouse> list = (List<Warehouse>) data;
                    if (list.size() > 0) {
                        if (list.get(0) instanceof Warehouse) {
                            mWarehouseAdapter.clear();
                            mWarehouseData.clear();
                            mWarehouseAdapter.add("Seleccionar un almacén");
                            for (Warehouse warehouse : list) {
                                mWarehouseAdapter.add(warehouse.getName());
                                mWarehouseData.add(warehouse);
                            }
                            mWarehouseAdapter.add("TODOS");
                            mWarehouseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void warehouseFail(Object data) {

            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showMessage(String message) {

            }
        });
        warehousePresenter.getWarehouseList(user.getTokenDevice());
    }

    @Override
    public void onDetailSlideClick(String slideName) {
        // Fills the shared bundle and opens DashboardActivity. num_fragment is 1 by default and 11
        // for Total Gastos, TYPE_DOCUMENT is 0 for Ventas and 4 for Precuentas, and titles are
        // matched after trimming and upper-casing.
        if (slideName != null) {
            salesBundle.putInt("num_fragment", 1);
            salesBundle.putInt("WAREHOUSE_ID", idWarehouse);
            // NOT_EMPLOYEE is only ever set to true; it is never removed.
            if (user.getFlagAdmin() == 1) {
                salesBundle.putBoolean("NOT_EMPLOYEE", true);
            }
            if (slideName.toUpperCase().trim().equals("TOTAL VENTAS")) {
                salesBundle.putInt("TYPE_DOCUMENT", 0);
            }
            if (slideName.toUpperCase().trim().equals("TOTAL PRECUENTAS")) {
                salesBundle.putInt("TYPE_DOCUMENT", 4);
            }
            if (slideName.toUpperCase().trim().equals("TOTAL GASTOS")) {
                salesBundle.putInt("num_fragment", 11);
            }
            nextData(DashboardActivity.class, salesBundle, false);
        }
    }
}
