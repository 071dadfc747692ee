/*
 * Sends a commentary text for one quotation document to the sales API and reports the result to
 * the attached view. Failed statuses become user messages, and the 400, 401 and 403 statuses also
 * log the session out. showLoading is called before the request, so a view must be attached before
 * sendMessage.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.entity.raw.SendCommentRaw;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.SuccessTransactionQuotationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessTransactionQuotaionPresenter implements Presenter<SuccessTransactionQuotationView> {

    private final static String TAG = "SaleDocumentPresenter";
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Null after detachView; only the non-success response branch checks for it.
     */
    private SuccessTransactionQuotationView salesDocumentView;

    /**
     * Needed for the token error message, so it must be set before an authorization-type error
     * status arrives.
     */
    private Context context;

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext(){ return context; }

    /**
     * The message goes into the raw body as the quotation commentary; documentId picks the
     * quotation and token authorizes the call.
     */
    public void sendMessage(String token, String documentId, String message){
        salesDocumentView.showLoading();
        SendCommentRaw raw = new SendCommentRaw();
        raw.setQuotation_commentary(message);
        Call<BaseResponse> call = ApiClient.getPosAndroidSalesInterface(token)
                .sendMessage(raw,documentId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        salesDocumentView.successSendMessage(null);
                    } else {
                        if (salesDocumentView != null) {
                            String message_ = "";
                            // 404 and 500 map to the connection message; 400, 401 and 403 map to
                            // the token message plus a logout; other error statuses show an empty
                            // message.
                            if (response.code() == 404 || response.code() == 500) {
                                message_ = MESSAGE_ERROR;
                            }  else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                message_ = context.getString(R.string.message_error_token);
                                salesDocumentView.logoutSession();
                            }
                            salesDocumentView.hideLoading();
                            salesDocumentView.showMessage( message_ );
                        }
                    }
                } catch (Exception e ) {
                    // Any exception thrown while handling the response falls back to the
                    // connection message.
                    e.printStackTrace();
                    salesDocumentView.showMessage( MESSAGE_ERROR );
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures hide the loader and show the same connection message.
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage( MESSAGE_ERROR );
            }
        });
    }

    @Override
    public void attachedView(SuccessTransactionQuotationView view) {
        this.salesDocumentView = view;
    }

    @Override
    public void detachView() {
        salesDocumentView = null;
    }
}
