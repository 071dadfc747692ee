/*
 * Loads a page of quotas or one quota's calendar from the clients API and passes the result or an
 * error state to an attached QuotaView. Callbacks return early once detachView has cleared the
 * view. The Context from setContext is read only for the token error message, so it must be set
 * before an auth-error response arrives.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.QuotaCalendarEntity;
import com.project.posandroid.data.rest.entity.response.QuotaResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.QuotaView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotaPresenter implements Presenter<QuotaView>{

    private QuotaView quotaView;
    /**
     * Used only to read the token error string for 400, 401 and 403 responses.
     */
    private Context context;

    public QuotaPresenter(){
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    /** This method gets quota by token & position
     * @param page
     * @param token
     * */
    public void getCustomerPagination(int page, String token){
        // The response callback hides loading first, so every outcome closes the indicator.
        quotaView.showLoading();
        Call<QuotaResponse> callQuotaResponse = ApiClient.getPosAndroidClientsInterface(token).getQuota(page);
        callQuotaResponse.enqueue(new Callback<QuotaResponse>() {
            @Override
            public void onResponse(Call<QuotaResponse> call, Response<QuotaResponse> response) {
                if (quotaView == null) return;
                quotaView.hideLoading();
                if (response.isSuccessful()) {
                    QuotaResponse quotaResponse= response.body();
                    quotaView.quotaSuccess(quotaResponse);
                } else {
                    if (quotaView != null) {
                        String msg = "";
                        // 404 and 500 call quotaError and show an empty message; 400, 401 and 403
                        // show the token message and end the session. For example, 401 logs out
                        // with that message, while 502 only shows an empty message.
                        if (response.code() == 404 || response.code() == 500) {
                            quotaView.quotaError();
                        } else if (response.code() == 400 || response.code() == 401 ||response.code() == 403) {
                            msg = context.getString(R.string.message_error_token);
                            quotaView.logoutSession();
                        }
                        quotaView.hideLoading();
                        quotaView.showMessage(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<QuotaResponse> call, Throwable t) {
                if (quotaView == null) return;
                quotaView.quotaError();
                quotaView.hideLoading();
            }
        });
    }

    /** This method gets quota calendar by quota & token
     * @param quotaId
     * @param token
     * */
    public void getCalendarQuota(int quotaId, String token){
        // Any non-successful calendar response becomes quotaError with no message or logout;
        // successes go to the quotaSuccess overload that takes a QuotaCalendarEntity.
        quotaView.showLoading();
        Call<QuotaCalendarEntity> callQuotaCalendar = ApiClient.getPosAndroidClientsInterface(token).getCalendarQuota(quotaId);
        callQuotaCalendar.enqueue(new Callback<QuotaCalendarEntity>() {
            @Override
            public void onResponse(Call<QuotaCalendarEntity> call, Response<QuotaCalendarEntity> response) {
                if (quotaView == null) return;
                quotaView.hideLoading();
                if (response.isSuccessful()) {
                    QuotaCalendarEntity quotaResponse= response.body();
                    quotaView.quotaSuccess(quotaResponse);
                } else {
                    quotaView.quotaError();
                }
            }
            @Override
            public void onFailure(Call<QuotaCalendarEntity> call, Throwable t) {
                if (quotaView == null) return;
                quotaView.quotaError();
                quotaView.hideLoading();
            }
        });
    }

    @Override
    public void attachedView(QuotaView view) {
        // Must happen before either request method, which call showLoading on the view first.
        quotaView=view;
    }
    @Override
    public void detachView() {
        // After this, both request callbacks return without touching the view.
        quotaView = null;
    }
}
