/*
 * Presenter that sends the expenses screen's Retrofit requests (expenses, expense types, saving an
 * expense, image upload, price list, sale documents and employee totals) and hands each result to
 * the attached ExpensesView. attachedView must run before any request method, because every method
 * and callback dereferences the view; detachView clears it. Most methods show loading, enqueue the
 * call asynchronously, and in the callback hide loading and either pass the body to the view or
 * show a fixed error text. The Context given to setContext is read only to get the token error
 * string. saveExpenses instead takes the activity it must finish as a parameter.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CreateExpensesActivity;
import com.project.posandroid.app.ui.activity.CreateInCountsActivity;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.mapper.ExpensesEntityMapper;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.ExpensesRaw;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.rest.entity.response.ExpensesResponse;
import com.project.posandroid.data.rest.entity.response.ImageResponse;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ExpensesView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpensesPresenter implements Presenter<ExpensesView> {


    /**
     * Log tag for the Log.v calls that print response headers.
     */
    private static final String TAG = "ExpensesFragment";
    private ExpensesView expensesView;

    /**
     * Shown when the image upload fails on the network or the server replies with a msg other than
     * "OK"; the other requests use MESSAGE_ERROR.
     */
    private static final String MESSAGE_ERROR_UP = "ERROR AL SUBIR LA IMAGEN";
    private static final String MESSAGE_ERROR = "ERROR DEL SERVIDOR";
    /**
     * Set through setContext and read only in the 400/401/403 branches of getExpenses and
     * getListSaleDocument, so it must be set before those codes can arrive.
     */
    private Context context;

    @Override
    public void attachedView(ExpensesView expensesView) {
        this.expensesView = expensesView;
    }

    @Override
    public void detachView() {
        this.expensesView = null;
    }

    /**
     * Loads the expenses for one date, expense type and client id; on a 2xx reply
     * ExpensesEntityMapper turns the ExpensesResponse into a list of Expense for successExpenses.
     */
    public void getExpenses(String token, String date, int typeExpenses, String idClientRDA) {
        expensesView.showLoading();
        Call<ExpensesResponse> call = ApiClient.getPosAndroidSalesInterface(token).getExpenses(date, typeExpenses, idClientRDA);
        call.enqueue(new Callback<ExpensesResponse>() {
            @Override
            public void onResponse(Call<ExpensesResponse> call, Response<ExpensesResponse> response) {
                String messageError;
                // The try covers the mapping and the view calls, so an exception thrown by the
                // mapper is reported as MESSAGE_ERROR instead of escaping the callback.
                try {
                    expensesView.hideLoading();

                    if (response.isSuccessful()) {
                        List<Expense> expenseList = ExpensesEntityMapper.transformExpensesListMapper(response.body());
                        expensesView.successExpenses(expenseList);
                    } else {
                        if (expensesView != null) {
                            messageError = "";
                            // 404 and 500 give MESSAGE_ERROR; 400, 401 and 403 give the token
                            // error text and also call logoutSession; any other code, for example
                            // 502, leaves messageError as "" and showMessage gets that empty
                            // string.
                            if (response.code() == 404 || response.code() == 500) {
                                messageError = MESSAGE_ERROR;
                            } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                expensesView.logoutSession();
                            }
                            expensesView.hideLoading();
                            expensesView.showMessage(messageError);
                        }
                    }
                } catch (Exception e) {
                    expensesView.hideLoading();
                    expensesView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ExpensesResponse> call, Throwable t) {
                t.printStackTrace();
                expensesView.hideLoading();
                expensesView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Posts the new expense; on a 2xx reply the saved entity goes to successExpenses and then the
     * calling screen is finished. A non-2xx reply only hides loading and shows no message.
     */
    public void saveExpenses(String token, ExpensesRaw expensesRaw, final Context context){

        expensesView.showLoading();
        Call<ExpensesEntity> call = ApiClient.getPosAndroidSalesInterface(token)
                .saveExpenses(expensesRaw);
        call.enqueue(new Callback<ExpensesEntity>() {
            @Override
            public void onResponse(Call<ExpensesEntity> call, Response<ExpensesEntity> response) {
                if (response.isSuccessful()) {
                    Log.v(TAG, response.headers().toString());
                    expensesView.successExpenses(response.body());
                    // Precondition: context must be a CreateExpensesActivity when the flag is 0
                    // and a CreateInCountsActivity for any other flag, otherwise the cast throws
                    // ClassCastException.
                    if (expensesRaw.getFlagEnum() == 0){
                        ((CreateExpensesActivity)context).finish();
                    }else {
                        ((CreateInCountsActivity)context).finish();
                    }
                }
                expensesView.hideLoading();
            }

            @Override
            public void onFailure(Call<ExpensesEntity> call, Throwable t) {
                t.printStackTrace();
                expensesView.hideLoading();
                expensesView.showMessage(MESSAGE_ERROR);
            }
        });

        // These prints run right after enqueue, not after the reply; call.request() builds the
        // request without waiting for the network, and Gson serializes the raw body sent.
        System.out.print("RAW|ExpensesPresenter-saveExpenses:"+new GsonBuilder().create().toJson(expensesRaw)+"\n");
        System.out.print("URL|ExpensesPresenter-saveExpenses:"+call.request().url()+"\n");
    }

    /**
     * Uploads the image through the middleware interface, which takes no token; success needs both
     * a 2xx status and a body msg of exactly "OK" (case-sensitive), and then the body's data goes
     * to successImage.
     */
    public void upImageExpenses(ImageRaw imageRaw) {
        expensesView.showLoading();
        Call<ImageResponse> call = ApiClient.getPosAndroidDevMiddlewareInterface().upImageProduct(imageRaw);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMsg().equals("OK")){
                        expensesView.successImage(response.body().getData());
                    }else {
                        expensesView.showMessage(MESSAGE_ERROR_UP);
                    }
                }
                // Runs for both branches above and for non-2xx replies, which show no message.
                expensesView.hideLoading();

            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                expensesView.hideLoading();
                expensesView.showMessage(MESSAGE_ERROR_UP);
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fetches the price list without a loading indicator; only a 2xx body reaches the view, and
     * both HTTP errors and network failures are ignored.
     */
    public void getPriceListNew(String token) {
        Call<MoneyResponse> call = ApiClient.getPosAndroidSalesInterface(token).getPriceListNew();
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                if (response.isSuccessful()) {
                    expensesView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the expense types and passes the response body unmapped to successTypeExpenses; a
     * non-2xx reply only hides loading.
     */
    public void typeExpenses(String token){
        expensesView.showLoading();
        Call<ExpensesResponse> call = ApiClient.getPosAndroidSalesInterface(token).typesExpenses();
        call.enqueue(new Callback<ExpensesResponse>() {
            @Override
            public void onResponse(Call<ExpensesResponse> call, Response<ExpensesResponse> response) {
                if (response.isSuccessful()){
                    expensesView.successTypeExpenses(response.body());
                }
                expensesView.hideLoading();
            }

            @Override
            public void onFailure(Call<ExpensesResponse> call, Throwable t) {
                expensesView.hideLoading();
                expensesView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * The same date is passed as both the second and fourth argument of getSalesDocuments, with a
     * fixed false as the last one; the body's data list is mapped by SaleDocumentMapper.
     */
    public void getListSaleDocument(String token, String date, int typeDocumentId, final String idClientRDA) {
        expensesView.showLoading();
        Call<SaleDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token)
                .getSalesDocuments(date, typeDocumentId, date, idClientRDA, false);

        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {

                try {
                    expensesView.hideLoading();
                    if (response.isSuccessful()) {
                        Log.v(TAG, "header " + response.headers());
                        List<SaleDocument> saleDocumentList = SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData());
                        expensesView.successSaleDocument(saleDocumentList);

                    } else {
                        if (expensesView != null) {
                            String messageError = "";
                            // Same status mapping as getExpenses: codes outside
                            // 400/401/403/404/500 show an empty message.
                            if (response.code() == 404 || response.code() == 500) {
                                messageError = MESSAGE_ERROR;
                            } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                messageError = context.getString(R.string.message_error_token);
                                expensesView.logoutSession();
                            }
                            expensesView.hideLoading();
                            expensesView.showMessage(messageError);
                        }
                    }
                }catch (Exception e){
                    // hideLoading already ran at the top of the try, so the catch only logs and
                    // shows MESSAGE_ERROR.
                    e.printStackTrace();
                    expensesView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                expensesView.hideLoading();
                expensesView.showMessage(MESSAGE_ERROR);
            }
        });



    }

    /**
     * Requests the employees for the user's default price currency, using the user's device token;
     * a 2xx body goes to successTotalAmount.
     */
    public void getListClientDocument(final User user) {
        expensesView.showLoading();
        Call<EmployeesRetreatsEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice())
                .getEmployeesForRDA(user.getPriceDefault().getCurrency());
        call.enqueue(new Callback<EmployeesRetreatsEntity>() {
            @Override
            public void onResponse(Call<EmployeesRetreatsEntity> call, Response<EmployeesRetreatsEntity> response) {

                Log.v(TAG, "headers:" + response.headers());

                expensesView.hideLoading();
                if (response.isSuccessful()) {
                    expensesView.successTotalAmount(response.body());
                } else {
                    // ErrorUtils parses the error body with the shared Retrofit instance; when it
                    // returns null, the fixed MESSAGE_ERROR is shown instead.
                    APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                    if (error != null) {
                        expensesView.showMessage(error.getMessage());
                    } else {
                        expensesView.showMessage(MESSAGE_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeesRetreatsEntity> call, Throwable t) {
                expensesView.showMessage(MESSAGE_ERROR);
                expensesView.hideLoading();

            }
        });
    }
}
