/*
 * Drives a cash-box closing screen by sending asynchronous Retrofit requests through ApiClient and
 * passing each result back to the attached CloseBoxView. Each request method first shows the
 * view's loading indicator. On reply it either hands the response body to a success callback or
 * shows an error message, and for some status codes it also asks the view to log out. A view must
 * be attached with attachedView before any request method runs, because every method uses
 * closeBoxView at once; setContext must be called before a token error can be handled, since that
 * path reads a string resource. getListSaleDocuments is the one synchronous member and reads
 * locally stored sale documents from Realm.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.DetailCloseBoxEntity;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.response.CloseBoxResponse;
import com.project.posandroid.data.rest.entity.response.ResumeResponse;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.CloseBoxView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloseBoxPresenter implements Presenter<CloseBoxView> {

    private static final String TAG = "CloseBoxPresenter";
    /**
     * Fixed user-facing message shown on transport failures, on 404 or 500 replies, and on any
     * non-success reply from the close and product-detail requests.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    /**
     * Set by attachedView and cleared by detachView; callbacks read this field when the reply
     * arrives, not when the request was made.
     */
    private CloseBoxView closeBoxView;
    /**
     * Supplied through setContext and used only to resolve the token-error string resource.
     */
    private Context context;

    /**
     * Requests the closing summary for a date; the token selects the authenticated API client and
     * the date string is passed to the endpoint unchanged.
     */
    public void documentCashCloseByDate(String token, String date) {
        closeBoxView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).documentCashCloseDate(date).enqueue(new Callback<CloseBoxResponse>() {
            @Override
            public void onResponse(Call<CloseBoxResponse> call, Response<CloseBoxResponse> response) {
                closeBoxView.hideLoading();
                // Any 2xx status counts as success, and the body is handed to successCloseBox as
                // received.
                if (response.isSuccessful()) {
                    closeBoxView.successCloseBox(response.body());
                } else if (closeBoxView != null) {
                    String messageError = "";
                    int v = response.code();
                    // For example, a 500 reply sets the generic connection message and leaves the
                    // session in place.
                    if (v == 404 || v == 500) {
                        messageError = MESSAGE_ERROR;
                    } else if (v == 400 || v == 401 || v == 403) {
                        messageError = context.getString(R.string.message_error_token);
                        closeBoxView.logoutSession();
                    }
                    closeBoxView.hideLoading();
                    closeBoxView.showMessage(messageError);
                }

            }

            @Override
            public void onFailure(Call<CloseBoxResponse> call, Throwable t) {
                // onFailure covers errors where no HTTP reply was turned into a Response, such as
                // lost connectivity or a body that cannot be parsed.
                t.printStackTrace();
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Same reply handling as documentCashCloseByDate, but it calls the endpoint for a date that
     * has no cash close; the Call is kept in a variable so its URL can be printed after it is
     * enqueued.
     */
    public void documentCashCloseByDateWithoutCashClose(String token, String date) {
        closeBoxView.showLoading();
        Call<CloseBoxResponse> re = ApiClient.getPosAndroidSalesInterface(token).documentCashCloseByDateWithoutCashClose(date);
        re.enqueue(new Callback<CloseBoxResponse>() {
            @Override
            public void onResponse(Call<CloseBoxResponse> call, Response<CloseBoxResponse> response) {
                closeBoxView.hideLoading();
                if (response.isSuccessful()) {
                    closeBoxView.successCloseBox(response.body());
                } else if (closeBoxView != null) {
                    String messageError = "";
                    int v = response.code();
                    if (v == 404 || v == 500) {
                        messageError = MESSAGE_ERROR;
                    } else if (v == 400 || v == 401 || v == 403) {
                        messageError = context.getString(R.string.message_error_token);
                        closeBoxView.logoutSession();
                    }
                    closeBoxView.hideLoading();
                    closeBoxView.showMessage(messageError);
                }

            }

            @Override
            public void onFailure(Call<CloseBoxResponse> call, Throwable t) {
                t.printStackTrace();
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
        // request() returns the already built HTTP request and does not run the call again; this
        // print usually happens before the reply arrives.
        System.out.print("URL|CloseBoxPresenter-documentCashCloseByDateWithoutCashClose:" + re.request().url() + "\n");
    }

    /**
     * Looks up a closing summary by numeric id and handles replies with the same status-code rules
     * as the date-based lookups.
     */
    public void documentCashCloseById(String token, int id) {
        closeBoxView.showLoading();
        Call<CloseBoxResponse> re = ApiClient.getPosAndroidSalesInterface(token).documentCashCloseById(id);
        re.enqueue(new Callback<CloseBoxResponse>() {
            @Override
            public void onResponse(Call<CloseBoxResponse> call, Response<CloseBoxResponse> response) {
                closeBoxView.hideLoading();
                if (response.isSuccessful()) {
                    closeBoxView.successCloseBox(response.body());
                } else if (closeBoxView != null) {
                    String messageError = "";
                    int v = response.code();
                    if (v == 404 || v == 500) {
                        messageError = MESSAGE_ERROR;
                    } else if (v == 400 || v == 401 || v == 403) {
                        messageError = context.getString(R.string.message_error_token);
                        closeBoxView.logoutSession();
                    }
                    closeBoxView.hideLoading();
                    closeBoxView.showMessage(messageError);
                }

            }

            @Override
            public void onFailure(Call<CloseBoxResponse> call, Throwable t) {
                t.printStackTrace();
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
        System.out.print("URL|CloseBoxPresenter-documentCashCloseById:" + re.request().url() + "\n");
    }

    /**
     * Fetches the PreSquared closing summary by id with the same reply handling as the other
     * summary lookups, but without printing its URL.
     */
    public void documentCashCloseByPreSquaredById(String token, int id) {
        closeBoxView.showLoading();
        ApiClient.getPosAndroidSalesInterface(token).documentCashClosePreSquaredById(id).enqueue(new Callback<CloseBoxResponse>() {
            @Override
            public void onResponse(Call<CloseBoxResponse> call, Response<CloseBoxResponse> response) {
                closeBoxView.hideLoading();
                if (response.isSuccessful()) {
                    closeBoxView.successCloseBox(response.body());
                } else if (closeBoxView != null) {
                    String messageError = "";
                    int v = response.code();
                    if (v == 404 || v == 500) {
                        messageError = MESSAGE_ERROR;
                    } else if (v == 400 || v == 401 || v == 403) {
                        messageError = context.getString(R.string.message_error_token);
                        closeBoxView.logoutSession();
                    }
                    closeBoxView.hideLoading();
                    closeBoxView.showMessage(messageError);
                }

            }

            @Override
            public void onFailure(Call<CloseBoxResponse> call, Throwable t) {
                t.printStackTrace();
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Reads every stored SaleDocumentRealm row with no filter and converts them through
     * SaleDocumentMapper; this runs on the caller's thread against the Realm instance the caller
     * passes in.
     */
    public List<SaleDocument> getListSaleDocuments(Realm realm) {
        RealmResults<SaleDocumentRealm> realms = realm.where(SaleDocumentRealm.class).findAll();
        return SaleDocumentMapper.transformSaleDocListMapper(realms);
    }

    /**
     * Posts the close of the cash box and forwards profitLoss as the request flag. Unlike the
     * summary lookups, any non-success status shows only the generic message and never triggers a
     * logout.
     */
    public void closeBoxCash(String token, boolean profitLoss) {

        this.closeBoxView.showLoading();
        Call<ResumeResponse> resumeResponseCall = ApiClient.getPosAndroidSalesInterface(token).closeBox(profitLoss);
        resumeResponseCall.enqueue(new Callback<ResumeResponse>() {
            @Override
            public void onResponse(Call<ResumeResponse> call, Response<ResumeResponse> response) {
                if (response.isSuccessful()) {
                    closeBoxView.successCloseDoc(response.body());
                } else {
                    closeBoxView.showMessage(MESSAGE_ERROR);
                }
                // Loading is hidden after the view has handled the result, the reverse of the
                // order used by the summary lookups.
                closeBoxView.hideLoading();
            }

            @Override
            public void onFailure(Call<ResumeResponse> call, Throwable t) {
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
        System.out.print("URL|CloseBoxPresenter-closeBoxCash:" + resumeResponseCall.request().url() + "\n");
    }

    /**
     * Fetches product detail for a date that has no cash close and hands it to
     * successDetailCloseBox; any non-success status gets only the generic message.
     */
    public void productCloseBoxWithoutCashClose(String token, String date) {
        this.closeBoxView.showLoading();

        ApiClient.getPosAndroidSalesInterface(token).getCloseBoxProductsWithoutCashClose(date).enqueue(new Callback<DetailCloseBoxEntity>() {
            @Override
            public void onResponse(Call<DetailCloseBoxEntity> call, Response<DetailCloseBoxEntity> response) {
                if (response.isSuccessful()) {
                    closeBoxView.successDetailCloseBox(response.body());
                } else {
                    closeBoxView.showMessage(MESSAGE_ERROR);
                }
                closeBoxView.hideLoading();
            }

            @Override
            public void onFailure(Call<DetailCloseBoxEntity> call, Throwable t) {
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Same product-detail flow, keyed by pre-close id.
     */
    public void productPreCloseBoxById(String token, int id) {
        this.closeBoxView.showLoading();

        ApiClient.getPosAndroidSalesInterface(token).getPreCloseBoxProductsById(id).enqueue(new Callback<DetailCloseBoxEntity>() {
            @Override
            public void onResponse(Call<DetailCloseBoxEntity> call, Response<DetailCloseBoxEntity> response) {
                if (response.isSuccessful()) {
                    closeBoxView.successDetailCloseBox(response.body());
                } else {
                    closeBoxView.showMessage(MESSAGE_ERROR);
                }
                closeBoxView.hideLoading();
            }

            @Override
            public void onFailure(Call<DetailCloseBoxEntity> call, Throwable t) {
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Same product-detail flow, keyed by close id.
     */
    public void productCloseBoxById(String token, int id) {
        this.closeBoxView.showLoading();

        ApiClient.getPosAndroidSalesInterface(token).getCloseBoxProductsById(id).enqueue(new Callback<DetailCloseBoxEntity>() {
            @Override
            public void onResponse(Call<DetailCloseBoxEntity> call, Response<DetailCloseBoxEntity> response) {
                if (response.isSuccessful()) {
                    closeBoxView.successDetailCloseBox(response.body());
                } else {
                    closeBoxView.showMessage(MESSAGE_ERROR);
                }
                closeBoxView.hideLoading();
            }

            @Override
            public void onFailure(Call<DetailCloseBoxEntity> call, Throwable t) {
                closeBoxView.hideLoading();
                closeBoxView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Must run before any request method, since all of them call the view immediately.
     */
    @Override
    public void attachedView(CloseBoxView closeBoxView) {
        this.closeBoxView = closeBoxView;
    }

    /**
     * Replies that are still in flight run their callbacks against whatever this field holds when
     * they arrive.
     */
    @Override
    public void detachView() {
        this.closeBoxView = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
