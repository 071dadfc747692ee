/*
 * Checks whether a customer with a given document type and number exists on the server and reports
 * the outcome to the attached CreateClientView. verifyCustomer enqueues the lookup. A found
 * customer goes to successVerifyCustomer; otherwise noFoundCustomer receives the number together
 * with the server's error text. The CreateClientView set through attachedView receives every
 * callback, while the SaleFastView overload only stores its argument in a separate field.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.data.rest.entity.response.NewClientResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.CreateClientView;
import com.project.posandroid.view.SaleFastView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateClientPresenter implements Presenter<CreateClientView> {
    public static final String MESSAGE_ERROR = "ERROR";
    private Context context;
    private CreateClientView saleFastView;
    private SaleFastView fastView;
    private String cadena = "";

    /**
     * number is final so the anonymous callback can capture it and pass it back on a miss.
     */
    public void verifyCustomer(String token, String type, final String number) {
        saleFastView.showLoading();
        Call<NewClientResponse> re = ApiClient.getPosAndroidClientsInterface(token).getVerificationCustomer(type, number);
        re.enqueue(new Callback<NewClientResponse>() {
            @Override
            public void onResponse(Call<NewClientResponse> call, Response<NewClientResponse> response) {
                try {
                    saleFastView.hideLoading();
                    if (response.isSuccessful()) {
                        saleFastView.successVerifyCustomer(response.body());
                        saleFastView.hideLoading();
                    } else {
                        // errorBody().string() reads the error body and can throw IOException,
                        // which the catch below handles.
                        saleFastView.noFoundCustomer(number, response.errorBody().string());
                    }
                } catch (Exception u) {
                    u.printStackTrace();
                    if (saleFastView != null) {
                        saleFastView.showMessage("Ocurrio un error !!!, porfavor vuelva a intentarlo. Gracias");
                    }
                }
            }

            @Override
            public void onFailure(Call<NewClientResponse> call, Throwable t) {
                t.printStackTrace();
                if (saleFastView != null) {
                    saleFastView.hideLoading();
                    // On a transport failure both arguments are null, so noFoundCustomer must
                    // accept nulls.
                    saleFastView.noFoundCustomer(null, null);
                }
            }
        });
        System.out.print("URL|SaleFastPresenter-verifyCustomer:" + re.request().url() + "\n");
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void attachedView(CreateClientView saleFastView) {
        this.saleFastView = saleFastView;
    }

    @Override
    public void detachView() {
        this.saleFastView = null;
    }

    /**
     * An overload, not the interface method; no code shown here reads fastView.
     */
    public void attachedView(SaleFastView fastView) {
        this.fastView = fastView;
    }
}
