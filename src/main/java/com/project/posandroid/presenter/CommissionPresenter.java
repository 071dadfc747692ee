/*
 * Fetches commission records for an id within a date range and passes them, mapped to domain
 * objects, to the attached ComissionView. getCommissionsDateStartEnd shows the loading indicator,
 * enqueues the Retrofit call, and on a successful reply maps the body through ComissionMapper.
 * attachedView must be called first.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.mapper.ComissionMapper;
import com.project.posandroid.data.rest.entity.response.ComissionResponse;
import com.project.posandroid.domain.model.Comission;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ComissionView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommissionPresenter implements Presenter<ComissionView>{

    private static final String TAG = "CommissionPresenter";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private ComissionView comissionView;

    /**
     * id, startDate and endDate go to the endpoint unchanged. A non-success status only hides the
     * loading indicator with no message; MESSAGE_ERROR appears only on transport failures.
     */
    public void getCommissionsDateStartEnd(String token, int id, String startDate, String endDate){
        comissionView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).getCommissions(id,startDate,endDate).enqueue(new Callback<ComissionResponse>() {
            @Override
            public void onResponse(Call<ComissionResponse> call, Response<ComissionResponse> response) {
                if(response.isSuccessful()){
                    List<Comission> comissions = ComissionMapper.transformerComissionListMapper(response.body());
                    // successContactUs receives the mapped commission list.
                    comissionView.successContactUs(comissions);
                }
                comissionView.hideLoading();
            }

            @Override
            public void onFailure(Call<ComissionResponse> call, Throwable t) {
                comissionView.hideLoading();
                comissionView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    @Override
    public void attachedView(ComissionView comissionView) {
        this.comissionView = comissionView;
    }

    @Override
    public void detachView() {
        this.comissionView = null;
    }
}
