/*
 * Serves the sale detail screen with three asynchronous Retrofit requests: fetching a price list,
 * emailing a sale to a customer, and resending a sale to Sunat. Each request opens the attached
 * DetailSalesView's loader and closes it in the callback. Results go to matching success methods
 * on the view. The token error text is read through the view's own Context, so no Context is
 * stored here. attachedView must run before any request.
 */
package com.project.posandroid.presenter;

import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.DetailSalesView;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailSalesPresenter implements Presenter<DetailSalesView> {

    private DetailSalesView productView;
    private static final String TAG = "ProductPresenter ";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private static final String MESSAGE_ERROR_SUNAT = "No se pudo sincronizar venta. Error en servidores de Sunat";

    /**
     * The token arrives as usr. Only a 2xx body reaches getPriceListNewSuccessful; rejected and
     * failed calls only hide the loader.
     */
    public void getPriceListNew(String usr){
        productView.showLoading();
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(usr).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                productView.hideLoading();
                if (response.isSuccessful()){
                    productView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
                productView.hideLoading();
            }
        });

    }

    /**
     * Asks the clients interface to email the receipt of saleId to customerId. Success needs both
     * a 2xx status and a body of true; a false body or an error status only hides the loader. A
     * transport failure calls sendEmailError with null.
     */
    public void sendCotizacion(String token, String saleId, String customerId) {
        productView.showLoading();
        retrofit2.Call call = ApiClient.getPosAndroidClientsInterface(token).getSendReciboEmail(saleId, customerId);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                productView.hideLoading();
                if (response.isSuccessful() && response.body()){
                    productView.sendEmailSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                productView.hideLoading();
                productView.sendEmailError(null);
            }
        });
    }

    /**
     * Resends sale id and hands the returned SaleDocumentEntity list to successResendDocumet.
     */
    public void resendSunat(String token, Realm realm, int id) {
        productView.showLoading();
        retrofit2.Call call;
        call = ApiClient.getPosAndroidSalesInterface(token).resendSale(id);
        call.enqueue(new Callback<List<SaleDocumentEntity>>() {
            @Override
            public void onResponse(Call<List<SaleDocumentEntity>> call,
                                   Response<List<SaleDocumentEntity>> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        List<SaleDocumentEntity> responses = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocumentEntity> list = response.body();
                        productView.successResendDocumet(list);
                    } else if (productView!=null) {
                        String message = "";
                        // 400, 404 and 500 show MESSAGE_ERROR_SUNAT, and 401 and 403 use the token
                        // error string. Any other status, for example 502, shows an empty message.
                        if (response.code() == 400 || response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR_SUNAT;
                        } else if (response.code() == 401 || response.code() == 403) {
                            message = productView.getContext().getString(R.string.message_error_token);
                        }
                        productView.hideLoading();
                        productView.showMessage(message);
                    }
                } catch (Exception e) {
                    // Catches exceptions raised while handling the response, including from the
                    // view or its Context, and shows the generic message instead.
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<List<SaleDocumentEntity>> call, Throwable t) {
                t.printStackTrace();
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
        // Prints the request URL to standard output as soon as the call is queued, before any
        // response arrives.
        System.out.print("URL|SaleDocumentPresenter-getListSaleDocument:"+call.request().url()+"\n");

    }

    @Override
    public void attachedView(DetailSalesView view) {
        productView = view;
    }

    @Override
    public void detachView() {
        productView = null;
    }
}
