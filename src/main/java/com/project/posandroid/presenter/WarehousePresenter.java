/*
 * Fetches the warehouse list through a token-bound Retrofit client and reports the result to the
 * attached WarehouseView. A screen attaches its view, calls getWarehouseList, and later detaches;
 * each callback checks the view for null, so a reply that arrives after detachView is dropped. A
 * successful body is mapped to domain Warehouse objects. A 404 gets its own message, other error
 * codes go through ErrorUtils.parseError, and transport failures or exceptions fall back to
 * MESSAGE_ERROR.
 */
package com.project.posandroid.presenter;

import com.project.posandroid.data.mapper.WarehouseEntityMapper;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.response.WarehouseResponse;
import com.project.posandroid.domain.model.Warehouse;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.WarehouseView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WarehousePresenter implements Presenter<WarehouseView> {

    /**
     * Shown for transport failures, for exceptions, and for error bodies that parse to null.
     */
    private static final String MESSAGE_ERROR = "Ha ocurrido un error. Por favor, verifique su conexión.";
    private WarehouseView view;

    public void getWarehouseList(String tokenId) {
        Call<WarehouseResponse> call = ApiClient.getPosAndroidTokenInterface(tokenId).getWarehouseList();
        call.enqueue(new Callback<WarehouseResponse>() {
            @Override
            public void onResponse(Call<WarehouseResponse> call, Response<WarehouseResponse> response) {
                try {
                    if (response.isSuccessful()){
                        List<Warehouse>wareList = WarehouseEntityMapper.transformWarehouseListMapper(response.body());
                        if (view != null) {
                            view.warehouseSuccess(wareList);
                        }
                    } else {
                        // A 404 is reported as "no warehouses found" and returns before any
                        // error-body parsing.
                        if (response.code() == 404) {
                            if (view != null) {
                                view.showMessage("No se encontraron almacenes.");
                            }
                            return;
                        }

                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        // When the error body can't be turned into an APIError, the generic
                        // connection message replaces the server's message.
                        if (apiError == null){
                            if (view != null) {
                                view.showMessage(MESSAGE_ERROR);
                            }
                        }else{
                            if (view != null) {
                                view.showMessage(apiError.getMessage());
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception during mapping, parsing or view calls is logged here and shown
                    // as the generic message.
                    e.printStackTrace();
                    if (view != null) {
                        view.showMessage(MESSAGE_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<WarehouseResponse> call, Throwable t) {
                if (view != null) {
                    view.showMessage(MESSAGE_ERROR);
                }
            }
        });
    }

    @Override
    public void attachedView(WarehouseView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
