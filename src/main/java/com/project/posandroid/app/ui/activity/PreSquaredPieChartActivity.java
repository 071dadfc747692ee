/*
 * Shows the pre-close cash summary for one record passed in the launching intent and prints it as
 * a receipt. Eight amount strings from that record are parsed into a fixed eight-slot array, which
 * is drawn as a pie chart with a percentage legend. CloseBoxPresenter then fetches the record's
 * documents, or the local Realm copy is read when offline. The results arrive in successCloseBox,
 * which groups sales, openings, incomes, retreats, expenses, in-counts and canceled documents into
 * HashMaps keyed by small integers. Those maps feed the list adapter chosen by the spinner, the
 * detail screens opened on tap, and the receipt that TicketGenerator builds and sends over
 * Bluetooth or Ethernet. Grouping must finish before rendering, and the ticket section builders
 * fill the t* totals that the receipt's closing figures read later in the same build.
 */
package com.project.posandroid.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.project.posandroid.view.CloseBoxView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements CloseBoxView so the presenter can hand results back through the success* callbacks,
 * and the network receiver's listener so the connected and disconnected banners can follow
 * connectivity changes.
 */
public class PreSquaredPieChartActivity extends BaseToolbarActivity implements CloseBoxView,
        NetworkChangeReceiver.receiverListener {

    /**
     * Amount per expense group, reallocated by hashmapToList to the size of typeExpenses each time
     * that method runs.
     */
    private float[] cantExpenses;
    /**
     * Slice amounts rebuilt on every call to hashMapListTypeDocument, with the array sized from
     * the current map sizes; the index "a" in that method chooses which slot each group writes.
     */
    private float[] cantTipoDocument;
    /**
     * Color resource ids parallel to cantTipoDocument, rebuilt together with it.
     */
    private int[] colors;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    /**
     * Multiplier that turns a fraction of the total into a percentage in paintLegend.
     */
    private final double porcentage = 100;
    /**
     * Current spinner position: 0 is the document summary, 1 the payment-type list, 2 the expense
     * list. The row-tap handler switches on it, so it must always match the adapter currently set
     * on rviProduct.
     */
    private int idFilter = 0;
    /**
     * Sum of every sale amount, written by groupByPayments. showGraphics displays it, and
     * successCloseDoc subtracts it from the stored merchandise total.
     */
    private float total;

    /**
     * Ten chart colors. graphicsPieChart takes them in order, one per positive slice, so slice k
     * gets colores[k] whatever its slot in the value array.
     */
    private int[] colores = new int[]{R.color.colorGreen1, R.color.colorfilter6, R.color.colorfilter8,
            R.color.colorfilter9, R.color.colorBlue1, R.color.colorBlue2, R.color.colorGray4, R.color.colorRosa,
            R.color.colorfilter10, R.color.colorfilter1};
    private int pos;
    private Realm realm;
    private OnDashboardListener mListener;
    private CloseBoxPresenter closeBoxPresenter;
    private TypeDocumentAdapter productAdapter;
    private User user;
    private PrinterConfiguration printerConfiguration;
    private TypePaymentAdapter typePaymentAdapter;
    private List<SaleDocument> sales = new ArrayList<>();
    private List<ExpensesEntity> expenses = new ArrayList<>();
    private List<ExpensesEntity> incounts = new ArrayList<>();
    private List<OpenCashEntity> openCashEntities = new ArrayList<>();
    private List<SaleDocument> incomes = new ArrayList<>();
    private List<SaleDocument> retreats = new ArrayList<>();
    private List<DataCashClosingEntity> dataCashClosingEntities = new ArrayList<>();

    /**
     * Expense documents collapsed into one entry under key 6 by groupByTypeExpenses.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> typeExpenses = new HashMap<>();
    /**
     * In-count documents collapsed into one entry under key 7 by groupByTypeInCounts.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> typeInCounts = new HashMap<>();
    /**
     * Opening documents collapsed into one entry under key 5 by groupByOpenCash.
     */
    private HashMap<Integer, ExpenseCashCloseEntity> typeOpenCash = new HashMap<>();
    /**
     * PEN sales grouped by document code: key 0 for NVT, 1 for BLT, 2 for FAC, and -1 shared by
     * every other code.
     */
    private HashMap<Integer, TypeDocument> typeDocuments = new HashMap<>();
    /**
     * USD sales grouped with the same keys as typeDocuments.
     */
    private HashMap<Integer, TypeDocument> typeDocumentsDolars = new HashMap<>();
    /**
     * All incomes grouped under the single key 3.
     */
    private HashMap<Integer, TypeDocument> typeIncomes = new HashMap<>();
    /**
     * All retreats grouped under the single key 4, with typeDoc 2.
     */
    private HashMap<Integer, TypeDocument> typeRetreats = new HashMap<>();

    private ExpenseBoxAdapter expenseBoxAdapter;

    private List<TypeDocument> typeDocumentList = new ArrayList<>();
    private String[] stringsExpenses;
    private String[] stringsTemp;
    /**
     * Legend labels matched by index to pieChartValues, so their order must follow the slot order
     * set in onCreate.
     */
    private String[] stringsDocuments = new String[]{"APT", "ING", "RET", "VTA", "ACT", "GTO", "MCA", "MGE"};
    private String dateCash = StringUtils.getDateToday();
    private boolean filterDate = false;
    /**
     * PEN document total, written by getTickerDocumentSalesDetail and read by the income
     * difference printed on the receipt.
     */
    private float tDocument = 0;
    private float tDocumentDolars = 0;
    /**
     * The t* totals below are filled by the ticket section builders and read only by the closing
     * figures of buildTicketCloseBox.
     */
    private float tExpense = 0;
    /**
     * Amount of the first opening document only, set in successCloseBox.
     */
    private float tOpenCash = 0;
    private float tIncomes = 0;
    private float tInCounts = 0;
    private float tRetreats = 0;
    private Bundle bundle;
    private DetailCloseBoxEntity boxEntity;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private EthernetPrinterInstance ethernetPrinterInstance;
    /**
     * Eight chart slots filled in onCreate in the order openings, incomes, retreats, sales,
     * in-counts, expenses, real amount, amount.
     */
    float[] pieChartValues = new float[8];
    /**
     * Total shown in the summary header: realAmount + amount, reassigned by
     * hashMapListTypeDocument.
     */
    private float totalIngresos;
    /**
     * Discounts summed over PEN sales by groupByTypeDocuments and passed to the product section of
     * the receipt.
     */
    private float totalDiscount = 0;
    private float totalDiscountDolars = 0;
    /**
     * Sum of the expense group amounts. hashmapToList resets and refills it;
     * hashMapListTypeDocument adds to it without resetting.
     */
    private float totalExpenses;
    private float salesAmount;
    private float openingsAmount;
    private float retreatsAmount;
    private float incountsAmount;
    private float incomesAmount;
    private float expensesAmount;
    private float realAmount;
    private float amount;
    private List<TypePayment> typePaymentList = new ArrayList<>();
    /**
     * Document counts per payment slot; slots match the labels in pagos by index.
     */
    private int[] cantTipoPago = new int[7];
    /**
     * Amount per payment slot. Slot 0 holds PEN cash and slot 1 USD cash; buildTicketCloseBox
     * reads both for the real cash lines.
     */
    private float[] totalTipoPago = new float[7];
    /**
     * Labels for the seven payment slots, indexed like cantTipoPago and totalTipoPago.
     */
    private String[] pagos = new String[]{"EFECTIVO (PEN)", "EFECTIVO (USD)", "VISA", "MASTERCARD", "PAGOS A CUOTAS",
            "PAGO MIXTO", "DEPOSITO"};
    private PreferencesHelper preferencesHelper;
    /**
     * Set once any USD sale has been grouped. It makes the receipt add the USD real cash line and
     * is passed to TicketGenerator.
     */
    private boolean isCurrencyDolar = false;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.rviItemChart)
    RecyclerView rviItemChart;
    private TicketGenerator ticketGenerator;
    private String receipt;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.butPrint)
    View butPrint;
    @BindView(R.id.llayout_not_data)
    View llaNoData;
    @BindView(R.id.llayout_graphic)
    View llayoutGraphic;
    @BindView(R.id.llayoutText)
    View llayoutText;
    @BindView(R.id.llaContentAllCategory)
    View llaContentAllCategory;
    @BindView(R.id.llaBarProduct)
    View llaBarProduct;
    @BindView(R.id.spnTypePayment)
    Spinner spnTypePayment;
    @BindView(R.id.llayout_msj3)
    View llaMessage;
    @BindView(R.id.editText)
    TextView tviTotal;
    @BindView(R.id.tviTotalMercancia)
    TextView tviTotalMercancia;
    /**
     * Id of the pre-close record, used in both presenter requests.
     */
    private int preSquaredId;
    private List<SaleDocument> canceleds = new ArrayList<>();
    /**
     * Canceled documents grouped by their salTypeDocumentId; they feed only the receipt's canceled
     * section and ticket counts.
     */
    private HashMap<Integer, TypeDocument> docCanceleds = new HashMap<>();

    public static PreSquaredPieChartActivity newInstance() {
        return new PreSquaredPieChartActivity();
    }

    public PreSquaredPieChartActivity() {
        // Required empty public constructor
    }

    /**
     * Needs the launching intent to carry a DataCashClosingEntity under "DATA_CASH_CLOSING".
     * Bundle is only assigned when extras exist, so the read below depends on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }

        setContentView(R.layout.activity_pre_squared_pie_chart);
        ButterKnife.bind(this);

        DataCashClosingEntity dataCashClosing = (DataCashClosingEntity) bundle.getSerializable("DATA_CASH_CLOSING");

        // Each amount arrives as a string; Float.parseFloat throws NumberFormatException on text
        // that isn't numeric and NullPointerException on null.
        salesAmount = Float.parseFloat(dataCashClosing.getSalesAmount());
        openingsAmount = Float.parseFloat(dataCashClosing.getOpeningsAmount());
        retreatsAmount = Float.parseFloat(dataCashClosing.getRetreatsAmount());
        incountsAmount = Float.parseFloat(dataCashClosing.getIncountsAmount());
        incomesAmount = Float.parseFloat(dataCashClosing.getIncomesAmount());
        expensesAmount = Float.parseFloat(dataCashClosing.getExpensesAmount());
        realAmount = Float.parseFloat(dataCashClosing.getRealAmount());
        amount = Float.parseFloat(dataCashClosing.getAmount());
        preSquaredId = dataCashClosing.getId();

        // Slot order is tied to stringsDocuments, so the legend pairs openingsAmount with "APT",
        // salesAmount with "VTA", and so on.
        pieChartValues[0] = openingsAmount;
        pieChartValues[1] = incomesAmount;
        pieChartValues[2] = retreatsAmount;
        pieChartValues[3] = salesAmount;
        pieChartValues[4] = incountsAmount;
        pieChartValues[5] = expensesAmount;
        pieChartValues[6] = realAmount;
        pieChartValues[7] = amount;

        // Views are bound and the chart configured before the presenter can deliver results,
        // because the offline path in loadData renders synchronously.
        initUI();

        user = new PreferencesHelper().getUserSession(this);
        // The Realm is scoped to the session user and warehouse; onDestroy closes it.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        loadData();

    }

    /**
     * Printer helpers are fetched again on every resume. initPrinter only applies an address when
     * loadData, which ran in onCreate, found a main printer.
     */
    @Override
    public void onResume() {
        super.onResume();
        bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
        ethernetPrinterInstance = new EthernetPrinterInstance(this);
        initPrinter();
        // Registers this activity for connectivity callbacks. The check below covers the case
        // where the device was already offline before any change event arrived.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(this)) {
            isDisconnected();
        }
    }

    private void initUI() {
        initStatusBarTranslucent();
        preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(this);
        // Zero hole and transparent-circle radius draw a solid pie. Percent values are on, and tap
        // highlight and drag deceleration are off, so the chart is display-only apart from
        // rotation.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.animateXY(1000, 1000);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDragDecelerationEnabled(false);
        rviProduct.setLayoutManager(new LinearLayoutManager(this));
        rviItemChart.setLayoutManager(new LinearLayoutManager(this));
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void clearData() {
        expenses.clear();
        sales.clear();
        canceleds.clear();
        docCanceleds.clear();
        typeDocuments.clear();
        typeDocumentsDolars.clear();
        typeExpenses.clear();
        typePaymentList.clear();
        total = 0;
    }

    /**
     * Connection type 1 means the stored address is a Bluetooth MAC; any other value treats it as
     * an Ethernet IP.
     */
    public void initPrinter() {
        if (printerConfiguration != null) {
            if (printerConfiguration.getTypeConnection() == 1L) {
                bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
            } else {
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
            }
        }
    }

    /**
     * Wires the presenter, fills the spinner, starts the data load and installs the row-tap
     * handler.
     */
    private void loadData() {
        closeBoxPresenter = new CloseBoxPresenter();
        closeBoxPresenter.attachedView(this);
        closeBoxPresenter.setContext(this);

        // Shows the merchandise total saved in preferences; dialogStateCloseBox refreshes it after
        // a close.
        tviTotalMercancia.setText(getString(R.string.mercancia_total) + " " + new PreferencesHelper().getTotalMercancia(PreSquaredPieChartActivity.this));

        // Spinner entries come from R.array.arrayCloseBox. Their positions become idFilter values
        // 0 to 2.
        ArrayAdapter<CharSequence> arrayAdapterr = ArrayAdapter.createFromResource(this,
                R.array.arrayCloseBox, android.R.layout.simple_spinner_item);
        arrayAdapterr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTypePayment.setAdapter(arrayAdapterr);

        // Offline, the stored documents are passed straight to successCloseBox, which acts only
        // when they form a CloseBoxResponse. Online, two requests go out, and their results come
        // back through the CloseBoxView callbacks.
        if (!InternetConnection.checkInternetConnection(this)) {
            successCloseBox(closeBoxPresenter.getListSaleDocuments(realm));
        } else {
            closeBoxPresenter.documentCashCloseByPreSquaredById(user.getTokenDevice(), preSquaredId);
            closeBoxPresenter.productPreCloseBoxById(user.getTokenDevice(), preSquaredId);
        }

        // Takes the first printer flagged as main. If none is flagged, printerConfiguration stays
        // null and showGraphics keeps the print button hidden.
        List<PrinterConfiguration> printers = preferencesHelper.getPrinters(this);
        for (PrinterConfiguration printer : printers) {
            if (printer.isMainPrinter()) {
                printerConfiguration = printer;
                break;
            }
        }

        // The row position is resolved against lists rebuilt on each tap (hashMapListTypeDocument
        // or hashmapToList). They yield the same order the adapter was built from only while the
        // grouping maps are unchanged.
        rviProduct.addOnItemTouchListener(new RecyclerTouchListener(this, rviProduct, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle args = new Bundle();
                switch (idFilter) {
                    case 0:
                        // typeDoc 1 marks income-side rows (openings, sales, incomes); retreat
                        // rows also take this branch. Other rows open the expense detail screen.
                        if (hashMapListTypeDocument().get(position).getTypeDoc() == 1
                                || "RDA".equals(hashMapListTypeDocument().get(position).getTypeDocumentCode())) {
                            // Chooses the detail screen by the tapped row's document code; codes
                            // not listed here open nothing.
                            switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                case "APT":
                                    args.putSerializable("SALES_DOCUMENTS", (Serializable) openCashEntities);
                                    args.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListOpenCashActivity.class, args, true);
                                    break;
                                case "NVT":
                                case "BLT":
                                case "FAC":
                                    List<SaleDocument> documents = new ArrayList<>();
                                    // Sales rows exist separately for PEN and USD, so matching
                                    // both code and currency returns only the documents behind the
                                    // tapped row. For example, a USD BLT row passes only BLT sales
                                    // whose currency is USD.
                                    String currency = hashMapListTypeDocument().get(position).getCurrency();
                                    for (SaleDocument document : sales) {
                                        switch (hashMapListTypeDocument().get(position).getTypeDocumentCode()) {
                                            case "NVT":
                                                if (document.getTypeDocumentCode().equals("NVT")
                                                        && document.getCurrency().equalsIgnoreCase(currency)) {
                                                    documents.add(document);
                                                }
                                                break;
                                            case "BLT":
                                                if (document.getTypeDocumentCode().equals("BLT")
                                                        && document.getCurrency().equalsIgnoreCase(currency)) {
                                                    documents.add(document);
                                                }
                                                break;
                                            case "FAC":
                                                if (document.getTypeDocumentCode().equals("FAC")
                                                        && document.getCurrency().equalsIgnoreCase(currency)) {
                                                    documents.add(document);
                                                }
                                                break;
                                        }
                                    }
                                    args.putString("CURRENCY", currency);
                                    args.putSerializable("SALES_DOCUMENTS", (Serializable) documents);
                                    args.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, args, true);
                                    break;
                                // Incomes and retreats each form one row, so the whole list is
                                // passed unfiltered.
                                case "IDA":
                                    args.putSerializable("SALES_DOCUMENTS", (Serializable) incomes);
                                    args.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, args, true);
                                    break;
                                case "RDA":
                                    args.putSerializable("SALES_DOCUMENTS", (Serializable) retreats);
                                    args.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                                    nextData(ListDocumentActivity.class, args, true);
                                    break;
                            }
                        } else {
                            // Rows reaching this branch were built by the expense or in-count
                            // mappers. GTO rows get the expense list, and any other code gets the
                            // in-counts.
                            if (hashMapListTypeDocument().get(position).getTypeDocumentCode().equals("GTO")) {
                                args.putSerializable("SALES_DOCUMENTS", (Serializable) expenses);
                            } else {
                                args.putSerializable("SALES_DOCUMENTS", (Serializable) incounts);
                            }
                            args.putString("TYPE_DOCUMENT_NAME", hashMapListTypeDocument().get(position).getName());
                            nextData(ExpensesDetailActivity.class, args, true);
                        }
                        break;
                    // Position is a row of typePaymentList and is sent as an int, together with
                    // every sale, for the detail screen to filter.
                    case 1:
                        args.putInt("TYPE_DOCUMENT", position);
                        args.putSerializable("SALES_DOCUMENTS", (Serializable) sales);
                        nextData(DetailDocumentActivity.class, args, true);
                        break;
                    case 2:
                        // Rows here come from hashmapToList, which reads only typeExpenses and
                        // resets totalExpenses on each call.
                        if ("GTO".equals(hashmapToList().get(position).getTypeDocumentCode())) {
                            args.putString("TYPE_DOCUMENT", stringsTemp[position]);
                            args.putSerializable("SALES_DOCUMENTS", (Serializable) expenses);
                            args.putString("TYPE_DOCUMENT_NAME", hashmapToList().get(position).getName());
                            nextData(ExpensesDetailActivity.class, args, true);
                        } else {
                            args.putString("TYPE_DOCUMENT", stringsTemp[position]);
                            args.putSerializable("SALES_DOCUMENTS", (Serializable) incounts);
                            args.putString("TYPE_DOCUMENT_NAME", hashmapToList().get(position).getName());
                            nextData(ExpensesDetailActivity.class, args, true);
                        }
                        break;

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Renders the spinner's first view right away, then installs the listener that rebuilds
     * rviProduct whenever the selection changes.
     */
    private void loadSaleExpense() {
        if (sales.size() > 0 || expenses.size() > 0) {
            productAdapter = new TypeDocumentAdapter(PreSquaredPieChartActivity.this, hashMapListTypeDocument());
            rviProduct.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
            // showGraphics writes "total" into tviTotal, and the line after overwrites it with
            // totalIngresos. That value was recomputed while building the adapter list just above,
            // for example realAmount 150 plus amount 50 gives 200.
            showGraphics();
            // The chart and legend use the eight amounts parsed in onCreate, not the grouped
            // document maps.
            graphicsPieChart(pieChartValues, pieChartValues.length, colores);
            paintLegend(pieChartValues, stringsDocuments, colores);
            tviTotal.setText(StringUtils.formatDecimalWithSign(totalIngresos, user.getPriceDefault().getSymbolCode()));
        } else {
            showMessageNoData();
        }

        spnTypePayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved so the row-tap handler knows which adapter's positions it is receiving.
                idFilter = position;
                switch (idFilter) {
                    case 0:
                        // Same rendering as the initial call in loadSaleExpense, so returning to
                        // position 0 restores the summary view.
                        if (sales.size() > 0 || expenses.size() > 0) {
                            productAdapter = new TypeDocumentAdapter(PreSquaredPieChartActivity.this, hashMapListTypeDocument());
                            rviProduct.setAdapter(productAdapter);
                            productAdapter.notifyDataSetChanged();
                            showGraphics();
                            graphicsPieChart(pieChartValues, pieChartValues.length, colores);
                            paintLegend(pieChartValues, stringsDocuments, colores);
                            tviTotal.setText(StringUtils.formatDecimalWithSign(totalIngresos, user.getPriceDefault().getSymbolCode()));
                        } else {
                            showMessageNoData();
                        }
                        break;
                    case 1:
                        if (sales.size() > 0) {
                            // Lists the payment slots built by groupByPayments; it is empty when
                            // there were no sales.
                            typePaymentAdapter = new TypePaymentAdapter(PreSquaredPieChartActivity.this, typePaymentList, 1);
                            rviProduct.setAdapter(typePaymentAdapter);
                            typePaymentAdapter.notifyDataSetChanged();
                            showGraphics();
                        } else {
                            showMessageNoData();
                        }
                        break;
                    case 2:
                        // Only the expense list is checked, so in-counts alone do not open this
                        // view.
                        if (expenses.size() > 0) {
                            expenseBoxAdapter = new ExpenseBoxAdapter(hashmapToList(), PreSquaredPieChartActivity.this);
                            rviProduct.setAdapter(expenseBoxAdapter);
                            expenseBoxAdapter.notifyDataSetChanged();
                            showGraphics();
                            // The adapter argument above runs hashmapToList first, so
                            // totalExpenses holds the fresh sum here. Locale.US keeps a dot as the
                            // decimal mark, for example 12.5 prints as "S/ - 12.50".
                            tviTotal.setText(String.format(Locale.US, "S/ - %.2f", totalExpenses));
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

    /**
     * Non-cancelable confirmation shown after a successful close. Accepting reloads the
     * merchandise total that successCloseDoc saved.
     */
    private void dialogStateCloseBox() {
        View promptView = getLayoutInflater().inflate(R.layout.custom_dialog_close_box, null);
        TextView tviMessage = (TextView) promptView.findViewById(R.id.tviMessage);
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tviTotalMercancia.setText(getString(R.string.mercancia_total) + " " + new PreferencesHelper().getTotalMercancia(PreSquaredPieChartActivity.this));
                        dialog.dismiss();
                    }
                });
        tviMessage.setText(getString(R.string.close_box_success));
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
    }

    /**
     * Hides the list, chart and text containers and shows the message container. llaNoData is
     * hidden here and shown in showGraphics, so it acts as the wrapper for the content.
     */
    private void showMessageNoData() {
        llaNoData.setVisibility(View.GONE);
        llayoutGraphic.setVisibility(View.GONE);
        llaMessage.setVisibility(View.VISIBLE);
        llayoutText.setVisibility(View.GONE);
        tviTotal.setText("S/ 0.0");
    }

    /**
     * Restores the content containers. The print button appears only when a main printer exists
     * and its printer-check flag is set.
     */
    private void showGraphics() {
        llaNoData.setVisibility(View.VISIBLE);
        rviProduct.setVisibility(View.VISIBLE);
        llayoutGraphic.setVisibility(View.VISIBLE);
        llayoutText.setVisibility(View.VISIBLE);
        llaMessage.setVisibility(View.GONE);
        tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        if (printerConfiguration != null) {
            butPrint.setVisibility(printerConfiguration.isPrinterCheck() ? View.VISIBLE : View.GONE);
        } else {
            butPrint.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {
        if (mListener != null)
            mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null)
            mListener.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the Realm opened in onCreate; the null check covers an onCreate that failed before
     * opening it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Accepts only a CloseBoxResponse. If it has neither sales nor expenses, the no-data layout is
     * shown even when openings or incomes are present.
     */
    @Override
    public void successCloseBox(Object data) {
        if (data != null && data instanceof CloseBoxResponse) {
            CloseBoxResponse closeBoxResponse = (CloseBoxResponse) data;
            if (closeBoxResponse.getSales().size() > 0 || closeBoxResponse.getExpense().size() > 0) {
                // Every list is replaced by the response's content before grouping, because all
                // the groupBy methods read these fields.
                sales = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getSales());
                expenses = closeBoxResponse.getExpense();
                openCashEntities = closeBoxResponse.getOpenCash();
                dataCashClosingEntities = closeBoxResponse.getPreclose();
                incomes = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getIncomes());
                incounts = closeBoxResponse.getIncounts();
                retreats = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getRetreats());
                // Only the first opening's amount becomes tOpenCash, while groupByOpenCash sums
                // them all. For openings of 100 and 50, tOpenCash is 100 and the grouped opening
                // row shows 150.
                for (OpenCashEntity item : openCashEntities) {
                    tOpenCash = item.getAmount();
                    break;
                }
                // All grouping runs before loadSaleExpense, whose adapters and totals read the
                // filled maps and payment list.
                groupByOpenCash();
                groupByTypeExpenses();
                groupByTypeInCounts();
                groupByTypeDocuments();
                groupByTypeDocumentsDolars();
                groupByTypeIDADocuments();
                groupByTypeRDADocuments();
                groupByPayments();
                loadSaleExpense();

                // Canceled documents are grouped after rendering because only the receipt reads
                // docCanceleds.
                if (closeBoxResponse.getCanceled().size() > 0) {
                    canceleds = SaleDocumentMapper.transformSaleDocumentListMapper(closeBoxResponse.getCanceled());
                    groupByCanceled();
                }

            } else {
                llaMessage.setVisibility(View.VISIBLE);
                llaNoData.setVisibility(View.GONE);
                llayoutGraphic.setVisibility(View.GONE);
                tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
            }
        }
    }

    /**
     * Counts documents and sums amounts per payment slot; "COT" documents are left out of the
     * slots but still added to total.
     */
    private void groupByPayments() {
        if (sales.size() > 0) {
            total = 0;
            for (SaleDocument sales : sales) {
                float sale = Float.parseFloat(sales.getAmount());
                // Used when a sale has no payment breakdown: its type id minus one is the slot, so
                // type 1 lands in slot 0.
                int id = Integer.parseInt(sales.getSaleTypePaymentId()) - 1;
                if (!sales.getTypeDocumentCode().equals("COT")) {
                    // Only the first client's payments decide which path applies; in the split
                    // path each payment of every client is counted.
                    if (sales.getDataClient()[0].getPayments() != null) {
                        for (int j = 0; j < sales.getDataClient().length; j++) {
                            SaleDocument.Payment[] payment = sales.getDataClient()[j].getPayments();
                            if (payment != null) {
                                for (SaleDocument.Payment val1 : payment) {
                                    int idPayment = Integer.parseInt(val1.getSalTypePaymentsId());
                                    int id2 = idPayment;
                                    // Slot mapping for each payment: id 1 in PEN goes to slot 0,
                                    // id 1 in another currency stays in slot 1, and any other id
                                    // uses its own value as the slot. For a PEN sale paid 60 with
                                    // id 1 and 40 with id 2, slot 0 gains 60, slot 2 gains 40, and
                                    // each count rises by one.
                                    if (idPayment == 1) {
                                        if (sales.getCurrency().equalsIgnoreCase("PEN")) {
                                            id2 = 0;
                                        }
                                    } else if (idPayment == 6) {
                                        id2 = 6;
                                    }
                                    cantTipoPago[id2] = cantTipoPago[id2] + 1;
                                    totalTipoPago[id2] = totalTipoPago[id2] + Float.parseFloat(val1.getAmount());
                                }
                            }
                        }
                    } else {
                        cantTipoPago[id] = cantTipoPago[id] + 1;
                        totalTipoPago[id] = totalTipoPago[id] + sale;
                    }
                }
                // Every sale amount adds to total, whatever its document code or payment path.
                total = total + sale;
            }
            // Slots 3 and 4 are always left out. Slot 1 is listed as USD only when its total is
            // non-zero, and every other slot is listed as PEN even when its total is zero.
            typePaymentList = new ArrayList<>();
            for (int i = 0; i < cantTipoPago.length; i++) {
                TypePayment typePayment = new TypePayment();
                if (i == 3 || i == 4) {
                    continue;
                } else {
                    typePayment.setCurrency("PEN");
                    if (i == 1) {
                        if (totalTipoPago[i] == 0) {
                            continue;
                        } else {
                            typePayment.setCurrency("USD");
                        }
                    }
                }

                typePayment.settPago(pagos[i]);
                typePayment.setCantDoc(cantTipoPago[i]);
                typePayment.setTotal(totalTipoPago[i]);
                typePaymentList.add(typePayment);
            }
        }
    }

    /**
     * Builds one TypeDocument per salTypeDocumentId, counting documents and summing amounts. The
     * first-entry branch and the new-key branch do the same work.
     */
    private void groupByCanceled() {
        if (canceleds.size() > 0) {
            for (SaleDocument product : canceleds) {
                TypeDocument typeDocument = new TypeDocument();
                if (docCanceleds.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(product.getCurrency());
                    docCanceleds.put(product.getSalTypeDocumentId(), typeDocument);
                } else if (!docCanceleds.containsKey(product.getSalTypeDocumentId())) {
                    typeDocument.setcDoc(1);
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(product.getCurrency());
                    docCanceleds.put(product.getSalTypeDocumentId(), typeDocument);
                } else {
                    validateDocCanceled(product.getSalTypeDocumentId(), Float.parseFloat(product.getAmount()));
                }
            }
        }
    }

    /**
     * Finds the entry with a linear scan and updates it in place; the put stores the same object
     * under the same key.
     */
    private void validateDocCanceled(int key, float valor) {
        for (Map.Entry productItem : docCanceleds.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            int key2 = (int) productItem.getKey();
            if (key2 == key) {
                pro.setcDoc(pro.getcDoc() + 1);
                pro.setTotal(pro.getTotal() + valor);
                docCanceleds.put((int) productItem.getKey(), pro);
                break;
            }

        }
    }

    /**
     * Groups only PEN sales. Every other code shares key -1, so the first such document's code and
     * name label that combined row. Two PEN BLT sales of 10 and 15 give key 1 with cDoc 2 and
     * total 25.
     */
    private void groupByTypeDocuments() {
        if (sales.size() > 0) {
            for (SaleDocument product : sales) {
                int key = 0;
                if (product.getCurrency().equalsIgnoreCase("PEN")) {
                    // Discounts are summed for every PEN sale, including those in the key -1
                    // group.
                    totalDiscount = totalDiscount + product.getDiscount();
                    switch (product.getTypeDocumentCode()) {
                        case "NVT":
                            key = 0;
                            break;
                        case "BLT":
                            key = 1;
                            break;
                        case "FAC":
                            key = 2;
                            break;
                        default:
                            key = -1;
                            break;
                    }
                    TypeDocument typeDocument = new TypeDocument();
                    if (typeDocuments.isEmpty()) {
                        typeDocument.setcDoc(1);
                        typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                        typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                        typeDocument.setName(product.getTypeDocumentName());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(product.getCurrency());
                        typeDocuments.put(key, typeDocument);
                    } else if (!typeDocuments.containsKey(key)) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(product.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                        typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(product.getCurrency());
                        typeDocuments.put(key, typeDocument);
                    } else {
                        validateTypeDocument(key, Float.parseFloat(product.getAmount()), typeDocuments);
                    }
                }

            }
        }
    }

    /**
     * USD counterpart of groupByTypeDocuments, using the same key scheme and summing USD discounts
     * separately.
     */
    private void groupByTypeDocumentsDolars() {
        if (sales.size() > 0) {
            for (SaleDocument product : sales) {
                int key = 0;
                if (product.getCurrency().equalsIgnoreCase("USD")) {
                    totalDiscountDolars = totalDiscountDolars + product.getDiscount();
                    switch (product.getTypeDocumentCode()) {
                        case "NVT":
                            key = 0;
                            break;
                        case "BLT":
                            key = 1;
                            break;
                        case "FAC":
                            key = 2;
                            break;
                        default:
                            key = -1;
                            break;
                    }
                    TypeDocument typeDocument = new TypeDocument();
                    if (typeDocumentsDolars.isEmpty()) {
                        typeDocument.setcDoc(1);
                        typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                        typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                        typeDocument.setName(product.getTypeDocumentName());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(product.getCurrency());
                        typeDocumentsDolars.put(key, typeDocument);
                    } else if (!typeDocumentsDolars.containsKey(key)) {
                        typeDocument.setcDoc(1);
                        typeDocument.setName(product.getTypeDocumentName());
                        typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                        typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                        typeDocument.setTypeDoc(1);
                        typeDocument.setCurrency(product.getCurrency());
                        typeDocumentsDolars.put(key, typeDocument);
                    } else {
                        validateTypeDocument(key, Float.parseFloat(product.getAmount()), typeDocumentsDolars);
                    }
                }

            }
        }
        // Any grouped USD sale marks the receipt to show USD lines.
        if (typeDocumentsDolars.size() != 0) {
            isCurrencyDolar = true;
        }
    }

    /**
     * Every income goes under key 3, so the summary shows one income row with the count and summed
     * amount.
     */
    private void groupByTypeIDADocuments() {
        if (incomes.size() > 0) {
            for (SaleDocument product : incomes) {
                int key = 3;
                TypeDocument typeDocument = new TypeDocument();
                if (typeIncomes.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(product.getCurrency());
                    typeIncomes.put(key, typeDocument);
                } else if (!typeIncomes.containsKey(key)) {
                    typeDocument.setcDoc(1);
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setTypeDoc(1);
                    typeDocument.setCurrency(product.getCurrency());
                    typeIncomes.put(key, typeDocument);
                } else {
                    validateTypeDocument(key, Float.parseFloat(product.getAmount()), typeIncomes);
                }
            }
        }
    }

    /**
     * Every retreat goes under key 4 with typeDoc 2. The tap handler still routes it to the
     * document list through its "RDA" code check.
     */
    private void groupByTypeRDADocuments() {
        if (retreats.size() > 0) {
            for (SaleDocument product : retreats) {
                int key = 4;
                TypeDocument typeDocument = new TypeDocument();
                if (typeRetreats.isEmpty()) {
                    typeDocument.setcDoc(1);
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTypeDoc(2);
                    typeDocument.setCurrency(product.getCurrency());
                    typeRetreats.put(key, typeDocument);
                } else if (!typeRetreats.containsKey(key)) {
                    typeDocument.setcDoc(1);
                    typeDocument.setName(product.getTypeDocumentName());
                    typeDocument.setTotal(Float.parseFloat(product.getAmount()));
                    typeDocument.setTypeDocumentCode(product.getTypeDocumentCode());
                    typeDocument.setTypeDoc(2);
                    typeDocument.setCurrency(product.getCurrency());
                    typeRetreats.put(key, typeDocument);
                } else {
                    validateTypeDocument(key, Float.parseFloat(product.getAmount()), typeRetreats);
                }
            }
        }
    }


    /**
     * Increments the count and adds the amount on the matching entry of the given map. The entry
     * object is mutated in place, and the put only stores it again under its key.
     */
    private void validateTypeDocument(int key, float valor, HashMap<Integer, TypeDocument> val) {
        for (Map.Entry productItem : val.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            int key2 = (int) productItem.getKey();
            if (key2 == key) {
                pro.setcDoc(pro.getcDoc() + 1);
                pro.setTotal(pro.getTotal() + valor);
                val.put((int) productItem.getKey(), pro);
                break;
            }

        }
    }

    /**
     * Builds the summary rows in a fixed group order: openings, incomes, PEN sales, USD sales,
     * retreats, expenses, in-counts. The order inside each group follows HashMap iteration. It
     * also rebuilds cantTipoDocument, colors and stringsTemp, renames the grouped entries, and
     * resets totalIngresos, so every caller relies on these side effects.
     */
    private List<TypeDocument> hashMapListTypeDocument() {
        List<TypeDocument> typeDocuments = new ArrayList<>();
        // One slot per grouped entry, plus one more when typeExpenses is non-empty. For example,
        // one opening, two PEN groups and one expense group give 1+2+1+1 = 5.
        cantTipoDocument = new float[this.typeDocuments.size() + typeDocumentsDolars.size() + typeOpenCash.size()
                + typeExpenses.size() + typeInCounts.size() + typeIncomes.size() + typeRetreats.size() + ((typeExpenses.size() - 1) >= 0 ? 1 : 0)];
        colors = new int[this.typeDocuments.size() + typeDocumentsDolars.size() + typeOpenCash.size() + typeExpenses.size()
                + typeInCounts.size() + typeIncomes.size() + typeRetreats.size() + ((typeExpenses.size() - 1) >= 0 ? 1 : 0)];
        stringsTemp = new String[this.typeDocuments.size() + typeDocumentsDolars.size() + typeOpenCash.size() + typeExpenses.size()
                + typeInCounts.size() + typeIncomes.size() + typeRetreats.size()];
        int a = 0;
        totalIngresos = 0;
        if (typeOpenCash.size() > 0) {
            float b = 0;
            for (Map.Entry productItem : typeOpenCash.entrySet()) {
                ExpenseCashCloseEntity pro = (ExpenseCashCloseEntity) productItem.getValue();
                pro.setName("APT");
                typeDocuments.add(openingMapperTypeDocument(pro));
                b += pro.getAmount();
            }
            cantTipoDocument[a] = b;
        }
        // Each map below appends its entries and advances "a", so slot a and colors[a] follow the
        // row order of the income and sales groups.
        for (Map.Entry productItem : typeIncomes.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            typeDocuments.add(pro);
            cantTipoDocument[a] = pro.getTotal();
            colors[a] = colores[a];
            a++;
        }

        for (Map.Entry productItem : this.typeDocuments.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            typeDocuments.add(pro);
            cantTipoDocument[a] = pro.getTotal();
            colors[a] = colores[a];
            a++;
        }
        for (Map.Entry productItem : typeDocumentsDolars.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            typeDocuments.add(pro);
            cantTipoDocument[a] = pro.getTotal();
            colors[a] = colores[a];
            a++;
        }
        for (Map.Entry productItem : typeRetreats.entrySet()) {
            TypeDocument pro = (TypeDocument) productItem.getValue();
            typeDocuments.add(pro);
            cantTipoDocument[a] = pro.getTotal();
            colors[a] = colores[a];
            a++;
        }

        // expense and in-count totals are both written to slot "a"; "d" only advances the labels
        int d = a;
        if (typeExpenses.size() > 0) {
            float c = 0;
            for (Map.Entry productItem : typeExpenses.entrySet()) {
                ExpenseCashCloseEntity pro = (ExpenseCashCloseEntity) productItem.getValue();
                pro.setName("GTO");
                typeDocuments.add(expenseMapperTypeDocument(pro));
                stringsTemp[d] = "GTO";
                c += pro.getAmount();
                totalExpenses += pro.getAmount();
                d++;
            }
            cantTipoDocument[a] = c;
            colors[a] = R.color.colorfilter1;
        }
        if (typeInCounts.size() > 0) {
            float c = 0;
            for (Map.Entry productItem : typeInCounts.entrySet()) {
                ExpenseCashCloseEntity pro = (ExpenseCashCloseEntity) productItem.getValue();
                pro.setName("ACT");
                typeDocuments.add(inCountMapperTypeDocument(pro));
                stringsTemp[d] = "ACT";
                c += pro.getAmount();
                d++;
            }
            cantTipoDocument[a] = c;
            colors[a] = R.color.colorfilter2;
        }
        // Overrides the reset above with the pre-close record's real amount plus amount,
        // independent of the grouped maps.
        totalIngresos = realAmount + amount;
        return typeDocuments;
    }

    /**
     * Opening rows get typeDoc 1, so the tap handler treats them as income-side and opens the
     * opening list through the "APT" code.
     */
    private TypeDocument openingMapperTypeDocument(ExpenseCashCloseEntity expenseCashCloseEntity) {
        TypeDocument typeDocument = new TypeDocument();
        typeDocument.setTypeDoc(1);
        typeDocument.setTotal(expenseCashCloseEntity.getAmount());
        typeDocument.setcDoc(expenseCashCloseEntity.getCount());
        typeDocument.setName(expenseCashCloseEntity.getNameFull());
        typeDocument.setCurrency("S/");
        typeDocument.setTypeDocumentCode("APT");
        return typeDocument;
    }

    /**
     * Expense rows get typeDoc 2 and code "GTO", so taps open the expense detail with the expense
     * list.
     */
    private TypeDocument expenseMapperTypeDocument(ExpenseCashCloseEntity expenseCashCloseEntity) {
        TypeDocument typeDocument = new TypeDocument();
        typeDocument.setTypeDoc(2);
        typeDocument.setTotal(expenseCashCloseEntity.getAmount());
        typeDocument.setcDoc(expenseCashCloseEntity.getCount());
        typeDocument.setName(expenseCashCloseEntity.getNameFull());
        typeDocument.setCurrency("S/");
        typeDocument.setTypeDocumentCode("GTO");
        return typeDocument;
    }

    /**
     * In-count rows get typeDoc 2 and code "ACT", so taps open the expense detail with the
     * in-count list.
     */
    private TypeDocument inCountMapperTypeDocument(ExpenseCashCloseEntity expenseCashCloseEntity) {
        TypeDocument typeDocument = new TypeDocument();
        typeDocument.setTypeDoc(2);
        typeDocument.setTotal(expenseCashCloseEntity.getAmount());
        typeDocument.setcDoc(expenseCashCloseEntity.getCount());
        typeDocument.setName(expenseCashCloseEntity.getNameFull());
        typeDocument.setCurrency("S/");
        typeDocument.setTypeDocumentCode("ACT");
        return typeDocument;
    }

    /**
     * Collapses all openings into one entry under key 5. Openings of 100 and 50 become amount 150
     * with count 2. The put replaces any earlier entry, so repeated calls do not add up.
     */
    private void groupByOpenCash() {
        if (openCashEntities.size() > 0) {
            float totalOpen = 0;
            for (OpenCashEntity openCash : openCashEntities) {
                totalOpen = totalOpen + openCash.getAmount();
            }
            ExpenseCashCloseEntity cash = new ExpenseCashCloseEntity();
            cash.setAmount(totalOpen);
            cash.setCount(openCashEntities.size());
            cash.setNameFull("APERTURA");
            cash.setName("APT");
            typeOpenCash.put(5, cash);

        }
    }

    /**
     * Collapses all expenses into one entry under key 6, with the summed amount and the document
     * count.
     */
    private void groupByTypeExpenses() {
        if (expenses.size() > 0) {
            float expense = 0;
            for (ExpensesEntity expen : expenses) {
                expense = expense + expen.getAmount();
            }
            ExpenseCashCloseEntity cash = new ExpenseCashCloseEntity();
            cash.setAmount(expense);
            cash.setCount(expenses.size());
            cash.setNameFull("GASTOS");
            cash.setName("GTO");
            typeExpenses.put(6, cash);

        }
    }

    /**
     * Collapses all in-counts into one entry under key 7; the local total here shadows the field
     * of the same name.
     */
    private void groupByTypeInCounts() {
        if (incounts.size() > 0) {
            float total = 0;
            for (ExpensesEntity expen : incounts) {
                total = total + expen.getAmount();
            }
            ExpenseCashCloseEntity cash = new ExpenseCashCloseEntity();
            cash.setAmount(total);
            cash.setCount(incounts.size());
            cash.setNameFull("A CUENTAS");
            cash.setName("ACT");
            typeInCounts.put(7, cash);
        }
    }

    private void validateExpense(int key, float valor) {
        for (Map.Entry productItem : typeExpenses.entrySet()) {
            ExpenseCashCloseEntity pro = (ExpenseCashCloseEntity) productItem.getValue();
            int key2 = (int) productItem.getKey();
            if (key2 == key) {
                pro.setCount(pro.getCount() + 1);
                pro.setAmount(pro.getAmount() + valor);
                typeExpenses.put((int) productItem.getKey(), pro);
                break;
            }

        }
    }

    /**
     * Returns the expense groups in map order and refreshes cantExpenses, stringsExpenses and
     * totalExpenses. Callers use that total right after this call.
     */
    private List<ExpenseCashCloseEntity> hashmapToList() {
        List<ExpenseCashCloseEntity> typeDocuments1 = new ArrayList<>();
        totalExpenses = 0;
        cantExpenses = new float[typeExpenses.size()];
        stringsExpenses = new String[typeExpenses.size()];
        int a = 0;
        for (Map.Entry productItem : typeExpenses.entrySet()) {
            ExpenseCashCloseEntity pro = (ExpenseCashCloseEntity) productItem.getValue();
            typeDocuments1.add(pro);
            cantExpenses[a] = pro.getAmount();
            stringsExpenses[a] = pro.getName();
            totalExpenses += pro.getAmount();
            a++;
        }
        return typeDocuments1;
    }

    @Override
    public void successExpensesDocuments(Object data) {

    }

    @Override
    public void successIDADocuments(Object data) {

    }

    @Override
    public void successInCountsDocuments(Object data) {

    }

    @Override
    public void successRDADocuments(Object data) {

    }

    @Override
    public void successPreSquaredDocuments(Object data) {

    }

    /**
     * Keeps the product detail for printing. getTicketProductsDetail reads it, and the product
     * section is empty if printing happens before it arrives.
     */
    @Override
    public void successDetailCloseBox(Object data) {
        if (data != null) {
            boxEntity = (DetailCloseBoxEntity) data;
        }
    }

    /**
     * After a successful close the view is cleared and the sales total is taken off the stored
     * merchandise total, for example 500 minus 120 leaves 380. The dialog then shows the new
     * figure.
     */
    @Override
    public void successCloseDoc(Object data) {
        if (data != null) {
            clearCashClose();
            new PreferencesHelper().saveTotalMercancia(PreSquaredPieChartActivity.this, new PreferencesHelper().getTotalMercancia(PreSquaredPieChartActivity.this) - total);
            dialogStateCloseBox();
        }
    }

    /**
     * Clears the document lists and hides the content, leaving only the message container and a
     * zero total.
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
        tviTotal.setText("S/ 0.0");
    }

    @Override
    public void logoutSession() {

    }

    /**
     * Converts each positive value to its share of the sum of all values. Zero values produce no
     * slice and use no color. For values 100, 50 and six zeros, the sum is 150, giving slices of
     * about 66.67 and 33.33 colored colores[0] and colores[1].
     */
    private void graphicsPieChart(float[] valores, int length, int[] colores) {

        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // The sum runs over "length" entries while the slice loop runs over the whole array; every
        // caller passes the array's own length, so both cover the same values.
        float total = 0;
        for (int i = 0; i < length; i++) {
            total += valores[i];
        }

        // Colors are only consumed by positive slices
        int m = 0;
        for (int i = 0; i < valores.length; i++) {
            if (valores[i] > 0) {
                //Add data
                yEntrys.add(new PieEntry(valores[i] * 100 / total, ""));
                //Add color
                colors.add(getResources().getColor(colores[m]));
                m++;
            }
        }

        // Values are hidden on the slices and the library legend is disabled, because paintLegend
        // draws its own legend in rviItemChart.
        PieDataSet pieDataSet = new PieDataSet(yEntrys, " ");
        pieDataSet.setSliceSpace(3f);

        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false);

        PieData pieData = new PieData(pieDataSet);

        //data text size
        pieData.setValueTextSize(16f);
        pieChart.setData(pieData);
        pieChart.getLegend().setEnabled(false);

        //Animation
        pieChart.animateXY(600, 600, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
    }

    /**
     * Writes one legend line per positive value, as the rounded percentage of the sum followed by
     * the label at the same index, so labels must follow the value order. The parameter named List
     * does not stop List<String> below from naming the type, because Java resolves type names and
     * variable names separately.
     */
    private void paintLegend(float[] valores, String[] List, int[] colores) {
        List<String> data = new ArrayList<String>();

        if (valores.length > 0) {

            //Get total
            float total = 0;
            for (int i = 0; i < valores.length; i++) {
                total += valores[i];
            }
            for (int i = 0; i < valores.length; i++) {
                if (valores[i] > 0)
                    data.add(StringUtils.roundPorcentage(((valores[i] * porcentage) / total)) + "% " + List[i]);
            }


            ItemLegendAdapter adapter = new ItemLegendAdapter(this, data, colores);
            rviItemChart.setAdapter(adapter);
        }
    }

    /**
     * The receipt is built first and kept in a field because printCloseBox reads it from there.
     * printerConfiguration is non-null here since the button is only visible when a main printer
     * exists.
     */
    @OnClick(R.id.butPrint)
    public void handlePrint() {
        receipt = buildTicketCloseBox();
        if (printerConfiguration.getTypeConnection() == 1L) {
            printCloseBox();
        } else {
            // Ethernet printing goes ahead only when the printer answers a ping; otherwise a
            // message asks the user to check the connection.
            if (ethernetPrinterInstance.ping()) {
                ethernetPrinterInstance.setReceipt(receipt);
                ethernetPrinterInstance.runPrintReceiptSequence();
            } else {
                ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", this);
            }

        }
    }

    /**
     * The two banners are mutually exclusive: one becomes visible and the other is hidden.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    /**
     * Tapping a banner only dismisses it; a later connectivity change shows a banner again.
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
     * Called through the listener registered in onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
    }

    /**
     * Builds every section string up front, then appends openings, incomes, retreats, canceled
     * documents, expenses and in-counts only when they have entries. The sales, payment and
     * product sections are always included. Builder order matters, because each detail method
     * refreshes the t* totals read by the closing figures.
     */
    private String buildTicketCloseBox() {
        StringBuilder stringBuilder = new StringBuilder();
        ticketGenerator = new TicketGenerator();
        // Paper width, connection type and USD flag are set on the generator before any section is
        // created.
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());
        ticketGenerator.setCurrencyDolar(isCurrencyDolar);

        String headerCloseBox = ticketGenerator.createHeader("PRECUADRE");
        String dataCompany = ticketGenerator.createTicketData(getTicketCompanyDetail());

        String headerOpenCash = ticketGenerator.createHeader("APERTURA DE CAJA");
        String detailOpenCash = ticketGenerator.createTicketOpenCashDocument(openCashEntities);

        String headerIncomes = ticketGenerator.createHeader("INGRESOS");
        String bodyIncomes = ticketGenerator.createTicketCloseBoxDocument(getIDADocumentSalesDetail());

        String headerRetreats = ticketGenerator.createHeader("RETIROS");
        String bodyRetreats = ticketGenerator.createTicketCloseBoxDocument(getRDADocumentSalesDetail());

        String headerDocuments = ticketGenerator.createHeader("DOCUMENTOS POR VENTA");
        // Both sales detail calls also rebuild the summary rows and refresh tDocument and
        // tDocumentDolars.
        String bodyDocuments = ticketGenerator.createTicketCloseBoxDocument(getTickerDocumentSalesDetail(), getTickerDocumentSalesDetailDolars());

        String headerDocumentsCanceled = ticketGenerator.createHeader("DOCUMENTOS ANULADOS");
        String bidyDocumentsCanceled = ticketGenerator.createTicketCloseBoxDocument(getTicketDocumentCanceled());

        String headerSalesForPayment = ticketGenerator.createHeader("VENTAS POR FORMA DE PAGO");
        String bodySalesForPayment = ticketGenerator.createTicketCloseBoxPayment(getTickerPaymentDetail());

        String headerSalesForProduct = ticketGenerator.createHeader("VENTAS POR PRODUCTO");
        // Passes the PEN and USD discounts summed during grouping.
        String bodySalesForProduct = ticketGenerator.createTicketCloseBoxProductDetail(getTicketProductsDetail(), totalDiscount, totalDiscountDolars);

        String headerExpenses = ticketGenerator.createHeader("GASTOS");
        String bodyExpenses = ticketGenerator.createTicketCloseBoxDocument(getExpenseDocumentSalesDetail());

        String headerInCounts = ticketGenerator.createHeader("A CUENTA");
        String bodyInCounts = ticketGenerator.createTicketCloseBoxDocument(getInCountDocumentSalesDetail());

        // PEN balance: openings, PEN sales and incomes minus expenses, in-counts and retreats. For
        // example, (100 + 500 + 50) - (30 + 20 + 40) = 560. The USD figure is just the USD sales
        // total.
        float differenceIncomes = (tOpenCash + tDocument + tIncomes) - (tExpense + tInCounts + tRetreats);
        float differenceIncomesUSD = tDocumentDolars;
        String description = ticketGenerator.differenceIncomeCloseBox(StringUtils.formatDecimalWithSign(differenceIncomes, "S/"),
                StringUtils.formatDecimalWithSign(differenceIncomesUSD, "$"));

        // Real PEN cash uses the PEN cash payment slot instead of all sales, for example (300 +
        // 100 + 50) - 90 = 360. The USD real cash is the USD cash slot alone.
        float realCash = (totalTipoPago[0] + tOpenCash + tIncomes) - (tExpense + tInCounts + tRetreats);
        float realCashDolar = totalTipoPago[1];
        String amountCash = ticketGenerator.putStringInCenter("Efectivo Real");
        String amountCashReal = ticketGenerator.putStringInCenter(StringUtils.formatDecimalWithSign(realCash, "S/"));
        String amountCashRealDolar = ticketGenerator.putStringInCenter(StringUtils.formatDecimalWithSign(realCashDolar, "$"));

        String ticketFooter = ticketGenerator.createFooterCloseBox(user.getName(), "Gracias por su visita");

        stringBuilder.append(headerCloseBox);
        stringBuilder.append(dataCompany);

        if (openCashEntities.size() > 0) {
            stringBuilder.append(headerOpenCash);
            stringBuilder.append(detailOpenCash);
        }

        if (getIDADocumentSalesDetail().size() > 0) {
            stringBuilder.append(headerIncomes);
            stringBuilder.append(bodyIncomes);
        }

        if (getRDADocumentSalesDetail().size() > 0) {
            stringBuilder.append(headerRetreats);
            stringBuilder.append(bodyRetreats);
        }

        stringBuilder.append(headerDocuments);
        stringBuilder.append(bodyDocuments);

        if(getTicketDocumentCanceled().size() >  0){
            stringBuilder.append(headerDocumentsCanceled);
            stringBuilder.append(bidyDocumentsCanceled);
        }

        stringBuilder.append(headerSalesForPayment);
        stringBuilder.append(bodySalesForPayment);

        stringBuilder.append(headerSalesForProduct);
        stringBuilder.append(bodySalesForProduct);

        if (getExpenseDocumentSalesDetail().size() > 0) {
            stringBuilder.append(headerExpenses);
            stringBuilder.append(bodyExpenses);
        }

        if (getInCountDocumentSalesDetail().size() > 0) {
            stringBuilder.append(headerInCounts);
            stringBuilder.append(bodyInCounts);
        }

        stringBuilder.append(description);
        stringBuilder.append(amountCash);
        stringBuilder.append(amountCashReal);
        // The USD real cash line is printed only when a USD sale was grouped.
        if (isCurrencyDolar)
            stringBuilder.append(amountCashRealDolar);
        stringBuilder.append(ticketFooter);
        return stringBuilder.toString();
    }


    /**
     * Prints at once when Bluetooth is active. Otherwise a dialog offers to turn the adapter on.
     * BluetoothAdapter.enable() returns before the adapter is ready, so the toast can appear, and
     * the receipt is not re-sent, so another tap on print is needed.
     */
    public void printCloseBox() {
        if (bluetoothPrinterInstance.isBluetoothActive()) {
            bluetoothPrinterInstance.printMessage(receipt);
        } else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int i) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                    if (!mBluetoothAdapter.isEnabled()) {
                        Toast.makeText(PreSquaredPieChartActivity.this, getString(R.string.activated_bluetooh), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onCancelDialog(int i) {

                }
            }).createCustomDialog(getString(R.string.app_name),
                    getString(R.string.active_bluetooh), this, -1, true, true).show();
        }
    }

    /**
     * Company and warehouse fields come from the session user. The header dates need "SALES_DATE"
     * in the intent extras.
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail() {
        new PreferencesHelper().getCompanyData(this);
        TicketGenerator.TicketCompanyDetail ticketCompanyDetail = new TicketGenerator.TicketCompanyDetail();
        ticketCompanyDetail.setCompanyName(user.getCompanyName());
        ticketCompanyDetail.setRzSocial(user.getCompanyRzSocial());
        ticketCompanyDetail.setRUC(user.getCompanyRuc());
        ticketCompanyDetail.setAddress(user.getCompanyAddress());
        ticketCompanyDetail.setCode(user.getCompanyCode());
        ticketCompanyDetail.setWarehousesName(user.getWarWarehousesName());
        ticketCompanyDetail.setWarehousesAddress(user.getWarWarehousesAddress());
        ticketCompanyDetail.setWarehousesCode(user.getWarWarehousesCode());
        ticketCompanyDetail.setWarehousesPhone(user.getWarWarehousesPhone());
        ticketCompanyDetail.setDate("Fecha Actual: " + StringUtils.getDateTodayTicket());
        ticketCompanyDetail.setCloseBoxDate("Precuadre: " + bundle.getString("SALES_DATE"));
        // Emitted tickets are valid plus canceled, for example 8 valid and 2 canceled print
        // "TICKETS EMITIDOS 10". The canceled count goes in the authorization-number field.
        ticketCompanyDetail.setTikMaq("TICKETS EMITIDOS " + (quantityTickets() + quantityCanceled()));
        ticketCompanyDetail.setAuthorizationNumber("TICKETS ANULADOS " + quantityCanceled());
        ticketCompanyDetail.setCreatedTickets("TICKETS VALIDOS " + quantityTickets());
        return ticketCompanyDetail;
    }

    /**
     * PEN sales groups as a list, in HashMap order.
     */
    private List<TypeDocument> listDocument() {
        List<TypeDocument> typeDocuments = new ArrayList<>();
        for (Map.Entry<Integer, TypeDocument> data : this.typeDocuments.entrySet()) {
            typeDocuments.add(data.getValue());
        }
        return typeDocuments;
    }

    /**
     * USD sales groups as a list, in HashMap order.
     */
    private List<TypeDocument> listDocumentDolars() {
        List<TypeDocument> typeDocuments = new ArrayList<>();
        for (Map.Entry<Integer, TypeDocument> data : this.typeDocumentsDolars.entrySet()) {
            typeDocuments.add(data.getValue());
        }
        return typeDocuments;
    }

    /**
     * Counts only PEN sales groups, so USD documents are not part of the valid or emitted ticket
     * counts.
     */
    private int quantityTickets() {
        int quantity = 0;
        for (TypeDocument doc : listDocument()) {
            quantity += doc.getcDoc();
        }
        return quantity;
    }

    /**
     * Sums the document counts of every canceled group; it is zero when nothing was canceled.
     */
    private int quantityCanceled() {
        int quantity = 0;
        if(docCanceleds.size() >  0){
            for (Map.Entry<Integer, TypeDocument> entry : docCanceleds.entrySet()) {
                quantity += entry.getValue().getcDoc();
            }
        }
        return quantity;
    }

    /**
     * One receipt line per income, named after its first client and counted as one document.
     * tIncomes is recomputed only when the list is non-empty.
     */
    private List<TicketGenerator.DocumentSalesDetail> getIDADocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        if (incomes.size() > 0) {
            tIncomes = 0;
            for (SaleDocument saleDocument : incomes) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(saleDocument.getDataClient()[0].getName());
                documentSalesDetail.setQualityDocument(1);
                documentSalesDetail.setTotal(Float.parseFloat(saleDocument.getAmount()));
                documentSalesDetails.add(documentSalesDetail);
                tIncomes += Float.parseFloat(saleDocument.getAmount());
            }
        }
        return documentSalesDetails;
    }

    /**
     * One line per retreat, named by its commentary; tRetreats is recomputed only when the list is
     * non-empty.
     */
    private List<TicketGenerator.DocumentSalesDetail> getRDADocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        if (retreats.size() > 0) {
            tRetreats = 0;
            for (SaleDocument saleDocument : retreats) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(saleDocument.getCommentary());
                documentSalesDetail.setQualityDocument(1);
                documentSalesDetail.setTotal(Float.parseFloat(saleDocument.getAmount()));
                documentSalesDetails.add(documentSalesDetail);
                tRetreats += Float.parseFloat(saleDocument.getAmount());
            }
        }
        return documentSalesDetails;
    }

    /**
     * One line per expense with its own name and amount; tExpense is recomputed only when the list
     * is non-empty.
     */
    private List<TicketGenerator.DocumentSalesDetail> getExpenseDocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        if (expenses.size() > 0) {
            tExpense = 0;
            for (ExpensesEntity expensesEntity : expenses) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(expensesEntity.getName());
                documentSalesDetail.setQualityDocument(1);
                documentSalesDetail.setTotal(expensesEntity.getAmount());
                documentSalesDetails.add(documentSalesDetail);
                tExpense += expensesEntity.getAmount();
            }
        }
        return documentSalesDetails;
    }

    /**
     * One line per in-count; tInCounts is recomputed only when the list is non-empty.
     */
    private List<TicketGenerator.DocumentSalesDetail> getInCountDocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        if (incounts.size() > 0) {
            tInCounts = 0;
            for (ExpensesEntity expensesEntity : incounts) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(expensesEntity.getName());
                documentSalesDetail.setQualityDocument(1);
                documentSalesDetail.setTotal(expensesEntity.getAmount());
                documentSalesDetails.add(documentSalesDetail);
                tInCounts += expensesEntity.getAmount();
            }
        }
        return documentSalesDetails;
    }

    /**
     * Calls hashMapListTypeDocument for its side effects on the summary arrays and totals, then
     * lists the PEN sales groups and refreshes tDocument.
     */
    private List<TicketGenerator.DocumentSalesDetail> getTickerDocumentSalesDetail() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        typeDocumentList = hashMapListTypeDocument();
        List<TypeDocument> typeDocuments = listDocument();
        if (typeDocuments.size() > 0) {
            tDocument = 0;
            for (TypeDocument typeDocument : typeDocuments) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(typeDocument.getName());
                documentSalesDetail.setQualityDocument(typeDocument.getcDoc());
                documentSalesDetail.setTotal(typeDocument.getTotal());
                documentSalesDetail.setCurrency(typeDocument.getCurrency());
                documentSalesDetails.add(documentSalesDetail);
                tDocument += typeDocument.getTotal();
            }
        }
        return documentSalesDetails;
    }

    /**
     * USD counterpart that refreshes tDocumentDolars. It also rebuilds the summary rows, repeating
     * the work of the PEN call.
     */
    private List<TicketGenerator.DocumentSalesDetail> getTickerDocumentSalesDetailDolars() {
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        typeDocumentList = hashMapListTypeDocument();
        List<TypeDocument> typeDocuments = listDocumentDolars();
        if (typeDocuments.size() > 0) {
            tDocumentDolars = 0;
            for (TypeDocument typeDocument : typeDocuments) {
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(typeDocument.getName());
                documentSalesDetail.setQualityDocument(typeDocument.getcDoc());
                documentSalesDetail.setTotal(typeDocument.getTotal());
                documentSalesDetail.setCurrency(typeDocument.getCurrency());
                documentSalesDetails.add(documentSalesDetail);
                tDocumentDolars += typeDocument.getTotal();
            }
        }
        return documentSalesDetails;
    }

    /**
     * One line per canceled group with its count and total; no currency is set on these lines.
     */
    private List<TicketGenerator.DocumentSalesDetail> getTicketDocumentCanceled(){
        List<TicketGenerator.DocumentSalesDetail> documentSalesDetails = new ArrayList<>();
        if (docCanceleds.size() > 0) {
            for (Map.Entry<Integer, TypeDocument> entry : docCanceleds.entrySet()) {
                TypeDocument typeDocument = entry.getValue();
                TicketGenerator.DocumentSalesDetail documentSalesDetail = new TicketGenerator.DocumentSalesDetail();
                documentSalesDetail.setNameDocument(typeDocument.getName());
                documentSalesDetail.setQualityDocument(typeDocument.getcDoc());
                documentSalesDetail.setTotal(typeDocument.getTotal());
                documentSalesDetails.add(documentSalesDetail);
            }
        }
        return documentSalesDetails;
    }

    /**
     * Copies the payment list built by groupByPayments, so the rows match what the payment view
     * shows.
     */
    private List<TicketGenerator.PaymentDetail> getTickerPaymentDetail() {
        List<TicketGenerator.PaymentDetail> paymentDetails = new ArrayList<>();
        if (typePaymentList != null) {
            for (TypePayment typePayment : typePaymentList) {
                TicketGenerator.PaymentDetail paymentDetail = new TicketGenerator.PaymentDetail();
                paymentDetail.setCurrency(typePayment.getCurrency());
                paymentDetail.setNamePayment(typePayment.gettPago());
                paymentDetail.setTotal(typePayment.getTotal());
                paymentDetails.add(paymentDetail);
            }
        }
        return paymentDetails;
    }

    /**
     * Lines come from the detail stored by successDetailCloseBox, with quantity, price and total
     * parsed from strings. More than one distinct currency among the items tells the generator to
     * lay out two currencies. The generator must already exist, which holds because only
     * buildTicketCloseBox calls this method, after creating it.
     */
    private List<TicketGenerator.ProductDetail> getTicketProductsDetail() {
        List<TicketGenerator.ProductDetail> detailList = new ArrayList<>();
        List<String> currencies = new ArrayList<>();
        if (boxEntity != null) {
            for (DetailCloseBoxEntity.Items data : boxEntity.getItems()) {
                TicketGenerator.ProductDetail detail = new TicketGenerator.ProductDetail();
                detail.setNameProduct(data.getCode());
                detail.setQualityProduct(Float.parseFloat(data.getQuantity()));
                detail.setUnitPrice(StringUtils.formatDecimal(Float.parseFloat(data.getPrice())));
                detail.setTotalPrice(Float.parseFloat(data.getTotal()));
                detail.setCurrency(data.getCurrency());
                detailList.add(detail);
                if (!currencies.contains(data.getCurrency())) {
                    currencies.add(data.getCurrency());
                }
            }
            if (currencies.size() > 1) {
                ticketGenerator.setHaveTwoCurrencies(true);
            }
        }
        return detailList;
    }
}
