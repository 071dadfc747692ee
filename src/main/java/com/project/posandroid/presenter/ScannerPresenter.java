/*
 * Drives a scanner screen. It looks products up in two ways: remotely, through Retrofit calls
 * authorized by a caller-supplied token, or locally, in a Realm store. Results go back through the
 * attached ScannerFragmentView. attachedView must run before any request method, because each
 * request uses the view at once or inside its callback. The token-based lookups are asynchronous,
 * so their results arrive later in the enqueued callbacks. The Realm lookup returns its product
 * directly.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.response.DetailProductResponse;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ScannerFragmentView;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerPresenter implements Presenter<ScannerFragmentView> {

    private static final String TAG = ScannerPresenter.class.getName();
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Receives loading state, messages and results. It is null until attachedView runs and becomes
     * null again after detachView.
     */
    private ScannerFragmentView mListener;
    /**
     * Holds the product from the latest barcode service lookup. It is reset to null when a new
     * lookup starts and when the server answers with a non-2xx status.
     */
    private Product product;

    /**
     * Vibrates the device for timeMs milliseconds. The int is widened to the long that
     * Vibrator.vibrate takes.
     */
    public void vibrate(final Context context, final int timeMs) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(timeMs);
    }

    /**
     * Fetches a product's detail by code and hands the mapped Product to detailProductSuccess. The
     * loading indicator shown here is hidden first in both callbacks.
     */
    public void getDetailProduct(String code, String token) {
        mListener.showLoading();
        Call<DetailProductResponse> call = ApiClient.getPosAndroidTokenInterface(token).getDetailProduct(code);

        call.enqueue(new Callback<DetailProductResponse>() {
            @Override
            public void onResponse(Call<DetailProductResponse> call, Response<DetailProductResponse> response) {
                try {
                    // Hiding the indicator before branching means it comes down on success, on an
                    // error status and when a later step throws.
                    mListener.hideLoading();
                    if (response.isSuccessful()) {
                        DetailProductResponse detailResponse = response.body();
                        Log.v(TAG, "header " + response.headers());

                        Product product = ProductEntityMapper.transformProductMapper(detailResponse);
                        mListener.detailProductSuccess(product);
                    } else {
                        // A 404 gets its own message saying the product code does not exist. Any
                        // other non-2xx status falls through to the server's parsed error body.
                        if (response.code() == 404) {
                            mListener.showMessage("El Codigo del producto no existe.");
                        } else {
                            APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                            // When parseError gives no error object, the generic connection
                            // message is shown instead.
                            if (error == null) {
                                mListener.showMessage(MESSAGE_ERROR);
                            } else {
                                mListener.showMessage(error.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown while mapping or reporting is printed and replaced by
                    // the generic message.
                    e.printStackTrace();
                    mListener.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<DetailProductResponse> call, Throwable t) {
                // No response arrived at all, so the indicator is cleared and the generic
                // connection message is shown.
                mListener.hideLoading();
                mListener.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Looks the scanned value up in the local Realm store. A row matches when autoBarcode contains
     * the value as a substring or code equals it exactly, and it also has stockd above 0 and a
     * non-zero price. For value "123", a row with autoBarcode "99123", stockd 2 and price 5
     * matches, but the same row with stockd 0 does not. findFirst keeps only the first match, and
     * when there is none the method returns null.
     */
    public Product getProductDetail(Realm realm, String value) {
        ProductRealm productRealm = realm.where(ProductRealm.class)
                .beginGroup()
                .contains("autoBarcode", String.valueOf(value))
                .or()
                .equalTo("code", String.valueOf(value))
                .endGroup()
                .greaterThan("stockd", 0f)
                .notEqualTo("price", 0f)
                .findFirst();
        return productRealm != null ? ProductEntityMapper.transformProdMapper(productRealm) : null;
    }

    /**
     * Looks a barcode up on the server and reports through getProductFromServiceSuccess. Unlike
     * getDetailProduct, it neither shows nor hides a loading indicator.
     */
    public void getProductDetail(Realm realm, String value, String token) {
        product = null;
        Call<ProductEntity> call = ApiClient.getPosAndroidTokenInterfaceNew(token).getProductByBarCode(value);

        call.enqueue(new Callback<ProductEntity>() {
            @Override
            public void onResponse(Call<ProductEntity> call, Response<ProductEntity> response) {
                if (response.isSuccessful()) {
                    // The product is stored in the field before the view is told, so the field
                    // matches what the view last received.
                    product = ProductEntityMapper.transformProductMapper(response.body());
                    mListener.getProductFromServiceSuccess(product);
                } else {
                    // Non-2xx responses reach the same success callback with a null product. A
                    // transport failure shows the connection message.
                    product = null;
                    mListener.getProductFromServiceSuccess(product);
                }
            }

            @Override
            public void onFailure(Call<ProductEntity> call, Throwable t) {
                // The field stays null on failure, since it was cleared when the lookup began.
                t.printStackTrace();
                mListener.showMessage(MESSAGE_ERROR);
            }
        });
    }

    @Override
    public void attachedView(ScannerFragmentView view) {
        this.mListener = view;
    }

    @Override
    public void detachView() {
        // Drops the reference to the screen. A new attachedView call is needed before further
        // requests.
        mListener = null;
    }
}
