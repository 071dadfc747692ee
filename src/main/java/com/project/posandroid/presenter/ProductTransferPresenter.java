/*
 * Synchronizes the local Realm product store with the products changed on the server since a given
 * date. getProductListUpdated fetches the changes. On success it records that date as the new sync
 * point in preferences and hands the list to saveProducts. saveProducts writes active, non-deleted
 * products in one asynchronous Realm transaction and removes deleted ones in separate asynchronous
 * transactions. The view hears of success only when the write transaction completes, and of
 * failure on a bad status, a transport error or a caught exception.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ProductTransferView;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductTransferPresenter implements Presenter<ProductTransferView> {

    private ProductTransferView productTransferView = null;

    /**
     * date is both sent to getUpdateProductsSync and stored as the sync date; realm and context
     * come from the caller.
     */
    public void getProductListUpdated(String token, final String date, final Realm realm, final Context context) {
        productTransferView.showLoading();
        Call<ProductResponse> call = ApiClient.getPosAndroidTokenInterfaceNew(token).getUpdateProductsSync(date);
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // With a null Realm, a successful response neither saves the date nor
                        // writes products, and the view receives no callback.
                        if (realm != null) {
                            // The date is replaced before the products are written, so the stored
                            // sync point advances while the Realm write is still pending.
                            new PreferencesHelper().clearDateSync(context);
                            new PreferencesHelper().saveDateSync(context, date);
                            // The body is passed as a List<ProductEntity>, so ProductResponse must
                            // be usable as such a list.
                            saveProducts(response.body(), realm, context);
                        }
                    } else {
                        productTransferView.hideLoading();
                        productTransferView.productSyncError();
                    }
                } catch (Exception e) {
                    Log.e("ProductTransferPresenter", "Error handling product sync response", e);
                    // The view may have been detached before the response arrived.
                    if (productTransferView != null) {
                        productTransferView.hideLoading();
                        productTransferView.productSyncError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                if (productTransferView != null) {
                    productTransferView.productSyncError();
                    productTransferView.hideLoading();
                }
            }
        });
    }

    private void saveProducts(final List<ProductEntity> products, Realm realm, final Context context) {
        // The size is captured as a final local so the transaction and the delete loop both
        // iterate over the same count.
        final int size = products.size();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Products with a non-null deletedAt are skipped here and removed by the loop that
                // follows. An inactive product, meaning flag other than 1, is neither saved nor
                // removed.
                for (int i = 0; i < size; i++) {
                    if (products.get(i).getDeletedAt() == null) { //Que no este elminado, se guarda sino se elimina
                        if (products.get(i).getFlagActive() == 1) { //Se guarda en Realm el producto con estado activo
                            ProductRealm productRealm = ProductEntityMapper.transformProdRealmMapperEntity(products.get(i));
                            // copyToRealmOrUpdate replaces any row with the same primary key, so
                            // repeated syncs update products instead of adding copies.
                            realm.copyToRealmOrUpdate(productRealm);
                        }
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Reached only when the save transaction succeeds; the null check covers a view
                // detached while the write ran.
                if (productTransferView != null) {
                    productTransferView.hideLoading();
                    productTransferView.productSyncSuccess();
                }
            }
        });

        // Each deleted product gets its own asynchronous transaction, queued after the save
        // transaction and not awaited by its success callback. For example, a list of three with
        // one deleted entry starts one save and one delete transaction.
        for (int i = 0; i < size; i++) {
            if (products.get(i).getDeletedAt() != null)
                deleteProduct(products.get(i), realm);
        }
    }

    /**
     * Removes every ProductRealm row whose id field matches the entity's id; a null entity is
     * ignored.
     */
    private void deleteProduct(final ProductEntity prod, Realm realm) {
        if (prod != null) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(ProductRealm.class).
                            equalTo("id", prod.getId()).
                            findAll().
                            deleteAllFromRealm();
                }
            });

        }
    }

    @Override
    public void attachedView(ProductTransferView productTransferView) {
        this.productTransferView = productTransferView;
    }

    @Override
    public void detachView() {
        this.productTransferView = null;
    }

}
