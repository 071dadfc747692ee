/*
 * Loads close-box listings and performs the cash closing through the sales interface, passing the
 * results to an attached PreSquaredView. Both closeBoxCash overloads show loading, enqueue a
 * Retrofit call and print the request URL to standard output right after enqueueing. Their
 * callbacks then hide loading and forward either the body or a fixed error message. The view must
 * be attached before either call and must stay attached until its callback runs, since no callback
 * checks it for null.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.data.entity.ListCloseBoxEntity;
import com.project.posandroid.data.rest.entity.response.ResumeResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.PreSquaredView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemCloseBoxPresenter  implements Presenter<PreSquaredView> {

    private static final String TAG = "SaleDocumentPresenter";

    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Held only for callers through setContext and getContext; the request methods never read it.
     */
    private Context context;
    private PreSquaredView preSquaredView;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fetches the list for one close-box id and hands its data list to successSaleDocument.
     */
    public void closeBoxCash(String token,String idclosebox){
        preSquaredView.showLoading();
        Call<ListCloseBoxEntity> call = ApiClient.getPosAndroidSalesInterface(token).getListCloseBox(idclosebox);

        call.enqueue(new Callback<ListCloseBoxEntity>() {
            @Override
            public void onResponse(Call<ListCloseBoxEntity> call, Response<ListCloseBoxEntity> response) {
                preSquaredView.hideLoading();
                if (response.isSuccessful()){
                   // A 2xx reply is expected to carry a body, since getData is called on it
                   // directly.
                   preSquaredView.successSaleDocument(response.body().getData());
                }else {
                    preSquaredView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ListCloseBoxEntity> call, Throwable t) {
                t.printStackTrace();
                preSquaredView.hideLoading();
                preSquaredView.showMessage(MESSAGE_ERROR);
            }
        });

        // call.request() only builds the request object, so logging after enqueue does not send
        // the request a second time.
        System.out.print("URL|ItemCloseBoxPresenter-closeBoxCash:"+call.request().url()+"\n");



    }
    /**
     * Closes the box. is_special goes straight to the closeBox endpoint, and the whole
     * ResumeResponse goes to successCloseDoc.
     */
    public void closeBoxCash(String token, boolean is_special){
        preSquaredView.showLoading();
        Call<ResumeResponse> call = ApiClient.getPosAndroidSalesInterface(token).closeBox(is_special);

        call.enqueue(new Callback<ResumeResponse>() {
            @Override
            public void onResponse(Call<ResumeResponse> call, Response<ResumeResponse> response) {
                if (response.isSuccessful()){
                    preSquaredView.successCloseDoc(response.body());

                }else {
                    preSquaredView.showMessage(MESSAGE_ERROR);
                }
                // Here loading is hidden after the view has been updated, the reverse of the order
                // used in the other overload.
                preSquaredView.hideLoading();
            }

            @Override
            public void onFailure(Call<ResumeResponse> call, Throwable t) {
                preSquaredView.hideLoading();
                preSquaredView.showMessage(MESSAGE_ERROR);
            }
        });

        System.out.print("URL|CloseBoxPresenter-closeBoxCash:"+call.request().url()+"\n");


    }

    @Override
    public void attachedView(PreSquaredView preSquaredView) {
        this.preSquaredView = preSquaredView;
    }

    @Override
    public void detachView() {
        this.preSquaredView = null;
    }

}
