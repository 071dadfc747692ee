/*
 * Shows the outcome screen after a quotation is saved. The customer, payment and sale come from
 * the launching intent, and the screen shows the totals, the discount and a list of the payment
 * methods. On the first resume it builds a text receipt for the main printer and prints it over
 * Bluetooth or Ethernet when auto-print is on. From here the user can also email the receipt,
 * share a document link, send a comment through the presenter, or return to the dashboard, which
 * empties the product list kept in the saved user session. onCreate runs initUI before loadData so
 * the intent fields are set before loadData reads them, and onResume depends on the user loaded by
 * loadData.
 */
package com.project.posandroid.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.PaymentSuccessSaleAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SuccessTransactionQuotaionPresenter;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.DownloadImage;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.ShowMsg;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.TicketGenerator;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.SuccessTransactionQuotationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessTransactionQuotationActivity extends BaseToolbarActivity implements NetworkChangeReceiver.receiverListener, SuccessTransactionQuotationView {
    private DownloadImage downloadImage = new DownloadImage();

    /**
     * Keys of the intent extras; initUI reads CUSTOMER, PAYMENT, SALE and NAME_CUSTOMER from the
     * launching bundle.
     */
    public static final String CUSTOMER = "customer";
    public static final String SALE = "sale";
    public static final String PAYMENT = "PAYMENT";
    public static final String INIT_FRAGMENT = "init_fragment";
    public static final String NAME_CUSTOMER = "name_customer";
    @BindView(R.id.tviPayment)
    TextView tviPayment;
    @BindView(R.id.tviVuelto)
    TextView tviVuelto;
    @BindView(R.id.butPrint)
    View butPrint;
    @BindView(R.id.butSendComment)
    View butSendComment;
    @BindView(R.id.butSend)
    View butSend;
    @BindView(R.id.butNewSale)
    View btnNewSale;
    @BindView(R.id.tviSend)
    View tviSend;
    @BindView(R.id.eteComment)
    EditText eteComment;
    @BindView(R.id.iviClose)
    View iviClose;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.rlaContentComment)
    View rlaContentComment;
    @BindView(R.id.rviPaymentSale)
    RecyclerView rviPaymentSale;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.tvNewSale)
    TextView tvNewSale;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tvidscto)
    TextView tvidscto;
    @BindView(R.id.tvitotaldscto)
    TextView tvitotaldscto;
    @BindView(R.id.llaDscto)
    LinearLayout llaDscto;
    @BindView(R.id.butShare)
    View butShare;

    /**
     * Logo drawn at the top of printed receipts, loaded from the user's logo path and passed to
     * both the Bluetooth and Ethernet printers.
     */
    private Bitmap bitmapLogo = null;
    private SuccessTransactionQuotaionPresenter presenter;
    private PrinterConfiguration printerConfiguration;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private EthernetPrinterInstance ethernetPrinterInstance;
    private List<Product> productList;
    /**
     * Receipt text built by printTicket for the current typeReceipt; it stays null when no checked
     * main printer is found or the type is not 1, 2 or 3.
     */
    private String receipt;
    private ClientEntity customer;
    private Payment payment;
    private String idPrice;
    private User user;
    private PaymentSuccessSaleAdapter paymentSuccessSaleAdapter;
    /**
     * True only until the first onResume, so the automatic print runs once per activity instance
     * and not on every later resume.
     */
    private boolean isPrint = true;
    /**
     * Document type copied from the payment in loadData; the switch in printTicket maps 1, 2 and 3
     * to the three receipt builders.
     */
    private int typeReceipt = 0;
    /**
     * Customer identity values filled by initUI and printed by getTicketCompanyDetail; name always
     * gets a value, while the others stay null when no customer was passed.
     */
    private String dni = null;
    private String ruc = null;
    private String name = null;
    private String email = null;
    private SaleDocument sale = null;
    private String nameCustomer;
    private String idventa;
    private String urlInvoice;
    private String hash;
    private String ticket;
    private String remissionGuide;


    /**
     * initUI must run before loadData, because loadData reads payment, sale and customer, which
     * initUI takes from the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_transaction_quotation);
        ButterKnife.bind(this);
        initUI();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Printer objects and the logo are set up here, not in onCreate, and only on the first
        // resume; printTicket needs both printer instances before it can set a MAC or IP on them.
        if (isPrint) {
            bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
            ethernetPrinterInstance = new EthernetPrinterInstance(this);
            bitmapLogo = UtilsBitmap.getBitmapPath(user.getPathLogo());
            printTicket();
        }
        // Cleared after the first pass, so coming back from another screen does not print again.
        isPrint = false;
        // register connection status listener
        MainApplication.getInstance().setConnectivityListener(this);

        //Check state network
        if (!InternetConnection.checkInternetConnection(this)) {
            // Only the offline case is shown at once; later changes arrive through
            // onNetworkConnectionChanged once the listener above is registered.
            isDisconnected();
        }

    }

    /**
     * Attaches the presenter, copies the intent extras into fields, works out the customer name,
     * and wires every button; it does not read the session user, which loadData loads afterwards.
     */
    private void initUI() {
        tvNewSale.setText(R.string.new_quotation);
        initStatusBarTranslucent();
        this.presenter = new SuccessTransactionQuotaionPresenter();
        this.presenter.attachedView(this);

        Bundle bundle = getIntent().getExtras();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rviPaymentSale.setLayoutManager(linearLayoutManager);

        // A key missing from the bundle leaves its field null, and NAME_CUSTOMER defaults to an
        // empty string, so the length check on the name below has a value to test.
        if (bundle != null) {
            customer = (ClientEntity) bundle.getSerializable(CUSTOMER);
            payment = (Payment) bundle.getSerializable(PAYMENT);
            sale = (SaleDocument) bundle.getSerializable(SALE);
            nameCustomer = bundle.getString(NAME_CUSTOMER, "");
        }

        // Copies the sale values used later: the id for the email and comment calls, the ticket
        // for the ticket header, and the remission guide for the receipt footers.
        if (sale != null) {
            idventa = String.valueOf(sale.getId());
            urlInvoice = sale.getUrlInvoice();
            hash = sale.getHash();
            ticket = sale.getTicket();
            remissionGuide = sale.getRemissionGuide();
        }

        if (customer != null) {
            dni = customer.getDni();
            ruc = customer.getRuc();
            // A flag of 1 prints the customer's personal name; any other flag prints the
            // getRzSocial value.
            if (customer.getFlagTypePerson() == 1) {
                name = customer.getName();
            } else {
                name = customer.getRzSocial();
            }
            email = customer.getEmail();
        } else {
            // With no customer object, a typed name is used if one was given; otherwise the
            // anonymous string resource is used.
            if (nameCustomer.length() > 0) {
                name = nameCustomer;
            } else {
                name = getString(R.string.anonimo);
            }

        }

        // The email dialog opens only when online and starts with the customer's address, which is
        // empty when no customer was passed; the user can edit it before sending.
        butSend.setOnClickListener(v -> {
                    // Check state network
                    if (InternetConnection.checkInternetConnection(this)) {
                        View mView = getLayoutInflater().inflate(R.layout.custom_dialog_send_email, null);
                        EditText editTextTo = (EditText) mView.findViewById(R.id.tviMessage);
                        editTextTo.setText(email);

                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                        mBuilder.setView(mView);
                        mBuilder.setCancelable(false);
                        mBuilder.setNegativeButton(R.string.cancelar, (dialog, which) -> dialog.dismiss());
                        mBuilder.setPositiveButton(R.string.send, (dialog, id) -> {
                            String emailTo = editTextTo.getText().toString();
                            // Sends whatever address is in the field at tap time, together with
                            // the sale id kept by initUI.
                            sendReciboByEmail(emailTo, idventa);
                            dialog.dismiss();

                        });
                        mBuilder.show();

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.message_no_conexion), Toast.LENGTH_SHORT).show();
                    }
                }


        );
        // Reprints the stored receipt: connection type 1 goes through printNote over Bluetooth,
        // and any other type sets the Ethernet IP and pings before sending.
        butPrint.setOnClickListener(v -> {
            Log.v(SuccessTransactionActivity.class.getName(), buildSaleNote());
                    if (printerConfiguration.getTypeConnection() == 1) {
                        printNote();
                    } else {
                        ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
                        if (printerConfiguration != null) {
                            if (printerConfiguration.getTypeConnection() == 1) {
                                bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
                            } else {
                                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
                            }
                        }
                        // The ping is checked first, so an unreachable printer shows a message and
                        // no print job is started.
                        if (ethernetPrinterInstance.ping()) {
                            ethernetPrinterInstance.setReceipt(receipt, null, bitmapLogo, printerConfiguration.getModelPrinterId());
                            ethernetPrinterInstance.runPrintReceiptSequence();
                        } else {
                            ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", SuccessTransactionQuotationActivity.this);
                        }

                    }
                }


        );
        // New quotation and back both empty the session's product list, then onBackPressed clears
        // it again and opens the dashboard.
        btnNewSale.setOnClickListener(v -> {
            clearSale();
            onBackPressed();
        });

        llaBack.setOnClickListener(v -> {
            clearSale();
            onBackPressed();

        });

        // Only reveals the comment panel; the message is sent from tviSend.
        butSendComment.setOnClickListener(v -> {
            rlaContentComment.setVisibility(View.VISIBLE);
        });

        tviSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = eteComment.getText().toString().trim();
                // Messages that are blank after trimming are ignored. Otherwise the presenter
                // sends the message with the device token and sale id and reports back through
                // successSendMessage or showMessage.
                if (!message.equals("")) {
                    presenter.sendMessage(user.getTokenDevice(), String.valueOf(sale.getId()), message);
                }
            }
        });

        // Hides the panel but keeps the typed text; only successSendMessage clears it.
        iviClose.setOnClickListener(v -> rlaContentComment.setVisibility(View.GONE));

        // Builds a link from ApiClient.origin of a base path, the warehouse RUC and the sale
        // ticket, and hands it to the system share chooser as plain text.
        butShare.setOnClickListener(v ->
                {
                    String message = ApiClient.origin("https://docs.shop.example/web/fe-document-pdf") + "/" + user.getWarWarehousesRuc() + "/" + sale.getTicket();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, null));
                }
        );
    }

    /**
     * Empties the user's product list and saves the whole session, so the next sale starts with no
     * products; printTicket calls it only after the receipt text is built.
     */
    private void clearSale() {
        user.getProductList().clear();
        new PreferencesHelper().saveUserSession(this, user);

    }

    /**
     * Asynchronous Retrofit call. A success toast appears only for a successful response whose
     * body is true, and the failure toast only on a transport failure; a non-success response
     * shows nothing.
     */
    private void sendReciboByEmail(String text, String idventa) {
        Call<Boolean> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getSendReciboEmail(text, idventa);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    Boolean res = response.body();
                    if (res) {
                        Toast.makeText(getApplicationContext(), getString(R.string.email_send), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.email_no_send), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * super.onBackPressed finishes this screen, and the session is cleared before the dashboard
     * opens with num_fragment 26 and IS_SALE 1 through the base class's nextDataClearActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearSale();
        Bundle bundle = new Bundle();
        bundle.putInt("num_fragment", 26);
        bundle.putInt("IS_SALE", 1);
        nextDataClearActivity(DashboardActivity.class, bundle, false);
    }

    /**
     * Loads the session user first, because every later step reads its prices, products, series
     * and logo. A price list on the customer overrides the default price id.
     */
    private void loadData() {
        typeReceipt = payment.getTypeDocument();
        user = new PreferencesHelper().getUserSession(this);
        idPrice = user.getPriceDefault().getId();
        if (customer != null) {
            if (customer.getPriceList() != null)
                idPrice = customer.getPriceList().getId();
        }
        productList = user.getProductList();
        // Updates the series entry whose name equals the sale-note string to the saved sale's
        // number, then saves the session. For example, a sale number of "125" stores 125, and a
        // non-numeric number throws NumberFormatException.
        if (sale != null) {
            List<SerieDocument> serieDocumentList = user.getLastSales();
            for (SerieDocument serieDocument : serieDocumentList) {
                if (serieDocument.getName().equals(getString(R.string.nota_venta))) {
                    serieDocument.setNumber(Integer.parseInt(sale.getNumber()));
                }
            }
            user.setLastSales(serieDocumentList);
            new PreferencesHelper().saveUserSession(SuccessTransactionQuotationActivity.this, user);
        }

        // The discount row is shown only for a positive discount; a discount of zero hides it.
        if (payment.getDiscount() > 0){
            llaDscto.setVisibility(View.VISIBLE);
            tvidscto.setText(StringUtils.formatDecimalWithSign(payment.getDiscount(), user.getPriceDefault().getSymbolCode()));
        }
        else {
            llaDscto.setVisibility(View.GONE);
        }

        tvitotaldscto.setText(StringUtils.formatDecimalWithSign(payment.getTotal(), user.getPriceDefault().getSymbolCode()));

        // Change is taken from the saved sale's exchange amount and not worked out from the
        // payments on screen.
        float turnerd = sale.getExchangeAmount();
        // The payment list comes from the first dataClient entry of the sale, with the cash line
        // raised by the payment's turnerd before it is shown.
        paymentSuccessSaleAdapter = new PaymentSuccessSaleAdapter(this, changeAmountDeposit(sale.getDataClient()[0].getTypePaymentList()));
        rviPaymentSale.setAdapter(paymentSuccessSaleAdapter);
        // Paid total is the sum of the payment methods chosen for the sale.
        tviPayment.setText(StringUtils.formatDecimalWithSign(getTotalPayment(payment.getTypePaymentSelectSale()), user.getPriceDefault().getSymbolCode()));
        tviVuelto.setText(StringUtils.formatDecimalWithSign(turnerd, user.getPriceDefault().getSymbolCode()));
        bitmapLogo = UtilsBitmap.getBitmapPath(user.getPathLogo());
    }

    /**
     * Sums the amounts in list order; an empty list gives 0, and amounts of 50 and 30.5 give 80.5.
     */
    private float getTotalPayment(List<TypePayment> typePaymentSelectSale) {
        float total = 0;
        for (TypePayment typePayment : typePaymentSelectSale) {
            total += typePayment.getAmount();
        }
        return total;
    }

    /**
     * Changes the list in place and returns the same list. Only entries named exactly "EFECTIVO"
     * (case-sensitive) change; a cash amount of 100 with turnerd 20 becomes 120.
     */
    private List<TypePayment> changeAmountDeposit(List<TypePayment> typePayments) {
        for (TypePayment typePayment : typePayments) {
            if (typePayment.getName().equals("EFECTIVO")) {
                typePayment.setAmount(typePayment.getAmount() + payment.getTurnerd());
            }
        }
        return typePayments;
    }

    /**
     * Keeps the first printer marked as main, so with two main printers the earlier one in the
     * stored list wins; with none, the field keeps its previous value, which is null on the first
     * run.
     */
    private void printTicket() {
        List<PrinterConfiguration> printerList = new PreferencesHelper().getPrinters(this);
        for (PrinterConfiguration printerConfiguration : printerList) {
            if (printerConfiguration.isMainPrinter()) {
                this.printerConfiguration = printerConfiguration;
                break;
            }
        }
        if (this.printerConfiguration != null) {
            butPrint.setVisibility(this.printerConfiguration.isPrinterCheck() ? View.VISIBLE : View.GONE);
        } else {
            butPrint.setVisibility(View.GONE);
        }
        // Printer addressing, receipt building and clearing happen only for a configured printer
        // with printing enabled.
        if (this.printerConfiguration != null && this.printerConfiguration.isPrinterCheck()) {
            if (this.printerConfiguration.getTypeConnection() == 1) {
                bluetoothPrinterInstance.setMac(this.printerConfiguration.getAddressDevices());
            } else {
                ethernetPrinterInstance.setIp(this.printerConfiguration.getAddressDevices());
            }
            // Any other type leaves receipt unchanged, so a later print would send the old text or
            // null.
            switch (typeReceipt) {
                case 1:// NOTA DE VENTA
                    receipt = buildSaleNote();
                    break;
                case 2:// BOLETA
                    receipt = buildSaleBoleta();
                    break;
                case 3://FACTURA
                    receipt = buildSaleFactura();
                    break;
                default:
                    break;
            }

            // Auto-print repeats the print button's routing: type 1 goes through Bluetooth, and
            // any other type pings the Ethernet printer first.
            if (this.printerConfiguration.isAutoPrinter()) {
                if (this.printerConfiguration.getTypeConnection() == 1) {
                    printNote();
                } else {
                    if (ethernetPrinterInstance.ping()) {
                        ethernetPrinterInstance.setReceipt(receipt, null, bitmapLogo, printerConfiguration.getModelPrinterId());
                        ethernetPrinterInstance.runPrintReceiptSequence();
                    } else {
                        ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", SuccessTransactionQuotationActivity.this);
                    }
                }
            }

            // The product list is cleared only on this printer path; without a checked printer it
            // is cleared later by the back or new-quotation buttons.
            clearSale();

        }


    }

    /**
     * Loops over the first dataClient's payments: change adds up each exchange, and paid adds up
     * each amount (parsed from text) plus its exchange. An amount of "80.00" with exchange 20
     * gives change 20 and paid 100. A null printerConfiguration leaves the paper width and printer
     * type at 0 instead of failing.
     */
    private String buildSaleNote() {
        float vuelto = 0, paid = 0;
        for (int i = 0; i < sale.getDataClient()[0].getPayments().length; i++) {
            vuelto += sale.getDataClient()[0].getPayments()[i].getExchange();
            paid += (Float.parseFloat(sale.getDataClient()[0].getPayments()[i].getAmount()) + sale.getDataClient()[0].getPayments()[i].getExchange());
        }
        StringBuilder receipt = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        int typePaper = 0;
        int typePrinter = 0;

        if (printerConfiguration != null) {
            typePaper = (int) printerConfiguration.getWidthPaper();
            typePrinter = (int) printerConfiguration.getTypeConnection();
            ticketGenerator.setTypePaper(typePaper);
            ticketGenerator.setTypePrinter(typePrinter);
        }

        receipt.append(ticketGenerator.createHeader("COTIZACION"));
        receipt.append(ticketGenerator.createTicketData(getTicketCompanyDetail()));
        receipt.append(ticketGenerator.createTicketProductDetail(getTicketProductsDetail()));
        // The tax argument is fixed at 0 for this type, while the boleta and factura builders pass
        // payment.getIgvTotal().
        receipt.append(ticketGenerator.createTicketSummaryCotizacion(payment.getTotal(),
                0,
                payment.getSubtotal(),
                vuelto,
                paid,
                payment.getDiscount(),
                user.getPriceDefault().getSymbolCode()));

        List<String> listSpecial = new ArrayList<>();

        // The footer carries the seller's full name, an empty special-lines list and the operation
        // number.
        receipt.append(ticketGenerator.createFooterCotizacion((user.getName() + " " + user.getLastname()), listSpecial, payment.getOperationNumber(), ""));
        return receipt.toString();

    }

    /**
     * Same totals as the sale note, but with the IGV amount and an optional remission-guide footer
     * line. It reads printerConfiguration directly, so it is reached only from printTicket after
     * the null check.
     */
    private String buildSaleBoleta() {
        float vuelto = 0, paid = 0;
        for (int i = 0; i < sale.getDataClient()[0].getPayments().length; i++) {
            vuelto += sale.getDataClient()[0].getPayments()[i].getExchange();
            paid += (Float.parseFloat(sale.getDataClient()[0].getPayments()[i].getAmount()) + sale.getDataClient()[0].getPayments()[i].getExchange());
        }

        StringBuilder receipt = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());

        receipt.append(ticketGenerator.createHeader("COTIZACION"));
        receipt.append(ticketGenerator.createTicketData(getTicketCompanyDetail()));
        receipt.append(ticketGenerator.createTicketProductDetail(getTicketProductsDetail()));
        receipt.append(ticketGenerator.createTicketSummaryCotizacion(payment.getTotal(),
                payment.getIgvTotal(),
                payment.getSubtotal(),
                vuelto,
                paid,
                payment.getDiscount(),
                user.getPriceDefault().getSymbolCode()));

        List<String> listSpecial = new ArrayList<>();
        // The guide line is added only for a non-null, non-empty value.
        if(remissionGuide!=null && remissionGuide.length()>0){
            listSpecial.add("Guia de remision: " + this.remissionGuide);
        }

        receipt.append(ticketGenerator.createFooterCotizacion((user.getName() + " " + user.getLastname()), listSpecial, payment.getOperationNumber(), ""));
        return receipt.toString();

    }

    /**
     * Like the boleta builder, plus two closing lines telling the customer where to look up the
     * invoice; printTicket has already checked that printerConfiguration is not null.
     */
    private String buildSaleFactura() {

        float vuelto = 0, paid = 0;
        for (int i = 0; i < sale.getDataClient()[0].getPayments().length; i++) {
            vuelto += sale.getDataClient()[0].getPayments()[i].getExchange();
            paid += (Float.parseFloat(sale.getDataClient()[0].getPayments()[i].getAmount()) + sale.getDataClient()[0].getPayments()[i].getExchange());
        }

        StringBuilder receipt = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());

        receipt.append(ticketGenerator.createHeader("COTIZACION"));
        receipt.append(ticketGenerator.createTicketData(getTicketCompanyDetail()));
        receipt.append(ticketGenerator.createTicketProductDetail(getTicketProductsDetail()));
        receipt.append(ticketGenerator.createTicketSummaryCotizacion(payment.getTotal(),
                payment.getIgvTotal(),
                payment.getSubtotal(),
                vuelto,
                paid,
                payment.getDiscount(),
                user.getPriceDefault().getSymbolCode()));

        List<String> listSpecial = new ArrayList<>();
        if(remissionGuide!=null && remissionGuide.length()>0){
            listSpecial.add("Guia de remision: " + this.remissionGuide);
        }
        listSpecial.add("Consulte su comprobante en:");
        listSpecial.add("https://invoices.shop.example");
        receipt.append(ticketGenerator.createFooterCotizacion((user.getName() + " " + user.getLastname()), listSpecial, payment.getOperationNumber(), ""));
        return receipt.toString();

    }

    /**
     * Company and warehouse fields come from the session user, the date is today, and the machine
     * ticket comes from the sale; the stored Company is used only for the RUC of non-note types.
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail() {
        Company company = new PreferencesHelper().getCompanyData(SuccessTransactionQuotationActivity.this);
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

        ticketCompanyDetail.setDate(StringUtils.getDateTodayTicket());
        ticketCompanyDetail.setTikMaq(ticket);

        // Joins the non-empty department, province and district, each followed by ", ", then the
        // street. Department "D" and district "X" with street "S" give "D, X, S"; with no street
        // the whole address line is left out.
        if (customer != null && customer.getAddress() != null && customer.getAddress().length() > 0) {
            String address = "";
            address += customer.getDepartment() != null && customer.getDepartment().length() > 0 ? customer.getDepartment() + ", " : "";
            address += customer.getProvince() != null && customer.getProvince().length() > 0 ? customer.getProvince() + ", " : "";
            address += customer.getDistrict() != null && customer.getDistrict().length() > 0 ? customer.getDistrict() + ", " : "";
            address += customer.getAddress();
            ticketCompanyDetail.setAddressCustomer(address);
        }

        // A boleta (type 2) shows a DNI line and a factura (type 3) a RUC line, while a sale note
        // shows no customer ID. A missing value prints as the text null.
        if (typeReceipt == 2) {
            ticketCompanyDetail.setRucCustomer("DNI: " + dni);
        } else if (typeReceipt == 3) {
            ticketCompanyDetail.setRucCustomer("RUC: " + ruc);
        }

        // Both branches set the customer name; for types other than 1, the company RUC from the
        // session user is replaced by the stored Company's RUC with a "Ruc: " prefix.
        if (typeReceipt == 1) {

            ticketCompanyDetail.setNameCustomer(name);
        } else {
            ticketCompanyDetail.setRUC("Ruc: " + company.getRuc());
            ticketCompanyDetail.setNameCustomer(name);
        }

        // The phone line is added only when the customer has a non-empty phone.
        if (customer != null && customer.getPhone() != null && !customer.getPhone().isEmpty()) {
            ticketCompanyDetail.setPhoneCustomer("tel: " + customer.getPhone());
        }
        return ticketCompanyDetail;
    }

    /**
     * Each product becomes a ticket line. The unit price is passed as formatted text and the line
     * total as price times quantity, so a price of 2.5 with quantity 4 gives 10.0.
     */
    private List<TicketGenerator.ProductDetail> getTicketProductsDetail() {
        List<TicketGenerator.ProductDetail> productDetail = new ArrayList<>();
        for (Product product : productList) {
            TicketGenerator.ProductDetail productDetailItem = new TicketGenerator.ProductDetail();
            productDetailItem.setNameProduct(product.getName());
            productDetailItem.setQualityProduct(product.getQuantity());
            float price = product.getPrice();
            productDetailItem.setUnitPrice(StringUtils.formatDecimal(price));
            productDetailItem.setTotalPrice(price * product.getQuantity());
            productDetailItem.setUnd(product.getUnitName());
            productDetail.add(productDetailItem);
        }
        return productDetail;
    }

    /**
     * Joins s to itself count times; a count of 0 or less gives an empty string, and ("-", 3)
     * gives "---".
     */
    public static String repeatCharacter(String s, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Sends receipt to the Bluetooth printer with the configured paper width. When Bluetooth is
     * off it asks the user instead, and accepting turns the adapter on if it is disabled; the
     * receipt is not sent on that path.
     */
    public void printNote() {
        if (bluetoothPrinterInstance.isBluetoothActive()) {
            bluetoothPrinterInstance.printMessage(receipt, null, bitmapLogo, (int) printerConfiguration.getWidthPaper());
        } else {
            CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int op) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }

                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            boolean activate = mBluetoothAdapter.isEnabled();
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(timerTask, 1000);

                }

                @Override
                public void onCancelDialog(int op) {
                }
            });
            customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh), this, -1, true, true).show();


        }

    }

    /**
     * Shows the offline banner in place of the online one.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the online banner in place of the offline one.
     */
    private void isConnnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);

    }

    /**
     * Tapping a banner only hides it; the next network change shows one again.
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
     * Called through the connectivity listener registered in onResume, and switches between the
     * two banners.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnnected();
        } else {
            isDisconnected();
        }
    }

    /**
     * Loading overlay that the presenter shows and hides around its requests.
     */
    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a comment is sent, confirms it, empties the field and hides the panel, so a second tap
     * cannot resend the same text.
     */
    @Override
    public void successSendMessage(Object object) {
        showMessage(getString(R.string.message_comment_ok));
        eteComment.setText("");
        rlaContentComment.setVisibility(View.GONE);
    }

    /**
     * Called from the presenter; it clears the stored session, sync date and goods totals, then
     * opens the login screen.
     */
    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);

    }

    protected void logoutSessionToken(Class<?> nextIntent, User user) {
        new PreferencesHelper().clearSession(this);
        new PreferencesHelper().clearDateSync(this);
        new PreferencesHelper().clearTotalMercancia(this);
        nextData(nextIntent, null, false);
    }
}
