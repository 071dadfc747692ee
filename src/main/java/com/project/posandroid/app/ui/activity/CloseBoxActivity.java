/*
 * Shows a summary of a cash register's day or of one past closing, grouped by currency, and prints
 * it as a closing ticket. loadData asks CloseBoxPresenter for the documents and the sold products,
 * either by date while the box is still open or by cashCloseId for a closing that already exists.
 * successCloseBox splits every server list into PEN and USD partitions. groupByCurrency then turns
 * the partitions for the chosen currency into keyed maps, and those maps feed the list rows, the
 * pie chart, the legend and buildTicketCloseBox. Much of this state is shared through fields:
 * typePaymentList, total, totalTipoPago and moneda hold whichever currency was grouped last, so
 * grouping must run before a ticket is built. Closing the box goes through two dialogs to
 * presenter.closeBoxCash, and successCloseDoc then prints one ticket per currency and lowers the
 * stored merchandise total.
 */
package com.project.posandroid.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.ExpenseBoxAdapter;
import com.project.posandroid.app.ui.adapter.ItemLegendAdapter;
import com.project.posandroid.app.ui.adapter.TypeDocumentAdapter;
import com.project.posandroid.app.ui.adapter.TypePaymentAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.DataCashClosingEntity;
import com.project.posandroid.data.entity.DetailCloseBoxEntity;
import com.project.posandroid.data.entity.ExpenseCashCloseEntity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.entity.OpenCashEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.rest.entity.response.CloseBoxResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.TypeDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.CloseBoxPresenter;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.RecyclerClickListener;
import com.project.posandroid.utils.RecyclerTouchListener;
import com.project.posandroid.utils.ShowMsg;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.TicketGenerator;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.CloseBoxView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter answers through the CloseBoxView callbacks, and MainApplication reports
 * connectivity changes through receiverListener after onResume has registered this activity.
 */
