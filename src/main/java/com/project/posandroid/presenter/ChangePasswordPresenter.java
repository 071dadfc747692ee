/*
 * Sends a password change for one user id and reports the result to a ChangePasswordView.
 * changePassword builds the request body and enqueues it. The callback hides loading and then does
 * one of two things: it shows a server or generic error message, or it shows a confirmation toast
 * and passes the mapped user to changePasswordSuccess. The view must be attached before the call
 * and stay attached while the response is pending.
 */
package com.project.posandroid.presenter;

import android.widget.Toast;

import com.project.posandroid.data.mapper.UserEntityMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.ChangePasswordRaw;
import com.project.posandroid.data.rest.entity.response.ChangePasswordResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ChangePasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter implements Presenter<ChangePasswordView> {

    private ChangePasswordView changePasswordView;
    private static final String TAG = "LoginPresenter ";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    @Override
    public void attachedView(ChangePasswordView view) {
        changePasswordView = view;
    }

    @Override
    public void detachView() {
        changePasswordView = null;
    }

    /**
     * The id and password are set on a new ChangePasswordRaw, which becomes the request body, and
     * the interface here is obtained without a token.
     */
    public void changePassword(int id, String password) {
        changePasswordView.showLoading();
        ChangePasswordRaw changePasswordRaw = new ChangePasswordRaw();
        changePasswordRaw.setId(id);
        changePasswordRaw.setPassword(password);
        Call<ChangePasswordResponse> call = ApiClient.getPosAndroidInterface().changePassword(changePasswordRaw);
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                try {
                    changePasswordView.hideLoading();
                    // Only status 200 counts as success. A 201 or 204, which Retrofit reports as
                    // successful, still takes this error path.
                    if (!response.isSuccessful() || response.code() != 200) {
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        // When parseError returns null, the generic connection message is shown
                        // instead.
                        if (error == null) {
                            changePasswordView.showMessage(MESSAGE_ERROR);
                        } else {
                            changePasswordView.showMessage(error.getMessage());
                        }
                    } else {
                        Toast.makeText(changePasswordView.getContext(), "Se cambio la constraseña satisfactoriamente", Toast.LENGTH_LONG).show();
                        // The first element of data is mapped. A null body
                        // or an empty list throws here and is caught below, after the toast has
                        // already been shown.
                        changePasswordView.changePasswordSuccess(UserEntityMapper.transformChangePasswordMapper(response.body().getData().get(0)));
                    }
                } catch (Exception ex) {
                    // Any exception in the block ends here with the generic message, whether it
                    // comes from error parsing, the toast or the mapping. Loading has already been
                    // hidden by then.
                    ex.printStackTrace();
                    changePasswordView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // Transport failures get the same generic message as errors that cannot be parsed.
                changePasswordView.hideLoading();
                changePasswordView.showMessage(MESSAGE_ERROR);
            }
        });
    }
}
