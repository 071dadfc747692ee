/*
 * Presenter for authorized money-income documents (type code "IDA"): it lists them from the
 * server, builds and submits a new one from a Payment, and fetches the price list, passing each
 * result to the attached IncomeDocumentsView. When the listing request fails on the network,
 * documents read from a Realm are shown instead. The Context set through setContext supplies every
 * payment name and the token error text, so it and the view must be set before calling the request
 * methods. Most methods show loading, enqueue the call asynchronously and hide loading in the
 * callback.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.IncomeDocumentsView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeDocumentPresenter implements Presenter<IncomeDocumentsView> {

    /**
     * Used for 404/500 replies, network failures and exceptions thrown inside the listing
     * callback.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private static final String TAG = "SaleDocumentPresenter";

    private IncomeDocumentsView incomeDocumentsView;
    /**
     * Read for the payment-type names on every path of createSaleDocument and for the token error
     * text, so setContext must come before those calls.
     */
    private Context context;

    @Override
    public void attachedView(IncomeDocumentsView authenticationView) {
        this.incomeDocumentsView = authenticationView;
    }

    @Override
    public void detachView() {
        this.incomeDocumentsView = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Lists IDA documents for one date and client: the date is passed as both range arguments,
     * with a fixed 3 as the third argument, and the body's data list is mapped by
     * SaleDocumentMapper.
     */
    public void getListIDADocument(String token, final Realm realm, String date, int typeDocumentId, final String idClientRDA) {
        incomeDocumentsView.showLoading();
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token)
                .getIDADocuments(date, typeDocumentId, 3, date, idClientRDA);

        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {

                try {
                    incomeDocumentsView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse saleDocumentResponse = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> saleDocumentList = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        incomeDocumentsView.successSaleDocument(saleDocumentList);

                    } else {
                        if (incomeDocumentsView != null) {
                            String messageError = "";
                            // 404/500 give MESSAGE_ERROR; 400/401/403 give the token text and log
                            // the session out; any other code shows an empty message.
                            if (response.code() == 404 || response.code() == 500) {
                                messageError = MESSAGE_ERROR;
                            } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                incomeDocumentsView.logoutSession();
                            }
                            incomeDocumentsView.hideLoading();
                            incomeDocumentsView.showMessage(messageError);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    incomeDocumentsView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                // The error message is shown first, and then, if a realm was given, the locally
                // stored list is delivered too; with a null realm only the message appears.
                incomeDocumentsView.hideLoading();
                incomeDocumentsView.showMessage(MESSAGE_ERROR);
                // Fall back to the locally stored documents
                if (realm != null) {
                    incomeDocumentsView.successSaleDocument(getListSaleDocuments(realm));
                }
            }
        });



    }

    /**
     * Builds an IDA SaleDocumentRaw with one DataClient, whose payments array depends on how many
     * payment types the Payment lists, then posts it with the user's device token.
     */
    public void createSaleDocument(User user, Payment payment, String commentary) {
        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();

        float subTotal = payment.getSubtotal();
        float total = payment.getTotal();
        payment.getTypeDocument();
        List<Integer> typePayment = payment.getTypePayment();

        saleDocumentRaw.setCommentary(commentary);
        saleDocumentRaw.setCurrency(user.getPriceDefault().getCurrency());
        saleDocumentRaw.setUserId(String.valueOf(user.getId()));
        saleDocumentRaw.setTypeDocumentCode("IDA");
        saleDocumentRaw.setTypeDocumentName("INGRESO DE DINERO AUTORIZADO");
        SaleDocumentRaw.DataClient dataClient = new SaleDocumentRaw.DataClient();
        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[]{dataClient});
        saleDocumentRaw.setEmployeeId(String.valueOf(user.getId()));

        // With one payment type, amount = total - discount and exchange = tendered + discount -
        // total; for example, total 100, discount 10 and 95 in cash give amount "90.0" and
        // exchange 5. A type other than 1, 2 or 3 leaves the name and exchange unset.
        if (typePayment.size()==1){
            saleDocumentRaw.setSaleTypePaymentId(String.valueOf(typePayment.get(0)));
            SaleDocumentRaw.Payments[] payments = new SaleDocumentRaw.Payments[typePayment.size()];
            SaleDocumentRaw.Payments payment1 = new SaleDocumentRaw.Payments();
            payment1.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
            payment1.setAmount(String.valueOf(total-payment.getDiscount()));
            int type = typePayment.get(0);
            switch (type){
                case 1:{
                    saleDocumentRaw.setTypePaymentName(context.getString(R.string.payment_cash));
                    payment1.setName(context.getString(R.string.payment_cash));
                    payment1.setExchange(payment.getEfectivo()+payment.getDiscount()-total);
                    break;
                }
                case 2:{
                    saleDocumentRaw.setTypePaymentName(context.getString(R.string.payment_visa));
                    payment1.setName(context.getString(R.string.payment_visa));
                    payment1.setExchange(payment.getVisa()+payment.getDiscount()-total);
                    break;
                }
                case 3:{
                    saleDocumentRaw.setTypePaymentName(context.getString(R.string.payment_mastercard));
                    payment1.setName(context.getString(R.string.payment_mastercard));
                    payment1.setExchange(payment.getMasterCard()+payment.getDiscount()-total);
                    break;
                }
            }
            payments[0] = payment1;
            dataClient.setPayments(payments);
        }else {
            SaleDocumentRaw.Payments paymentEfectivo = new SaleDocumentRaw.Payments();
            paymentEfectivo.setName(context.getString(R.string.payment_cash));
            paymentEfectivo.setAmount(String.valueOf(payment.getEfectivo()));

            SaleDocumentRaw.Payments paymentVisa = new SaleDocumentRaw.Payments();
            paymentVisa.setName(context.getString(R.string.payment_visa));
            paymentVisa.setAmount(String.valueOf(payment.getVisa()));

            SaleDocumentRaw.Payments paymentMC = new SaleDocumentRaw.Payments();
            paymentMC.setName(context.getString(R.string.payment_mastercard));
            paymentMC.setAmount(String.valueOf(payment.getMasterCard()));

            SaleDocumentRaw.Payments[] payments = new SaleDocumentRaw.Payments[typePayment.size()];

            if (payment.getEfectivo() > 0 && payment.getVisa() > 0){
                paymentEfectivo.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
                paymentVisa.setSalTypePaymentsId(String.valueOf(typePayment.get(1)));
                payments[0] = paymentEfectivo;
                payments[1] = paymentVisa;

            }else if (payment.getVisa() > 0 && payment.getMasterCard() > 0){
                paymentVisa.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
                paymentMC.setSalTypePaymentsId(String.valueOf(typePayment.get(1)));
                payments[0] = paymentMC;
                payments[1] = paymentVisa;

            }else if (payment.getEfectivo() > 0 && payment.getMasterCard() > 0){
                paymentEfectivo.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
                paymentMC.setSalTypePaymentsId(String.valueOf(typePayment.get(1)));
                payments[0] = paymentEfectivo;
                payments[1] = paymentMC;
            }

            // Runs after the pair checks and overwrites them: with cash 50, Visa 30 and MasterCard
            // 20, the first pair fills slots 0 and 1, and this block then sets the ids from
            // indexes 0, 1 and 2 and puts MasterCard in slot 2.
            if (payment.getEfectivo() > 0 && payment.getVisa() > 0 && payment.getMasterCard() > 0){
                paymentEfectivo.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
                paymentMC.setSalTypePaymentsId(String.valueOf(typePayment.get(2)));
                paymentVisa.setSalTypePaymentsId(String.valueOf(typePayment.get(1)));
                payments[0] = paymentEfectivo;
                payments[1] = paymentVisa;
                payments[2] = paymentMC;
            }

            dataClient.setPayments(payments);
        }

        // Fixed sale state "3"; the document amount repeats the total minus discount computed for
        // the single-payment case, while the subtotal is sent unchanged.
        saleDocumentRaw.setSaleStateId("3");
        saleDocumentRaw.setAmount(String.valueOf(total-payment.getDiscount()));
        saleDocumentRaw.setSubtotal(String.valueOf(subTotal));
        saleDocumentRaw.setDiscount(payment.getDiscount());
        saleDocumentRaw.setTransaction(true);

        // An income document carries no products, so the items array is empty rather than null.
        saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[0]);

        // Loading is shown only when a view is attached at call time.
        if (incomeDocumentsView != null) {
            incomeDocumentsView.showLoading();
        }

        Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice())
                .createSaleDocument(saleDocumentRaw);

        // Only a 2xx response is delivered to the view. HTTP errors show no message; a network
        // failure hides loading and shows the error message.
        call.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                try {
                    incomeDocumentsView.hideLoading();

                    if (response.isSuccessful()) {
                        incomeDocumentsView.successSaleDocument(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                incomeDocumentsView.hideLoading();
                incomeDocumentsView.showMessage(MESSAGE_ERROR);
            }
        });
    }


    /**
     * Reads every stored SaleDocumentRealm row synchronously from the given realm, with no filter
     * by date, type or client, logs each amount and the count, and maps them to SaleDocument.
     * Because Realm instances are confined to one thread, the realm passed in must be usable on
     * the thread that runs the Retrofit callback.
     */
    public List<SaleDocument> getListSaleDocuments(Realm realm) {

        RealmResults<SaleDocumentRealm> results = realm.where(SaleDocumentRealm.class).findAll();

        for (SaleDocumentRealm result : results) {
            Log.v(TAG, "Producto -> " + result.getAmount());
        }

        List<SaleDocument> saleDocumentList = SaleDocumentMapper.transformSaleDocListMapper(results);
        Log.v(TAG, "size -> " + saleDocumentList.size());
        return saleDocumentList;

    }

    /**
     * Same as the expenses price-list request: no loading indicator, only a 2xx body reaches the
     * view, and failures are ignored.
     */
    public void getPriceListNew(String token) {
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(token).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful()) {
                    incomeDocumentsView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

}
