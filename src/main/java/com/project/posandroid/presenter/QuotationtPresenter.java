/*
 * Sends quotation and sales-document requests through ApiClient with the caller's token and
 * reports each outcome to the attached QuotationView. attachedView must run before any request
 * method, because each one calls the view before sending. The context from setContext is needed
 * once a 400, 401 or 403 response arrives, since the token-error text is read from its resources.
 * The list fetches map the response data into SaleDocument objects. When the request fails and a
 * Realm is supplied, they show the locally stored documents instead.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.QuotationView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotationtPresenter implements Presenter<QuotationView> {


    private static final String TAG = "SaleDocumentPresenter";
    /**
     * Generic text shown on transport failure, on any exception while handling a response, and for
     * 404/500 in the list fetches.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";

    /**
     * Target of every callback; set by attachedView and cleared by detachView.
     */
    private QuotationView salesDocumentView;

    /**
     * Used only to resolve the token-error string resource when the server answers 400, 401 or
     * 403.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Asks the server to change the state of the quotation with this id. Loading is shown here and
     * hidden in both the response and the failure callback.
     */
    public void changeStateQuotation(String token, String idQuotation) {
        salesDocumentView.showLoading();

        Call<Boolean> calls = ApiClient.getPosAndroidSalesInterface(token).changeStateQuotation(idQuotation);
        calls.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        // The Boolean body is not read; any 2xx response counts as success and the
                        // view gets null.
                        salesDocumentView.successChangeStateQuotation(null);
                    } else {
                        if (salesDocumentView != null) {
                            String messageError = "";
                            // These three codes are treated as an invalid session, so the user
                            // sees the token message and is logged out.
                            if (response.code() == 400 ||
                                    response.code() == 401 ||
                                    response.code() == 403) {

                                messageError = context.getString(R.string.message_error_token);
                                salesDocumentView.logoutSession();

                            } else if (response.code() == 404 ||
                                    response.code() == 500 ||
                                    response.code() == 406) {
                                // For 404, 500 and 406 the message comes from the server's error
                                // body, parsed with the shared Retrofit instance. Any other code,
                                // such as 502, leaves messageError as "" and the view is shown
                                // that empty string.
                                APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                                messageError = error.getMsg();
                            }
                            salesDocumentView.hideLoading();
                            salesDocumentView.showMessage(messageError);
                        }
                    }
                } catch (Exception e) {
                    // Covers failures while handling the response, such as error-body parsing, and
                    // reports them with the generic text.
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage( MESSAGE_ERROR);
            }
        });

    }

    /**
     * Fetches quotations: codeLocationOrigin fills both the first and the third argument, and the
     * fixed "COT" value is always sent last.
     */
    public void getListQuotations(String token, Realm realm, String codeLocationOrigin, int limit, boolean report, String search) {

        salesDocumentView.showLoading();
        Call<SaleDocumentResponse> calls = ApiClient.getPosAndroidSalesInterface(token).getQuotations(codeLocationOrigin, limit, codeLocationOrigin, report, search, "COT");
        calls.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse data = response.body();
                        Log.v(TAG, "header " + response.headers());
                        // Maps the body's data list into domain objects; the headers are only
                        // logged.
                        List<SaleDocument> saleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(saleDocument);
                    } else {
                        if (salesDocumentView != null) {
                            String messageError = "";
                            if (response.code() == 400 ||
                                    response.code() == 401 ||
                                    response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                salesDocumentView.logoutSession();
                            } else if (response.code() == 404 ||
                                    response.code() == 500) {
                                // Unlike the state change, these list fetches do not parse the
                                // error body for 404/500, and 406 gets no message, so it shows "".
                                messageError = MESSAGE_ERROR;
                            }
                            salesDocumentView.hideLoading();
                            salesDocumentView.showMessage(messageError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);

                // Offline fallback: after the error message, the locally stored documents are
                // shown when a Realm was given. A null Realm leaves only the message.
                if (realm != null)
                    salesDocumentView.successSaleDocument(getListSaleDocuments(realm));
            }
        });
    }


    /**
     * Overload that filters by search text and always passes false as the last request argument.
     */
    public void getListSaleDocument(String token, Realm realm, String codeLocationOrigin, int limit, String search) {

        salesDocumentView.showLoading();
        Call<SaleDocumentResponse> calls = ApiClient.getPosAndroidSalesInterface(token).getSalesDocuments(codeLocationOrigin, limit, codeLocationOrigin, search, false);
        calls.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse data = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> saleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(saleDocument);
                    } else {
                        if (salesDocumentView != null) {
                            String messageError = "";
                            if (response.code() == 400 ||
                                    response.code() == 401 ||
                                    response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                salesDocumentView.logoutSession();
                            } else if (response.code() == 404 ||
                                    response.code() == 500) {
                                messageError = MESSAGE_ERROR;
                            }
                            salesDocumentView.hideLoading();
                            salesDocumentView.showMessage(messageError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);

                if (realm != null)
                    salesDocumentView.successSaleDocument(getListSaleDocuments(realm));
            }
        });

        // Prints the request URL to standard output; request() is readable right after enqueue,
        // before any response arrives.
        System.out.print("URL|" + TAG + "-" + "getListSaleDocument" + ":" + calls.request().url() + "\n");
    }

    /**
     * Overload that sends a report flag in place of search text; the callback handling matches the
     * other list fetches.
     */
    public void getListSaleDocument(String token, Realm realm, String codeLocationOrigin, int limit, boolean report) {

        salesDocumentView.showLoading();
        Call<SaleDocumentResponse> calls = ApiClient.getPosAndroidSalesInterface(token).getSalesDocuments(codeLocationOrigin, limit, codeLocationOrigin, report, false);
        calls.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                try {
                    salesDocumentView.hideLoading();
                    if (response.isSuccessful()) {
                        SaleDocumentResponse data = response.body();
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> saleDocument = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        salesDocumentView.successSaleDocument(saleDocument);
                    } else {
                        if (salesDocumentView != null) {
                            String messageError = "";
                            if (response.code() == 400 ||
                                    response.code() == 401 ||
                                    response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                salesDocumentView.logoutSession();
                            } else if (response.code() == 404 ||
                                    response.code() == 500) {
                                messageError = MESSAGE_ERROR;
                            }
                            salesDocumentView.hideLoading();
                            salesDocumentView.showMessage(messageError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    salesDocumentView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                salesDocumentView.hideLoading();
                salesDocumentView.showMessage(MESSAGE_ERROR);

                if (realm != null)
                    salesDocumentView.successSaleDocument(getListSaleDocuments(realm));
            }
        });
    }

    /**
     * Reads every stored SaleDocumentRealm with no filter and logs each amount. It converts them
     * with transformSaleDocListMapper, a different mapper from the one used for network data.
     */
    public List<SaleDocument> getListSaleDocuments(Realm realm) {
        RealmResults<SaleDocumentRealm> list = realm.where(SaleDocumentRealm.class).findAll();

        for (SaleDocumentRealm item : list) {
            Log.v(TAG, "Producto -> " + item.getAmount());
        }

        List<SaleDocument> products = SaleDocumentMapper.transformSaleDocListMapper(list);
        Log.v(TAG, "size -> " + products.size());
        return products;
    }

    /**
     * Requests the new price list without showing loading. Only a successful response reaches the
     * view; error responses and failures are ignored.
     */
    public void getPriceListNew(String token) {
        Call<MoneyResponse> salesDocument = ApiClient.getPosAndroidSalesInterface(token).getPriceListNew();
        salesDocument.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful()) {
                    MoneyResponse moneyResponse = response.body();
                    salesDocumentView.getPriceListNewSuccessful(moneyResponse);
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void attachedView(QuotationView salesDocumentView) {
        // Must be called before any request method, which use this field directly.
        this.salesDocumentView = salesDocumentView;
    }


    @Override
    public void detachView() {
        // Clears the view reference.
        salesDocumentView = null;
    }
}
