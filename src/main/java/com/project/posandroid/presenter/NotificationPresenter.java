/*
 * Drives a notification screen through three asynchronous REST calls made via ApiClient with a
 * caller-supplied token: loading the transfers notification list, loading arrived notifications
 * for a position, and posting a pack to accept notifications in bulk. Each request shows the
 * view's loading indicator before it is enqueued and hides it again in the Retrofit callback. The
 * callback then forwards either the response body or an error message to the view. The view must
 * be attached through attachedView before any request starts. setContext must be called before the
 * arrived-notifications request can turn a 400, 401 or 403 into the token error string.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.PackOffRaw;
import com.project.posandroid.data.rest.entity.response.NotificationArrivedResponse;
import com.project.posandroid.data.rest.entity.response.NotificationResponse;
import com.project.posandroid.data.rest.entity.response.PackOffResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.NotificationView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter implements Presenter<NotificationView> {

    /**
     * Generic message used whenever no more specific text is available: transport failures,
     * unparseable error bodies, 404 and 500 codes, and exceptions caught while handling a
     * response.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private NotificationView notificationView;
    private static final String TAG = "NotificationPresenter ";
    /**
     * Context supplied through setContext and read only to resolve the token error string
     * resource.
     */
    private Context context;

    /**
     * pos is not sent to the server; it is only handed back with the result so the view can tell
     * which position the list belongs to.
     */
    public void getLisNotification(String token, final int pos) {
        notificationView.showLoading();

        ApiClient.getPosAndroidTokenInterface(token).getTransfersNotification().enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    notificationView.hideLoading();
                    if (response.isSuccessful()) {
                        // The body is assigned to a raw List, so NotificationResponse reaches the
                        // view as an untyped list.
                        List notificationList = response.body();
                        notificationView.notificationListSuccess(notificationList, pos);
                    } else {
                        APIError error;
                        // ErrorUtils reads the error body with the shared Retrofit instance; a
                        // null result falls back to MESSAGE_ERROR.
                        error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        notificationView.showMessage(error == null ? MESSAGE_ERROR : error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notificationView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                notificationView.hideLoading();
                notificationView.showMessage(MESSAGE_ERROR);
            }
        });

    }


    /**
     * Unlike getLisNotification, pos is sent to the server as the argument of
     * getNotificationArrived, and it is also echoed back to the view with the list.
     */
    public void getLisNotificationArrived(String token, final int pos) {
        notificationView.showLoading();
        Call<NotificationArrivedResponse> call = ApiClient.getPosAndroidTokenInterface(token).getNotificationArrived(pos);
        call.enqueue(new Callback<NotificationArrivedResponse>() {
            @Override
            public void onResponse(Call<NotificationArrivedResponse> call, Response<NotificationArrivedResponse> response) {
                notificationView.hideLoading();
                if (response.isSuccessful()) {
                    List notificationList = response.body();
                    notificationView.notificationListSuccess(notificationList, pos);
                } else if (notificationView != null) {
                    String error = "";
                    // 404 and 500 give the generic text, while 400, 401 and 403 give the token
                    // message and log the session out. Any other status, such as 409, leaves error
                    // at its initial value.
                    if (response.code() == 404 || response.code() == 500) {
                        error = MESSAGE_ERROR;
                    } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                        error = context.getString(R.string.message_error_token);
                        notificationView.logoutSession();
                    }
                    notificationView.hideLoading();
                    notificationView.showMessage(error);
                }
            }

            @Override
            public void onFailure(Call<NotificationArrivedResponse> call, Throwable t) {
                notificationView.hideLoading();
                notificationView.showMessage(MESSAGE_ERROR);
            }
        });
        // Prints the built request URL to standard output right after enqueuing; call.request()
        // does not wait for the response.
        System.out.print("URL|" + "NotificationPresenter-" + "getLisNotificationArrived" + ":" + call.request().url() + "\n");
    }


    /**
     * Posts the pack through the interface from getPosAndroidTokenInterfaceNew; the view learns
     * only success or failure, and the response body is not read.
     */
    public void sendAllNotification(String token, PackOffRaw pack) {
        notificationView.showLoading();

        ApiClient.getPosAndroidTokenInterfaceNew(token).getAceptarAllNotification(pack).enqueue(new Callback<PackOffResponse>() {
            @Override
            public void onResponse(Call<PackOffResponse> call, Response<PackOffResponse> response) {
                notificationView.hideLoading();
                if (response.isSuccessful()) {
                    notificationView.notificationSendSuccess();
                } else {
                    notificationView.notificationSendError();
                }
            }

            @Override
            public void onFailure(Call<PackOffResponse> call, Throwable t) {
                notificationView.notificationSendError();
                notificationView.hideLoading();
            }
        });

    }

    public Context getContext() {
        return context;
    }

    /**
     * Must be set before an authorization failure reaches getLisNotificationArrived, because that
     * branch resolves a string resource through it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Call before any request method, since each one dereferences the view immediately.
     */
    @Override
    public void attachedView(NotificationView notificationView) {
        this.notificationView = notificationView;
    }

    /**
     * Clears the reference that pending callbacks read when they are delivered.
     */
    @Override
    public void detachView() {
        this.notificationView = null;
    }
}
