/*
 * Backs the product detail screen. Each method queues an asynchronous Retrofit call through one of
 * ApiClient's interfaces and reports results or Spanish error messages to the attached
 * DetailProductView. Most methods show the loader before the call and hide it in the callback.
 * Images use two requests: upImageProduct posts an ImageRaw to a middleware interface that takes
 * no token, and updateImageProduct sends a URL for a product id with the token. For some non-2xx
 * responses, ErrorUtils parses the error body against ApiClient's Retrofit instance so that the
 * server's own message can be shown. attachedView must come before any call.
 */
package com.project.posandroid.presenter;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.project.posandroid.data.entity.PriceListEntity;
import com.project.posandroid.data.mapper.ProductRequestMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.rest.entity.response.DetailProductResponse;
import com.project.posandroid.data.rest.entity.response.ImageProducResponse;
import com.project.posandroid.data.rest.entity.response.ImageResponse;
import com.project.posandroid.data.rest.entity.response.ProductRequestResponse;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.ProductRequest;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.DetailProductView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailProductPresenter implements Presenter<DetailProductView> {

    private static final String TAG = "ProductPresenter ";
    private DetailProductView productView;
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private static final String MESSAGE_ERROR_PRODUCT = "No se pudo actualizar el producto. Por favor, verifique su conexión.";
    private static final String MESSAGE_ERROR_UP_IMAGE = "No se pudo subir la imagen. Por favor, verifique su conexión.";

    /**
     * Calls warehouseByProduct for the given code. ProductRequestMapper turns the body into a list
     * of ProductRequest, which is passed to productWarehouseSuccess.
     */
    public void getProductWarehouse(String token, String code) {
        productView.showLoading();
        Call<ProductRequestResponse> call = ApiClient.getPosAndroidTokenInterface(token).
                warehouseByProduct(code);
        call.enqueue(new Callback<ProductRequestResponse>() {
            @Override
            public void onResponse(Call<ProductRequestResponse> call, Response<ProductRequestResponse> response) {
                // The try covers the mapping and the view calls. An exception thrown by the mapper
                // or the view ends in MESSAGE_ERROR instead of leaving the callback.
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        ProductRequestResponse productRequest = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<ProductRequest> list = ProductRequestMapper.
                                transformProductRequestListMapper(response.body());
                        productView.productWarehouseSuccess(list);
                    } else {
                        // When ErrorUtils returns null, MESSAGE_ERROR is shown. Otherwise the
                        // server's own error message reaches the user.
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
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Loads full product details through the newer token interface, sending the numeric id as a
     * string. This method shows no loader, and rejected or failed calls give the view no feedback.
     */
    public void getDetailProduct(String token, int code) {
        Call<DetailProductResponse> call = ApiClient.getPosAndroidTokenInterfaceNew(token).
                getDetailProduct(String.valueOf(code));
        call.enqueue(new Callback<DetailProductResponse>() {
            @Override
            public void onResponse(Call<DetailProductResponse> call, Response<DetailProductResponse> response) {
                if (response.isSuccessful()){
                    productView.getDetailProductSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<DetailProductResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads an image without a token. A 2xx response must also carry body status 1 to count as
     * success; any other body status calls upImageError and shows MESSAGE_ERROR_UP_IMAGE. A
     * non-2xx HTTP status only hides the loader.
     */
    public void upImageProduct(ImageRaw imageRaw) {
        productView.showLoading();
        Call<ImageResponse> call = ApiClient.getPosAndroidDevMiddlewareInterface().
                upImageProduct(imageRaw);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        productView.upImageSuccess(response.body().getData());
                    } else {
                        productView.upImageError();
                        productView.showMessage(MESSAGE_ERROR_UP_IMAGE);
                    }
                }
                productView.hideLoading();
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                productView.hideLoading();
                productView.upImageError();
                productView.showMessage(MESSAGE_ERROR_UP_IMAGE);
            }
        });
    }

    /**
     * Wraps url in a new ImageRaw with only urlImage set and sends it for idProduct. Both a
     * rejected status and a transport failure call upProductError and show MESSAGE_ERROR_PRODUCT.
     */
    public void updateImageProduct(int idProduct, String url, String token) {
        productView.showLoading();
        ImageRaw imageRaw = new ImageRaw();
        imageRaw.setUrlImage(url);
        Call<ImageProducResponse> call = ApiClient.getPosAndroidTokenInterface(token).
                updateImageByProduct(idProduct, imageRaw);
        call.enqueue(new Callback<ImageProducResponse>() {
            @Override
            public void onResponse(Call<ImageProducResponse> call, Response<ImageProducResponse> response) {
                if (response.isSuccessful()) {
                    productView.updateProductSuccess(response.body());
                } else {
                    productView.upProductError();
                    productView.showMessage(MESSAGE_ERROR_PRODUCT);
                }
                productView.hideLoading();
            }

            @Override
            public void onFailure(Call<ImageProducResponse> call, Throwable t) {
                productView.hideLoading();
                productView.upProductError();
                productView.showMessage(MESSAGE_ERROR_PRODUCT);
            }
        });
    }

    /**
     * Sends the whole Product under its id through the sales interface. On success the view only
     * sees the loader close. A 404 has its own message saying the product code does not exist;
     * other statuses show the parsed server error or MESSAGE_ERROR.
     */
    public void updateDetailProduct(Product product , String token ){
        productView.showLoading();
        Call<DetailProductResponse> call = ApiClient.getPosAndroidSalesInterface(token).
                updateDetailProduct( String.valueOf(product.getId()),product);
        call.enqueue(new Callback<DetailProductResponse>() {
            @Override
            public void onResponse(Call<DetailProductResponse> call, Response<DetailProductResponse> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        DetailProductResponse productRequest = response.body();
                        Log.v(TAG, "header " + response.headers());
                    } else {
                        if(response.code()==404){
                            productView.showMessage("El Codigo del producto no existe.");
                        }else{
                            APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                            if (error == null) {
                                productView.showMessage(MESSAGE_ERROR);
                            } else {
                                productView.showMessage(error.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);

                }
            }

            @Override
            public void onFailure(Call<DetailProductResponse> call, Throwable t) {
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
        // These prints run right after enqueue, not after the response. They log the Gson
        // serialization of the product and the request URL, which call.request() builds without
        // executing the call.
        System.out.print("RAW|DetailProductPresenter-updateDetailProduct:"+ new GsonBuilder().create().toJson(product)+"\n");
        System.out.print("URL|DetailProductPresenter-updateDetailProduct:"+call.request().url()+"\n");

    }

    /**
     * Patches the price lists of product id with the given PriceListEntity. Only a 2xx response
     * produces the confirmation message; a rejected status just closes the loader.
     */
    public void pacthPriceList(String id, PriceListEntity listPrices, String token){
        productView.showLoading();
        Call<Void> call = ApiClient.getPosAndroidTokenInterface(token).patchPriceList(id,listPrices);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        productView.showMessage("Se actualizó correctamente todas las listas de precios");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);

            }
        });
        // Logs the serialized price lists and the URL to standard output as soon as the call is
        // queued.
        System.out.print("RAW|DetailProductPresenter-patchPriceList:"+ new GsonBuilder().create().toJson(listPrices)+"\n");
        System.out.print("URL|DetailProductPresenter-patchPriceList:"+call.request().url()+"\n");
    }

    @Override
    public void attachedView(DetailProductView view) {
        productView = view;
    }

    @Override
    public void detachView() {
        productView = null;
    }
}
