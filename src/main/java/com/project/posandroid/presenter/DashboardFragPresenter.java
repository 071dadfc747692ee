/*
 * Drives the dashboard screen with two kinds of work. Each network method shows the attached
 * view's loader and queues an asynchronous Retrofit call through ApiClient with the caller's
 * token. Its callback then hides the loader and either passes the parsed body to a matching
 * success method or shows a Spanish error message. The Realm methods query locally stored products
 * and sale documents synchronously and return live results to the caller. attachedView must run
 * before any request, because each request calls the view immediately. summaryWarehouse also needs
 * setContext to have supplied a Context for its token error text.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.project.posandroid.R;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.data.rest.entity.response.SummarySalesResponse;
import com.project.posandroid.data.rest.entity.response.SummaryWarehouseResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.DashboardFragView;

import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragPresenter implements Presenter<DashboardFragView> {

    /**
     * Receives every loading, result and message call. It is set by attachedView and cleared by
     * detachView.
     */
    private DashboardFragView dashboardFragView;
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private static final String MESSAGE_ERROR_SALES = "No se pudo concretar la venta. Por favor, verifique su conexión.";
    /**
     * Read only in summaryWarehouse, to resolve the token error string resource. It is supplied
     * through setContext.
     */
    private Context context;

    /**
     * Requests a sales summary for a date range and a warehouse. A non-2xx status closes the
     * loader without any message; only a transport failure reaches onFailure and shows
     * MESSAGE_ERROR.
     */
    public void summarySales(String token, String dateStart, String dateEnd, int warehouseId) {
        dashboardFragView.showLoading();
        Call call = ApiClient.getPosAndroidSalesInterface(token).summarySalesResponse(dateStart, dateEnd, warehouseId);
        call.enqueue(new Callback<SummarySalesResponse>() {
            @Override
            public void onResponse(Call<SummarySalesResponse> call, Response<SummarySalesResponse> response) {
                if (response.isSuccessful()) {
                    dashboardFragView.successSummary(response.body());
                }
                // Runs whether or not the server accepted the request, so the loader is dismissed
                // once any answer arrives.
                dashboardFragView.hideLoading();
            }

            @Override
            public void onFailure(Call<SummarySalesResponse> call, Throwable t) {
                dashboardFragView.hideLoading();
                dashboardFragView.showMessage(MESSAGE_ERROR);
            }
        });

    }

    /**
     * Loads the warehouse summary. Unlike the other requests here, it turns error statuses into
     * specific messages and can end the session.
     */
    public void summaryWarehouse(String token, int id) {
        dashboardFragView.showLoading();
        Call call = ApiClient.getPosAndroidTokenInterface(token).summaryWarehouse(id);
        call.enqueue(new Callback<SummaryWarehouseResponse>() {
            @Override
            public void onResponse(Call<SummaryWarehouseResponse> call, Response<SummaryWarehouseResponse> response){
                if(response.isSuccessful()) {
                    dashboardFragView.hideLoading();
                    dashboardFragView.successWarehouseProducts(response.body());
                }else if(dashboardFragView!=null) {
                    String message="";
                    if (response.code() == 404 || response.code() == 500) {
                        message = MESSAGE_ERROR;
                    } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                        message = context.getString(R.string.message_error_token);
                        dashboardFragView.logoutSession();
                    }
                    dashboardFragView.hideLoading();
                    dashboardFragView.showMessage(message);
                }
            }

            @Override
            public void onFailure(Call<SummaryWarehouseResponse> call, Throwable t) {
                dashboardFragView.hideLoading();
                dashboardFragView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Fetches stock grouped by unit for warehouse id, reusing SummaryWarehouseResponse as the
     * result type and delivering it to successStock. Non-2xx statuses close the loader silently.
     */
    public void stockGroupByUnit(String token, int id) {
        dashboardFragView.showLoading();
        Call call = ApiClient.getPosAndroidTokenInterface(token).stockGroupByUnit(id, 1);
        call.enqueue(new Callback<SummaryWarehouseResponse>() {
            @Override
            public void onResponse(Call<SummaryWarehouseResponse> call, Response<SummaryWarehouseResponse> response) {
                if (response.isSuccessful()) {
                    dashboardFragView.successStock(response.body());
                }
                dashboardFragView.hideLoading();
            }
            @Override
            public void onFailure(Call<SummaryWarehouseResponse> call, Throwable t) {
                dashboardFragView.hideLoading();
                dashboardFragView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Loads products for the given category string and hands them to successProductByUnit.
     * Rejected statuses only close the loader.
     */
    public void productByUnit(String token, String category) {
        dashboardFragView.showLoading();
        Call call = ApiClient.getPosAndroidTokenInterface(token).productByUnit(category);
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful()) {
                    dashboardFragView.successProductByUnit(response.body());
                }
                dashboardFragView.hideLoading();
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                dashboardFragView.hideLoading();
                dashboardFragView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Lists the sale documents of one document type code for a single day. The one date argument
     * fills both date parameters of getSalesDocuments.
     */
    public void salesByTypeDocument(String token, String date, int warehouseId, String code) {
        dashboardFragView.showLoading();
        Call call = ApiClient.getPosAndroidSalesInterface(token).getSalesDocuments(date, warehouseId, date, code,false);
        call.enqueue(new Callback<SaleDocumentResponse>() {
            @Override
            public void onResponse(Call<SaleDocumentResponse> call, Response<SaleDocumentResponse> response) {
                // The loader is hidden before branching, so both outcomes below leave it closed.
                dashboardFragView.hideLoading();
                if (response.isSuccessful()) {
                    // The response's data list goes through SaleDocumentMapper first, so the view
                    // receives mapped documents rather than raw response entities.
                    dashboardFragView.successSalesDocument(SaleDocumentMapper.transformSaleDocumentListMapper(response.body().getData()));
                } else {
                    // Any non-2xx status shows the sales-specific message rather than the generic
                    // connection one.
                    dashboardFragView.showMessage(MESSAGE_ERROR_SALES);
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentResponse> call, Throwable t) {
                dashboardFragView.hideLoading();
                dashboardFragView.showMessage(MESSAGE_ERROR_SALES);
            }
        });
    }
    /**
     * Synchronous query on the caller's Realm. It keeps products whose unitId equals unit, whose
     * stockd is above 0 and whose price is not 0. For example, a product with stockd 3 and price 0
     * is excluded. The results are live and tied to that Realm, so it must stay open while they
     * are read.
     */
    public RealmResults productByUnitRealm(Realm realm,String unit) {
        RealmResults data = realm.where(ProductRealm.class).equalTo("unitId", unit)
                .greaterThan("stockd", 0f).notEqualTo("price", 0f).findAll();
        return data;
    }

    /**
     * Applies the same stock and price filter as productByUnitRealm without the unit condition.
     * Its size is therefore the count of products with stock and a price across all units.
     */
    public RealmResults totalProduct(Realm realm) {
        RealmResults data = realm.where(ProductRealm.class)
                .greaterThan("stockd", 0f)
                .notEqualTo("price", 0f).findAll();
        return data;
    }

    /**
     * Returns stored sale documents whose typeDocumentCode equals code. A code with no matches
     * yields an empty result rather than null.
     */
    public RealmResults totalSaleByCode(Realm realm, String code) {
        RealmResults data;
        data = realm.where(SaleDocumentRealm.class).equalTo("typeDocumentCode", code).findAll();
        return data;
    }

    /**
     * Returns every locally stored sale document, unfiltered.
     */
    public RealmResults totalSales(Realm realm) {
        return realm.where(SaleDocumentRealm.class).findAll();
    }

    @Override
    public void attachedView(DashboardFragView view) {
        dashboardFragView = view;

    }

    @Override
    public void detachView() {
        dashboardFragView = null;

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
