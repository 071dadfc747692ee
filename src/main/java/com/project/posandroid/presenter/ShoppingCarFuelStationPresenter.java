/*
 * Backs a fuel-station shopping cart screen with three token-authorized Retrofit requests: product
 * stock per warehouse, submitting a product request, and loading the price list. Each request
 * shows the loading indicator on the attached ShoppingCarFuelStationView and enqueues the call.
 * Its callback hides the indicator before reporting a result or a message. The view must be
 * attached first, because every request touches it immediately. The first two requests share one
 * error pattern: non-2xx bodies are parsed for a server message, with a generic connection message
 * as the fallback.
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

public class ShoppingCarFuelStationPresenter implements Presenter<ShoppingCarFuelStationView> {

    private static final String TAG = "ProductPresenter ";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Receives loading state, messages and results. It is set by attachedView and cleared by
     * detachView.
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
     * Asks the server which warehouses hold the product with the given code. The mapped list of
     * ProductRequest goes to productWarehouseSuccess.
     */
    public void getProductWarehouse(String tknServer, String code) {
        productView.showLoading();
        Call<ProductRequestResponse> call = ApiClient.getPosAndroidTokenInterface(tknServer).warehouseByProduct(code);

        call.enqueue(new Callback<ProductRequestResponse>() {
            @Override
            public void onResponse(Call<ProductRequestResponse> call, Response<ProductRequestResponse> response) {
                try {
                    productView.hideLoading();
                    // Hiding the indicator comes first, so it is cleared on every branch,
                    // including a later exception.
                    if (response.isSuccessful()) {
                        ProductRequestResponse productResponse = response.body();
                        Log.v(TAG, "header " + response.headers());

                        // The mapper receives the raw response body. An exception it throws lands
                        // in the catch below and becomes the generic message.
                        List<ProductRequest> productRequests = ProductRequestMapper.transformProductRequestListMapper(response.body());
                        productView.productWarehouseSuccess(productRequests);

                    } else {
                        // For a non-2xx status the server's error body is parsed. A null result
                        // falls back to the generic text.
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
                // No response arrived at all, so the indicator is cleared and the connection
                // message is shown.
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Submits a product request built from raw and passes the server's untyped body to
     * productRequestSuccess.
     */
    public void getRequestProduct(String tknServer, RequestProductRaw raw) {
        productView.showLoading();
        // Logs the request body as JSON before sending, so the log shows what was posted even if
        // the call then fails.
        Log.i(TAG, JsonUtils.generateJSONObject(raw).toString());

        Call<Object> call = ApiClient.getPosAndroidTokenInterfaceNew(tknServer).getRequestProduct(raw);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        // A 2xx reply with an empty body counts as a failed request. It is
                        // reported with the message_request_error resource, read through the
                        // view's Context.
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
     * Loads the new price list and, on a 2xx reply, passes the MoneyResponse to
     * getPriceListNewSuccessful.
     */
    public void getPriceListNew(String tknServer) {
        productView.showLoading();
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(tknServer).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                // On a non-2xx reply or a failure only the indicator is cleared; neither case
                // shows a message.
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
        // Runs right after enqueue. call.request() returns the built request, so the URL prints
        // without waiting for the reply.
        System.out.print("URL|ProductWarehousePresenter-getPriceListNew:" + call.request().url() + "\n");
    }
}
