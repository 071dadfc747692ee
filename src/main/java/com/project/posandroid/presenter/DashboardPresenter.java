/*
 * Sends a cash desk opening amount to the server through a token-authenticated Retrofit call and
 * reports the outcome to the attached DashboardView.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.entity.raw.CashDeskOpenRaw;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.DashboardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter implements Presenter<DashboardView> {

    private DashboardView dashboardView;

    /**
     * Builds a CashDeskOpenRaw from amount, with the date argument stored through setCurrency, and
     * queues it asynchronously. No loader is shown for this request.
     */
    public void sendCashDeskOpen(String token, float amount, String date){
        CashDeskOpenRaw raw = new CashDeskOpenRaw();
        raw.setAmount(amount);
        raw.setCurrency(date);
        Call<BaseResponse> call = ApiClient.getPosAndroidTokenInterfaceNew(token).
                sendCashDeskOpen(raw);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only status 200 counts as success. Other 2xx codes and all error statuses reach
                // the view with no call at all.
                if (response.isSuccessful() && response.code() == 200 ){
                    dashboardView.sendCashDeskOpenSuccessful();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                dashboardView.showMessage("Ocurrió un error mientras aperturaba su caja, por favor inténtelo nuevamente.");
            }
        });
    }

    @Override
    public void attachedView(DashboardView view) {
        dashboardView = view;
    }

    @Override
    public void detachView() {
        dashboardView = null;
    }
}
