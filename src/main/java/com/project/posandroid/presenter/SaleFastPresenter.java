/*
 * Runs the quick-sale flow: it looks up customers, builds sale and quotation request bodies, posts
 * them through ApiClient's Retrofit interfaces and reports each result to an attached view. The
 * two builder methods combine a User's product list, a Payment's selected payment types and
 * totals, and either an existing client or a new customer name into one SaleDocumentRaw. The
 * create methods then post that body asynchronously and send the reply back through callbacks.
 * Most methods report to the CreateSaleFastView bound by attachedView, while getPriceListNew
 * reports to a separately bound SaleFastView. The Context set through setContext is read inside
 * the sale callbacks for the connectivity check and for log storage.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.ErrorSaleEntity;
import com.project.posandroid.data.entity.QuotaPayment;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.NewClientResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.CreateSaleFastView;
import com.project.posandroid.view.SaleFastView;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleFastPresenter implements Presenter<CreateSaleFastView> {
    
    /**
     * Read only inside the sale callbacks. onFailure checks connectivity with it and the sale
     * onResponse passes it to PreferencesHelper.saveLog, so setContext must run before a sale is
     * sent.
     */
    private Context context;
    private Realm realm;
    /**
     * Receives customer lookup and sale results. attachedView(CreateSaleFastView) sets it and
     * detachView clears it, so callbacks that arrive after a detach can find it null.
     */
    private CreateSaleFastView saleFastView;
    /**
     * Used only by getPriceListNew. detachView does not clear it.
     */
    private SaleFastView fastView;
    /**
     * Holds the log text for the latest createSaleDocument call. It is reset to the URL, method
     * and request JSON before sending, then the reply appends the response and saves it. Because
     * it is one shared field, a second sale started before the first reply arrives replaces the
     * text that the first callback appends to.
     */
    private String cadena = "";

    /**
     * Looks up a customer by DNI and RUC asynchronously. A successful HTTP status passes the body
     * to successVerifyCustomer, while any other status or a network failure ends in
     * noFoundCustomer. An exception thrown while handling the reply shows a retry message instead.
     */
    public void verifyCustomer(String tokentDevice, String dni, String ruc) {
        saleFastView.showLoading();

        // The device token selects the clients interface. The call is only built here and runs
        // asynchronously once enqueued, with callbacks delivered on the Android main thread.
        Call<NewClientResponse> customerDetailCall = ApiClient.getPosAndroidClientsInterface(tokentDevice).getVerificationCustomer(dni, ruc);
        customerDetailCall.enqueue(new Callback<NewClientResponse>() {
            @Override
            public void onResponse(Call<NewClientResponse> call, Response<NewClientResponse> response) {
                try {
                    // Loading is hidden before branching, so every delivered response clears it,
                    // whether successful or not.
                    saleFastView.hideLoading();
                    if (response.isSuccessful()) {
                        saleFastView.successVerifyCustomer(response.body());
                        saleFastView.hideLoading();
                        return;
                    } else {
                        saleFastView.noFoundCustomer();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // With a detached view, the calls above throw a NullPointerException that
                    // lands here. The null check keeps this handler from throwing a second time.
                    if (saleFastView != null) {
                        saleFastView.hideLoading();
                        saleFastView.showMessage("Ocurrio un error !!!, porfavor vuelva a intentarlo. Gracias");
                    }
                }
            }

            @Override
            public void onFailure(Call<NewClientResponse> call, Throwable t) {
                t.printStackTrace();
                if (saleFastView != null) {
                    saleFastView.hideLoading();
                    saleFastView.noFoundCustomer();
                }
            }
        });


        // request() returns the already built request, so the URL can be printed right after
        // enqueue without waiting for the reply.
        System.out.print("URL|SaleFastPresenter-verifyCustomer:" + customerDetailCall.request().url() + "\n");
    }
    /**
     * Searches customers by a free-text parameter and hands the matching list to
     * successVerifyCustomerByName. A non-success status reports noFoundCustomer, and a caught
     * exception shows the same retry message as verifyCustomer.
     */
    public void verifyCustomerByName(String tokentDevice, String param, Realm realm) {
        saleFastView.showLoading();

        Call<List<ClientEntity>> customerDetailCall = ApiClient.getPosAndroidClientsInterface(tokentDevice).getVerificationCustomerByName(param);
        customerDetailCall.enqueue(new Callback<List<ClientEntity>>() {
            @Override
            public void onResponse(Call<List<ClientEntity>> call, Response<List<ClientEntity>> response) {
                try {
                    if (response.isSuccessful()) {



                        saleFastView.successVerifyCustomerByName(response.body());
                        saleFastView.hideLoading();
                        return;
                    } else {
                        saleFastView.noFoundCustomer();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (saleFastView != null) {
                        saleFastView.hideLoading();
                        saleFastView.showMessage("Ocurrio un error !!!, porfavor vuelva a intentarlo. Gracias");
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ClientEntity>> call, Throwable t) {
                // A network failure here only clears the loading state; no not-found or message
                // call follows.
                t.printStackTrace();
                if (saleFastView != null)
                    saleFastView.hideLoading();
            }
        });


    }

    /**
     * Assembles the sale body from the cart in user.getProductList(), the payment selection and
     * totals in payment, and either client or newName. The document type comes from
     * payment.getTypeDocument(), and the payment rows and total amount come from the selected
     * payment types. Line items are copied from the products unless options has any element. As a
     * side effect it shows loading on the attached view, which createSaleDocument's callbacks
     * later hide.
     */
    public SaleDocumentRaw createSaleDocumentRaw(User user, ClientEntity client, Payment payment,
                                                 Company company, String newDni, String newName, QuotaPayment quotaPayment, float turned,
                                                 String commentary,boolean... options) {



        // Prints the cart as JSON to standard output and has no effect on the built document.
        System.out.println("prod::" + new GsonBuilder().create().toJson(user.getProductList()));

        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();
        int saleType = payment.getTypeDocument();

        List<Product> products = user.getProductList();

        // The remission guide is copied only when it is non-null with at least one character;
        // otherwise the field stays unset.
        if (payment.getRemissionGuide() != null && payment.getRemissionGuide().length() > 0)
            saleDocumentRaw.setRemissionGuide(payment.getRemissionGuide());
        saleDocumentRaw.setCurrency(user.getPriceDefault().getCurrency());
        saleDocumentRaw.setUserId(String.valueOf(user.getId()));
        saleDocumentRaw.setCommentary_extra(commentary);
        saleDocumentRaw.setCommentary(commentary);


        // Maps the type number as 0 to CDT, 1 to NVT, 2 to BLT and 3 to FAC. Any other value sets
        // neither a document code nor a document name.
        switch (saleType) {
            case 0:
                // The credit case sets the payment-type name rather than the document name, so for
                // type 0 the document name stays unset.
                saleDocumentRaw.setTypePaymentName("VENTA CREDITO");
                saleDocumentRaw.setTypeDocumentCode("CDT");
                break;
            case 1:
                saleDocumentRaw.setTypeDocumentCode("NVT");
                saleDocumentRaw.setTypeDocumentName("NOTA DE VENTA");
                break;
            case 2:
                saleDocumentRaw.setTypeDocumentCode("BLT");
                saleDocumentRaw.setTypeDocumentName("BOLETA");


                break;

            case 3:
                saleDocumentRaw.setTypeDocumentName("FACTURA");
                saleDocumentRaw.setTypeDocumentCode("FAC");
                break;

            default:
                break;
        }

        // This DataClient carries the customer name and id, the quota id and the payment rows. It
        // is sent as the only element of the dataClient array.
        SaleDocumentRaw.DataClient saleDocumentProduct = new SaleDocumentRaw.DataClient();


        // Only a newDni of exactly "0" sets the customer flag; null or any other value leaves it
        // unset.
        if (newDni != null && newDni.equals("0")) {
            saleDocumentRaw.setCustomer(true);
        }

        // An existing client takes precedence over newName. Its id, DNI and RUC go on the
        // document, and the display name falls back to getRzSocial() when getName() is null.
        // newName is used only when client is null.
        if (client != null) {
            saleDocumentRaw.setCustomerId(String.valueOf(client.getId()));

            saleDocumentRaw.setCustomerDni(client.getDni());

            saleDocumentRaw.setCustomerRuc(client.getRuc());

            if(client.getName()!=null){
                saleDocumentProduct.setName(client.getName());
            }else{
                saleDocumentProduct.setName(client.getRzSocial());
            }

            saleDocumentProduct.setId(String.valueOf(client.getId()));
        } else if (newName != null) {
            saleDocumentProduct.setName(newName);
        }
        // turned is passed through StringUtils.formatDecimal and parsed back to a float.
        // Float.parseFloat throws NumberFormatException if that text does not parse, which stops
        // the build.
        saleDocumentRaw.setExchangeAmount(Float.parseFloat(StringUtils.formatDecimal(turned)));
        if (quotaPayment != null) {
            saleDocumentProduct.setQuotaPaymentId(quotaPayment.getId());
        }

        saleDocumentProduct.setCurrentCustomer(false);

        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[]{saleDocumentProduct});

        saleDocumentRaw.setEmployeeId(String.valueOf(user.getId()));
        // Creates one payment row per selected payment type, in list order. An empty selection
        // gives an empty array and a total amount of 0.0.
        SaleDocumentRaw.Payments[] arrayPayments = new SaleDocumentRaw.Payments[payment.getTypePaymentSelectSale().size()];


        float amountContainer = 0;

        int indexPay = 0;

        // Cash payments (id 1) are recorded without the change handed back
        for (TypePayment pay : payment.getTypePaymentSelectSale()){
            // For example, a cash row of 50 with turnerd 7.5 becomes amount "42.5" with exchange
            // 7.5. Every other payment type keeps its own amount and gets no exchange value.
            arrayPayments[indexPay] = new SaleDocumentRaw.Payments();
            if (pay.getId() == 1) {
                float amountCash = pay.getAmount() - payment.getTurnerd();
                arrayPayments[indexPay].setAmount(String.valueOf(amountCash));
                arrayPayments[indexPay].setExchange(payment.getTurnerd());

            } else {
                arrayPayments[indexPay].setAmount(String.valueOf(pay.getAmount()));
            }
            arrayPayments[indexPay].setName(String.valueOf(pay.getName()));
            arrayPayments[indexPay].setSalTypePaymentsId(String.valueOf(pay.getId()));

            // Only rows with type id 6 carry payment's operation number; all other rows leave it
            // unset.
            if(pay.getId() == 6){
                arrayPayments[indexPay].setOperationNumber(String.valueOf(payment.getOperationNumber()));
            }

            indexPay++;
        }

        // Sums the same net amounts that the rows hold. With cash at 50, turnerd at 7.5 and a
        // second type at 20, amountContainer is 62.5 and the amount field becomes "62.5". If more
        // than one id-1 row is selected, turnerd is subtracted from each of them.
        for (TypePayment paymentSale : payment.getTypePaymentSelectSale()) {
            if (paymentSale.getId() == 1) {
                amountContainer +=(paymentSale.getAmount()-payment.getTurnerd());
            }else{
                amountContainer +=(paymentSale.getAmount());
            }

        }
        saleDocumentProduct.setPayments(arrayPayments);
        // Both builders give the document sale state "3".
        saleDocumentRaw.setSaleStateId("3");

        saleDocumentRaw.setDiscount(payment.getDiscount());
        saleDocumentRaw.setTaxes(String.valueOf(payment.getIgvTotal()));
        saleDocumentRaw.setOp_inafectas(payment.getOpInafectas());
        saleDocumentRaw.setOp_exoneradas(payment.getOpExonerada());
        saleDocumentRaw.setOp_gratuita(payment.getOpGratuita());
        saleDocumentRaw.setAmount(String.valueOf(amountContainer));
        saleDocumentRaw.setSubtotal(String.valueOf(payment.getSubtotal()));
        saleDocumentRaw.setOp_icbper(payment.getICBPER());
        saleDocumentRaw.setTransaction(true);

        // Only the number of options matters, not their values. Any argument, even false, sends an
        // empty items array; with no arguments, each product becomes one item.
        if (options.length==0){
            saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[products.size()]);
            int index = 0;
            for (Product pro : products) {
                SaleDocumentRaw.ItemProduct itemProduct = new SaleDocumentRaw.ItemProduct();
                itemProduct.setId(pro.getId());
                itemProduct.setName(pro.getName());
                itemProduct.setPrice(pro.getPrice());
                itemProduct.setPrice_cost_utility(pro.getPriceCostUtility());
                itemProduct.setStock(String.valueOf(pro.getStock()));
                itemProduct.setQuantity(pro.getQuantity());
                // The product id fills both id and warProductId, and every item takes the user's
                // single warehouse id.
                itemProduct.setWarProductId(pro.getId());
                itemProduct.setBrandId(pro.getBrandId());
                // A negative product discount is sent as 0; zero and positive values pass through
                // unchanged.
                itemProduct.setDiscount(pro.getDiscount()<0.0f ? 0.0f: pro.getDiscount());
                itemProduct.setCode(pro.getCode());
                itemProduct.setWarWarehousesId(String.valueOf(user.getIdWarehouse()));
                itemProduct.setType(pro.getType());
                saleDocumentRaw.getItems()[index] = itemProduct;
                index++;
            }

        }else{
            saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[0]);
        }

        // Loading is shown inside the builder, before the call is even created. Every path in the
        // create callbacks hides it again.
        if (saleFastView != null) {
            saleFastView.showLoading();
        }

        return saleDocumentRaw;

    }

    /**
     * Follows the same assembly as createSaleDocumentRaw, but the document is always typed
     * COT/COTIZACIÓN. payment.getTypeDocument() is kept on the DataClient as the quotation's
     * target type instead of choosing the code. It takes no commentary, computes the amount before
     * the other fields, and also shows loading before returning.
     */
    public SaleDocumentRaw createSaleDocumentRawQuotation(User user, ClientEntity client, Payment payment,
                                                 Company company, String newDni, String newName, QuotaPayment quotaPayment, float turned,boolean... options) {



        System.out.println("prod::" + new GsonBuilder().create().toJson(user.getProductList()));

        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();

        float amountContainer = 0;

        for (TypePayment paymentSale : payment.getTypePaymentSelectSale()) {
            if (paymentSale.getId() == 1) {
                amountContainer +=(paymentSale.getAmount()-payment.getTurnerd());
            }else{
                amountContainer +=(paymentSale.getAmount());
            }
        }

        List<Product> products = user.getProductList();

        if (payment.getRemissionGuide() != null && payment.getRemissionGuide().length() > 0)
            saleDocumentRaw.setRemissionGuide(payment.getRemissionGuide());
        saleDocumentRaw.setTypeDocumentCode("COT");
        saleDocumentRaw.setTypeDocumentName("COTIZACIÓN");
        saleDocumentRaw.setCurrency(user.getPriceDefault().getCurrency());
        saleDocumentRaw.setUserId(String.valueOf(user.getId()));


        SaleDocumentRaw.DataClient saleDocumentProduct = new SaleDocumentRaw.DataClient();


        if (newDni != null && newDni.equals("0")) {
            saleDocumentRaw.setCustomer(true);
        }

        if (client != null) {
            saleDocumentRaw.setCustomerId(String.valueOf(client.getId()));

            saleDocumentRaw.setCustomerDni(client.getDni());

            saleDocumentRaw.setCustomerRuc(client.getRuc());

            if(client.getName()!=null){
                saleDocumentProduct.setName(client.getName());
            }else{
                saleDocumentProduct.setName(client.getRzSocial());
            }

            saleDocumentProduct.setId(String.valueOf(client.getId()));
        } else if (newName != null) {
            saleDocumentProduct.setName(newName);
        }
        saleDocumentRaw.setExchangeAmount(Float.valueOf(StringUtils.formatDecimal(turned)));
        if (quotaPayment != null) {
            saleDocumentProduct.setQuotaPaymentId(quotaPayment.getId());
        }

        // Stores the intended document type number on the DataClient. The sale builder's type
        // switch is not applied here.
        saleDocumentProduct.setQuotationTypeDocument(payment.getTypeDocument());
        saleDocumentProduct.setCurrentCustomer(false);
        saleDocumentRaw.setEmployeeId(String.valueOf(user.getId()));
        SaleDocumentRaw.Payments[] arrayPayments = new SaleDocumentRaw.Payments[payment.getTypePaymentSelectSale().size()];
        int indexPay = 0;

        for (TypePayment pay : payment.getTypePaymentSelectSale()){
            arrayPayments[indexPay] = new SaleDocumentRaw.Payments();
            if (pay.getId() == 1) {
                float amountCash = pay.getAmount() - payment.getTurnerd();
                arrayPayments[indexPay].setAmount(String.valueOf(amountCash));
                arrayPayments[indexPay].setExchange(payment.getTurnerd());

            } else {
                arrayPayments[indexPay].setAmount(String.valueOf(pay.getAmount()));
            }
            arrayPayments[indexPay].setName(String.valueOf(pay.getName()));
            arrayPayments[indexPay].setSalTypePaymentsId(String.valueOf(pay.getId()));

            if(pay.getId() == 6){
                arrayPayments[indexPay].setOperationNumber(String.valueOf(payment.getOperationNumber()));
            }

            indexPay++;
        }
        saleDocumentProduct.setPayments(arrayPayments);
        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[]{saleDocumentProduct});
        saleDocumentRaw.setSaleStateId("3");
        saleDocumentRaw.setAmount(String.valueOf(amountContainer));
        saleDocumentRaw.setDiscount(payment.getDiscount());
        saleDocumentRaw.setTaxes(String.valueOf(payment.getIgvTotal()));
        saleDocumentRaw.setOp_inafectas(payment.getOpInafectas());
        saleDocumentRaw.setOp_exoneradas(payment.getOpExonerada());
        saleDocumentRaw.setOp_icbper(payment.getICBPER());
        saleDocumentRaw.setOp_gratuita(payment.getOpGratuita());
        saleDocumentRaw.setSubtotal(String.valueOf(payment.getSubtotal()));
        saleDocumentRaw.setTransaction(true);
        if (options.length==0){
            saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[products.size()]);
            int index = 0;
            for (Product pro : products) {
                SaleDocumentRaw.ItemProduct itemProduct = new SaleDocumentRaw.ItemProduct();
                itemProduct.setId(pro.getId());
                itemProduct.setName(pro.getName());
                itemProduct.setPrice(pro.getPrice());
                itemProduct.setPrice_cost_utility(pro.getPriceCostUtility());
                itemProduct.setQuantity(pro.getQuantity());
                itemProduct.setStock(String.valueOf(pro.getStock()));
                itemProduct.setWarProductId(pro.getId());
                itemProduct.setBrandId(pro.getBrandId());
                itemProduct.setDiscount(pro.getDiscount());
                itemProduct.setCode(pro.getCode());
                itemProduct.setWarWarehousesId(String.valueOf(user.getIdWarehouse()));
                itemProduct.setType(pro.getType());
                saleDocumentRaw.getItems()[index] = itemProduct;
                index++;
            }

        }else{
            saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[0]);
        }

        if (saleFastView != null) {
            saleFastView.showLoading();
        }


        return saleDocumentRaw;

    }


    public static final String MESSAGE_ERROR = "ERROR";

    /**
     * Builds the sale body, posts it, and passes either the mapped SaleDocument to successSale or
     * the server's error text to showMessage. Both outcomes are logged: the URL, method, request
     * JSON and response text are collected in cadena, written to Logcat and saved through
     * PreferencesHelper.saveLog with the stored context.
     */
    public void createSaleDocument(User user, ClientEntity client, Payment payment, Company company,
                                   String newDni, String newName, QuotaPayment quotaPayment, float turned, String commentary,boolean... options) {
        // options is forwarded as the same array, so the builder sees the same element count the
        // caller passed.
        SaleDocumentRaw saleDocumentRaw = createSaleDocumentRaw(user, client, payment,
                company, newDni, newName, quotaPayment, turned,commentary, options);
        Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).
                createSaleDocument(saleDocumentRaw);

        System.out.print("RAW|SaleFastPresenter-createSaleDocument:" + new GsonBuilder().create().toJson(saleDocumentRaw) + "\n");
        System.out.print("URL|SaleFastPresenter-createSaleDocument:" + call.request().url() + "\n");

        // Starts a fresh log text for this call. The callback appends the response to whatever
        // text the field holds when the reply runs.
        cadena = "URL : " + call.request().url() + "\n\n" +
                "METODO: POST" + "\n\n" +
                "RAW : " + new GsonBuilder().create().toJson(saleDocumentRaw)
                + "\n\n";


        call.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                try {
                    // If the view was detached, this line throws. The catch then skips errorSales
                    // because the view is null.
                    saleFastView.hideLoading();

                    if (response.isSuccessful()) {
                        SaleDocumentEntity saleDocumentEntity = response.body();
                        // The view receives the entity converted to a domain SaleDocument, while
                        // the log records the unconverted entity as JSON.
                        SaleDocument saleDocument = SaleDocumentMapper.tranformSaleDocumentMapper(saleDocumentEntity);

                        saleFastView.successSale(saleDocument);

                        cadena = cadena + "RESPONSE : " + new GsonBuilder().create().toJson(saleDocumentEntity);
                    } else {
                        // errorBody().string() consumes the body, so the text is kept in jsonBody
                        // for both parsing and logging. A malformed error body makes Gson or
                        // getError throw, which ends in errorSales().
                        String jsonBody = response.errorBody().string();
                        Gson gson = new GsonBuilder().create();
                        ErrorSaleEntity errorSaleEntity = gson.fromJson(jsonBody, ErrorSaleEntity.class);
                        saleFastView.showMessage(errorSaleEntity.getError());
                        cadena = cadena + "RESPONSE : " + jsonBody;
                    }

                    Log.i("SERVICIO PRUEBA: ", cadena);

                    // The save runs after both branches, so successes and server errors are
                    // logged. An exception thrown earlier skips the save.
                    PreferencesHelper preferencesHelper = new PreferencesHelper();
                    preferencesHelper.saveLog(context, cadena);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (saleFastView != null) {
                        saleFastView.errorSales();
                    }
                }

            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                // No HTTP response arrived. The connectivity check picks either a contact-support
                // message or a lost-connection message asking the user to check whether the sale
                // went through, because the request may already have reached the server.
                if (InternetConnection.checkInternetConnection(context)) {
                    if (saleFastView != null)
                        saleFastView.errorSales("Ha ocurrido un error durante la venta, por favor ponerse en contacto con soporte.");
                } else {
                    if (saleFastView != null)
                        saleFastView.errorSales("Se ha perdido la conexión a Internet, verifique que la venta no haya sido efectuada.");
                }

                if (saleFastView != null) {
                    saleFastView.hideLoading();

                }


            }
        });
    }
    /**
     * Posts the quotation body to the same createSaleDocument endpoint used for sales, through the
     * shared callback field. The request is printed to standard output, but nothing is written to
     * cadena or the saved log.
     */
    public void createSaleDocumentQuotation(User user, ClientEntity client, Payment payment, Company company,
                                   String newDni, String newName, QuotaPayment quotaPayment, float turned,boolean... options) {
        SaleDocumentRaw saleDocumentRaw = createSaleDocumentRawQuotation(user, client, payment,
                company, newDni, newName, quotaPayment, turned, options);
        Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).
                createSaleDocument(saleDocumentRaw);

        System.out.print("RAW|SaleFastPresenter-createSaleDocument:" + new GsonBuilder().create().toJson(saleDocumentRaw) + "\n");
        System.out.print("URL|SaleFastPresenter-createSaleDocument:" + call.request().url() + "\n");
        call.enqueue(callback);
    }

    /**
     * Created once per presenter and reused by every quotation post. It reads saleFastView and
     * context when a reply runs, so it reports to whichever view is attached at that moment. It
     * mirrors the sale callback's outcomes without the logging.
     */
    private Callback<SaleDocumentEntity> callback = new Callback<SaleDocumentEntity>() {
        @Override
        public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
            try {
                saleFastView.hideLoading();

                if (response.isSuccessful()) {
                    SaleDocumentEntity saleDocumentEntity = response.body();
                    SaleDocument saleDocument = SaleDocumentMapper.tranformSaleDocumentMapper(saleDocumentEntity);

                    saleFastView.successSale(saleDocument);
                } else {
                    String jsonBody = response.errorBody().string();
                    Gson gson = new GsonBuilder().create();
                    ErrorSaleEntity errorSaleEntity = gson.fromJson(jsonBody, ErrorSaleEntity.class);
                    saleFastView.showMessage(errorSaleEntity.getError());
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (saleFastView != null) {
                    saleFastView.errorSales();
                }
            }

        }

        @Override
        public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
            // Uses the same message choice as the sale path: a support message when online, a
            // verify-the-sale message when offline.
            if (InternetConnection.checkInternetConnection(context)) {
                if (saleFastView != null)
                    saleFastView.errorSales("Ha ocurrido un error durante la venta, por favor ponerse en contacto con soporte.");
            } else {
                if (saleFastView != null)
                    saleFastView.errorSales("Se ha perdido la conexión a Internet, verifique que la venta no haya sido efectuada.");
            }

            if (saleFastView != null) {
                saleFastView.hideLoading();

            }


        }
    };


    /**
     * Fetches the price list with the given token and passes a successful body to the view bound
     * by attachedView(SaleFastView). Other statuses and failures make no view call.
     */
    public void getPriceListNew(String tokenDevice) {
        ApiClient.getPosAndroidSalesInterface(tokenDevice).getPriceListNew().enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful()) {
                    fastView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Binds the view used by every method except getPriceListNew.
     */
    @Override
    public void attachedView(CreateSaleFastView view) {
        saleFastView = view;
    }

    /**
     * Clears only saleFastView. Callbacks that arrive later then take their null-guarded paths,
     * and fastView stays bound.
     */
    @Override
    public void detachView() {
        saleFastView = null;
    }

    /**
     * Overload that binds the price-list view; which overload runs depends on the argument's
     * static type.
     */
    public void attachedView(SaleFastView view) {
        fastView = view;
    }
}
