/*
 * Loads a customer's sale documents from the server, either as a first full request or page by
 * page, and delivers them to the attached CustomerSaleView as domain models mapped by
 * SaleDocumentMapper. Both methods enqueue Retrofit calls and report any non-success status or
 * transport failure through errorData. A view must be attached first.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.CustomerSaleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSalePresenter implements Presenter<CustomerSaleView> {

    private CustomerSaleView view;

    /**
     * Sends customer and page to the endpoint in that order. No loading indicator is shown or
     * hidden here, and results go to successDataPagination, not to successData.
     */
    public void getSalesByCustomerPagination(String token, int page, long customer) {
        ApiClient.getPosAndroidSalesInterface(token).salesCustomerPagination(customer, page).enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                if (response.isSuccessful()) {
                    // The mapped list comes from the data field of the response body.
                    view.successDataPagination(SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData()));
                } else {
                    view.errorData();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                view.errorData();
            }
        });
    }

    /**
     * First load: shows the loading indicator, then hides it on both success and failure before
     * the result reaches the view.
     */
    public void getSalesByCustomer(String token, long customer) {
        view.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).salesCustomer(customer).enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    view.successData(SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData()));
                } else {
                    view.errorData();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                view.hideLoading();
                view.errorData();
            }
        });
    }

    @Override
    public void attachedView(CustomerSaleView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
