/*
 * Loads cash pre-closing data and submits a pre-closing record for a sales screen, each through
 * one asynchronous Retrofit call on the sales interface built from the token. All three requests
 * share one response pattern. Loading is shown before the call is enqueued and hidden in the
 * callback. On success the body goes to a view success method; on failure the status code is
 * mapped to a message, and the user is logged out on 400, 401 or 403. The view must be attached
 * before a request starts. The context must be set before an authorization failure can be
 * reported, since that message comes from a string resource. Exceptions raised while handling a
 * response are reported as the generic message.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.CashClosingEntity;
import com.project.posandroid.data.entity.SalePreClosingEntity;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.entity.raw.CashClosingRaw;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.PreSquaredView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSquaredPresenter implements Presenter<PreSquaredView> {

    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    /**
     * Log tag for the verbose header logging done on each successful response.
     */
    private static final String TAG = "SaleDocumentPresenter";
    private PreSquaredView preSquaredView;
    /**
     * Set through setContext; used only to resolve the token error string.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The same dateFrom value is passed as both arguments of getcashPreClosing. The resulting
     * CashClosingEntity goes to successSaleDocument.
     */
    public void getListPreSquared(String token, String dateFrom) {
        preSquaredView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).getcashPreClosing(dateFrom, dateFrom).enqueue(new Callback<CashClosingEntity>() {
            @Override
            public void onResponse(Call<CashClosingEntity> call, Response<CashClosingEntity> response) {
                try {
                    preSquaredView.hideLoading();
                    if (response.isSuccessful()) {
                        // Response headers are logged at verbose level before the body is handed
                        // to the view.
                        Log.v(TAG, "header " + response.headers());
                        CashClosingEntity saleEntityResponse = response.body();
                        preSquaredView.successSaleDocument(saleEntityResponse);
                    } else if (preSquaredView != null) {
                        String message = "";
                        // For example, a 401 sets the token message and calls logoutSession before
                        // the message is shown. A 404 shows MESSAGE_ERROR. A 409 matches neither
                        // branch and shows message at its initial value.
                        if (response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR;
                        } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            message = context.getString(R.string.message_error_token);
                            preSquaredView.logoutSession();
                        }
                        preSquaredView.hideLoading();
                        preSquaredView.showMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    preSquaredView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CashClosingEntity> call, Throwable t) {
                preSquaredView.hideLoading();
                preSquaredView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Fetches the sale documents used for pre-closing; only the token is sent, and the result goes
     * to successListPreClosing.
     */
    public void getListForPreClosing(String token) {
        preSquaredView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).getSaleDocumentPreSquared().enqueue(new Callback<SalePreClosingEntity>() {
            @Override
            public void onResponse(Call<SalePreClosingEntity> call, Response<SalePreClosingEntity> response) {
                try {
                    preSquaredView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        SalePreClosingEntity saleEntityResponse = response.body();
                        preSquaredView.successListPreClosing(saleEntityResponse);
                    } else if (preSquaredView != null) {
                        String message = "";
                        // Same status mapping as getListPreSquared: 404 and 500 give the generic
                        // text, while 400, 401 and 403 give the token message plus logout.
                        if (response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR;
                        } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            message = context.getString(R.string.message_error_token);
                            preSquaredView.logoutSession();
                        }
                        preSquaredView.hideLoading();
                        preSquaredView.showMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    preSquaredView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SalePreClosingEntity> call, Throwable t) {
                preSquaredView.hideLoading();
                preSquaredView.showMessage(MESSAGE_ERROR);
            }
        });
    }


    /**
     * Posts cashClosingRaw as the pre-closing record; on success the view is notified through
     * successPreSquared, which receives no data from the response.
     */
    public void sendPreSquared(String token, CashClosingRaw cashClosingRaw) {
        preSquaredView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).postCashPreSquared(cashClosingRaw).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    preSquaredView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        BaseResponse baseResponse = response.body();
                        preSquaredView.successPreSquared();
                    } else if (preSquaredView != null) {
                        String message = "";
                        if (response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR;
                        } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            message = context.getString(R.string.message_error_token);
                            preSquaredView.logoutSession();
                        }
                        preSquaredView.hideLoading();
                        preSquaredView.showMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    preSquaredView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Prints the transport error before the generic message is shown.
                t.printStackTrace();
                preSquaredView.hideLoading();
                preSquaredView.showMessage(MESSAGE_ERROR);
            }
        });
    }


    /**
     * Must be called before any request method, since each calls showLoading on the view first.
     */
    @Override
    public void attachedView(PreSquaredView preSquaredView) {
        this.preSquaredView = preSquaredView;
    }

    @Override
    public void detachView() {
        // Pending callbacks read this field when they are delivered.
        this.preSquaredView = null;
    }
}
