/*
 * Loads the pending transfer summary for one login and subsidiary, maps the response body into
 * NotificationPendiente objects and passes the list to the attached view. Error statuses become
 * messages, with the 400, 401 and 403 statuses also logging the session out. showLoading runs
 * before the call, so attachedView must come first, and setContext is needed for the token
 * message.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.mapper.NoticationEntityMapper;
import com.project.posandroid.data.rest.entity.response.NotificationResponse;
import com.project.posandroid.domain.model.NotificationPendiente;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ResumeTransferView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryTransferPresenter implements Presenter<ResumeTransferView> {

    private ResumeTransferView resumeTransferView;
    private Context context;
    /**
     * Shown for 404, 500, transport failures and exceptions while handling a response.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * The token selects the authenticated client; login and subsidiaryId are passed to the
     * endpoint unchanged.
     */
    public void getSummaryTransfer(String token, int login, String subsidiaryId) {
        resumeTransferView.showLoading();
        Call<NotificationResponse> call = ApiClient.getPosAndroidTokenInterfaceNew(token).getSummaryTransfer(login,subsidiaryId);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    resumeTransferView.hideLoading();
                    if (response.isSuccessful()) {
                        // The mapper converts the whole response body into the list the view
                        // displays.
                        List<NotificationPendiente> results = NoticationEntityMapper.transformProdcutListMapper(response.body());
                        resumeTransferView.resumeTransferListSuccess(results);
                    } else {
                        if (resumeTransferView != null) {
                            String message = "";
                            // 404 and 500 give the connection message; 400, 401 and 403 give the
                            // token message and log out; other error statuses show an empty
                            // message.
                            if (response.code() == 404 || response.code() == 500) {
                                message = MESSAGE_ERROR;
                            }  else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                message = context.getString(R.string.message_error_token);
                                resumeTransferView.logoutSession();
                            }
                            resumeTransferView.hideLoading();
                            resumeTransferView.showMessage( message );
                        }
                    }
                } catch (Exception e ) {
                    // Exceptions from mapping the body or from the view end here, so the loader is
                    // hidden and the connection message shown.
                    resumeTransferView.hideLoading();
                    resumeTransferView.showMessage( MESSAGE_ERROR );

                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // No connection or a similar transport error hides the loader and reports the
                // connection message.
                resumeTransferView.hideLoading();
                resumeTransferView.showMessage( MESSAGE_ERROR );
            }
        });
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void attachedView(ResumeTransferView view) {
        resumeTransferView = view;
    }

    @Override
    public void detachView() {
        resumeTransferView = null;
    }
}
