/*
 * Sends a customer validation signature for one sale document to the sales API and reports the
 * outcome to the attached view. Error statuses are turned into user messages, and the 400, 401 and
 * 403 statuses also log the session out. showLoading runs before the request, so a view must be
 * attached before calling.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.entity.raw.SendFirmaRaw;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.SuccessTransactionView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessTransactionPresenter implements Presenter<SuccessTransactionView> {

    private final static String TAG = "SuccessTransactionPresenter";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Null after detachView; only the non-success response branch checks for it.
     */
    private SuccessTransactionView salesDocumentView;

    /**
     * Used to read the token error message; must be set before a 400, 401 or 403 response arrives.
     */
    private Context context;

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext(){ return context; }

    /**
     * The token authorizes the request, sign goes into the raw body, and documentId selects which
     * document receives it.
     */
    public void sendFirma(String token, String documentId, String sign){
        salesDocumentView.showLoading();
        SendFirmaRaw raw = new SendFirmaRaw();
        raw.setCustomer_validation_sign(sign);
        Call<BaseResponse> call = ApiClient.getPosAndroidSalesInterface(token)
                .sendFirma(raw, documentId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                salesDocumentView.hideLoading();
                if (response.isSuccessful()) {
                    salesDocumentView.successSendFirma(null);
                } else {
                    if (salesDocumentView != null) {
                        String message = "";
                        // 404 and 500 give the connection message; 400, 401 and 403 give the token
                        // message and end the session; any other error status shows an empty
                        // message.
                        if (response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR;
                        }  else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            message = context.getString(R.string.message_error_token);
                            salesDocumentView.logoutSession();
                        }
                        salesDocumentView.hideLoading();
                        salesDocumentView.showMessage( message );
                        }
                    }
                } catch (Exception e ) {
                    // Exceptions from the view calls or the context lookup end here and still show
                    // the connection message.
                    e.printStackTrace();
                    salesDocumentView.showMessage( MESSAGE_ERROR );
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport errors such as no connection hide the loader and show the connection
                // message.
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage( MESSAGE_ERROR );
            }
        });
    }

    @Override
    public void attachedView(SuccessTransactionView view) {
        this.salesDocumentView = view;
    }

    @Override
    public void detachView() {
        salesDocumentView = null;
    }
}
