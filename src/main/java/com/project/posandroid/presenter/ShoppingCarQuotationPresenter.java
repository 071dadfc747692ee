/*
 * Serves a quotation shopping cart through the ShoppingCarFuelStationView contract, using three
 * token-authorized Retrofit requests: warehouse stock by product code, product request submission,
 * and the price list. attachedView must run before any request, since each request calls
 * showLoading on the view straight away. Results reach the view from the enqueued callbacks, which
 * first hide the indicator. For the stock and submission requests, a non-2xx reply shows the
 * server's parsed error message, or a generic connection message when none can be read.
 */
package com.project.posandroid.presenter;

import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.mapper.ProductRequestMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.RequestProductRaw;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.ProductRequestResponse;
import com.project.posandroid.data.utils.JsonUtils;
import com.project.posandroid.domain.model.ProductRequest;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ShoppingCarFuelStationView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarQuotationPresenter implements Presenter<ShoppingCarFuelStationView> {

    private static final String TAG = "ProductPresenter ";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Receives loading state, messages and results. attachedView sets it and detachView sets it to
     * null.
     */
    private ShoppingCarFuelStationView productView;

    @Override
    public void attachedView(ShoppingCarFuelStationView view) {
        this.productView = view;
    }

    @Override
    public void detachView() {
        productView = null;
    }

    /**
     * Looks up which warehouses stock the product with this code and passes the mapped
     * ProductRequest list to productWarehouseSuccess.
     */
    public void getProductWarehouse(String tknServer, String code) {
        productView.showLoading();
        Call<ProductRequestResponse> call = ApiClient.getPosAndroidTokenInterface(tknServer).warehouseByProduct(code);

        call.enqueue(new Callback<ProductRequestResponse>() {
            @Override
            public void onResponse(Call<ProductRequestResponse> call, Response<ProductRequestResponse> response) {
                try {
                    // The indicator is hidden before anything that could throw, so it never stays
                    // up after a reply.
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        ProductRequestResponse productResponse = response.body();
                        Log.v(TAG, "header " + response.headers());

                        // The raw body goes straight to the mapper. Any exception from it is
                        // caught below and shown as the generic message.
                        List<ProductRequest> productRequests = ProductRequestMapper.transformProductRequestListMapper(response.body());
                        productView.productWarehouseSuccess(productRequests);

                    } else {
                        // A non-2xx status is turned into the server's own message when parseError
                        // yields one; otherwise the generic text is shown.
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (error == null) {
                            productView.showMessage(MESSAGE_ERROR);
                        } else {
                            productView.showMessage(error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ProductRequestResponse> call, Throwable t) {
                // A transport failure clears the indicator and shows the generic connection
                // message.
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Sends raw as a product request and passes whatever body the server returns to
     * productRequestSuccess.
     */
    public void getRequestProduct(String tknServer, RequestProductRaw raw) {
        productView.showLoading();
        // The outgoing request is logged as JSON first, so it is on record whatever the outcome.
        Log.i(TAG, JsonUtils.generateJSONObject(raw).toString());

        Call<Object> call = ApiClient.getPosAndroidTokenInterfaceNew(tknServer).getRequestProduct(raw);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        // A 2xx reply without a body is shown as a request error, using the
                        // message_request_error resource through the view's Context.
                        if (response.body() != null) {
                            productView.productRequestSuccess(response.body());
                        } else {
                            productView.showMessage(productView.getContext()
                                    .getResources().getString(R.string.message_request_error));
                        }

                    } else {
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (error == null) {
                            productView.showMessage(MESSAGE_ERROR);
                        } else {
                            productView.showMessage(error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Fetches the new price list and hands a 2xx reply's MoneyResponse to
     * getPriceListNewSuccessful.
     */
    public void getPriceListNew(String tknServer) {
        productView.showLoading();
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(tknServer).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                // Both a non-2xx reply and a failure only hide the indicator, without telling the
                // user anything.
                productView.hideLoading();
                if (response.isSuccessful()) {
                    MoneyResponse moneyResponse = response.body();
                    productView.getPriceListNewSuccessful(moneyResponse);
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
                productView.hideLoading();
            }
        });
        // Prints the request URL to standard output. call.request() is available as soon as the
        // call is created, so this does not wait for the enqueued reply.
        System.out.print("URL|ProductWarehousePresenter-getPriceListNew:" + call.request().url() + "\n");
    }
}
