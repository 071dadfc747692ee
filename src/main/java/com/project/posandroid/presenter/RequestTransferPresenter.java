/*
 * Loads the category list through the token-authenticated API and passes it, mapped to
 * CategoryProduct objects, to the attached RequestTransferView. On an error response the server's
 * own message is shown when the body can be parsed, otherwise a fixed message. attachedView must
 * be called before getLisProductRequest, which uses the view at once.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.mapper.CategoryEntityMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.response.CategoryResponse;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.RequestTransferView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTransferPresenter implements Presenter<RequestTransferView> {

    private RequestTransferView requestTransferView;
    private static final String TAG = "RequestTransferPresenter";
    /**
     * Fallback text for transport failures, unparsable error bodies and exceptions while handling
     * a response.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    public void getLisProductRequest(String token) {
        // Loading is hidden again at the start of onResponse or in onFailure, whichever callback
        // runs.
        requestTransferView.showLoading();
        Call<CategoryResponse> calls = ApiClient.getPosAndroidTokenInterface(token).getListCategory();
        calls.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                try {
                    requestTransferView.hideLoading();
                    if (response.isSuccessful()) {

                        CategoryResponse data = response.body();

                        // The mapper receives the whole response body rather than a nested data
                        // field.
                        List<CategoryProduct> list = CategoryEntityMapper.transformCategoryProductListMapper(response.body());
                        requestTransferView.productRequestListSuccess(list);
                    } else {
                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        // When the error body cannot be parsed into an APIError, the generic text
                        // is used instead.
                        if (apiError == null) {
                            requestTransferView.showMessage(MESSAGE_ERROR);
                        } else {
                            requestTransferView.showMessage(apiError.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception during mapping or error parsing is reported with the generic
                    // text.
                    e.printStackTrace();
                    requestTransferView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Transport failure such as no connection: the user only sees the generic message,
                // with no retry.
                requestTransferView.hideLoading();
                requestTransferView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    @Override
    public void attachedView(RequestTransferView requestTransferView) {
        // Stores the view that all callbacks report to.
        this.requestTransferView = requestTransferView;
    }


    @Override
    public void detachView() {
        // After this, no view is held.
        requestTransferView = null;
    }
}
