/*
 * Sends inventory data to the server and reports each outcome to an attached InventoryView. Each
 * public method builds a Retrofit call through the token-authenticated interface from ApiClient
 * and enqueues it. The callback then turns the reply into a view call: success for a 2xx reply, or
 * the message parsed from the API error, falling back to a fixed connection-error text.
 * attachedView must run before any request method, because each one calls the view synchronously
 * before enqueueing.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.EntryProductsRaw;
import com.project.posandroid.data.rest.entity.raw.InventoryRaw;
import com.project.posandroid.data.rest.entity.response.BrandResponse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.InventoryView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives InventoryView through three Retrofit calls. Each shows loading before enqueueing and
 * hides it on every outcome. Callbacks read inventoryView when the response arrives; the entry and
 * inventory callbacks do nothing once detachView has cleared it.
 */
public class InventoryPresenter implements Presenter<InventoryView> {

    /**
     * Set by attachedView and cleared by detachView. It is shared by every pending callback, so a
     * callback sees whichever view is attached when the response arrives, not the one present when
     * the call was made.
     */
    private InventoryView inventoryView;

    /**
     * Posts entry products with the given token. The reply carries no body, so success is
     * signalled only by the HTTP status.
     */
    public void registerEntryProducts(EntryProductsRaw raw, String token){
        inventoryView.showLoading();

        Call<Void> call = ApiClient.getPosAndroidTokenInterface(token).registerEntryProducts(raw);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Skips every view update if the view was detached while the request was in
                // flight.
                if (inventoryView == null) return;
                try {
                    inventoryView.hideLoading();
                    if (response.isSuccessful()){
                        // For a Call<Void> Retrofit leaves the body null, so success always
                        // receives null.
                        Void aVoid = response.body();
                        inventoryView.success(aVoid);
                    }else {
                        // On a non-2xx reply, ErrorUtils converts the error body with the shared
                        // Retrofit instance. A null result means it could not be read, so the
                        // generic message is shown instead.
                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (apiError == null){
                            inventoryView.showMessage(MESSAGE_ERROR);
                        }else {
                            inventoryView.showMessage(apiError.getMessage());
                        }
                    }
                }catch (Exception e){

                    // Any exception thrown while handling the response, including one from the
                    // view, is logged and replaced by the generic message. Loading was already
                    // hidden above unless hideLoading itself threw.
                    e.printStackTrace();
                    inventoryView.showMessage(MESSAGE_ERROR);

                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport-level failure, such as no connection, a timeout or a cancelled call,
                // always yields the generic message.
                if (inventoryView == null) return;
                inventoryView.hideLoading();
                inventoryView.showMessage(MESSAGE_ERROR);

            }
        });

    }

    /**
     * Follows the same flow as registerEntryProducts, but sends the body to the inventory
     * identified by inventoryId.
     */
    public void sendInventory(InventoryRaw inventoryRaw, String token, int inventoryId){
        inventoryView.showLoading();
        Call<Void> call = ApiClient.getPosAndroidTokenInterface(token).sendInventory(inventoryId, inventoryRaw);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (inventoryView == null) return;
                try {
                    inventoryView.hideLoading();
                    if (response.isSuccessful()){
                        Void aVoid = response.body();
                        inventoryView.success(aVoid);
                    }else {
                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (apiError == null) {
                            inventoryView.showMessage(MESSAGE_ERROR);
                        } else {
                            inventoryView.showMessage(apiError.getMessage());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    inventoryView.showMessage(MESSAGE_ERROR);
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (inventoryView == null) return;
                inventoryView.hideLoading();
                inventoryView.showMessage(MESSAGE_ERROR);

            }
        });

    }

    /**
     * These callbacks use the view without a null check, so the view must stay attached until the
     * response arrives.
     */
    public void getBrands(String token){
        inventoryView.showLoading();
        Call<BrandResponse> call = ApiClient.getPosAndroidTokenInterface(token).getBrands();
        call.enqueue(new Callback<BrandResponse>() {
            @Override
            public void onResponse(Call<BrandResponse> call, Response<BrandResponse> response) {
                try {
                    inventoryView.hideLoading();

                    if (response.isSuccessful()){
                        BrandResponse body = response.body();
                    }else {
                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (apiError == null){
                            inventoryView.showMessage(MESSAGE_ERROR);
                        }else {
                            inventoryView.showMessage(apiError.getMessage());
                        }
                        // The error path notifies the view twice: first with a message, then with
                        // error(null).
                        inventoryView.error(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    inventoryView.showMessage(MESSAGE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<BrandResponse> call, Throwable t) {
                inventoryView.hideLoading();
                inventoryView.showMessage(MESSAGE_ERROR);
                // Mirrors the non-2xx branch: a message first, then error(null).
                inventoryView.error(null);

            }
        });

    }

    @Override
    public void attachedView(InventoryView inventoryView) {
        this.inventoryView = inventoryView;
    }

    @Override
    public void detachView() {
        // Clearing the view makes the entry and inventory callbacks return early. It does not
        // cancel the calls already enqueued.
        inventoryView = null;
    }

    private static final String TAG = InventoryPresenter.class.getSimpleName();
    /**
     * Shown whenever no server-supplied message is available.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
}
