/*
 * Supports a shopping cart screen through three token-authorized Retrofit requests: warehouse
 * stock for a product code, submission of a product request, and retrieval of the price list.
 * Every request first calls showLoading on the attached ShoppingCarView, so attachedView must
 * already have run. The callbacks then hide the indicator and report either a result or a message.
 * For warehouse stock and request submission, a non-2xx reply is parsed into the server's error
 * message when possible, and otherwise a generic connection message is shown.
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
import com.project.posandroid.view.ShoppingCarView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarPresenter implements Presenter<ShoppingCarView> {

    private static final String TAG = "ProductPresenter ";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Holds the screen to report to. It is null before attachedView and after detachView.
     */
    private ShoppingCarView productView;

    @Override
    public void attachedView(ShoppingCarView view) {
        this.productView = view;
    }

    @Override
    public void detachView() {
        productView = null;
    }

    /**
     * Fetches the warehouses holding the product identified by code. It reports the mapped
     * ProductRequest list through productWarehouseSuccess.
     */
    public void getProductWarehouse(String tknServer, String code) {
        productView.showLoading();
        Call<ProductRequestResponse> call = ApiClient.getPosAndroidTokenInterface(tknServer).warehouseByProduct(code);

        call.enqueue(new Callback<ProductRequestResponse>() {
            @Override
            public void onResponse(Call<ProductRequestResponse> call, Response<ProductRequestResponse> response) {
                try {
                    // Clearing the indicator before any branch keeps it from staying visible when
                    // mapping later throws.
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        ProductRequestResponse productResponse = response.body();
                        Log.v(TAG, "header " + response.headers());

                        // Mapping happens inside the try block, so a failure in the mapper is
                        // shown as the generic message instead of escaping the callback.
                        List<ProductRequest> productRequests = ProductRequestMapper.transformProductRequestListMapper(response.body());
                        productView.productWarehouseSuccess(productRequests);

                    } else {
                        // Non-2xx replies try the server's error body first. When parseError
                        // returns null, the generic text is used.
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
                // The call produced no response, so the screen shows the connection message.
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Posts raw as a product request and forwards the untyped reply body to productRequestSuccess.
     */
    public void getRequestProduct(String tknServer, RequestProductRaw raw) {
        productView.showLoading();
        // Writes the outgoing body as JSON to the log before the call is built.
        Log.i(TAG, JsonUtils.generateJSONObject(raw).toString());

        Call<Object> call = ApiClient.getPosAndroidTokenInterfaceNew(tknServer).getRequestProduct(raw);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        // An empty body on a 2xx reply is reported with the message_request_error
                        // string, resolved through the view's Context.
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
     * Requests the new price list and forwards the MoneyResponse only when the reply is 2xx.
     */
    public void getPriceListNew(String tknServer) {
        productView.showLoading();
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(tknServer).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                // Non-2xx replies and failures just hide the indicator, with no message to the
                // user.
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
        // call.request() gives the already built request, so the URL can be printed right after
        // enqueue, before any reply.
        System.out.print("URL|ProductWarehousePresenter-getPriceListNew:" + call.request().url() + "\n");
    }
}
