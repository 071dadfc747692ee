/*
 * Loads quotation and sales document lists, and the new price list, for a SaleDocumentView over
 * Retrofit. Each list call hides loading, then either maps SaleDocumentResponse data through
 * SaleDocumentMapper or turns a 400/401/403 into the token message plus logout and a 404/500 into
 * the generic connection message. On a network failure, each list method given a non-null Realm
 * shows the locally stored SaleDocumentRealm rows instead. attachedView must precede any request;
 * both getListSaleDocument overloads and getPriceListNew check for a detached view in their
 * callbacks, while getListQuotations does not.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.SaleDocumentView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleDocumentPresenter implements Presenter<SaleDocumentView> {

    /**
     * Log tag for the header and offline-list logging.
     */
    private static final String TAG = "SaleDocumentPresenter";
    /**
     * Generic connection-error text, shown on failures, on 404/500 responses and when a callback
     * throws.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexi\u00f3n.";
    /**
     * Needed only to resolve the token-error string on 400/401/403; unset, the lookup throws and
     * the catch shows the generic message.
     */
    private Context context;

    private SaleDocumentView salesDocumentView;

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Quotations use document type "COT"; searchDateStart is sent twice, and the clean flag and
     * filter are forwarded unchanged.
     */
    public void getListQuotations(String token, Realm realm, String searchDateStart, int page,boolean clean,String filter) {
        salesDocumentView.showLoading();
        String quotation = "COT";
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token).getQuotations(searchDateStart,page,searchDateStart,clean,filter, quotation);
        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                try {
                    // No detach check here, so this callback expects the view to still be
                    // attached.
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse respuesta = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> listSaleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(listSaleDocument);
                    }else if(salesDocumentView!=null) {
                        String messageCode = "";
                        // 404/500 map to the generic text and 400/401/403 to the token text with
                        // logout; other codes such as 502 show an empty message.
                        if((response.code() == 404) || (response.code() == 500)){
                            messageCode = MESSAGE_ERROR;
                        }else if((response.code() == 400) || (response.code() == 401) || (response.code() == 403)){
                            messageCode = context.getString(R.string.message_error_token);
                            salesDocumentView.logoutSession();
                        }
                        salesDocumentView.hideLoading();
                        salesDocumentView.showMessage(messageCode);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                // Only I/O failures come here; HTTP error codes go through onResponse.
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);
                // Without a realm the view just keeps its previous list after the error message.
                if(realm!=null) {
                    List<SaleDocument> list = getListSaleDocuments(realm);
                    salesDocumentView.successSaleDocument(list);
                }
            }
        });
    }

    /**
     * Filter-string overload; the trailing false is fixed, and searchDateStart fills two argument
     * positions.
     */
    public void getListSaleDocument(String token, Realm realm, String searchDateStart, int page,String filter) {
        salesDocumentView.showLoading();
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token).getSalesDocuments(searchDateStart,page,searchDateStart,filter,false);
        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                // Drops the result once detachView has cleared the view, so a screen that has
                // already closed is not touched.
                if (salesDocumentView == null) return;
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse respuesta = response.body();
                        Log.v(TAG, "header " + response.headers());
                        // A null body or data list throws here and is reported through the catch
                        // as a connection error.
                        List<SaleDocument> listSaleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(listSaleDocument);
                    }else if(salesDocumentView!=null) {
                        String messageCode = "";
                        // Same status mapping as the quotation call; unlisted codes show "".
                        if((response.code() == 404) || (response.code() == 500)){
                            messageCode = MESSAGE_ERROR;
                        }else if((response.code() == 400) || (response.code() == 401) || (response.code() == 403)){
                            messageCode = context.getString(R.string.message_error_token);
                            salesDocumentView.logoutSession();
                        }
                        salesDocumentView.hideLoading();
                        salesDocumentView.showMessage(messageCode);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }
            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                // The stack trace is printed before the detach check, so failures are logged even
                // with no view.
                if (salesDocumentView == null) return;
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);
                if(realm!=null) {
                    // The offline list reflects everything in the local store, not only the
                    // requested page or date.
                    List<SaleDocument> list = getListSaleDocuments(realm);
                    salesDocumentView.successSaleDocument(list);
                }
            }
        });
        // Logs the request URL to standard output right after enqueue.
        System.out.print("URL|SaleDocumentPresenter-getListSaleDocument:"+call.request().url()+"\n");
    }


    /**
     * Boolean overload: Java picks it when the last argument is a boolean, sending isClean where
     * the other overload sends the filter string; it logs no URL.
     */
    public void getListSaleDocument(String token, Realm realm, String searchDateStart, int page, boolean isClean) {
        salesDocumentView.showLoading();
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token).getSalesDocuments(searchDateStart,page,searchDateStart,isClean,false);

        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                // Same detach guard as the filter overload.
                if (salesDocumentView == null) return;
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse respuesta = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> listSaleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(listSaleDocument);
                    }else if(salesDocumentView!=null) {
                        String messageCode = "";
                        // Unlisted status codes leave messageCode empty, so the view shows "".
                        if((response.code() == 404) || (response.code() == 500)){
                            messageCode = MESSAGE_ERROR;
                        }else if((response.code() == 400) || (response.code() == 401) || (response.code() == 403)){
                            messageCode = context.getString(R.string.message_error_token);
                            salesDocumentView.logoutSession();
                        }
                        salesDocumentView.hideLoading();
                        salesDocumentView.showMessage(messageCode);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                // Same order as above: trace first, then the detach check.
                if (salesDocumentView == null) return;
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);
                if(realm!=null) {
                    List<SaleDocument> list = getListSaleDocuments(realm);
                    salesDocumentView.successSaleDocument(list);
                }
            }
        });
    }


    /**
     * Reads every stored SaleDocumentRealm row, logs each amount and list size, and maps them;
     * must run on the realm's own thread, which for these callbacks is the main thread.
     */
    public List<SaleDocument> getListSaleDocuments(Realm realm){
        RealmResults<SaleDocumentRealm> listaRealm = realm.where(SaleDocumentRealm.class).findAll();
        for (SaleDocumentRealm product : listaRealm) {
            Log.v(TAG, "Producto -> " + product.getAmount());
        }
        List<SaleDocument> list = SaleDocumentMapper.transformSaleDocListMapper(listaRealm);
        Log.v(TAG, "size -> "+list.size());
        return list;
    }

    /**
     * No loading indicator; only a successful response delivered to an attached view has any
     * effect, and errors and failures are dropped.
     */
    public void getPriceListNew(String apiToken) {
        Call<MoneyResponse> post = ApiClient.getPosAndroidSalesInterface(apiToken).getPriceListNew();
        post.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful() && salesDocumentView != null) {
                    salesDocumentView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void attachedView(SaleDocumentView view) {
        // Must be called before any request method, since each one shows loading on this view
        // immediately.
        salesDocumentView = view;
    }

    /**
     * The list and price-list callbacks that complete after this are dropped.
     */
    @Override
    public void detachView() {
        salesDocumentView = null;
    }
}
