/*
 * Sends a stock transfer request between two warehouses, listing each product with the quantity
 * chosen for transfer. The direction depends on the request flag, and the session user read
 * through the attached view supplies the subsidiary and the auth token. The response body is
 * ignored; only the status decides between success and failure on the view, which must be attached
 * before the call because its context is read first.
 */
package com.project.posandroid.presenter;

import com.google.gson.GsonBuilder;
import com.project.posandroid.data.entity.ItemProductRequestEntity;
import com.project.posandroid.data.rest.entity.raw.RequestProductRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.TransferView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferPresenter implements Presenter<TransferView> {


    /**
     * Null after detachView; the callbacks check it, but transfernProducts reads its context
     * before any check.
     */
    private TransferView view;


    /**
     * request 0 sends from warehouseId to warehouseSourceId as given; any other value swaps the
     * two ids.
     */
    public  void transfernProducts(List<Product> products, int warehouseId, int warehouseSourceId, int request) {
        RequestProductRaw raw = new RequestProductRaw();
        // Example: request 1 with warehouseId 3 and warehouseSourceId 5 sets origin 5 and source
        // 3.
        if (request == 0){
            raw.setWarehouseOriginId(warehouseId);
            raw.setWarehouseSourceId(warehouseSourceId);
        }else{
            raw.setWarehouseOriginId(warehouseSourceId);
            raw.setWarehouseSourceId(warehouseId);
        }

        PreferencesHelper preferencesHelper = new PreferencesHelper();
        // The session user comes from preferences through the view's context and supplies the
        // subsidiary here and the token below.
        User user = preferencesHelper.getUserSession(view.getContext());
        raw.setSubsidiaryId(user.getSubsidiaryId());
        List<ItemProductRequestEntity> itemProductRequestEntities = new ArrayList<>();
        for(Product item: products){
            ItemProductRequestEntity itemProductRequestEntity = new ItemProductRequestEntity();
            itemProductRequestEntity.setProductId(item.getId());
            itemProductRequestEntity.setProductName(item.getName());
            // The quantity sent is the amount chosen for transfer, not the product's sale
            // quantity; current stock is sent alongside it.
            itemProductRequestEntity.setQuantity(item.getItemToTransfer());
            itemProductRequestEntity.setBrandId(item.getBrandId());
            itemProductRequestEntity.setPrice_cost_utility(item.getPriceCostUtility());
            itemProductRequestEntity.setStock(item.getStock());
            itemProductRequestEntities.add(itemProductRequestEntity);
        }
        if(view != null)
            view.showLoading();
        raw.setDetails(itemProductRequestEntities);
        Call<Object> call = ApiClient.getPosAndroidTokenInterfaceNew(user.getTokenDevice()).transferProducts(raw);
        // The JSON body and request URL are printed to standard output before the call is
        // enqueued.
        System.out.print("RAW|Transfer product:"+new GsonBuilder().create().toJson(raw)+"\n");
        System.out.print("URL|Transfer product:"+call.request().url()+"\n");
        call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    // Only the status decides the outcome; the Object body is never read.
                    if (response.isSuccessful()) {
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage("Se creo correctamente la transferencia");
                            view.success();
                        }
                    } else {
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage("Fallo creacion de transferencia");
                            view.failed();
                        }
                    }
                }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures report the same message and failed state as an error status.
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("Fallo creacion de transferencia");
                    view.failed();
                }
            }
        });

    }

    @Override
    public void attachedView(TransferView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
