/*
 * Presents attendance operations to an AssistanceView: recording, listing and updating attendance
 * records, looking up an employee by waiter code and uploading an image. Each public method shows
 * the view's loading state and enqueues one asynchronous Retrofit call. Its callback hides loading
 * and then sends the body or the error to a view method. The only shared state is the view field,
 * which attachedView sets and detachView clears. The callbacks read that field when they run, so a
 * view must be attached both when a method is called and when its response arrives.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.entity.AssistanceEntity;
import com.project.posandroid.data.rest.entity.raw.AssistanceRaw;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.rest.entity.response.ImageResponse;
import com.project.posandroid.domain.model.Employees;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.AssistanceView;

import java.io.IOException;
import java.sql.DriverManager;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistancePresenter implements Presenter<AssistanceView>{

    private AssistanceView assistanceView = null;

    public AssistancePresenter(){

    }

    @Override
    public void attachedView(AssistanceView view) {
        this.assistanceView = view;
    }

    @Override
    public void detachView() {
        assistanceView = null;
    }

    /**
     * Sends the attendance record. A successful body goes to assistanceSuccessful, and any other
     * HTTP status shows one fixed message without reading the error body.
     */
    public void takeAssistance(String token, AssistanceRaw assistanceRaw) {
        assistanceView.showLoading();
        Call<AssistanceEntity> call = ApiClient.getPosAndroidSalesInterface(token).takeAssistanceForUser(assistanceRaw);
        call.enqueue(new Callback<AssistanceEntity>() {
            // Network or conversion failures only stop the loading indicator and print the stack
            // trace, and the view gets no message.
            @Override
            public void onFailure(Call<AssistanceEntity> call, Throwable t) {
                assistanceView.hideLoading();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<AssistanceEntity> call, Response<AssistanceEntity> response) {
                assistanceView.hideLoading();
                if (response.isSuccessful()) {
                    assistanceView.assistanceSuccessful(response.body());
                } else {
                    assistanceView.showMessage("Hubo un problema al tomar la asistencia.");

                }
            }
        });
    }

    /**
     * Fetches the attendance list for userId. On an error status the body is expected to be a JSON
     * object with a message field. That text is shown, and the raw body is also passed to
     * assistanceListUnsuccessful.
     */
    public void getAssistanceForUser(String token, int userId) {
        assistanceView.showLoading();
        Call<List<AssistanceEntity>> call = ApiClient.getPosAndroidSalesInterface(token).getAssistanceForUser(userId);
        call.enqueue(new Callback<List<AssistanceEntity>>() {
            @Override
            public void onFailure(Call<List<AssistanceEntity>> call, Throwable t) {
                assistanceView.hideLoading();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<List<AssistanceEntity>> call, Response<List<AssistanceEntity>> response) {
                assistanceView.hideLoading();
                if (response.isSuccessful()) {
                    assistanceView.assistanceListSuccessful(response.body());
                } else {
                    try {
                        // The error body is read once into errorText and reused below, because an
                        // OkHttp response body can be consumed only once.
                        String errorText = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(errorText);
                        String message = jObjError.getString("message");
                        assistanceView.showMessage(message);
                        assistanceView.assistanceListUnsuccessful(errorText);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        assistanceView.showMessage("Hubo un problema en consumir el servicio.");

                    }
                }
            }
        });

        // Logs the request URL through the JDBC DriverManager log writer. This runs right after
        // enqueueing, before any response arrives, and prints nothing if no log writer is set.
        DriverManager.println("URL|" + call.request().url());
    }

    /**
     * Looks up an employee by waiter code. On a failed status the raw error body text goes to
     * employeesUnsuccessful with no message shown, and an IOException while reading that body is
     * only printed.
     */
    public void getUserForWaiterCode(final String token, int waiterCode) {
        assistanceView.showLoading();
        Call<Employees> call = ApiClient.getPosAndroidSalesInterface(token).getEmployeeSearchByCode(waiterCode);
        call.enqueue(new Callback<Employees>() {
            @Override
            public void onFailure(Call<Employees> call, Throwable t) {
                assistanceView.hideLoading();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Employees> call, Response<Employees> response) {
                assistanceView.hideLoading();
                if (response.isSuccessful()) {
                    assistanceView.employeesSuccessful(response.body());
                } else {
                    try {
                        assistanceView.employeesUnsuccessful(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Updates the attendance of userId, and success reuses assistanceSuccessful as takeAssistance
     * does. Errors show the server's message field, or the generic text if that field cannot be
     * read, and there is no separate failure callback.
     */
    public void updateAssistanceForUser(String token, int userId, AssistanceRaw assistanceRaw) {
        assistanceView.showLoading();
        Call<AssistanceEntity> call = ApiClient.getPosAndroidSalesInterface(token).updateAssistanceForUser(userId, assistanceRaw);
        call.enqueue(new Callback<AssistanceEntity>() {
            @Override
            public void onFailure(Call<AssistanceEntity> call, Throwable t) {
                assistanceView.hideLoading();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<AssistanceEntity> call, Response<AssistanceEntity> response) {
                assistanceView.hideLoading();
                if (response.isSuccessful()) {
                    assistanceView.assistanceSuccessful(response.body());
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String message = jObjError.getString("message");
                        assistanceView.showMessage(message);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        assistanceView.showMessage("Hubo un problema en consumir el servicio.");
                    }
                }
            }
        });
    }

    /**
     * Uploads an image through a middleware interface obtained without a token. The view receives
     * the data only when the status is successful and the body's msg equals "OK", and any other
     * outcome just hides the loading indicator.
     */
    public void upImageExpenses(ImageRaw imageRaw) {
        assistanceView.showLoading();
        Call<ImageResponse> call = ApiClient.getPosAndroidDevMiddlewareInterface().upImageProduct(imageRaw);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful() && response.body().getMsg().equals("OK")) {
                    assistanceView.successImage(response.body().getData());
                }
                // Placed after the check, this hides loading for matched and unmatched responses
                // alike.
                assistanceView.hideLoading();
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                assistanceView.hideLoading();
            }
        });
    }
}
