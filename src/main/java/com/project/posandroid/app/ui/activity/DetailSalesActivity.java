/*
 * Shows one stored sale document and offers actions on it: reprinting a copy of its ticket,
 * emailing it, resending it through the presenter, and downloading its PDF. onCreate loads the
 * user session and opens the user's Realm, initUI reads the SaleDocument from the intent and wires
 * the views, and loadData asks the presenter for the price list, picks the main printer and starts
 * the QR image download. Presenter callbacks attach the product adapter or show messages. onResume
 * builds the ticket text into mContent, and the printer button later sends it with the QR and logo
 * bitmaps. The steps rely on this order, because each reads the saleDocument, typeDocument,
 * printerConfiguration and bitmaps set by the one before.
 */
package com.project.posandroid.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.SalesDetailAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.DetailSalesPresenter;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.DownloadImage;
import com.project.posandroid.utils.DownloadTask;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.ShowMsg;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.TicketGenerator;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.DetailSalesView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's DetailSalesView and as the listener for the QR image download, so
 * presenter results and the QR bitmap arrive through the callback methods below.
 */
public class DetailSalesActivity extends BaseToolbarActivity implements DetailSalesView,
        DownloadImage.OnDownloadImageListener {
    private SalesDetailAdapter detailAdapter;
    /**
     * Holds the intent extras, or an empty Bundle when there are none; it is read later only for
     * the OLD_DATE string.
     */
    private Bundle bundle;
    /**
     * Stays null until the QR download succeeds, so a print made before then, or after a failed
     * download, passes a null QR bitmap.
     */
    private Bitmap bitmapQR;
    private Bitmap bitmapLogo;
    @BindView(R.id.butShare)
    View butShare;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.llaEmail)
    LinearLayout llaEmail;
    @BindView(R.id.llaPrinter)
    LinearLayout llaPrinter;
    @BindView(R.id.llaSunat)
    LinearLayout llaSunat;
    /**
     * Ticket text built by buildTicket in onResume and sent as-is by both printer paths.
     */
    private String mContent;
    private String printMessage;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private DetailSalesPresenter detailSalesPresenter;
    private EthernetPrinterInstance ethernetPrinterInstance;
    /**
     * The first stored printer flagged as main, found in loadData; it stays null when no printer
     * is flagged.
     */
    private PrinterConfiguration printerConfiguration;
    /**
     * Opened in onCreate and closed in onDestroy; the product lookups and the adapter use it in
     * between.
     */
    private Realm realm;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.rviSalesProduct)
    RecyclerView rviSalesProduct;
    private SaleDocument saleDocument;
    @BindView(R.id.tviDetailClient)
    TextView tviDetailClient;
    @BindView(R.id.tviDetailDiscount)
    TextView tviDetailDiscount;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviTitle)
    TextView tviTitle;
    private User user;
    /**
     * Intent extra key under which the caller puts the Serializable SaleDocument.
     */
    public static final String ITEMS = "items";
    /**
     * Bundle key for the original sale date printed on the ticket copy.
     */
    public static final String OLD_DATE = "OLD_DATE";
    /**
     * Copied from the sale document's type code in initUI; it chooses the ticket layout, the
     * customer fields and whether a QR image is printed.
     */
    private String typeDocument = null;
    /**
     * Replaced by the presenter's price list result before it is handed to the adapter.
     */
    private ArrayList<MoneyEntity> money = new ArrayList<>();

    private DownloadImage downloadImage = new DownloadImage();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.user = new PreferencesHelper().getUserSession(this);
        // The Realm configuration depends on the user's id and warehouse id, so a user session
        // must exist before this line runs.
        this.realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(this.user.getId(), this.user.getIdWarehouse()));
        setContentView(R.layout.activity_detail_sales);
        ButterKnife.bind(this);
        // initUI reads the ITEMS extra straight from the intent, so this fallback Bundle only
        // matters for the OLD_DATE lookup.
        if (getIntent().getExtras() != null) {
            this.bundle = getIntent().getExtras();
        } else {
            this.bundle = new Bundle();
        }
        this.user = new PreferencesHelper().getUserSession(this);
        // initUI must run before loadData, because loadData reads saleDocument and the views that
        // initUI sets up.
        initUI();
        loadData();
    }

    protected void onResume() {
        super.onResume();
        // The printer instances are fetched again on every resume, and the Ethernet one is created
        // new each time, so a printer changed elsewhere is picked up when the user returns.
        this.bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
        this.ethernetPrinterInstance = new EthernetPrinterInstance(this);
        // onResume runs after initUI, so this visibility replaces the one initUI set on
        // llaPrinter. The button is shown only when a main printer exists and has printing turned
        // on.
        if (this.printerConfiguration != null) {
            this.llaPrinter.setVisibility(this.printerConfiguration.isPrinterCheck() ? View.VISIBLE : View.GONE);
        } else {
            this.llaPrinter.setVisibility(View.GONE);
        }
        if (this.saleDocument.getTypeDocumentCode().equals("COT")) {
            llaSunat.setVisibility(View.GONE);
        }
        if (this.printerConfiguration != null && this.printerConfiguration.isPrinterCheck()) {
            // A connection type of 1 sends the device address to the Bluetooth instance as a MAC
            // address. Any other value sends it to the Ethernet instance as an IP address.
            if (this.printerConfiguration.getTypeConnection() == 1) {
                this.bluetoothPrinterInstance.setMac(this.printerConfiguration.getAddressDevices());
            } else {
                this.ethernetPrinterInstance.setIp(this.printerConfiguration.getAddressDevices());
            }

            // Maps each document type code to a buildTicket layout: COT uses 0, NVT 1, BLT 2 and
            // FAC 3. For any other code mContent keeps its previous value.
            switch (typeDocument) {
                case "BLT":
                    mContent=buildTicket(2);
                    break;
                case "COT":
                    mContent=buildTicket(0);
                    break;
                case "FAC":
                    mContent=buildTicket(3);
                    break;
                case "NVT":
                    mContent=buildTicket(1);
                    break;
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate. Each Realm.getInstance call needs a
        // matching close.
        this.realm.close();
    }

    private void initUI() {
        this.detailSalesPresenter = new DetailSalesPresenter();
        this.detailSalesPresenter.attachedView(this);
        this.saleDocument = (SaleDocument) getIntent().getExtras().getSerializable(ITEMS);
        if (this.saleDocument != null) {
            // BLT and NVT titles show the ticket number and FAC shows the customer's company name.
            // Other codes leave the title from the layout.
            switch (this.saleDocument.getTypeDocumentCode()) {
                case "BLT":
                    this.tviTitle.setText(this.saleDocument.getTicket());
                    break;
                case "FAC":
                    this.tviTitle.setText(this.saleDocument.getCustomerRzSocial());
                    break;
                case "NVT":
                    this.tviTitle.setText(this.saleDocument.getTicket());
                    break;
            }
            // Any payment with type id 6 replaces the title with its operation number. When
            // several match, the last one wins. Only the first data-client entry is read.
            for (SaleDocument.Payment payment : this.saleDocument.getDataClient()[0].getPayments()) {
                if (Integer.parseInt(payment.getSalTypePaymentsId()) == 6) {
                    this.tviTitle.setText("# OPERACION: " + payment.getOperationNumber());
                }
            }
            // Currency symbol for the discount line. It is S/ unless the currency equals USD in
            // any letter case, which gives $.
            String symbol = "S/";
            if (this.saleDocument.getCurrency().equalsIgnoreCase("USD")) {
                symbol = "$";
            }
            this.typeDocument = this.saleDocument.getTypeDocumentCode();
            this.tviDetailDiscount.setText("Dscto Total: " + StringUtils.formatDecimalWithSign(this.saleDocument.getDiscount(), symbol));
            this.tviDetailClient.setText(this.saleDocument.getCustomerName() + " " + this.saleDocument.getCustomerLastname());
            if (this.saleDocument.getTypeDocumentCode().equals("NVT")) {
                this.llaSunat.setVisibility(View.GONE);
            }
            if (this.saleDocument.getTypeDocumentCode().equals("COT")) {
                this.llaPrinter.setVisibility(View.GONE);
            }
            // This runs after the NVT check above, so its result decides llaSunat's visibility at
            // the end of initUI. The resend button is hidden when validateStatusSunat reports the
            // document as accepted.
            if (validateStatusSunat(this.saleDocument)) {
                this.llaSunat.setVisibility(View.GONE);
            } else {
                this.llaSunat.setVisibility(View.VISIBLE);
            }
        }
        this.rviSalesProduct.setLayoutManager(new LinearLayoutManager(this));
        this.llaBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DetailSalesActivity.this.finish();
            }
        });
        this.llaEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DetailSalesActivity.this.showDialogEmail();
            }
        });
        this.llaSunat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The presenter resends the document by its id, using the device token and this
                // activity's Realm.
                DetailSalesActivity.this.detailSalesPresenter.resendSunat(DetailSalesActivity.this.user.getTokenDevice(), DetailSalesActivity.this.realm, DetailSalesActivity.this.saleDocument.getId());
            }
        });
        butShare.setOnClickListener(view -> {
            // When the permission is missing, the check starts a permission request and returns
            // false. The same download is then started from onRequestPermissionsResult once the
            // user grants it.
            if (isWriteStoragePermissionGranted()){
                String url;
                // The PDF path is built from the user's warehouse RUC and the sale's ticket
                // number.
                url=ApiClient.origin("https://pdf.pos-vendor.example/web/fe-document-pdf/")+user.getWarWarehousesRuc()+"/"+this.saleDocument.getTicket();
                new DownloadTask(this, url);
            }

        });
    }

    /**
     * Shows the item count, requests the price list, selects the main printer and starts the QR
     * download. The adapter itself is attached later, in getPriceListNewSuccessful.
     */
    private void loadData() {
        this.tviSizeProduct.setText(getProductsToSales().size() + " artículos");
        this.detailSalesPresenter.getPriceListNew(this.user.getTokenDevice());
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        this.user = preferencesHelper.getUserSession(this);
        // The loop stops at the first configuration flagged as main, so a later one flagged the
        // same way is ignored.
        Iterator it = preferencesHelper.getPrinters(this).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PrinterConfiguration configuration = (PrinterConfiguration) it.next();
            if (configuration.isMainPrinter()) {
                this.printerConfiguration = configuration;
                break;
            }
        }
        this.printMessage = this.user.getPrintMessage();
        // The issuer RUC parameter is the warehouse RUC when the user works with warehouses,
        // otherwise the company RUC. The hash parameter becomes the text "null" when the document
        // has no sunat log.
        String qr = ApiClient.origin("https://qr.pos-vendor.example/qr-code-by-params?"
                + "sale_id=" + this.saleDocument.getId()
                + "&ruc_emisor=" + (this.user.isWarehouses() ? this.user.getWarWarehousesRuc() : this.user.getCompanyRuc())
                + "&tipo_doc=" + this.saleDocument.getTypeDocumentCode()
                + "&serie=" + this.saleDocument.getSerie()
                + "&correlativo=" + this.saleDocument.getNumber()
                + "&igv=" + this.saleDocument.getTaxes()
                + "&total=" + this.saleDocument.getAmount()
                + "&fecha=" + this.saleDocument.getCreateAt()
                + "&tipo_doc_cliente=" + this.saleDocument.getCustomerFlagTypePerson()
                + "&doc_cliente=" + this.saleDocument.getCustomerRuc()
                + "&hash="+(this.saleDocument.getSunatLog() != null? this.saleDocument.getSunatLog().getHashCDR():"null"));
        // NVT documents get no QR query; qr is replaced before the download is requested.
        if (this.saleDocument.getTypeDocumentCode().equals("NVT")) {
            qr = "";
        }
        Log.i("URL - QR", qr);
        this.bitmapLogo = UtilsBitmap.getBitmapPath(this.user.getPathLogo());
        // Position -1 is echoed back to the listener callbacks, which ignore it. rlayLoading is
        // passed so the downloader can use the loading view.
        this.downloadImage.downloadImage(qr, this.rlayLoading, this, -1);
    }

    /**
     * Keeps the downloaded QR so a later print can include it.
     */
    public void onDownloadImageSuccess(int position, Bitmap bitmap) {
        this.bitmapQR = bitmap;
    }

    /**
     * On failure bitmapQR keeps its current value, null unless an earlier download succeeded.
     */
    public void onDownloadImageError(int position) {
    }

    /**
     * Returns true when a BLT or FAC document counts as accepted; every other type code returns
     * false. For both types the sale state id must not be "8", and then one of three holds: the
     * log has no ticket and its message is "1033" or its code is "0"; the log's ticket code is
     * "0000" or "0"; or there is no log but the hash is non-empty. Example: a FAC in state "3"
     * with no log and hash "ab12" returns true, so llaSunat is hidden.
     */
    private boolean validateStatusSunat(SaleDocument sd) {
        boolean status = false;
        switch (sd.getTypeDocumentCode()) {
            case "BLT":
                // The constant goes first in "8".equals so a null state id counts as not equal
                // instead of throwing.
                if (!"8".equals(sd.getSaleStateId())) {
                    if (sd.getSunatLog() != null) {
                        if (sd.getSunatLog().getTicket() == null) {
                            if (sd.getSunatLog().getMessage().equals("1033")) {
                                status = true;
                            } else if (sd.getSunatLog().getCodeSunat().equals("0")) {
                                status = true;
                            }
                        } else if (sd.getSunatLog().getTicket().getCodeSunat().equals("0000") || sd.getSunatLog().getTicket().getCodeSunat().equals("0")) {
                            status = true;
                        }
                    } else if (sd.getHash() != null && !sd.getHash().equals("")) {
                        status = true;
                    }
                }
                return status;
            case "FAC":
                if (!"8".equals(sd.getSaleStateId())) {
                    if (sd.getSunatLog() != null) {
                        if (sd.getSunatLog().getTicket() == null) {
                            if (sd.getSunatLog().getMessage().equals("1033")) {
                                status = true;
                            } else if (sd.getSunatLog().getCodeSunat().equals("0")) {
                                status = true;
                            }
                        } else if (sd.getSunatLog().getTicket().getCodeSunat().equals("0000") || sd.getSunatLog().getTicket().getCodeSunat().equals("0")) {
                            status = true;
                        }
                    } else if (sd.getHash() != null && !sd.getHash().equals("")) {
                        status = true;
                    }
                }
                return status;
            default:
                return status;
        }
    }

   /**
    * Prints with Bluetooth when the adapter is active. COT documents are printed without the QR
    * bitmap, and the paper width is cast to int for the printer call. When Bluetooth is off, a
    * dialog asks to turn it on, and the print is not retried; the user has to tap print again.
    */
   private void printDocument() {
        if (this.bluetoothPrinterInstance.isBluetoothActive()) {
            if (!this.typeDocument.equals("COT")) {
                this.bluetoothPrinterInstance.printMessage(this.mContent, this.bitmapQR, this.bitmapLogo, (int) this.printerConfiguration.getWidthPaper());
                return;
            }
            this.bluetoothPrinterInstance.printMessage(this.mContent, (Bitmap) null, this.bitmapLogo, (int) this.printerConfiguration.getWidthPaper());
            return;
        }
        new CustomDialog(new CustomDialog.OnDialogListener() {
            public void onAcceptDialog(int id) {
                // BluetoothAdapter.enable() returns before the radio is on, which is why the state
                // is checked again after a delay below.
                final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                }
                // The adapter is checked again one second after enable() is requested. A toast is
                // shown, on the main thread, only if it is still off.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        try {
                            if (!mBluetoothAdapter.isEnabled()) {
                                runOnUiThread(() -> Toast.makeText(DetailSalesActivity.this, DetailSalesActivity.this.getString(R.string.activated_bluetooh), Toast.LENGTH_LONG).show());
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);
            }

            public void onCancelDialog(int id) {
            }
        }).createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh), this, -1, true, true).show();
    }

    /**
     * The dialog cannot be cancelled by tapping outside, so it closes only through its buttons.
     * Send closes it even when the email is invalid, after validateEmail has shown its toast.
     */
    private void showDialogEmail() {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_send_email, null);
        EditText eteEmail = (EditText) view.findViewById(R.id.tviMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText editText = eteEmail;
        builder.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String email = editText.getText().toString();
                if (DetailSalesActivity.this.validateEmail(email)) {
                    // The sale id is sent as a String, together with the device token and the
                    // typed address.
                    DetailSalesActivity.this.detailSalesPresenter.sendCotizacion(DetailSalesActivity.this.user.getTokenDevice(), email, String.valueOf(DetailSalesActivity.this.saleDocument.getId()));
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Uses the platform EMAIL_ADDRESS pattern. An empty or malformed entry shows a toast and
     * returns false.
     */
    private boolean validateEmail(String email) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        }
        Toast.makeText(this, getString(R.string.ingrese_email), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Bound through ButterKnife. It uses printerConfiguration and the mContent built in onResume;
     * the button is visible only when onResume found a main printer with printing turned on.
     */
    @OnClick({R.id.llaPrinter})
    public void handlePrinterTicket() {
        if (this.printerConfiguration.getTypeConnection() == 1) {
            printDocument();
        } else if (this.ethernetPrinterInstance.ping()) {
            if (!this.typeDocument.equals("COT")) {
                this.ethernetPrinterInstance.setReceipt(this.mContent, this.bitmapQR, this.bitmapLogo, this.printerConfiguration.getModelPrinterId());
            } else {
                this.ethernetPrinterInstance.setReceipt(this.mContent, (Bitmap) null, this.bitmapLogo, this.printerConfiguration.getModelPrinterId());
            }
            this.ethernetPrinterInstance.runPrintReceiptSequence();
        } else {
            ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", this);
        }
    }

    /**
     * Copies each sale item into a new ItemProduct, and the description takes the item name. With
     * no sale document the list is empty. The list feeds both the item count and the adapter.
     */
    private List<SaleDocument.ItemProduct> getProductsToSales() {
        List<SaleDocument.ItemProduct> productTickets = new ArrayList<>();
        if (this.saleDocument != null) {
            for (int i = 0; i < this.saleDocument.getItems().length; i++) {
                ProductRealm product = this.realm.where(ProductRealm.class).equalTo("code", this.saleDocument.getItems()[i].getCode()).findFirst();
                SaleDocument.ItemProduct item = new SaleDocument.ItemProduct();
                item.setName(this.saleDocument.getItems()[i].getName());
                item.setCode(this.saleDocument.getItems()[i].getCode());
                item.setModel(this.saleDocument.getItems()[i].getModel());
                item.setCategoryName(this.saleDocument.getItems()[i].getCategoryName());
                item.setQuantity(this.saleDocument.getItems()[i].getQuantity());
                item.setPrice(this.saleDocument.getItems()[i].getPrice());
                item.setOriginalPrice(this.saleDocument.getItems()[i].getOriginalPrice());
                item.setDescription(this.saleDocument.getItems()[i].getName());
                item.setPriceList(this.saleDocument.getItems()[i].getPriceList());
                item.setFlagUniversalPromo(this.saleDocument.getItems()[i].getFlagUniversalPromo());
                item.setDiscount(this.saleDocument.getItems()[i].getDiscount());
                productTickets.add(item);
            }
        }
        return productTickets;
    }

    /**
     * Adds up every payment amount of the first data-client entry. Payments with type id "1" also
     * add the document's exchange amount once each. Example: payments ("1", "50.00") and ("4",
     * "30.00") with exchange 5.0 give 55 + 30 = 85. An amount that is not a number throws
     * NumberFormatException.
     */
    private float calculateCash() {
        float totalCash = 0.0f;
        for (int i = 0; i < this.saleDocument.getDataClient()[0].getPayments().length; i++) {
            if (this.saleDocument.getDataClient()[0].getPayments()[i].getSalTypePaymentsId().equals("1")) {
                totalCash += Float.parseFloat(this.saleDocument.getDataClient()[0].getPayments()[i].getAmount()) + this.saleDocument.getExchangeAmount();
            } else {
                totalCash += Float.parseFloat(this.saleDocument.getDataClient()[0].getPayments()[i].getAmount());
            }
        }
        return totalCash;
    }

    /**
     * Joins header, company block, product lines, totals summary and footer into one string.
     * typeTicket selects the title, summary form and footer comments: 0 is a quotation copy, 1 a
     * sale note copy, 2 a BLT copy and 3 a FAC copy. It needs printerConfiguration for paper width
     * and connection type.
     */
    private String buildTicket(int typeTicket) {
        StringBuilder mContent2 = new StringBuilder();
        String header;
        String ticketSummary;
        String symbolCurrency = "S/";
        List<String> commentaries = new ArrayList<>();
        String cpePse = this.saleDocument.getHash();
        if (this.saleDocument.getCurrency().equalsIgnoreCase("USD")) {
            symbolCurrency = "$";
        }
        TicketGenerator ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePaper((int) this.printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) this.printerConfiguration.getTypeConnection());
        StringUtils.subtotalWithIGV(Float.parseFloat(this.saleDocument.getAmount()));
        String remissionGuide = this.saleDocument.getRemissionGuide();
        // Built with the user's company-info flag for types 1 to 3; case 0 replaces it with the
        // quotation block.
        String ticketCompanyDetail = ticketGenerator.createTicketData(getTicketCompanyDetail(this.user.getFlagShowCompanyInfo()));
        switch (typeTicket) {
            case 0:
                header = ticketGenerator.createHeader("COTIZACION - COPIA");
                ticketSummary = ticketGenerator.createTicketSummary(Float.parseFloat(this.saleDocument.getAmount()), 0.0f, Float.parseFloat(this.saleDocument.getSubtotal()), this.saleDocument.getExchangeAmount(), calculateCash(), this.saleDocument.getDiscount(), symbolCurrency);
                commentaries.add(this.printMessage);
                ticketCompanyDetail = ticketGenerator.createTicketData(getTicketCompanyDetailCotizacion());
                break;
            case 1:
                header = ticketGenerator.createHeader("NOTA DE VENTA - COPIA");
                ticketSummary = ticketGenerator.createTicketSummary(Float.parseFloat(this.saleDocument.getAmount()), 0.0f, Float.parseFloat(this.saleDocument.getSubtotal()), this.saleDocument.getExchangeAmount(), calculateCash(), this.saleDocument.getDiscount(), symbolCurrency);
                commentaries.add(this.printMessage);
                commentaries.add("Gracias por su compra.");
                commentaries.add(this.saleDocument.getCommentaryExtra());
                commentaries.add("Solicite su comprobante en caja.");
                break;
            case 2:
                header = ticketGenerator.createHeader("BOLETA DE VENTA ELECTRONICA - COPIA");
                // The electronic documents use the longer summary, which takes taxes and the
                // operation breakdowns. Its currency symbol comes from the user's default price,
                // not from symbolCurrency.
                ticketSummary = ticketGenerator.createTicketSummary(Float.valueOf(this.saleDocument.getTaxes()).floatValue(), this.saleDocument.getExchangeAmount(), calculateCash(), this.saleDocument.getDiscount(), this.user.getPriceDefault().getSymbolCode(), Float.valueOf(this.saleDocument.getSubtotal()).floatValue(), this.saleDocument.getOpExoneradas(), this.saleDocument.getOpInafectas(), this.saleDocument.getOpIcbper(), this.saleDocument.getOpGratuita());
                // The remission guide line is added first, and only when the guide is non-empty.
                if (remissionGuide != null && remissionGuide.length() > 0) {
                    commentaries.add("Guia de remision: " + remissionGuide);
                }
                commentaries.add(this.printMessage);
                commentaries.add("Gracias por su compra.");
                commentaries.add("HASH: " + cpePse);
                commentaries.add(this.saleDocument.getCommentaryExtra());
                commentaries.add("Representacion impresa de una");
                commentaries.add("BOLETA DE VENTA ELECTRONICA");
                commentaries.add("Consulte su comprobante en:");
                commentaries.add("https://consulta.pos-vendor.example");
                break;
            case 3:
                header = ticketGenerator.createHeader("FACTURA DE VENTA ELECTRONICA - COPIA");
                ticketSummary = ticketGenerator.createTicketSummary(Float.valueOf(this.saleDocument.getTaxes()).floatValue(), this.saleDocument.getExchangeAmount(), calculateCash(), this.saleDocument.getDiscount(), this.user.getPriceDefault().getSymbolCode(), Float.valueOf(this.saleDocument.getSubtotal()).floatValue(), this.saleDocument.getOpExoneradas(), this.saleDocument.getOpInafectas(), this.saleDocument.getOpIcbper(), this.saleDocument.getOpGratuita());
                if (remissionGuide != null && remissionGuide.length() > 0) {
                    commentaries.add("Guia de remision: " + remissionGuide);
                }
                commentaries.add(this.printMessage);
                commentaries.add("Gracias por su compra.");
                commentaries.add("HASH: " + cpePse);
                commentaries.add(this.saleDocument.getCommentaryExtra());
                commentaries.add("Representacion impresa de una");
                commentaries.add("FACTURA DE VENTA ELECTRONICA");
                commentaries.add("Consulte su comprobante en:");
                commentaries.add("https://consulta.pos-vendor.example");
                break;
            // Any other typeTicket leaves header and summary empty, but the company block,
            // products and footer are still built.
            default:
                header = "";
                ticketSummary = "";
                break;
        }

        String ticketProductDetail = ticketGenerator.createTicketProductDetail(getProductTickets());
        SaleDocument.Payment[] payments = this.saleDocument.getDataClient()[0].getPayments();
        String subtitle;
        // A single payment is named in the subtitle. Any other count, zero included, prints PAGO
        // MIXTO.
        if (payments.length == 1) {
            subtitle = "PAGO " + payments[0].getName();
        } else {
            subtitle = "PAGO MIXTO";
        }
        String operationNumber = null;
        // The footer shows the operation number of the last payment with type id "6", or null when
        // none has it.
        for (SaleDocument.Payment payment : payments) {
            if (payment.getSalTypePaymentsId().equals("6")) {
                operationNumber = payment.getOperationNumber();
            }
        }
        String ticketFooter = ticketGenerator.createFooter(this.saleDocument.getEmployeeName(), commentaries, operationNumber, subtitle);
        // Quotation tickets replace the standard footer with the quotation footer, which gets an
        // empty subtitle.
        if (typeTicket == 0) {
            ticketFooter = ticketGenerator.createFooterCotizacion(this.saleDocument.getEmployeeName(), commentaries, operationNumber, "");
        }
        mContent2.append(header).append(ticketCompanyDetail).append(ticketProductDetail).append(ticketSummary).append(ticketFooter);
        return mContent2.toString();
    }

    /**
     * Fills the company and customer block of the ticket. With flag 1 the company address and code
     * are added. The warehouse code line joins district, province and department as "A - B - C".
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail(int flag_show_company_info) {
        Company company = new PreferencesHelper().getCompanyData(this);
        TicketGenerator.TicketCompanyDetail ticketDetail = new TicketGenerator.TicketCompanyDetail();
        ticketDetail.setCompanyName(this.user.getCompanyName());
        ticketDetail.setRzSocial(this.user.getCompanyRzSocial());
        if (flag_show_company_info == 1) {
            ticketDetail.setAddress(this.user.getCompanyAddress());
            ticketDetail.setCode(this.user.getCompanyCode());
        }
        ticketDetail.setWarehousesSocialReason(this.user.getWarWarehousesSocialReason());
        ticketDetail.setWarehousesRuc(this.user.getWarWarehousesRuc());
        ticketDetail.setWarehousesName(this.user.getWarWarehousesName());
        ticketDetail.setWarehousesAddress(this.user.getWarWarehousesAddress());
        ticketDetail.setWarehousesCode(this.user.getWarWarehousesDistrict() + " - " + this.user.getWarWarehousesProvince() + " - " + this.user.getWarWarehousesDepartment());
        ticketDetail.setWarehousesPhone(this.user.getWarWarehousesPhone());
        // When OLD_DATE is missing, the null default is joined into the string, so the line reads
        // "Fecha de Venta: null".
        ticketDetail.setOldDate("Fecha de Venta: " + this.bundle.getString(OLD_DATE, (String) null));
        ticketDetail.setDate("Fecha Actual: " + StringUtils.getDateTodayTicket());

        ticketDetail.setTikMaq(this.saleDocument.getTicket());
        // NVT and BLT use the customer's full name and FAC uses the company name. Other type codes
        // leave the customer name unset.
        switch (this.typeDocument) {
            case "NVT":
            case "BLT":
                ticketDetail.setNameCustomer(this.saleDocument.getCustomerName() + " " + this.saleDocument.getCustomerLastname());
                break;
            case "FAC":
                ticketDetail.setNameCustomer(this.saleDocument.getCustomerRzSocial());
                break;
        }
        ticketDetail.setAddressCustomer(this.saleDocument.getCustomerAddress());
        switch (this.typeDocument) {
            case "NVT":
            case "BLT":
            case "FAC":
                // The issuer RUC line is added only when stored company data with a RUC exists.
                if (company != null && company.getRuc() != null) {
                    ticketDetail.setRUC("Ruc: " + company.getRuc());
                }
                switch (typeDocument) {
                    case "NVT":
                    case "BLT":
                        // Person type 1 prints a DNI label and type 3 a CE label, both followed by
                        // the customer's DNI field. Any other type prints no identity line.
                        switch (this.saleDocument.getCustomerFlagTypePerson()) {
                            case 1:
                                ticketDetail.setRucCustomer("DNI: " + this.saleDocument.getCustomerDni());
                                break;
                            case 3:
                                ticketDetail.setRucCustomer("CE: " + this.saleDocument.getCustomerDni());
                                break;
                        }
                        break;
                    case "FAC":
                        ticketDetail.setRucCustomer("RUC: " + this.saleDocument.getCustomerRuc());
                        break;
                }
                break;
        }
        // The phone line is added only when the phone is non-null and non-empty.
        if (this.saleDocument.getCustomerPhone() != null && !this.saleDocument.getCustomerPhone().isEmpty()) {
            ticketDetail.setPhoneCustomer("tel: " + this.saleDocument.getCustomerPhone());
        }
        return ticketDetail;
    }


    /**
     * Company and customer block used only for the quotation layout (typeTicket 0), which always
     * shows the company address and code, with no flag check.
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetailCotizacion() {
        Company company = new PreferencesHelper().getCompanyData(this);
        TicketGenerator.TicketCompanyDetail ticketDetail = new TicketGenerator.TicketCompanyDetail();
        ticketDetail.setCompanyName(this.user.getCompanyName());
        ticketDetail.setRzSocial(this.user.getCompanyRzSocial());
        ticketDetail.setRUC(this.user.getCompanyRuc());
        ticketDetail.setAddress(this.user.getCompanyAddress());
        ticketDetail.setCode(this.user.getCompanyCode());
        ticketDetail.setWarehousesName(this.user.getWarWarehousesName());
        ticketDetail.setWarehousesAddress(this.user.getWarWarehousesAddress());
        ticketDetail.setWarehousesCode(this.user.getWarWarehousesCode());
        ticketDetail.setWarehousesPhone(user.getWarWarehousesPhone());
        ticketDetail.setDate(StringUtils.getDateTodayTicket());
        ticketDetail.setTikMaq(this.saleDocument.getTicket());
        // The customer address is set only when it is non-empty.
        if (this.saleDocument.getCustomerAddress() != null && this.saleDocument.getCustomerAddress().length() > 0) {
            ticketDetail.setAddressCustomer(this.saleDocument.getCustomerAddress());
        }
        if (this.typeDocument.equals("BLT")) {
            ticketDetail.setRucCustomer("DNI: " + this.saleDocument.getCustomerDni());
        } else if (this.typeDocument.equals("FAC")) {
            ticketDetail.setRucCustomer("RUC: " + this.saleDocument.getCustomerRuc());
        }
        // For any type except NVT, the else branch replaces the RUC set above with "Ruc: " plus
        // the stored company's RUC.
        if (this.typeDocument.equals("NVT")) {
            ticketDetail.setNameCustomer(this.saleDocument.getCustomerName());
        } else {
            ticketDetail.setRUC("Ruc: " + company.getRuc());
            ticketDetail.setNameCustomer(this.saleDocument.getCustomerName());
        }
        return ticketDetail;
    }

    /**
     * Builds one ticket line per sale item. The total is unit price times quantity; for example,
     * price 2.5 and quantity 4 give 10.0. The unit price is passed already formatted by
     * StringUtils.formatDecimal.
     */
    private List<TicketGenerator.ProductDetail> getProductTickets() {
        List<TicketGenerator.ProductDetail> productTickets = new ArrayList<>();
        if (this.saleDocument != null) {
            for (SaleDocument.ItemProduct product : this.saleDocument.getItems()) {
                TicketGenerator.ProductDetail item = new TicketGenerator.ProductDetail();
                item.setNameProduct(product.getName());
                item.setQualityProduct(product.getQuantity());
                item.setUnitPrice(StringUtils.formatDecimal(product.getPrice()));
                item.setTotalPrice(product.getPrice() * product.getQuantity());
                item.setUnd(product.getUnitName());
                productTickets.add(item);
            }
        }
        return productTickets;
    }

    public void showLoading() {
        this.rlayLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        this.rlayLoading.setVisibility(View.GONE);
    }

    /**
     * The adapter is created only here, so when the price list request fails the product list
     * stays empty. A fresh item list is built for it, and it shares this activity's Realm.
     */
    public void getPriceListNewSuccessful(Object data) {
        this.money = (ArrayList) data;
        this.detailAdapter = new SalesDetailAdapter(getProductsToSales(), this, this.saleDocument, this.realm, this.money);
        this.rviSalesProduct.setAdapter(this.detailAdapter);
    }

    public void getPriceListNewUnsuccessful(Object data) {
    }

    /**
     * Shows a confirmation dialog after the presenter reports a successful resend. Both dialog
     * buttons do nothing further.
     */
    public void successResendDocumet(Object data) {
        new CustomDialog(new CustomDialog.OnDialogListener() {
            public void onAcceptDialog(int id) {
            }

            public void onCancelDialog(int id) {
            }
        }).createCustomDialog(getString(R.string.inventary_advertencia), "envio correctamente", getContext(), 0, true, false).show();
    }

    public void showMessage(String message) {
        ShowMsg.showMsg(message, this);
    }

    public void sendEmailSuccess(Object data) {
        Toast.makeText(getApplicationContext(), getString(R.string.email_send), Toast.LENGTH_SHORT).show();
    }

    public void sendEmailError(Object data) {
        Toast.makeText(getApplicationContext(), getString(R.string.email_no_send), Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Before API 23 the install-time grant is enough. From API 23 a result other than 0
     * (PERMISSION_GRANTED) starts a request with code 2 and returns false.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Handles the storage permission request started with code 2. When it is granted, it builds
     * the same PDF download as the share button.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // The results are empty when the permission request was interrupted
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    String url;
                    url=ApiClient.origin("https://pdf.pos-vendor.example/web/fe-document-pdf/")+user.getWarWarehousesRuc()+"/"+this.saleDocument.getTicket();
                    new DownloadTask(this, url);

                    return;
                }
                return;
            default:
                return;
        }
    }
}