public class CloseBoxActivity extends BaseToolbarActivity implements CloseBoxView, NetworkChangeReceiver.receiverListener {
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.llayout_msj3)
    View llaMessage;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.llaContentAllCategory)
    View llaContentAllCategory;
    @BindView(R.id.llayout_graphic)
    View llayoutGraphic;
    @BindView(R.id.llayoutText)
    View llayoutText;
    @BindView(R.id.llaBarProduct)
    View llaBarProduct;
    @BindView(R.id.llayout_not_data)
    View llaNoData;
    @BindView(R.id.rviItemChart)
    RecyclerView rviItemChart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.filterCloseBox)
    View filterCloseBox;
    @BindView(R.id.spnTypePayment)
    Spinner spnTypePayment;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.butPrint)
    View butPrint;
    @BindView(R.id.butToolbarPrint)
    ImageView butToolbarPrint;
    @BindView(R.id.tvi_close_box)
    TextView tviCloseBox;
    @BindView(R.id.tviTotalMercancia)
    TextView tviTotalMercancia;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tviActualCurrency)
    TextView tviActualCurrency;

    /**
     * Named productAdapter, but it holds the document-type rows that rviProduct shows when the
     * spinner filter is 0.
     */
    private TypeDocumentAdapter productAdapter;
    /**
     * Set as the rviProduct adapter when the filter is 1, built from typePaymentList.
     */
    private TypePaymentAdapter typePaymentAdapter;
    /**
     * Set as the rviProduct adapter when the filter is 2, built from hashmapToList.
     */
    private ExpenseBoxAdapter expenseBoxAdapter;
    private CloseBoxPresenter closeBoxPresenter;
    /**
     * Replaced by groupByPayments on every groupByCurrency call, so it always matches the currency
     * last grouped and not the combined sales.
     */
    private List<TypePayment> typePaymentList = new ArrayList<>();
    private PreferencesHelper preferencesHelper;
    private User user;
    /**
     * boxEntity keeps the raw product response, and boxEntityPEN and boxEntityUSD collect its
     * items by currency for the ticket's product section. The two partitions are created here and
     * only ever added to.
     */
    private DetailCloseBoxEntity boxEntity, boxEntityPEN = new DetailCloseBoxEntity(), boxEntityUSD = new DetailCloseBoxEntity();
    /**
     * Multiplier that paintLegend uses to turn a share into a percentage.
     */
    private final double porcentage = 100;
    /**
     * Per payment type id, groupByPayments counts the payments into cantTipoPago and sums their
     * amounts into totalTipoPago. cantExpenses holds the expense amounts that hashmapToList fills.
     */
    private int[] cantTipoPago;
    private float[] cantExpenses;
    private float[] totalTipoPago;
    private Bundle bundle;
    /**
     * pagos holds the payment name for each payment type id, written by groupByPayments.
     * stringsExpenses holds the expense codes, written by hashmapToList.
     */
    private String[] pagos, stringsExpenses;
    /**
     * A cashCloseId of 0, the default when the intent carries no id, means the day has not been
     * closed yet. idFilter is the spinner position: 0 for document types, 1 for payment types, 2
     * for expenses.
     */
    private int cashCloseId, idFilter = 0;
    /**
     * Closing time reformatted by successCloseBox. It stays null when the response has no closing
     * data.
     */
    private String dateClose;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private TicketGenerator ticketGenerator;
    /**
     * Written by printTicket just before printCloseBox reads it, so printCloseBox must not run on
     * its own before a ticket is built.
     */
    private String receipt;
    /**
     * The first printer flagged as main, found by initPrinter. While it is null, printTicket only
     * shows a toast.
     */
    private PrinterConfiguration printerConfiguration;
    private EthernetPrinterInstance ethernetPrinterInstance;
    /**
     * Logo read once in loadData from the user's logo path and passed to both printer paths.
     */
    private Bitmap bitmapLogo;
    /**
     * Color resources for the chart and the legend. graphicsPieChart reads entry i + 1 for slice
     * i, so its colors start at the second entry.
     */
    private int[] colores =
            {
                    R.color.colorGreen1,
                    R.color.colorfilter6,
                    R.color.colorfilter8,
                    R.color.colorfilter9,
                    R.color.colorBlue1,
                    R.color.colorBlue2,
                    R.color.colorGray4,
                    R.color.colorRosa,
                    R.color.colorfilter10,
                    R.color.colorfilter1,
            };

    /**
     * The un-suffixed lists hold everything the server returned. The PEN and USD lists are
     * partitions filled in successCloseBox by a case-insensitive match on the currency.
     */
    private List<SaleDocument> sales = new ArrayList<>(), salesPEN = new ArrayList<>(), salesUSD = new ArrayList<>();
    private List<ExpensesEntity> expenses = new ArrayList<>(), expensesPEN = new ArrayList<>(), expensesUSD = new ArrayList<>();
    private List<OpenCashEntity> openCash = new ArrayList<>(), openCashPEN = new ArrayList<>(), openCashUSD = new ArrayList<>();
    /**
     * total is the sum of document amounts from the last groupByPayments call. The discount totals
     * are computed once per response, one per currency.
     */
    private float total = 0, totalDiscountPEN = 0, totalDiscountUSD = 0;
    /**
     * Sum of typeExpenses amounts, recomputed by each hashmapToList call.
     */
    private float totalExpenses = 0;
    /**
     * Grouped rows under fixed keys: typeOpenCash uses key 5, typeExpenses key 6 and typeInCounts
     * key 7. Each map holds at most one entry.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> typeExpenses = new HashMap<>(), typeInCounts = new HashMap<>(), typeOpenCash = new HashMap<>();
    /**
     * typeDocuments is keyed by sale document code (NVT 0, BLT 1, FAC 2, any other code -1).
     * typeIncomes uses key 3 and typeRetreats key 4.
     */
    private HashMap<Integer, TypeDocument> typeDocuments = new HashMap<>(), typeIncomes = new HashMap<>(), typeRetreats = new HashMap<>();

    /**
     * Day used for the by-date queries. loadData replaces it with the intent's SALES_DATE_SI when
     * extras exist.
     */
    private String dateCash = StringUtils.getDateToday();

    /**
     * Cancelled documents, split by currency like the sales. docCanceleds groups the chosen
     * currency by sale type document id.
     */
    private List<SaleDocument> canceleds = new ArrayList<>(), canceledsPEN = new ArrayList<>(), canceledsUSD = new ArrayList<>();
    private HashMap<Integer, TypeDocument> docCanceleds = new HashMap<>();
    private List<SaleDocument> retreats = new ArrayList<>(), retreatsPEN = new ArrayList<>(), retreatsUSD = new ArrayList<>();
    /**
     * Pre-closing records taken from the response. Only getPreSquaredDocumentSalesDetail reads
     * them.
     */
    private List<DataCashClosingEntity> precloses = new ArrayList<>();
    private List<ExpensesEntity> incounts = new ArrayList<>(), incountsPEN = new ArrayList<>(), incountsUSD = new ArrayList<>();
    private List<SaleDocument> incomes = new ArrayList<>(), incomesPEN = new ArrayList<>(), incomesUSD = new ArrayList<>();
    private boolean isCurrencyDolar = false;
    /**
     * Chooses the USD partitions in groupByCurrency and buildTicketCloseBox. A long press on the
     * currency label toggles it, and successCloseDoc sets it to false and then true to print both
     * tickets.
     */
    private boolean isDollar = false;
    /**
     * Currency label, SOL or DOLAR, set by groupByCurrency and printed on the ticket.
     */
    private String moneda = "";
    /**
     * Parallel lists rebuilt by hashMapListTypeDocument, index for index with its rows: the legend
     * labels and the amounts that the chart and legend draw.
     */
    private List<String> stringsDocuments;
    private List<Float> cantTipoDocument;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_box);
        ButterKnife.bind(this);
        // initUI runs first because it needs the views bound by ButterKnife and also sets the
        // preferences helper that initPrinter uses later.
        initUI();
        user = new PreferencesHelper().getUserSession(this);
        // The extras must be read before loadData, which takes the sale date from the same bundle
        // and chooses the query by cashCloseId.
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
            cashCloseId = bundle.getInt("id_cash_close");
        }
        // Starts the presenter requests. Their answers arrive later in successCloseBox and
        // successDetailCloseBox.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both printer instances are refreshed on every resume so that initPrinter can apply a
        // changed configuration to the right one.
        bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
        ethernetPrinterInstance = new EthernetPrinterInstance(this);
        initPrinter();
        // Registers this activity for connectivity callbacks, which onNetworkConnectionChanged
        // handles.
        MainApplication.getInstance().setConnectivityListener(this);
        // Offline, the close button is made invisible, which keeps its space in the layout, and
        // the disconnected banner is shown. Data is not reloaded here.
        if (!InternetConnection.checkInternetConnection(this)) {
            isDisconnected();
            tviCloseBox.setVisibility(View.INVISIBLE);
        }
    }

    private void initUI() {
        initStatusBarTranslucent();
        preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(this);
        // Draws a full pie with no hole. It does not rotate or highlight on tap, and it shows
        // values as percentages.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.animateXY(1000, 1000);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDragDecelerationEnabled( false );
        pieChart.setRotationEnabled(false);
        // Both lists scroll vertically, one holding the grouped rows and one holding the legend.
        rviProduct.setLayoutManager(new LinearLayoutManager(this));
        rviItemChart.setLayoutManager(new LinearLayoutManager(this));
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The position refers to the row list of the current filter. For filter 0 the code calls
        // hashMapListTypeDocument again over the same maps, so the rows come back in the same
        // order the adapter shows. That call also rebuilds stringsDocuments and cantTipoDocument.
        rviProduct.addOnItemTouchListener(new RecyclerTouchListener(this, rviProduct, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                switch (idFilter) {
                    case 0:
                        // typeDoc 1 marks opening, sale document, income and retreat rows. typeDoc
                        // 2 marks the expense and a-cuenta rows built by the expense and a-cuenta
                        // mappers.
                        if (hashMapListTypeDocument().get(position).getTypeDoc() == 1) {
                            final String currency = hashMapListTypeDocument().get(position).getCurrency();
                            switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                // Passes whatever openCash holds now: the first opening after a
                                // response, or a currency partition once buildTicketCloseBox has
                                // replaced it.
                                case "APT":
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) openCash);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListOpenCashActivity.class, bundle, true);
                                    break;
                                // The inner switch tests the same code as the outer case, so only
                                // the matching branch filters. For a BLT row in PEN, only BLT
                                // documents whose currency equals PEN, ignoring case, are passed
                                // on.
                                case "BLT":
                                    List<SaleDocument> saleDocumentList = new ArrayList<>();
                                    for (SaleDocument data : sales) {
                                        switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                            case "NVT":
                                                if (data.getTypeDocumentCode().equals("NVT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList.add(data);
                                                }
                                                break;
                                            case "BLT":
                                                if (data.getTypeDocumentCode().equals("BLT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList.add(data);
                                                }
                                                break;
                                            case "FAC":
                                                if (data.getTypeDocumentCode().equals("FAC") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList.add(data);
                                                }
                                                break;
                                        }
                                    }
                                    bundle.putString("CURRENCY", currency);
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) saleDocumentList);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, bundle, true);
                                    break;
                                // Same filtering as the BLT case, keeping NVT documents in the
                                // row's currency.
                                case "NVT":
                                    List<SaleDocument> saleDocumentList1 = new ArrayList<>();
                                    for (SaleDocument data : sales) {
                                        switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                            case "NVT":
                                                if (data.getTypeDocumentCode().equals("NVT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList1.add(data);
                                                }
                                                break;
                                            case "BLT":
                                                if (data.getTypeDocumentCode().equals("BLT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList1.add(data);
                                                }
                                                break;
                                            case "FAC":
                                                if (data.getTypeDocumentCode().equals("FAC") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList1.add(data);
                                                }
                                                break;
                                        }
                                    }
                                    bundle.putString("CURRENCY", currency);
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) saleDocumentList1);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, bundle, true);
                                    break;
                                // Same filtering again, keeping FAC documents in the row's
                                // currency. A row from key -1, with any other code, matches none
                                // of these cases and opens nothing.
                                case "FAC":
                                    List<SaleDocument> saleDocumentList2 = new ArrayList<>();
                                    for (SaleDocument data : sales) {
                                        switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                            case "NVT":
                                                if (data.getTypeDocumentCode().equals("NVT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList2.add(data);
                                                }
                                                break;
                                            case "BLT":
                                                if (data.getTypeDocumentCode().equals("BLT") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList2.add(data);
                                                }
                                                break;
                                            case "FAC":
                                                if (data.getTypeDocumentCode().equals("FAC") && data.getCurrency().equalsIgnoreCase(currency)) {
                                                    saleDocumentList2.add(data);
                                                }
                                                break;
                                        }
                                    }
                                    bundle.putString("CURRENCY", currency);
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) saleDocumentList2);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, bundle, true);
                                    break;
                                // Passes the full incomes list of both currencies, with the row's
                                // currency sent as a separate extra.
                                case "IDA":
                                    bundle.putString("CURRENCY", currency);
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) incomes);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, bundle, true);
                                    break;
                                // Passes the full retreats list of both currencies, with the row's
                                // currency sent as a separate extra.
                                case "RDA":
                                    bundle.putString("CURRENCY", currency);
                                    bundle.putSerializable("SALES_DOCUMENTS", (Serializable) retreats);
                                    bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, bundle, true);
                                    break;
                            }
                        } else {
                            // GTO rows open the full expenses list, and every other typeDoc 2 row,
                            // which means ACT, opens the a-cuenta list. Neither list is filtered
                            // by currency.
                            if (hashMapListTypeDocument().get(position).getTypeDocumentCode().equals("GTO")) {
                                bundle.putSerializable("SALES_DOCUMENTS", (Serializable) expenses);
                            } else {
                                bundle.putSerializable("SALES_DOCUMENTS", (Serializable) incounts);
                            }
                            bundle.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                            nextData(ExpensesDetailActivity.class, bundle, true);
                        }
                        break;
                    case 1:
                        // The tapped payment row position goes as TYPE_DOCUMENT together with
                        // every sale of both currencies.
                        bundle.putInt("TYPE_DOCUMENT", position);
                        bundle.putSerializable("SALES_DOCUMENTS", (Serializable) sales);
                        nextData(DetailDocumentActivity.class, bundle, true);
                        break;
                    case 2:
                        // hashmapToList reads typeExpenses, which only ever holds the GTO entry,
                        // so the else branch is reached only if other codes get into that map.
                        if ("GTO".equals(hashmapToList().get(position).getTypeDocumentCode())) {
                            bundle.putSerializable("SALES_DOCUMENTS", (Serializable) expenses);
                            bundle.putString("TYPE_DOCUMENT_NAME", hashmapToList().get(position).getName());
                            nextData(ExpensesDetailActivity.class, bundle, true);
                        } else {
                            bundle.putSerializable("SALES_DOCUMENTS", (Serializable) incounts);
                            bundle.putString("TYPE_DOCUMENT_NAME", hashmapToList().get(position).getName());
                            nextData(ExpensesDetailActivity.class, bundle, true);
                        }
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Toggles between PEN and USD. The filter and the spinner go back to 0 first so the
        // document view is shown for the new currency. Returning false leaves the long click
        // unconsumed.
        tviActualCurrency.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isDollar) {
                    isDollar = false;
                } else {
                    isDollar = true;
                }
                idFilter = 0;
                spnTypePayment.setSelection(0);
                changeTypeDocumentAdapterByCurrency();
                return false;
            }
        });
    }

    public void initPrinter() {
        // Stops at the first printer marked as main. Entries after it are ignored even if they are
        // also marked.
        for (PrinterConfiguration printerConfiguration : preferencesHelper.getPrinters(this)) {
            if (printerConfiguration.isMainPrinter()) {
                this.printerConfiguration = printerConfiguration;
                break;
            }
        }
        if (printerConfiguration != null) {
            // Connection type 1 is handled through the Bluetooth instance using the device address
            // as a MAC. Any other type uses the same address as an IP for the Ethernet instance.
            if (printerConfiguration.getTypeConnection() == 1L)
                bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
            else
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
        }
    }

    /**
     * Resets the combined lists, the maps and total. The PEN and USD partitions and the opening,
     * income and retreat maps are left unchanged.
     */
    private void clearData() {
        expenses.clear();
        sales.clear();
        canceleds.clear();
        docCanceleds.clear();
        typeDocuments.clear();
        typeExpenses.clear();
        typePaymentList.clear();
        total = 0;
    }

    private void loadData() {
        // The presenter needs both the view and the context before any request is made.
        closeBoxPresenter = new CloseBoxPresenter();
        closeBoxPresenter.attachedView(this);
        closeBoxPresenter.setContext(this);
        // An intent that has extras but no SALES_DATE_SI key sets dateCash to null, because
        // Bundle.getString returns null for a missing key.
        if (bundle != null) {
            dateCash = bundle.getString("SALES_DATE_SI");
        }
        tviTotalMercancia.setText(getString(R.string.mercancia_total) + " " + new PreferencesHelper().getTotalMercancia(this));
        // The spinner's positions 0, 1 and 2 become idFilter in loadSaleExpense.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.arrayCloseBox, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTypePayment.setAdapter(adapter);
        // Offline, nothing is requested and the screen stays empty. onNetworkConnectionChanged
        // only toggles banners and buttons later, so it does not load the data.
        if (!InternetConnection.checkInternetConnection(this)) {
            Toast.makeText(this, "No cuenta con conexión a internet para visualizar el detalle.", Toast.LENGTH_SHORT).show();
        } else {
            // An open day can be closed but has no reprint. An existing closing can be reprinted
            // but not closed again. Each case issues one document request and one product request.
            if (cashCloseId == 0) {
                tviCloseBox.setVisibility(View.VISIBLE);
                butToolbarPrint.setVisibility(View.GONE);
                closeBoxPresenter.documentCashCloseByDateWithoutCashClose(user.getTokenDevice(), dateCash);
                closeBoxPresenter.productCloseBoxWithoutCashClose(user.getTokenDevice(), dateCash);
            } else {
                tviCloseBox.setVisibility(View.GONE);
                butToolbarPrint.setVisibility(View.VISIBLE);
                if (user != null) {
                    closeBoxPresenter.documentCashCloseById(user.getTokenDevice(), cashCloseId);
                    closeBoxPresenter.productCloseBoxById(user.getTokenDevice(), cashCloseId);
                }
            }
        }

        // The logo is read even when there is no connection, so the reprint path has it.
        bitmapLogo = UtilsBitmap.getBitmapPath(user.getPathLogo());
    }

    private void changeTypeDocumentAdapterByCurrency(){
        // Regrouping must come first because every map tested below is replaced by groupByCurrency
        // for the current isDollar.
        groupByCurrency();
        // No-data is shown only when all six maps are empty. Cancelled documents and payment types
        // are not counted here.
        if (typeOpenCash.size() == 0
                && typeExpenses.size() == 0
                && typeInCounts.size() == 0
                && typeDocuments.size() == 0
                && typeIncomes.size() == 0
                && typeRetreats.size() == 0) {
            showMessageNoData();
        } else {
            // Building the row list also fills cantTipoDocument and stringsDocuments as a side
            // effect, so the chart and legend calls below must come after it.
            productAdapter = new TypeDocumentAdapter(this, hashMapListTypeDocument());
            rviProduct.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
            showGraphics();
            // The chart and legend receive the same amount list, and each builds its own view on a
            // background task.
            graphicsPieChart(cantTipoDocument, cantTipoDocument.size(), colores);
            paintLegend(cantTipoDocument,stringsDocuments, colores);
        }
    }

    private void loadSaleExpense() {
        // Renders the document view before the listener is attached, so the first screen does not
        // depend on a selection event.
        changeTypeDocumentAdapterByCurrency();

        spnTypePayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that the row click handler reads the same mode as the adapter that is
                // showing.
                idFilter = position;
                switch (idFilter) {
                    case 0:
                        changeTypeDocumentAdapterByCurrency();
                        break;
                    case 1:
                        // Emptiness is judged on the sales of both currencies, while the rows come
                        // from typePaymentList for the chosen currency.
                        if (sales.size() > 0) {
                            typePaymentAdapter = new TypePaymentAdapter(CloseBoxActivity.this, typePaymentList, 1);
                            rviProduct.setAdapter(typePaymentAdapter);
                            typePaymentAdapter.notifyDataSetChanged();
                            showGraphics();
                        } else {
                            showMessageNoData();
                        }
                        break;
                    case 2:
                        // Emptiness is judged on the full expenses list. The rows come from
                        // typeExpenses, which holds only active expenses in the chosen currency.
                        if (expenses.size() > 0) {
                            expenseBoxAdapter = new ExpenseBoxAdapter(hashmapToList(), CloseBoxActivity.this);
                            rviProduct.setAdapter(expenseBoxAdapter);
                            expenseBoxAdapter.notifyDataSetChanged();
                            showGraphics();
                        } else {
                            showMessageNoData();
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.butToolbarPrint)
    public void printCopyCloseBox() {
        // Reprints only when some grouped map holds data for the current currency. Otherwise the
        // tap does nothing.
        if (typeOpenCash.size() > 0
                || typeExpenses.size() > 0
                || typeInCounts.size() > 0
                || typeDocuments.size() > 0
                || typeIncomes.size() > 0
                || typeRetreats.size() > 0) {
            printTicket();
        }
    }

    @OnClick(R.id.tvi_close_box)
    public void handleCloseBox() {
        // The same six-map test as in printCopyCloseBox. When there is data, accepting leads to
        // the out-of-money question. When there is none, the dialog is only informative.
        if (typeOpenCash.size() > 0
                || typeExpenses.size() > 0
                || typeInCounts.size() > 0
                || typeDocuments.size() > 0
                || typeIncomes.size() > 0
                || typeRetreats.size() > 0) {

            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int idPosition) {
                    outOfMoneyCloseBox();
                }

                @Override
                public void onCancelDialog(int idPosition) {
                }
            }).createCustomDialog("", getString(R.string.close_box_message), this, -1, true, true).show();

        } else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int idPosition) {
                }

                @Override
                public void onCancelDialog(int idPosition) {
                }
            }).createCustomDialog("", getString(R.string.close_box_no_data_close_box), this, -1, true, false).show();
        }
    }

    /**
     * Accept sends the close with flag true and Cancel with flag false. A close that the server
     * accepts clears the open-cash state in successCloseDoc. Both do nothing but warn when
     * offline.
     */
    private void outOfMoneyCloseBox() {
        new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int idPosition) {
                // Connectivity is checked when the button is tapped, not when the dialog is built.
                if (InternetConnection.checkInternetConnection(CloseBoxActivity.this)) {
                    closeBoxPresenter.closeBoxCash(user.getTokenDevice(), true);
                } else
                    Toast.makeText(CloseBoxActivity.this, getString(R.string.message_no_conexion), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelDialog(int idPosition) {
                if (InternetConnection.checkInternetConnection(CloseBoxActivity.this))
                    closeBoxPresenter.closeBoxCash(user.getTokenDevice(), false);
                else
                    Toast.makeText(CloseBoxActivity.this, getString(R.string.message_no_conexion), Toast.LENGTH_SHORT).show();
            }
        }).createCustomDialog("", getString(R.string.close_box_out_of_money), this, -1, true, true).show();
    }

    /**
     * The dialog cannot be cancelled, so the user has to press accept, which then leaves the
     * screen.
     */
    private void dialogStateCloseBox() {
        LayoutInflater li = getLayoutInflater();
        View inflater = li.inflate(R.layout.custom_dialog_close_box, null);
        final TextView tviMessage = inflater.findViewById(R.id.tviMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflater);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // successCloseDoc has already saved the reduced merchandise total, so this reads
                // back the new value before leaving.
                tviTotalMercancia.setText(getString(R.string.mercancia_total) + " " + new PreferencesHelper().getTotalMercancia(CloseBoxActivity.this));
                dialog.dismiss();
                onBackPressed();
            }
        });
        tviMessage.setText(getString(R.string.close_box_success));

        // Showing a dialog on an activity that is finishing would fail, so the dialog is skipped
        // when the screen is already going away.
        if (!isFinishing())
            builder.show();
    }

    private void showMessageNoData() {
        // Hides llaNoData, the chart and the text and shows the message. rviProduct keeps its
        // current visibility.
        llaNoData.setVisibility(View.GONE);
        llayoutGraphic.setVisibility(View.GONE);
        llaMessage.setVisibility(View.VISIBLE);
        llayoutText.setVisibility(View.GONE);
    }

    private void showGraphics() {
        // The reverse of showMessageNoData, and it also makes rviProduct visible again after
        // clearCashClose hid it.
        llaNoData.setVisibility(View.VISIBLE);
        rviProduct.setVisibility(View.VISIBLE);
        llayoutGraphic.setVisibility(View.VISIBLE);
        llayoutText.setVisibility(View.VISIBLE);
        llaMessage.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Both chart tasks call this, so whichever task finishes first hides the indicator.
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSession() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void successCloseBox(Object response) {
        // Only a CloseBoxResponse is handled. Any other non-null object just resets the spinner.
        if (response != null) {
            if (response instanceof CloseBoxResponse) {
                CloseBoxResponse closeBoxResponse = (CloseBoxResponse) response;
                // Continues only when there are sales or expenses. A response with only openings,
                // incomes or retreats goes to the no-data branch.
                if (closeBoxResponse.getSales().size() > 0 || closeBoxResponse.getExpense().size() > 0) {
                    // Stored only for getPreSquaredDocumentSalesDetail.
                    precloses = closeBoxResponse.getPreclose();

                    sales = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getSales());
                    // Documents whose currency is neither PEN nor USD stay only in the combined
                    // list. The partitions are only added to here, so this expects one response
                    // per activity.
                    for (SaleDocument data : sales) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            salesPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            salesUSD.add(data);
                        }
                    }

                    // Openings are split the same way, and their partitions keep every entry.
                    openCash = closeBoxResponse.getOpenCash();
                    for (OpenCashEntity data : openCash) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            openCashPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            openCashUSD.add(data);
                        }
                    }

                    // Expenses and a-cuenta entries are split with the inactive ones included.
                    // Only the grouping methods filter by flagActive.
                    expenses = closeBoxResponse.getExpense();
                    for (ExpensesEntity data : expenses) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            expensesPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            expensesUSD.add(data);
                        }
                    }

                    incounts = closeBoxResponse.getIncounts();
                    for (ExpensesEntity data : incounts) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            incountsPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            incountsUSD.add(data);
                        }
                    }

                    // Retreats, incomes and cancelled documents go through the same mapper as
                    // sales before being split.
                    retreats = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getRetreats());
                    for (SaleDocument data : retreats) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            retreatsPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            retreatsUSD.add(data);
                        }
                    }

                    incomes = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getIncomes());
                    for (SaleDocument data : incomes) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            incomesPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            incomesUSD.add(data);
                        }
                    }

                    canceleds = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getCanceled());
                    for (SaleDocument data : canceleds) {
                        if (data.getCurrency().equalsIgnoreCase("PEN")) {
                            canceledsPEN.add(data);
                        } else if (data.getCurrency().equalsIgnoreCase("USD")) {
                            canceledsUSD.add(data);
                        }
                    }

                    // The combined list is cut to its first opening. With three openings in the
                    // response, openCash holds one, while openCashPEN and openCashUSD still hold
                    // all of theirs for groupByOpenCash to sum.
                    if (openCash.size() > 0) {
                        List<OpenCashEntity> openCashList = new ArrayList<>();
                        openCashList.add(openCash.get(0));
                        openCash = openCashList;
                    }

                    // Both discount totals are computed now and both are passed to every ticket,
                    // whichever currency that ticket shows.
                    totalDiscountPEN = getTotalDiscounts(salesPEN);
                    totalDiscountUSD = getTotalDiscounts(salesUSD);

                    // Groups the current currency, draws it and attaches the spinner listener.
                    loadSaleExpense();
                } else {
                    // llayoutText and rviProduct are left as they were, unlike in
                    // showMessageNoData.
                    llaMessage.setVisibility(View.VISIBLE);
                    llaNoData.setVisibility(View.GONE);
                    llayoutGraphic.setVisibility(View.GONE);
                }

                // Converts the closing time from the server pattern yyyy-MM-dd HH:mm:ss to
                // dd-MM-yyyy HH:mm:ss. A parse failure is only logged, and dateClose keeps its
                // earlier value.
                if (closeBoxResponse.getData() != null) {
                    SimpleDateFormat formatSales = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat formatTicket = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    try {
                        dateClose = formatTicket.format(formatSales.parse(closeBoxResponse.getData().getClosedAt()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Resets the spinner to the document view, even when the response had no data.
            spnTypePayment.setSelection(0);
        }
    }

    private void groupByCurrency() {
        // All eight structures are rebuilt from one currency's partitions. groupByPayments also
        // resets total, pagos and the payment arrays, so later readers see only this currency.
        if (isDollar) {
            moneda = "DOLAR";
            typeOpenCash = groupByOpenCash(openCashUSD);
            typeExpenses = groupByTypeExpenses(expensesUSD);
            typeInCounts = groupByTypeInCounts(incountsUSD);
            typeDocuments = groupByTypeDocuments(salesUSD);
            typeIncomes = groupByTypeIDADocuments(incomesUSD);
            typeRetreats = groupByTypeRDADocuments(retreatsUSD);
            typePaymentList = groupByPayments(salesUSD);
            docCanceleds = groupByCanceled(canceledsUSD);
        } else {
            moneda = "SOL";
            typeOpenCash = groupByOpenCash(openCashPEN);
            typeExpenses = groupByTypeExpenses(expensesPEN);
            typeInCounts = groupByTypeInCounts(incountsPEN);
            typeDocuments = groupByTypeDocuments(salesPEN);
            typeIncomes = groupByTypeIDADocuments(incomesPEN);
            typeRetreats = groupByTypeRDADocuments(retreatsPEN);
            typePaymentList = groupByPayments(salesPEN);
            docCanceleds = groupByCanceled(canceledsPEN);
        }
        // The label shows the chosen currency and is also what the user long-presses to switch it.
        tviActualCurrency.setText("Moneda: " + moneda);
    }

    private List<TypePayment> groupByPayments(List<SaleDocument> saleDocumentList) {
        List<TypePayment> paymentList = new ArrayList<>();
        // The arrays are indexed directly by payment type id, so each id must be from 0 to 29. Row
        // building below skips index 0.
        cantTipoPago = new int[30];
        totalTipoPago = new float[30];
        pagos = new String[30];
        pagos[0] = "";
        // Reset before the loop, so an empty list returns no rows and leaves total at 0.
        total = 0;

        if (saleDocumentList.size() > 0) {
            // total was reset above, so an empty list leaves it at 0.
            for (SaleDocument data : saleDocumentList) {
                // Every document's amount goes into total, including COT. For example, a BLT of 50
                // paid in cash under id 1 plus a COT of 30 gives a total of 80 but
                // totalTipoPago[1] of 50.
                float cantTotal = Float.parseFloat(data.getAmount());

                // COT documents add to total but their payments are not counted.
                if (!data.getTypeDocumentCode().equals("COT")) {
                    // Only the first client entry's payments are read, and the method expects a
                    // client array with at least one entry.
                    SaleDocument.Payment[] paymentArray = data.getDataClient()[0].getPayments();
                    if (paymentArray != null) {
                        for (SaleDocument.Payment p : paymentArray) {
                            // Payments with no type id are skipped. A non-numeric id would make
                            // Integer.parseInt throw.
                            if (p != null && p.getSalTypePaymentsId() != null) {
                                int id = Integer.parseInt(p.getSalTypePaymentsId());
                                cantTipoPago[id]++;
                                pagos[id] = p.getName();
                                totalTipoPago[id] += Float.valueOf(p.getAmount());
                            }
                        }
                    }
                }

                total = total + cantTotal;
            }

            // One row per payment id from 1 to 29, in id order. Ids that never appeared have a
            // zero total and are dropped.
            for (int i = 1; i < cantTipoPago.length; i++) {
                TypePayment typePayment = new TypePayment();
                typePayment.setCurrency("PEN");
                typePayment.settPago(pagos[i]);
                typePayment.setCantDoc(cantTipoPago[i]);
                typePayment.setTotal(totalTipoPago[i]);

                // The filter is on the amount, so a type whose payments sum to 0 is dropped even
                // when its count is above zero.
                if (totalTipoPago[i] != 0) {
                    paymentList.add(typePayment);
                }
            }
        }

        return paymentList;
    }

    private HashMap<Integer, TypeDocument> groupByCanceled(List<SaleDocument> saleDocumentList) {
        // Cancelled documents are grouped by sale type document id. The first document of an id
        // creates a row with count 1, and later ones go to validateDocCanceled. For example, two
        // documents of one id for 10 and 15 give a count of 2 and a total of 25.
        HashMap<Integer, TypeDocument> hashMap = new HashMap<>();
        if (saleDocumentList.size() > 0) {
            for (SaleDocument data : saleDocumentList) {
                TypeDocument typeDocument = new TypeDocument();
                // The empty-map branch builds the same row as the missing-key branch. It only
                // handles the first document.
                if (hashMap.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                    typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                    typeDocument.setName(data.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(data.getCurrency());
                    hashMap.put(data.getSalTypeDocumentId(), typeDocument);
                } else {
                    if (!hashMap.containsKey(data.getSalTypeDocumentId())) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(data.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                        typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(data.getCurrency());
                        hashMap.put(data.getSalTypeDocumentId(), typeDocument);
                    } else {
                        validateDocCanceled(data.getSalTypeDocumentId(), Float.parseFloat(data.getAmount()), hashMap);
                    }
                }
            }
        }
        return hashMap;
    }

    private HashMap<Integer, TypeDocument> groupByTypeDocuments(List<SaleDocument> saleDocumentList) {
        HashMap<Integer, TypeDocument> hashMap = new HashMap<>();
        int k = 0;

        if (saleDocumentList.size() > 0) {
            for (SaleDocument data : saleDocumentList) {

                // NVT, BLT and FAC get their own keys. Every other code shares key -1, so it forms
                // one row named after the first such document. For example, COT documents of 30
                // and 20 give one row with a count of 2 and a total of 50.
                switch (data.getTypeDocumentCode()) {
                    case "NVT":
                        k = 0;
                        break;
                    case "BLT":
                        k = 1;
                        break;
                    case "FAC":
                        k = 2;
                        break;
                    default:
                        k = -1;
                        break;
                }

                TypeDocument typeDocument = new TypeDocument();
                if (hashMap.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                    typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                    typeDocument.setName(data.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(data.getCurrency());
                    hashMap.put(k, typeDocument);
                } else {
                    if (!hashMap.containsKey(k)) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(data.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                        typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(data.getCurrency());
                        hashMap.put(k, typeDocument);
                    } else {
                        // An existing key only gets its count and total raised. The name, code and
                        // currency stay those of the first document with that key.
                        validateTypeDocument(k, Float.parseFloat(data.getAmount()), hashMap);
                    }
                }
            }
        }
        return hashMap;
    }

    private float getTotalDiscounts(List<SaleDocument> salesDocuments) {
        // Adds each document's discount. An empty list returns 0.
        float totalDiscount = 0.00f;
        if (salesDocuments.size() > 0) {
            for (SaleDocument data : salesDocuments) {
                totalDiscount += data.getDiscount();
            }
        }
        return totalDiscount;
    }

    private void validateDocCanceled(int salTypeDocumentId, float amount, HashMap<Integer, TypeDocument> hashMap) {
        // Scans every entry to find the key. The row object is changed in place, and put on an
        // existing key only replaces its value, which is allowed during the iteration.
        for (Map.Entry<Integer, TypeDocument> data : hashMap.entrySet()) {
            TypeDocument value = data.getValue();
            if (data.getKey() == salTypeDocumentId) {
                value.setcDoc(value.getcDoc() + 1);
                value.setTotal(value.getTotal() + amount);
                hashMap.put(data.getKey(), value);
            }
        }
    }

    private void validateTypeDocument(int k, float total, HashMap<Integer, TypeDocument> hashMap) {
        // Same in-place update as validateDocCanceled, shared by the sale document, income and
        // retreat groupings.
        for (Map.Entry<Integer, TypeDocument> data : hashMap.entrySet()) {
            TypeDocument value = data.getValue();
            if (data.getKey() == k) {
                value.setcDoc(value.getcDoc() + 1);
                value.setTotal(value.getTotal() + total);
                hashMap.put(data.getKey(), value);
            }
        }
    }

    /**
     * Rows come in a fixed group order: opening, sale documents, incomes, retreats, expenses,
     * a-cuenta. Within the sale documents the order follows the HashMap iteration, and that order
     * is the same on each call while the map is unchanged.
     */
    private List<TypeDocument> hashMapListTypeDocument() {
        List<TypeDocument> typeDocumentList = new ArrayList<>();
        // These fields are replaced on each call, so the chart and legend always take the lists
        // from the most recent call.
        stringsDocuments = new ArrayList<>();
        cantTipoDocument = new ArrayList<>();

        for (HashMap.Entry<Integer, ExpenseCashCloseEntity> entry : typeOpenCash.entrySet()) {
            typeDocumentList.add(openingMapperTypeDocument(entry.getValue()));
            cantTipoDocument.add(entry.getValue().getAmount());
            // The opening row's legend label is APT, while its row name comes from the grouped
            // entry.
            stringsDocuments.add("APT");
        }

        for (HashMap.Entry<Integer, TypeDocument> entry : typeDocuments.entrySet()) {
            typeDocumentList.add(entry.getValue());
            cantTipoDocument.add(entry.getValue().getTotal());
            // Sale document rows use their own code as the legend label. Income and retreat rows
            // use IDA and RDA whatever their document code is.
            stringsDocuments.add(entry.getValue().getTypeDocumentCode());
        }

        for (HashMap.Entry<Integer, TypeDocument> entry : typeIncomes.entrySet()) {
            typeDocumentList.add(entry.getValue());
            cantTipoDocument.add(entry.getValue().getTotal());
            stringsDocuments.add("IDA");
        }

        for (HashMap.Entry<Integer, TypeDocument> entry : typeRetreats.entrySet()) {
            typeDocumentList.add(entry.getValue());
            cantTipoDocument.add(entry.getValue().getTotal());
            stringsDocuments.add("RDA");
        }

        // Expense and a-cuenta rows are added last, labelled GTO and ACT, with the grouped amount.
        for (HashMap.Entry<Integer, ExpenseCashCloseEntity> entry : typeExpenses.entrySet()) {
            typeDocumentList.add(expenseMapperTypeDocument(entry.getValue()));
            stringsDocuments.add("GTO");
            cantTipoDocument.add(entry.getValue().getAmount());
        }

        for (HashMap.Entry<Integer, ExpenseCashCloseEntity> entry : typeInCounts.entrySet()) {
            typeDocumentList.add(inCountMapperTypeDocument(entry.getValue()));
            stringsDocuments.add("ACT");
            cantTipoDocument.add(entry.getValue().getAmount());
        }

        return typeDocumentList;
    }

    private TypeDocument openingMapperTypeDocument(ExpenseCashCloseEntity expenseCashClose) {
        TypeDocument typeDocument = new TypeDocument();
        // typeDoc 1 with code APT sends a click on this row down the opening branch of the click
        // handler.
        typeDocument.setTypeDoc(1);
        typeDocument.setTotal(expenseCashClose.getAmount());
        typeDocument.setcDoc(expenseCashClose.getCount());
        typeDocument.setName(expenseCashClose.getNameFull());
        typeDocument.setCurrency(expenseCashClose.getCurrency());
        typeDocument.setTypeDocumentCode("APT");
        return typeDocument;
    }

    /**
     * Returns the map values in iteration order. buildTicketCloseBox and quantityTickets use it to
     * read typeDocuments.
     */
    private List<TypeDocument> listDocument(HashMap<Integer, TypeDocument> hashMap) {
        List<TypeDocument> typeDocumentList = new ArrayList<>();
        for (HashMap.Entry<Integer, TypeDocument> entry : hashMap.entrySet()) {
            typeDocumentList.add(entry.getValue());
        }
        return typeDocumentList;
    }

    private TypeDocument expenseMapperTypeDocument(ExpenseCashCloseEntity expenseCashClose) {
        TypeDocument typeDocument = new TypeDocument();
        // typeDoc 2 sends a click to ExpensesDetailActivity, and code GTO chooses the expenses
        // list there.
        typeDocument.setTypeDoc(2);
        typeDocument.setTotal(expenseCashClose.getAmount());
        typeDocument.setcDoc(expenseCashClose.getCount());
        typeDocument.setName(expenseCashClose.getNameFull());
        typeDocument.setCurrency(expenseCashClose.getCurrency());
        typeDocument.setTypeDocumentCode("GTO");
        return typeDocument;
    }

    private TypeDocument inCountMapperTypeDocument(ExpenseCashCloseEntity expenseCashClose) {
        TypeDocument typeDocument = new TypeDocument();
        // typeDoc 2 with code ACT sends a click to ExpensesDetailActivity with the a-cuenta list.
        typeDocument.setTypeDoc(2);
        typeDocument.setTotal(expenseCashClose.getAmount());
        typeDocument.setcDoc(expenseCashClose.getCount());
        typeDocument.setName(expenseCashClose.getNameFull());
        typeDocument.setCurrency(expenseCashClose.getCurrency());
        typeDocument.setTypeDocumentCode("ACT");
        return typeDocument;
    }

    /**
     * Each entry overwrites key 5 with the running sum, so the map holds the summed amount, the
     * last entry's currency and a count equal to the list size. Example: openings 100, 50 and 20
     * give amount 170 and count 3.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> groupByOpenCash(List<OpenCashEntity> openCashList) {
        int countTotalGeneral = 0;
        float cantTotal = 0;
        HashMap<Integer, ExpenseCashCloseEntity> hashMap = new HashMap<>();
        if (openCashList.size() > 0) {
            for (OpenCashEntity data : openCashList) {
                cantTotal = cantTotal + data.getAmount();
                countTotalGeneral = openCashList.size();
                ExpenseCashCloseEntity expenseCashClose = new ExpenseCashCloseEntity();
                expenseCashClose.setAmount(cantTotal);
                expenseCashClose.setCount(countTotalGeneral);
                expenseCashClose.setNameFull("APERTURA");
                expenseCashClose.setName("APT");
                expenseCashClose.setCurrency(data.getCurrency());
                hashMap.put(5, expenseCashClose);
            }
        }

        return hashMap;
    }

    /**
     * Only entries whose flag parses to 1 count, and a non-numeric flag makes Integer.parseInt
     * throw. For example, active 20, inactive 5 and active 10 give amount 30 and count 2 under key
     * 6, with the currency of the last active entry. With no active entries the map stays empty.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> groupByTypeExpenses(List<ExpensesEntity> expenses) {
        float totalGeneral = 0;
        String currency = "";
        HashMap<Integer, ExpenseCashCloseEntity> hashMap = new HashMap<>();
        List<ExpensesEntity> activeList = new ArrayList<>();
        for (ExpensesEntity data2 : expenses) {
            if (Integer.parseInt(data2.getFlagActive()) == 1) {
                activeList.add(data2);
                currency = data2.getCurrency();
            }
        }

        if (activeList.size() > 0) {
            for (ExpensesEntity data : activeList) {
                totalGeneral = totalGeneral + data.getAmount();
            }
            ExpenseCashCloseEntity expenseCashClose = new ExpenseCashCloseEntity();
            expenseCashClose.setAmount(totalGeneral);
            expenseCashClose.setCount(activeList.size());
            expenseCashClose.setNameFull("GASTOS");
            expenseCashClose.setName("GTO");
            expenseCashClose.setCurrency(currency);
            hashMap.put(6, expenseCashClose);
        }
        return hashMap;
    }

    /**
     * Same filtering and summing as groupByTypeExpenses, but named A CUENTAS with code ACT and
     * stored under key 7.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> groupByTypeInCounts(List<ExpensesEntity> expenses) {
        float totalGeneral = 0;
        String currency = "";
        HashMap<Integer, ExpenseCashCloseEntity> hashMap = new HashMap<>();
        List<ExpensesEntity> activeList = new ArrayList<>();
        for (ExpensesEntity data2 : expenses) {
            if (Integer.parseInt(data2.getFlagActive()) == 1) {
                activeList.add(data2);
                currency = data2.getCurrency();
            }
        }

        if (activeList.size() > 0) {
            for (ExpensesEntity data : activeList) {
                totalGeneral = totalGeneral + data.getAmount();
            }
            ExpenseCashCloseEntity expenseCashClose = new ExpenseCashCloseEntity();
            expenseCashClose.setAmount(totalGeneral);
            expenseCashClose.setCount(activeList.size());
            expenseCashClose.setNameFull("A CUENTAS");
            expenseCashClose.setName("ACT");
            expenseCashClose.setCurrency(currency);
            hashMap.put(7, expenseCashClose);
        }
        return hashMap;
    }

    /**
     * Every income goes under key 3, so the result is at most one row. For example, incomes of 40
     * and 60 give a count of 2 and a total of 100, named after the first document. After the first
     * put, only the validateTypeDocument branch runs.
     */
    private HashMap<Integer, TypeDocument> groupByTypeIDADocuments(List<SaleDocument> saleDocumentList) {
        HashMap<Integer, TypeDocument> hashMap = new HashMap<>();

        if (saleDocumentList.size() > 0) {
            for (SaleDocument data : saleDocumentList) {

                TypeDocument typeDocument = new TypeDocument();
                if (hashMap.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                    typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                    typeDocument.setName(data.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(data.getCurrency());
                    hashMap.put(3, typeDocument);
                } else {
                    if (!hashMap.containsKey(3)) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(data.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                        typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(data.getCurrency());
                        hashMap.put(3, typeDocument);
                    } else {
                        validateTypeDocument(3, Float.parseFloat(data.getAmount()), hashMap);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Same single-row grouping as the incomes, for retreats under key 4.
     */
    private HashMap<Integer, TypeDocument> groupByTypeRDADocuments(List<SaleDocument> saleDocumentList) {
        HashMap<Integer, TypeDocument> hashMap = new HashMap<>();

        if (saleDocumentList.size() > 0) {
            for (SaleDocument data : saleDocumentList) {

                TypeDocument typeDocument = new TypeDocument();
                if (hashMap.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                    typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                    typeDocument.setName(data.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(data.getCurrency());
                    hashMap.put(4, typeDocument);
                } else {
                    if (!hashMap.containsKey(4)) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(data.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(data.getAmount()));
                        typeDocument.setTypeDocumentCode(data.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(data.getCurrency());
                        hashMap.put(4, typeDocument);
                    } else {
                        validateTypeDocument(4, Float.parseFloat(data.getAmount()), hashMap);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Raises the count by 1 and the amount by the given value for the matching typeExpenses entry,
     * in place. Keys that are absent are left alone.
     */
    private void validateExpense(int key, float amount) {
        for (Map.Entry<Integer, ExpenseCashCloseEntity> data : typeExpenses.entrySet()) {

            ExpenseCashCloseEntity value = data.getValue();
            if (data.getKey() == key) {
                int cantValue = value.getCount() + 1;
                float total = value.getAmount() + amount;
                value.setCount(cantValue);
                value.setAmount(total);
                typeExpenses.put(data.getKey(), value);
            }
        }
    }

    /**
     * The arrays are sized to typeExpenses, so the index stays in range. Since that map holds only
     * key 6, the list has at most one entry.
     */
    private List<ExpenseCashCloseEntity> hashmapToList() {
        List<ExpenseCashCloseEntity> expenseClosingList = new ArrayList<>();
        totalExpenses = 0;
        int i = 0;
        cantExpenses = new float[typeExpenses.size()];
        stringsExpenses = new String[typeExpenses.size()];
        for (Map.Entry<Integer, ExpenseCashCloseEntity> data : typeExpenses.entrySet()) {
            expenseClosingList.add(data.getValue());
            cantExpenses[i] = data.getValue().getAmount();
            stringsExpenses[i] = data.getValue().getName();
            totalExpenses = totalExpenses + data.getValue().getAmount();
            i++;
        }
        return expenseClosingList;
    }

    @Override
    public void successExpensesDocuments(Object response) {

    }

    @Override
    public void successInCountsDocuments(Object response) {

    }

    @Override
    public void successIDADocuments(Object response) {

    }

    @Override
    public void successRDADocuments(Object response) {

    }
    @Override
    public void successPreSquaredDocuments(Object response) {

    }

    @Override
    public void successDetailCloseBox(Object response) {
        // Items whose currency is neither PEN nor USD are dropped. The items are only used by the
        // ticket's product section.
        if (response != null) {
            boxEntity = (DetailCloseBoxEntity) response;
            for (DetailCloseBoxEntity.Items item : boxEntity.getItems()) {
                if (item.getCurrency().equalsIgnoreCase("PEN")) {
                    boxEntityPEN.getItemsList().add(item);
                } else if (item.getCurrency().equalsIgnoreCase("USD")) {
                    boxEntityUSD.getItemsList().add(item);
                }
            }
        }
    }

    @Override
    public void successCloseDoc(Object response) {
        // The box is closed only now, once the server has accepted it, so a failed close can be
        // tried again.
        new PreferencesHelper().saveOpenCashState(this, false);
        // The PEN ticket is built first. Regrouping with isDollar false refreshes the maps, total
        // and payment arrays that printTicket reads, and it also redraws the screen.
        isDollar = false;
        changeTypeDocumentAdapterByCurrency();
        // Saved now because the USD regrouping below resets total.
        float totalPEN = total;
        printTicket();
        // The USD ticket is printed only when USD has sale documents, and the screen is left in
        // USD mode afterwards.
        isDollar = true;
        changeTypeDocumentAdapterByCurrency();
        if (typeDocuments.size() > 0)
            printTicket();
        // Only the combined lists are cleared. The partitions and maps stay filled, so a reprint
        // still works.
        clearCashClose();
        // totalPEN holds the PEN sum and total the USD sum left by the last groupByPayments.
        new PreferencesHelper().saveTotalMercancia(this, new PreferencesHelper().getTotalMercancia(this) - (totalPEN + total));
        // For example, a stored total of 1000 with a PEN sum of 300 and a USD sum of 50 is saved
        // as 650 before this dialog reads it back.
        dialogStateCloseBox();
    }

    /**
     * Hides the list, the chart and the text and shows the message view. The combined sales,
     * expense and cancelled lists are emptied.
     */
    private void clearCashClose() {
        llaMessage.setVisibility(View.VISIBLE);
        llaNoData.setVisibility(View.GONE);
        llayoutText.setVisibility(View.GONE);
        rviProduct.setVisibility(View.GONE);
        llayoutGraphic.setVisibility(View.GONE);
        sales.clear();
        expenses.clear();
        canceleds.clear();
    }

    private void graphicsPieChart(List<Float> arrayCant, int n, int items[]) {
        // Slices are built on a background thread. The chart is set in onPostExecute, which runs
        // on the UI thread.
        new AsyncTask<Void, Void, PieData>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            protected PieData doInBackground(Void... voids) {
                List<PieEntry> data = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();
                PieData pieData;
                float sumItems = 0;

                // The sum covers the first n amounts, and n is the list size at every call in this
                // class.
                for (int i = 0; i < n; i++)
                    sumItems = sumItems + arrayCant.get(i);

                // Only positive amounts become slices, each as a share of the sum, and the color
                // index keeps the original position. For example, amounts 100, 0 and 300 give a
                // sum of 400 and slices of 25 and 75 colored with entries 1 and 3.
                for (int i = 0; i < arrayCant.size(); i++) {
                    if (arrayCant.get(i) > 0) {
                        data.add(new PieEntry(arrayCant.get(i) * 100f / sumItems, ""));
                        colors.add(ContextCompat.getColor(CloseBoxActivity.this, items[i + 1]));
                    }
                }
                PieDataSet dataSet = new PieDataSet(data, " ");
                dataSet.setSliceSpace(3);
                dataSet.setColors(colors);
                // Slice values and the library legend are both turned off, because paintLegend
                // fills rviItemChart with its own labels.
                dataSet.setDrawValues(false);
                pieData = new PieData(dataSet);
                pieData.setValueTextSize(16);
                return pieData;
            }

            @Override
            protected void onPostExecute(PieData pieData) {
                super.onPostExecute(pieData);
                hideLoading();
                pieChart.setData(pieData);
                pieChart.getLegend().setEnabled( false );
                pieChart.animateXY( 600, 600, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad );
                pieChart.invalidate();
            }
        }.execute();
    }

    private void paintLegend(List<Float> arrayCant, List<String> strings, int items[]) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> textItems = new ArrayList<>();
                // Unlike the chart, every entry gets a label, zero ones included. For example,
                // 100, 0 and 300 give shares of 25, 0 and 75 passed through roundPorcentage, each
                // followed by its code.
                int n;
                n = arrayCant.size();
                if (n > 0) {
                    float sumItems = 0;
                    for (int i = 0; i < n; i++)
                        sumItems = sumItems + arrayCant.get(i);
                    for (int i = 0; i < n; i++)
                        textItems.add(StringUtils.roundPorcentage((porcentage * arrayCant.get(i)) / sumItems) + "% " + strings.get(i));
                }
                return textItems;
            }

            @Override
            protected void onPostExecute(List<String> list) {
                super.onPostExecute(list);
                hideLoading();
                // The adapter receives the whole color array and the labels in amount order.
                ItemLegendAdapter itemLegendAdapter = new ItemLegendAdapter(CloseBoxActivity.this, list, items);
                rviItemChart.setAdapter(itemLegendAdapter);
                itemLegendAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @OnClick(R.id.butPrint)
    public void handlePrint() {
        printTicket();
    }

    public void printTicket() {
        // The ticket uses whatever currency is grouped now, so reprinting shows the currency on
        // screen.
        if (printerConfiguration != null) {
            receipt = buildTicketCloseBox();
            // The receipt text is also written to standard output.
            System.out.print(receipt + "\n");

            if (printerConfiguration.getTypeConnection() == 1L) {
                printCloseBox();
            } else {
                // The IP is set again before ping so that a configuration change since onResume is
                // used. When the ping fails, nothing is sent.
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
                if (ethernetPrinterInstance.ping()) {
                    ethernetPrinterInstance.setReceipt(receipt, null, bitmapLogo, printerConfiguration.getModelPrinterId());
                    ethernetPrinterInstance.runPrintReceiptSequence();
                } else {
                    ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", this);
                }
            }
        } else {
            Toast.makeText(this, "No hay impresora configurada", Toast.LENGTH_SHORT).show();
        }
    }

    public void printCloseBox() {
        // Prints the stored receipt at the configured paper width when Bluetooth is on. Otherwise
        // it offers to turn Bluetooth on, and the user has to print again afterwards.
        if (bluetoothPrinterInstance.isBluetoothActive()) {
            bluetoothPrinterInstance.printMessage(receipt, null, bitmapLogo, (int) printerConfiguration.getWidthPaper());
        } else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int id) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // BluetoothAdapter.enable returns before the radio is on, so the second check
                    // usually still sees it off and shows the toast.
                    if (!mBluetoothAdapter.isEnabled())
                        mBluetoothAdapter.enable();

                    if (!mBluetoothAdapter.isEnabled())
                        Toast.makeText(CloseBoxActivity.this, getString(R.string.activated_bluetooh), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelDialog(int idPosition) {
                }
            }).createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh), this, -1, true, true).show();
        }
    }

    private String buildTicketCloseBox() {
        // A new generator per ticket, so flags such as setHaveTwoCurrencies from an earlier ticket
        // do not carry over.
        ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());
        ticketGenerator.setCurrencyDolar(isCurrencyDolar);

        List<TicketGenerator.PaymentDetail> typePaymentsList;
        List<TicketGenerator.ProductDetail> productList;
        List<TicketGenerator.DocumentSalesDetail> expenseDetailList, expenseList, idaDocumentSalesDetailList, rdaDocumentSalesDetailList, tDocument;

        // This replaces the openCash field with a currency partition, which the APT row click
        // later passes on. The product items come from the matching boxEntity partition.
        if (isDollar) {
            openCash = openCashUSD;
            expenseDetailList = getExpenseDocumentSalesDetail(expensesUSD);
            expenseList = getInCountDocumentSalesDetail(incountsUSD);
            idaDocumentSalesDetailList = getIDADocumentSalesDetail(incomesUSD);
            rdaDocumentSalesDetailList = getRDADocumentSalesDetail(retreatsUSD);
            productList = getTicketProductsDetail(boxEntityUSD.getItemsList());
        } else {
            openCash = openCashPEN;
            expenseDetailList = getExpenseDocumentSalesDetail(expensesPEN);
            expenseList = getInCountDocumentSalesDetail(incountsPEN);
            idaDocumentSalesDetailList = getIDADocumentSalesDetail(incomesPEN);
            rdaDocumentSalesDetailList = getRDADocumentSalesDetail(retreatsPEN);
            productList = getTicketProductsDetail(boxEntityPEN.getItemsList());
        }
        // typeDocuments and typePaymentList come from the last groupByCurrency, so that call must
        // have run for the same isDollar as this branch.
        tDocument = getTicketDocumentSalesDetail(listDocument(typeDocuments));
        typePaymentsList = getTicketPaymentDetail(typePaymentList);

        StringBuilder ticket = new StringBuilder();
        String headerCloseBox = ticketGenerator.createHeader("CIERRE DE CAJA");
        String infoCompany = ticketGenerator.createTicketData(getTicketCompanyDetail());

        String headerOpening = ticketGenerator.createHeader("APERTURA DE CAJA");
        String detailOpening = ticketGenerator.createTicketOpenCashDocument(openCash);

        String headerIdas = ticketGenerator.createHeader("INGRESOS");
        String detailIdas = ticketGenerator.createTicketCloseBoxDocument(idaDocumentSalesDetailList);

        String headerRdas = ticketGenerator.createHeader("RETIROS");
        String detailRdas = ticketGenerator.createTicketCloseBoxDocument(rdaDocumentSalesDetailList);

        String headerDcoument = ticketGenerator.createHeader("DOCUMENTOS POR VENTA");
        String detailDocument = ticketGenerator.createTicketCloseBoxDocument(tDocument);

        String headerCanceleds = ticketGenerator.createHeader("DOCUMENTOS ANULADOS");
        String detailCanceleds = ticketGenerator.createTicketCloseBoxDocument(getTicketDocumentCanceled());

        String headerSalePayemnt = ticketGenerator.createHeader("VENTAS POR FORMA DE PAGO");
        String detailPayment = ticketGenerator.createTicketCloseBoxPayment(typePaymentsList);

        String headerProductsSales = ticketGenerator.createHeader("VENTAS POR PRODUCTO");
        // Both currencies' discount totals are handed over, and the generator decides how to show
        // them.
        String detailSaleProducts = ticketGenerator.createTicketCloseBoxProductDetail(productList, totalDiscountPEN, totalDiscountUSD);

        String headerExpenses = ticketGenerator.createHeader("GASTOS");
        String detailExpenses = ticketGenerator.createTicketCloseBoxDocument(expenseDetailList);

        String headerInCounts = ticketGenerator.createHeader("A CUENTA");
        String detailInCounts = ticketGenerator.createTicketCloseBoxDocument(expenseList);

        // These sums come from the detail lists, which take every partition entry, while the
        // on-screen groups count only active expenses and a-cuenta entries.
        float totalOpenCash = 0, totalTDocuemnt = 0, totalidas = 0, totalrdas = 0, totalexpenses = 0, totalIncounts = 0, totalGeneralExpense;
        for (OpenCashEntity data : openCash) {
            totalOpenCash = totalOpenCash + data.getAmount();
        }
        for (TicketGenerator.DocumentSalesDetail data : tDocument) {
            totalTDocuemnt = totalTDocuemnt + data.getTotal();
        }
        for (TicketGenerator.DocumentSalesDetail data : idaDocumentSalesDetailList) {
            totalidas = totalidas + data.getTotal();
        }
        for (TicketGenerator.DocumentSalesDetail data : rdaDocumentSalesDetailList) {
            totalrdas = totalrdas + data.getTotal();
        }

        for (TicketGenerator.DocumentSalesDetail data : expenseDetailList) {
            totalexpenses = totalexpenses + data.getTotal();
        }

        for (TicketGenerator.DocumentSalesDetail data : expenseList) {
            totalIncounts = totalIncounts + data.getTotal();
        }

        // Retreats are counted as outgoing money together with expenses and a-cuenta entries.
        totalGeneralExpense = totalexpenses + totalIncounts + totalrdas;

        // Incoming minus outgoing money. For example, opening 100, documents 500 and incomes 50,
        // against expenses 30, a-cuenta 20 and retreats 40, give 560. Real cash uses the id 1
        // payments instead of the documents: with 300 there, it is 300 + 100 + 50 - 90 = 360.
        // totalTipoPago is null only until the first groupByPayments.
        float errorCaja = (totalOpenCash + totalTDocuemnt + totalidas) - totalGeneralExpense;
        // payment type id 1 holds the cash payments
        float cajaFisica = ((totalTipoPago != null ? totalTipoPago[1] : 0) + totalOpenCash + totalidas) - totalGeneralExpense;
        String simbolo;
        if (isDollar)
            simbolo = "$";
        else
            simbolo = "S/";
        // The second amount handed to differenceIncomeCloseBox is always a formatted zero.
        String detailErrorCaja = ticketGenerator.differenceIncomeCloseBox(StringUtils.formatDecimalWithSign(errorCaja, simbolo), StringUtils.formatDecimalWithSign(0f, simbolo));
        String footer = ticketGenerator.createFooterCloseBox(user.getName(), "Gracias por su visita");

        ticket.append(headerCloseBox);
        ticket.append(infoCompany);
        ticket.append(ticketGenerator.putStringInCenter("Moneda Actual: " + moneda));
        // Each section is added only when it has rows. The header, the currency line, the
        // difference, the real cash and the footer are always printed.
        if (openCash.size() > 0) {
            ticket.append(headerOpening);
            ticket.append(detailOpening);
        }
        if (idaDocumentSalesDetailList.size() > 0) {
            ticket.append(headerIdas);
            ticket.append(detailIdas);
        }
        if (rdaDocumentSalesDetailList.size() > 0) {
            ticket.append(headerRdas);
            ticket.append(detailRdas);
        }
        if (tDocument.size() > 0) {
            ticket.append(headerDcoument);
            ticket.append(detailDocument);
        }
        // The cancelled list is built a second time here just to test whether it has rows.
        if (getTicketDocumentCanceled().size() > 0) {
            ticket.append(headerCanceleds);
            ticket.append(detailCanceleds);
        }
        if (typePaymentsList.size() > 0) {
            ticket.append(headerSalePayemnt);
            ticket.append(detailPayment);
        }
        if (productList.size() > 0) {
            ticket.append(headerProductsSales);
            ticket.append(detailSaleProducts);
        }
        if (expenseDetailList.size() > 0) {
            ticket.append(headerExpenses);
            ticket.append(detailExpenses);
        }
        if (expenseList.size() > 0) {
            ticket.append(headerInCounts);
            ticket.append(detailInCounts);
        }
        ticket.append(detailErrorCaja);
        ticket.append(ticketGenerator.putStringInCenter("Efectivo Real"));
        ticket.append(ticketGenerator.putStringInCenter(StringUtils.formatDecimalWithSign(cajaFisica, simbolo)));
        ticket.append(footer);


        return ticket.toString();
    }

    private List<TicketGenerator.DocumentSalesDetail> getTicketDocumentSalesDetail(List<TypeDocument> typeList) {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        // One ticket line per grouped document type, with its count, total and currency.
        if (typeList.size() > 0) {
            for (TypeDocument data : typeList) {
                TicketGenerator.DocumentSalesDetail documentDetail = new TicketGenerator.DocumentSalesDetail();
                documentDetail.setNameDocument(data.getName());
                documentDetail.setQualityDocument(data.getcDoc());
                documentDetail.setTotal(data.getTotal());
                documentDetail.setCurrency(data.getCurrency());
                documentDetailList.add(documentDetail);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getTicketDocumentCanceled() {
        // Cancelled lines carry a name, count and total, with no currency set.
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();

        if (docCanceleds.size() > 0) {
            for (Map.Entry<Integer, TypeDocument> data : docCanceleds.entrySet()) {
                TypeDocument value = data.getValue();
                TicketGenerator.DocumentSalesDetail documentDetail = new TicketGenerator.DocumentSalesDetail();
                documentDetail.setNameDocument(value.getName());
                documentDetail.setQualityDocument(value.getcDoc());
                documentDetail.setTotal(value.getTotal());
                documentDetailList.add(documentDetail);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getTicketExpenses() {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();

        // Reads the combined expenses list, one line per entry with a count of 1.
        if (expenses.size() > 0) {
            for (ExpensesEntity data : expenses) {

                TicketGenerator.DocumentSalesDetail documentDetail = new TicketGenerator.DocumentSalesDetail();
                documentDetail.setNameDocument(data.getName());
                documentDetail.setQualityDocument(1);
                documentDetail.setTotal(data.getAmount());
                documentDetailList.add(documentDetail);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.PaymentDetail> getTicketPaymentDetail(List<TypePayment> typePayments) {
        List<TicketGenerator.PaymentDetail> paymentList = new ArrayList<>();
        // A null list gives an empty result, and the ticket then omits the payment section.
        if (typePayments != null) {
            for (TypePayment data : typePayments) {
                TicketGenerator.PaymentDetail payment = new TicketGenerator.PaymentDetail();
                payment.setCurrency(data.getCurrency());
                payment.setNamePayment(data.gettPago());
                payment.setTotal(data.getTotal());
                paymentList.add(payment);
            }
        }
        return paymentList;
    }

    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        preferencesHelper.getCompanyData(this);

        TicketGenerator.TicketCompanyDetail companyDetail = new TicketGenerator.TicketCompanyDetail();
        // All company and warehouse fields come from the user session read in onCreate.
        companyDetail.setCompanyName(user.getCompanyName());
        companyDetail.setRzSocial(user.getCompanyRzSocial());
        companyDetail.setRUC(user.getCompanyRuc());
        companyDetail.setAddress(user.getCompanyAddress());
        companyDetail.setCode(user.getCompanyCode());
        companyDetail.setWarehousesName(user.getWarWarehousesName());
        companyDetail.setWarehousesAddress(user.getWarWarehousesAddress());
        companyDetail.setWarehousesCode(user.getWarWarehousesCode());
        companyDetail.setWarehousesPhone(user.getWarWarehousesPhone());
        companyDetail.setDate("Fecha Actual: " + StringUtils.getDateTodayTicket());
        companyDetail.setCloseBoxDate("Cierre de Caja: " + dateClose);
        // Issued tickets are valid plus cancelled ones. For example, 12 valid sale documents and 2
        // cancelled ones print 14, 2 and 12.
        companyDetail.setTikMaq("TICKETS EMITIDOS " + (quantityTickets() + quantityCanceled()));
        companyDetail.setAuthorizationNumber("TICKETS ANULADOS " + quantityCanceled());
        companyDetail.setCreatedTickets("TICKETS VALIDOS " + quantityTickets());
        return companyDetail;
    }

    private List<TicketGenerator.ProductDetail> getTicketProductsDetail(List<DetailCloseBoxEntity.Items> items) {
        List<TicketGenerator.ProductDetail> list = new ArrayList<>();
        List<String> currencys = new ArrayList<>();
        for (DetailCloseBoxEntity.Items data : items) {

            TicketGenerator.ProductDetail product = new TicketGenerator.ProductDetail();
            // The item code is used as the product name. Quantity, price and total are parsed from
            // strings, so a non-numeric value throws.
            product.setNameProduct(data.getCode());
            product.setQualityProduct(Float.parseFloat(data.getQuantity()));
            product.setUnitPrice(StringUtils.formatDecimal(Float.parseFloat(data.getPrice())));
            product.setTotalPrice(Float.parseFloat(data.getTotal()));
            product.setCurrency(data.getCurrency());
            list.add(product);

            if (!currencys.contains(data.getCurrency())) {
                currencys.add(data.getCurrency());
            }
        }

        // More than one distinct currency string, compared exactly, switches the generator to its
        // two-currency layout.
        if (currencys.size() > 1) {
            ticketGenerator.setHaveTwoCurrencies(true);
        }

        return list;
    }

    private int quantityTickets() {
        int cant = 0;
        // Adds the counts of every sale document group in the current currency, including the key
        // -1 group.
        for (TypeDocument data : listDocument(typeDocuments)) {
            cant = data.getcDoc() + cant;
        }
        return cant;
    }

    private int quantityCanceled() {
        int cantCanceled = 0;
        // Adds the counts of the cancelled groups in the current currency.
        if (docCanceleds.size() > 0) {
            for (Map.Entry<Integer, TypeDocument> data : docCanceleds.entrySet()) {
                cantCanceled = cantCanceled + data.getValue().getcDoc();
            }
        }
        return cantCanceled;
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaConnected)
    public void handleConnected() {
        // A tap only hides the banner. It does not change any connection state.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
            // Restores the same button choice as loadData, using cashCloseId.
            if (cashCloseId == 0) {
                tviCloseBox.setVisibility(View.VISIBLE);
                butToolbarPrint.setVisibility(View.GONE);
            } else {
                tviCloseBox.setVisibility(View.GONE);
                butToolbarPrint.setVisibility(View.VISIBLE);
            }
        } else {
            // Offline, the close button becomes invisible and the reprint button is shown. The
            // data shown is not reloaded in either case.
            isDisconnected();
            tviCloseBox.setVisibility(View.INVISIBLE);
            butToolbarPrint.setVisibility(View.VISIBLE);
        }
    }

    private List<TicketGenerator.DocumentSalesDetail> getIDADocumentSalesDetail(List<SaleDocument> saleDocuments) {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        if (saleDocuments != null && saleDocuments.size() > 0) {
            for (SaleDocument data : saleDocuments) {
                TicketGenerator.DocumentSalesDetail data1 = new TicketGenerator.DocumentSalesDetail();
                // Income lines are named by their commentary, one line per document with a count
                // of 1.
                data1.setNameDocument(data.getCommentary());
                data1.setQualityDocument(1);
                data1.setTotal(Float.parseFloat(data.getAmount()));
                documentDetailList.add(data1);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getRDADocumentSalesDetail(List<SaleDocument> saleDocuments) {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        if (saleDocuments != null && saleDocuments.size() > 0) {
            for (SaleDocument data : saleDocuments) {
                TicketGenerator.DocumentSalesDetail data1 = new TicketGenerator.DocumentSalesDetail();
                // Retreat lines are named after the first client entry, so each document needs at
                // least one.
                data1.setNameDocument(data.getDataClient()[0].getName());
                data1.setQualityDocument(1);
                data1.setTotal(Float.parseFloat(data.getAmount()));
                documentDetailList.add(data1);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getPreSquaredDocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        if (precloses != null && precloses.size() > 0) {
            for (DataCashClosingEntity data : precloses) {
                try {
                    TicketGenerator.DocumentSalesDetail data1 = new TicketGenerator.DocumentSalesDetail();
                    // Uses the part of createdAt after the first space as the line name and the
                    // out-of-money value as the count. Entries that throw NullPointerException are
                    // skipped.
                    data1.setNameDocument(data.getCreatedAt().split(" ")[1]);
                    data1.setQualityDocument(data.getOutOfMoney());
                    data1.setTotal(Float.parseFloat(data.getAmount()));
                    documentDetailList.add(data1);
                } catch (NullPointerException e) {
                    continue;
                }
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getExpenseDocumentSalesDetail(List<ExpensesEntity> expensesEntityList) {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        // One line per entry with a count of 1, inactive entries included.
        if (expensesEntityList != null && expensesEntityList.size() > 0) {
            for (ExpensesEntity data : expensesEntityList) {
                TicketGenerator.DocumentSalesDetail data1 = new TicketGenerator.DocumentSalesDetail();
                data1.setNameDocument(data.getName());
                data1.setQualityDocument(1);
                data1.setTotal(data.getAmount());
                documentDetailList.add(data1);
            }
        }
        return documentDetailList;
    }

    private List<TicketGenerator.DocumentSalesDetail> getInCountDocumentSalesDetail(List<ExpensesEntity> expensesEntityList) {
        List<TicketGenerator.DocumentSalesDetail> documentDetailList = new ArrayList<>();
        // Same mapping as the expense lines, used for the a-cuenta section.
        if (expensesEntityList != null && expensesEntityList.size() > 0) {
            for (ExpensesEntity data : expensesEntityList) {
                TicketGenerator.DocumentSalesDetail data1 = new TicketGenerator.DocumentSalesDetail();
                data1.setNameDocument(data.getName());
                data1.setQualityDocument(1);
                data1.setTotal(data.getAmount());
                documentDetailList.add(data1);
            }
        }
        return documentDetailList;
    }
}
