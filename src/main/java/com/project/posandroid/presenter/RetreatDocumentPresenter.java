/*
 * Drives a screen for authorized cash-withdrawal documents (type code "RDA") by issuing Retrofit
 * calls through ApiClient and pushing the results into an attached RetreatDocumentsView.
 * attachedView must run before any request method, because the callbacks and most methods
 * dereference the view it sets; detachView clears it. Listing documents falls back, on a network
 * failure, to the SaleDocumentRealm rows stored in the passed Realm, mapped by SaleDocumentMapper.
 * Creating a withdrawal builds a SaleDocumentRaw from a User, Payment and CustomerEntity, and the
 * employee list is turned into Client objects for selection. setContext must be called before
 * error handling needs resource strings.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.project.posandroid.R;
import com.project.posandroid.data.entity.CustomerEntity;
import com.project.posandroid.data.entity.EmployeeEntity;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.RetreatDocumentsView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetreatDocumentPresenter implements Presenter<RetreatDocumentsView> {

    /**
     * Log tag for the Log.v output of the list and employee calls.
     */
    private static final String TAG = "SaleDocumentPresenter";
    /**
     * Generic connection-error text, shown on network failures, on 404 and 500 responses and on
     * the Realm fallback path.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexi\u00f3n.";
    /**
     * Used only to resolve R.string.message_error_token on 400/401/403 responses; if it is unset
     * then, getString throws inside the try and the catch shows the generic message instead.
     */
    private Context context;

    /**
     * Target of every callback; null while no view is attached.
     */
    private RetreatDocumentsView retreatDocumentsView;

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The date filter is sent in both the first and fourth argument positions, with page and the
     * fixed value 3 between them, as the sales interface expects.
     */
    public void getListRDADocument(String token, Realm realm, String vDateFilter, int page, String filterOption) {
        retreatDocumentsView.showLoading();
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token).getRDADocuments(vDateFilter, page, 3, vDateFilter, filterOption);
        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                try {
                    // Hidden first so the spinner clears on both the success and the error branch.
                    retreatDocumentsView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse respuesta = response.body();
                        Log.v(TAG, "header " + response.headers());
                        // A null body or data list throws here and lands in the catch, which shows
                        // the generic message.
                        List<SaleDocument> listSaleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        retreatDocumentsView.successSaleDocument(listSaleDocument);
                    }else if(retreatDocumentsView!=null) {
                        String messageCode = "";
                        // Status mapping: 404 or 500 gives the generic text; 400, 401 or 403 gives
                        // the token text and logs the session out; any other code, such as 502,
                        // leaves messageCode empty, so showMessage receives "".
                        if((response.code() == 404) || (response.code() == 500)){
                            messageCode = MESSAGE_ERROR;
                        }else if((response.code() == 400) || (response.code() == 401) || (response.code() == 403)){
                            messageCode = context.getString(R.string.message_error_token);
                            retreatDocumentsView.logoutSession();
                        }
                        retreatDocumentsView.hideLoading();
                        retreatDocumentsView.showMessage(messageCode);
                    }

                }
                catch (Exception e){
                    // Mapping or view exceptions are printed and reported as a connection error,
                    // so the callback never throws back into Retrofit.
                    e.printStackTrace();
                    retreatDocumentsView.showMessage("Ha ocurrido un error. Por favor, verifique su conexi\u00f3n.");
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                // Reached on I/O failure, not on HTTP error codes; the message is shown before any
                // offline list replaces the screen contents.
                retreatDocumentsView.hideLoading();
                retreatDocumentsView.showMessage(MESSAGE_ERROR);
                // With a null realm there is no offline fallback, and the view keeps whatever it
                // showed before.
                if(realm!=null) {
                    // Retrofit delivers Android callbacks on the main thread, so the realm passed
                    // in must be usable from that thread.
                    List<SaleDocument> list = getListSaleDocuments(realm);
                    retreatDocumentsView.successSaleDocument(list);
                }
            }
        });
    }

    /**
     * Builds and posts an RDA document with no items, state "3" and the transaction flag set. Only
     * a successful response reaches the view; a network failure hides loading and shows the error
     * message.
     */
    public void createSaleDocument(User user, Payment payment, CustomerEntity customer, String comment) {

        SaleDocumentRaw saleDocument = new SaleDocumentRaw();
        float subtotal = payment.getSubtotal();
        float total = payment.getTotal();
        payment.getTypeDocument();
        List<Integer> listaPago = payment.getTypePayment();

        saleDocument.setCommentary(comment);
        // Currency comes from the user's default price list, the same value used to fetch
        // employees for this screen.
        saleDocument.setCurrency(user.getPriceDefault().getCurrency());
        saleDocument.setUserId(String.valueOf(user.getId()));
        // Fixed code and name mark this sale document as an authorized withdrawal rather than a
        // sale.
        saleDocument.setTypeDocumentCode("RDA");
        saleDocument.setTypeDocumentName("RETIRO DE DINERO AUTORIZADO");

        // Filled below and sent as the single element of the dataClient array.
        SaleDocumentRaw.DataClient dataClient = new SaleDocumentRaw.DataClient();
        if (customer.getId() != 0 && customer.getId() == 0) {
            saleDocument.setCustomer(true);
        }

        // The customer id travels only inside dataClient, as a string; customerId on the document
        // itself is sent as null, with DNI and RUC set directly.
        if (customer != null) {
            saleDocument.setCustomerId(null);
            saleDocument.setCustomerDni(customer.getDni());
            saleDocument.setCustomerRuc(customer.getRuc());
            dataClient.setName(customer.getName());
            dataClient.setId(String.valueOf(customer.getId()));
        }else{
            if(customer.getName()!=null){
                dataClient.setName(customer.getName());
            }
        }
        dataClient.setCurrentCustomer(false);
        saleDocument.setDataClient(new SaleDocumentRaw.DataClient[]{dataClient});
        // The logged-in user is both userId and employeeId on the document.
        saleDocument.setEmployeeId(String.valueOf(user.getId()));//vendedor logeado.
        // Payments are attached only for exactly one payment type; with zero or several types,
        // neither saleTypePaymentId nor a payments array is sent.
        if (listaPago.size() == 1) {
            saleDocument.setSaleTypePaymentId(String.valueOf(listaPago.get(0)));
            SaleDocumentRaw.Payments[] lstPayments = new SaleDocumentRaw.Payments[listaPago.size()];
            SaleDocumentRaw.Payments payments = new SaleDocumentRaw.Payments();
            payments.setSalTypePaymentsId(String.valueOf(listaPago.get(0)));
            // Example: total 100, discount 10 and cash 120 give amount "90.0" here and exchange
            // 120 + 10 - 100 = 30 on the next line, the change due on the discounted amount.
            payments.setAmount(String.valueOf(total - payment.getDiscount()));
            payments.setExchange(payment.getEfectivo()+payment.getDiscount() - total);
            lstPayments[0] = payments;
            dataClient.setPayments(lstPayments);
        }

        saleDocument.setSaleStateId("3");
        // Same discounted figure as the payment amount, while subtotal keeps the undiscounted
        // value.
        saleDocument.setAmount(String.valueOf(total - payment.getDiscount()));
        saleDocument.setSubtotal(String.valueOf(subtotal));
        saleDocument.setDiscount(payment.getDiscount());
        saleDocument.setTransaction(true);
        SaleDocumentRaw.ItemProduct[] items = new SaleDocumentRaw.ItemProduct[0];
        saleDocument.setItems(items);
        // Only this call checks the view before showing loading; the callbacks below assume it is
        // still attached.
        if(retreatDocumentsView!=null) {
            retreatDocumentsView.showLoading();
        }
        // Authenticated with the user's device token rather than a token passed by the caller.
        Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).createSaleDocument(saleDocument);
        call.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                try {
                    retreatDocumentsView.hideLoading();
                    if (response.isSuccessful()) {
                        // Uses the single-document successSaleDocument overload; an exception in
                        // mapping is only printed, and the view gets no message.
                        SaleDocument saleDocument = SaleDocumentMapper.tranformSaleDocumentMapper(response.body());
                        retreatDocumentsView.successSaleDocument(saleDocument);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                t.printStackTrace();
                retreatDocumentsView.hideLoading();
                retreatDocumentsView.showMessage(MESSAGE_ERROR);
            }
        });

        // Runs right after enqueue: logs the serialized request body and the request URL to
        // standard output, since call.request() is available before the response arrives.
        System.out.print("RAW|RetreatDocumentPresenter-createSaleDocument:"+ new GsonBuilder().create().toJson(saleDocument)+"\n");
        System.out.print("URL|RetreatDocumentPresenter-createSaleDocument:"+call.request().url()+"\n");

    }

    /**
     * Reads every stored SaleDocumentRealm row, logs each amount and maps the whole result; must
     * run on the thread that owns the realm.
     */
    public List<SaleDocument> getListSaleDocuments(Realm realm){
        RealmResults<SaleDocumentRealm> listaRealm = realm.where(SaleDocumentRealm.class).findAll();
        for (SaleDocumentRealm product : listaRealm) {
            Log.v(TAG, "Producto -> " + product.getAmount());
        }
        List<SaleDocument> list = SaleDocumentMapper.transformSaleDocListMapper(listaRealm);
        Log.v(TAG, "size -> "+list.size());
        return list;
    }

    /**
     * Loads the employees a withdrawal can be assigned to, filtered by the user's default
     * currency, and passes both the Client list and the raw response body to the view.
     */
    public void getListClientDocument(User user) {
        retreatDocumentsView.showLoading();
        Call<EmployeesRetreatsEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).getEmployeesForRDA(user.getPriceDefault().getCurrency());
        call.enqueue(new Callback<EmployeesRetreatsEntity>() {
            @Override
            public void onResponse(Call<EmployeesRetreatsEntity> call, Response<EmployeesRetreatsEntity> response) {
                Log.v(TAG, "headers:"+response.headers());
                retreatDocumentsView.hideLoading();
                if (response.isSuccessful()) {
                    List<Client> listClient = new ArrayList<>();
                    for (EmployeeEntity entity : response.body().getEmployees()) {
                        Client client = new Client();
                        client.setName(entity.getName());
                        client.setLastname(entity.getLastname());
                        client.setEmail(entity.getEmail());
                        // Every employee is marked with person-type flag 1 and keeps only name,
                        // last name, email and id.
                        client.setFlagTypePerson(1);
                        client.setId(entity.getId().intValue());
                        listClient.add(client);
                    }
                    retreatDocumentsView.successClient(listClient,response.body());
                } else {
                    // A non-success body that ErrorUtils cannot parse yields null and falls back
                    // to the generic text; otherwise the server's own message is shown.
                    APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                    if (error == null) {
                        retreatDocumentsView.showMessage("Ha ocurrido un error. Por favor, verifique su conexi\u00f3n.");
                    } else {
                        retreatDocumentsView.showMessage(error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeesRetreatsEntity> call, Throwable t) {
                // Here the message is shown before loading is hidden, the reverse of the other
                // failure handlers.
                retreatDocumentsView.showMessage("Ha ocurrido un error. Por favor, verifique su conexi\u00f3n.");
                retreatDocumentsView.hideLoading();
            }
        });
    }

    /**
     * Runs without a loading indicator; error responses and failures are ignored, and the view
     * must still be attached when a success arrives.
     */
    public void getPriceListNew(String apiToken) {
        Call<MoneyResponse> post = ApiClient.getPosAndroidSalesInterface(apiToken).getPriceListNew();
        post.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful()) {
                    retreatDocumentsView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void attachedView(RetreatDocumentsView view) {
        // Must be called before any request method, since all of them dereference this field.
        retreatDocumentsView = view;
    }

    @Override
    public void detachView() {
        // Any later callback in this class then dereferences null; getPriceListNew is the only one
        // with no try around it.
        retreatDocumentsView = null;
    }
}
