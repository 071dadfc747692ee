/*
 * Sends create, update and delete requests for a printer configuration to the sales REST interface
 * and reports each outcome to the attached printer view. Create and update first convert the
 * domain PrinterConfiguration into a PrinterEntity with PrinterEntityMapper. Update and delete
 * address the printer by the configuration's id. On success the view receives the same
 * configuration object the caller passed in, not data from the response body. Each request shows
 * loading before it is enqueued and hides it in both callback paths.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.entity.PrinterEntity;
import com.project.posandroid.data.mapper.PrinterEntityMapper;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.PrinterView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrinterPresenter implements Presenter<PrinterView> {

    private PrinterView printerView;

    /**
     * printerConfiguration is final so the anonymous callback can hand it back to printerSuccess.
     */
    public void createPrinter(final PrinterConfiguration printerConfiguration, String token) {
        printerView.showLoading();
        PrinterEntity printerEntity = PrinterEntityMapper.mapperToPrinterEntity(printerConfiguration);
        ApiClient.getPosAndroidSalesInterface(token).createPrinters(printerEntity).enqueue(new Callback<PrinterEntity>() {
            @Override
            public void onResponse(Call<PrinterEntity> call, Response<PrinterEntity> response) {
                printerView.hideLoading();
                if (response.isSuccessful()) {
                    printerView.printerSuccess(printerConfiguration);
                } else {
                    // Create failures go to printerError, whereas update failures go to
                    // updatePrinterError.
                    printerView.printerError();
                }
            }

            @Override
            public void onFailure(Call<PrinterEntity> call, Throwable t) {
                printerView.hideLoading();
                printerView.printerError();
            }
        });
    }

    public void updatePrinter(final PrinterConfiguration printerConfiguration, String token) {
        printerView.showLoading();
        PrinterEntity printerEntity = PrinterEntityMapper.mapperToPrinterEntity(printerConfiguration);
        // The id comes from the domain object and is sent alongside the mapped entity body.
        ApiClient.getPosAndroidSalesInterface(token).updatePrinter(printerConfiguration.getId(), printerEntity).enqueue(new Callback<PrinterEntity>() {
            @Override
            public void onResponse(Call<PrinterEntity> call, Response<PrinterEntity> response) {
                printerView.hideLoading();
                if (response.isSuccessful()) {
                    printerView.printerSuccess(printerConfiguration);
                } else {
                    printerView.updatePrinterError();
                }
            }

            @Override
            public void onFailure(Call<PrinterEntity> call, Throwable t) {
                printerView.hideLoading();
                printerView.updatePrinterError();
            }
        });
    }


    /**
     * Delete sends only the id, so no mapping is needed; its failures reuse printerError, like
     * create.
     */
    public void deletePrinter(final PrinterConfiguration printerConfiguration, String token) {
        printerView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).deletePrinter(printerConfiguration.getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                printerView.hideLoading();
                if (response.isSuccessful()) {
                    printerView.deleteSuccess(printerConfiguration);
                } else {
                    printerView.printerError();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                printerView.hideLoading();
                printerView.printerError();
            }
        });
    }

    @Override
    public void attachedView(PrinterView printerView) {
        this.printerView = printerView;
    }

    @Override
    public void detachView() {
        this.printerView = null;
    }
}
