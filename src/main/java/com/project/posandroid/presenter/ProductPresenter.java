/*
 * Fetches the product and category lists from the token interface for a product screen, and counts
 * the products in the stored user session; the class is marked deprecated. Product responses are
 * converted into domain Products with ProductEntityMapper and delivered through
 * productListSuccess. The category request reports only failures to the view. Failing statuses are
 * parsed by ErrorUtils into an APIError whose message is shown, falling back to a generic text
 * when parsing yields null. The view must be attached first, because each method starts by calling
 * it.
 */
package com.project.posandroid.presenter;

import android.util.Log;

import com.project.posandroid.data.mapper.CategoryEntityMapper;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.response.CategoryResponse;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ProductView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class ProductPresenter implements Presenter<ProductView> {

    /**
     * Fallback text for transport failures, unparseable error bodies and exceptions caught while
     * handling a response.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private ProductView productView;
    private static final String TAG = "ProductPresenter ";

    /**
     * Loads the full product list; no filter or paging argument is sent, only the token.
     */
    public void getLisProduct(String token) {
        productView.showLoading();
        ApiClient.getPosAndroidTokenInterface(token).getListProduct().enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        ProductResponse productListResponse = response.body();
                        Log.v(TAG, "header " + response.headers());
                        // The mapper turns the ProductResponse body into a List<Product> before
                        // the view receives it.
                        List<Product> productList = ProductEntityMapper.
                                transformProdcutListMapper(response.body());
                        productView.productListSuccess(productList);
                    } else {
                        APIError error;
                        // The error body is parsed with the shared Retrofit instance; a null
                        // APIError falls back to MESSAGE_ERROR.
                        error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        productView.showMessage(error == null ? MESSAGE_ERROR : error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });

    }

    /**
     * Loads the category list; on success the body is passed to CategoryEntityMapper and no
     * success method of the view is called.
     */
    public void getLisCategory(String token) {
        productView.showLoading();
        ApiClient.getPosAndroidTokenInterface(token).getListCategory().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                try {
                    productView.hideLoading();
                    if (response.isSuccessful()) {
                        CategoryResponse productListResponse = response.body();
                        Log.v(TAG, "header " + response.headers());
                        CategoryEntityMapper.
                                transformCategoryProductListMapper(response.body());
                    } else {
                        APIError error;
                        error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        // Same error parsing and fallback as getLisProduct.
                        productView.showMessage(error == null ? MESSAGE_ERROR : error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                productView.hideLoading();
                productView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Runs synchronously with no network call: it reads the user session from PreferencesHelper
     * using the attached view's context and returns how many products it holds, for example 3 for
     * a session with three stored products.
     */
    public int getSizeProductCar() {
        PreferencesHelper preferencesHelper =  new PreferencesHelper();
        List<Product> products = preferencesHelper.getUserSession(productView.getContext()).getProductList();
        return products.size();
    }

    @Override
    public void attachedView(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public void detachView() {
        this.productView = null;
    }


}
