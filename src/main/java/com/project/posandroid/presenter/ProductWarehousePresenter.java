/*
 * Fetches a warehouse's products from the REST API, creates products, and keeps a local Realm
 * product table in sync, reporting loading states, results and messages to an attached
 * ProductView. Each Retrofit call is kept in a field so cancelRequest can cancel it. Most
 * callbacks return early once detachView has cleared the view. The full-sync path and the update
 * path both store a sync date and hand the returned rows to saveProducts. The shared loadInit flag
 * decides whether saveProducts sums stock times price and saves that merchandise total after its
 * asynchronous transaction. Lookups by code read the local Realm directly and make no request.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.CreateProductRaw;
import com.project.posandroid.data.rest.entity.response.CreateProductRespose;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ProductView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductWarehousePresenter implements Presenter<ProductView>{

    /**
     * Stores the last call of each kind, replaced on each new request, so that cancelRequest can
     * reach whichever call is in flight.
     */
    private Call<ProductResponse> callProductResponse;
    /**
     * Null before attachedView and after detachView; async callbacks check it so a late response
     * after the screen is gone is dropped.
     */
    private ProductView productView;
    private Call<ProductResponse> callProductResponseSync;
    private Call<ProductResponse> callProductResponseUpdate;
    private Call<CreateProductRespose> callCreateProductResponse;
    private Call<MoneyResponse> callMoneyResponse;

    private static final String TAG = "ProductPresenter";

    /** set 0 load init for data products because validation save for totalMercancia - PreferencesHelper saveTotalMercancia */
    private int loadInit = 0;

    /**
     * Shown when the request fails, when parseError yields nothing, or when handling the response
     * throws.
     */
    private static final String MESSAGE_ERROR= "Conexión a internet débil o inexistente. Inténtelo de nuevo.";
    /**
     * Description: This method gets all product by warehouse
     */
    public void getLisProductWarehouse(String token, int idWarehouse, final Realm realm){
        // Every branch of both callbacks ends in hideLoading, so the indicator opened here is
        // always closed.
        productView.showLoading();
        callProductResponse = ApiClient.getPosAndroidTokenInterface(token).getProductByWarehouse(idWarehouse);
        callProductResponse.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (productView == null) return;
                try{
                        if (response.isSuccessful()) {
                        ProductResponse productResponse = response.body();
                        Log.v(TAG, "header " + response.headers());
                        // The view gets the mapped list before the local table is touched, so a
                        // Realm error still leaves the list on screen and is reported through the
                        // catch.
                        List<Product> prods = ProductEntityMapper.transformProdcutListMapper(response.body());
                        productView.productListSuccess(prods);
                        // Clears every stored ProductRealm row with a synchronous transaction on
                        // the callback thread; skipped when the caller passes no Realm.
                        if(realm!=null)deleteAllProduct(realm);
                        productView.hideLoading();
                    } else {
                            // When the error body cannot be turned into an APIError, the generic
                            // connection message is shown instead.
                            APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                            if(error == null){
                                productView.showMessage(MESSAGE_ERROR);
                            } else {
                                productView.showMessage(error.getMessage());
                            }
                            productView.hideLoading();
                    }
                } catch(Exception e){
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                    productView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();
                if (productView == null) return;
                productView.showMessage(MESSAGE_ERROR);
                productView.hideLoading();
            }
        });
    }

    /**
     * Prices travel as strings while stock and quantity are doubles, exactly as CreateProductRaw
     * takes them. A successful create is reported with null, not the response body.
     */
    public void createProduct(String token, String code, String autoBarcode, String name, String description, String price, String priceWholSale, double stock, double quantity){
        CreateProductRaw product = new CreateProductRaw();
        product.setProduct_autobar_code(autoBarcode);
        product.setProduct_code(code);
        product.setProduct_description(description);
        product.setProduct_name(name);
        product.setProduct_price(price);
        product.setProduct_quantity(quantity);
        product.setProduct_stock(stock);
        product.setProduct_whole_sale_price(priceWholSale);
        productView.showLoading();
        callCreateProductResponse = ApiClient.getPosAndroidSalesInterface(token).createProduct(product);
        callCreateProductResponse.enqueue(new Callback<CreateProductRespose>() {
            @Override
            public void onResponse(Call<CreateProductRespose> call, Response<CreateProductRespose> response) {
                if (productView == null) return;
                // Hidden before the branches, so the success, error and exception paths need no
                // hideLoading of their own.
                productView.hideLoading();
                try {
                    if (response.isSuccessful()) {
                        productView.createProductSuccess(null);
                    } else {
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if (error == null) {
                            productView.showMessage(MESSAGE_ERROR);
                        } else {
                            productView.showMessage(error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                }
            }
            @Override
            public void onFailure(Call<CreateProductRespose> call, Throwable t) {
                t.printStackTrace();
                if (productView == null) return;
                productView.showMessage(MESSAGE_ERROR);
                productView.hideLoading();
            }
        });
    }

    /** Desc: This service load sync data
     * params String token
     * */
    public void getLisProductWarehouseSync(String token, Realm realm, Context context, String date){
        // Opens the sync indicator. On success it is closed by hideLoadSync in saveProducts'
        // onSuccess; on error or failure it is closed here.
        productView.loadDataSync();
        callProductResponseSync = ApiClient.getPosAndroidTokenInterfaceNew(token).getProductSyncOpt();
        callProductResponseSync.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (productView == null) return;
                try {
                    if (response.isSuccessful()) {
                        ProductResponse productResponse = response.body();
                        // ProductResponse is usable as a List<ProductEntity>, so the body goes
                        // straight to saveProducts without mapping.
                        List<ProductEntity> productEntities = response.body();
                        if (realm != null){
                            PreferencesHelper preferencesHelper=new PreferencesHelper();
                            // The sync date is stored before the products are written, independent
                            // of whether the Realm transaction later succeeds.
                            preferencesHelper.saveDateSync(context,date);
                            saveProducts(productEntities,realm,context);
                            // saveProducts reads loadInit inside its asynchronous transaction and
                            // success callback, not at the moment it is called.
                            loadInit = 1;
                        }
                    } else {
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if(error == null){
                            productView.showMessage(MESSAGE_ERROR);
                        } else {
                            productView.showMessage(error.getMessage());
                        }
                        productView.hideLoadSync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    productView.showMessage(MESSAGE_ERROR);
                    productView.hideLoadSync();
                }
            }
            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();
                // This callback has no detach check; any exception from the view calls is printed
                // and swallowed.
                try {
                    productView.showMessage(MESSAGE_ERROR);
                    productView.hideLoadSync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // request() is available as soon as the call exists, so the URL can be printed right after
        // enqueue.
        System.out.print("URL|ProductWarehousePresenter-getLisProductWarehouseSync:"+callProductResponseSync.request().url()+"\n");
    }

    /** Desc: This service update data
     * @param token String token
     * */
    public void getLisProductWarehouseUpdated(String token, String date, Realm realm, Context context){
        // On success the indicator is cleared by saveProducts' onSuccess, which hides both the
        // loading and the sync indicators.
        productView.showLoading();
        callProductResponseUpdate = ApiClient.getPosAndroidTokenInterfaceNew(token).getUpdateProductsSyncOpt(date);
        callProductResponseUpdate.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        ProductResponse productResponse = response.body();
                        List<ProductEntity> productEntities = response.body();
                        if (realm != null){
                            PreferencesHelper preferencesHelper=new PreferencesHelper();
                            // The same date sent to the update query is stored as the new sync
                            // date.
                            preferencesHelper.saveDateSync(context,date);
                            saveProducts(productEntities,realm,context);
                            // Only the changed rows come back, so they leave the stored total as it is.
                            loadInit = 0;
                        }
                    } else {
                        APIError error = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                        if(error == null){
                            productView.showMessage(MESSAGE_ERROR);
                        } else {
                            productView.showMessage(error.getMessage());
                        }
                        productView.hideLoadSync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(productView!=null){
                    productView.showMessage(MESSAGE_ERROR);
                    productView.hideLoadSync();
                    }
                }
            }
            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();
                if(productView!=null){
                productView.showMessage(MESSAGE_ERROR);
                productView.hideLoadSync();
                }
            }
        });
        System.out.print("URL|ProductWarehousePresenter-getLisProductWarehouseUpdated:"+ callProductResponseUpdate.request().url()+"\n");
    }

    /** Desc: Save products
     * */
    public void saveProducts(final List<ProductEntity> productEntities, Realm realm, Context context){
        // A one-element array because the transaction lambda can only capture effectively final
        // locals; it is summed on Realm's background thread and read in onSuccess.
        float[] totalMercanciaInitial={(float) 0}; //obtener el total mercancia
            final int size = productEntities.size();
            // The transaction runs on a background thread, and onSuccess comes back on the calling
            // thread, where the view may be touched.
            realm.executeTransactionAsync(transactionRealmVariable -> {

                for (int i = 0; i < size; i++) {
                    // Active rows (no deletedAt and flagActive 1) are upserted; with flagActive 0
                    // they are removed. A row with deletedAt set and flagActive 1 is skipped here
                    // and removed by the loop after the transaction. Example: stock 3 and price
                    // 2.5 add 7.5 to the total.
                    if(productEntities.get(i).getDeletedAt()==null && productEntities.get(i).getFlagActive() == 1 ){
                        if(loadInit ==1) {
                            totalMercanciaInitial[0] += productEntities.get(i).getStock() * productEntities.get(i).getPrice();
                        }
                        // copyToRealmOrUpdate inserts the mapped row or overwrites the stored row
                        // with the same primary key.
                        transactionRealmVariable.copyToRealmOrUpdate(ProductEntityMapper.transformProdRealmMapperEntity(productEntities.get(i)));
                    } else if(productEntities.get(i).getFlagActive() == 0) {
                        deleteProduct(productEntities.get(i), transactionRealmVariable);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // After the full sync, the stored total is the sum over its active rows. It
                    // overwrites any previous value.
                    if (loadInit == 1) {
                        PreferencesHelper preferencesHelper = new PreferencesHelper();
                        preferencesHelper.saveTotalMercancia(context, totalMercanciaInitial[0]);
                    }
                    // May be null if the view detached while the transaction ran; the total is
                    // still saved.
                    if(productView!=null) {
                        productView.hideLoadSync();
                        productView.hideLoading();
                        // Passes null instead of a list, so view code handling productListSuccess
                        // must accept both forms.
                        productView.productListSuccess(null);
                    }

                }
            });
           // Runs right after the async transaction is scheduled, on the caller's Realm; every
           // entity with deletedAt set gets its own delete transaction.
           for (int i = 0; i < size; i++) {
                if(productEntities.get(i).getDeletedAt()!=null)
                    deleteProduct(productEntities.get(i),realm);
           }
    }

    /**
     * Ignores null. Removes every stored row whose id matches the entity's id in a separate
     * asynchronous transaction, and prints any exception raised while scheduling it.
     */
    public void deleteProduct(final ProductEntity prod,Realm realm){
        if(prod!=null){
            try {
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            final RealmResults<ProductRealm> results = realm.where(ProductRealm.class).equalTo("id", Integer.valueOf(prod.getId())).findAll();
                            results.deleteAllFromRealm();
                        }
                    });

            }catch(Exception e){
                    e.printStackTrace();
            }

        }
    }

    /**
     * Description: This method gets product by code
     *
     * @return Product
     */
    public Product getProductCode(String code, Realm realm) {
        // Returns the first product whose autoBarcode or code equals the given code exactly and
        // whose non-empty price list has at least one entry with a nonzero price; otherwise null.
        ProductRealm prod = realm.where(ProductRealm.class).beginGroup().equalTo("autoBarcode", code).or().equalTo("code", code).endGroup().isNotEmpty("priceList").notEqualTo("priceList.price", 0.0f).findFirst();
        if (prod != null)
            return ProductEntityMapper.transformProdMapper(prod);
        return null;
    }

    /**
     * Description: This method gets product by code
     *
     * @return Product
     */
    public Product getProductCode(String code, Realm realm, int[] cases) {
        // autoBarcode must match exactly while code matches ignoring case, and no price filter is
        // applied. Returns null when nothing matches or the match has no prices. Only in the
        // latter case is cases[0] set to -1, so callers can tell a product without prices from a
        // missing one; cases needs at least one element.
        ProductRealm prod = realm.where(ProductRealm.class).beginGroup().equalTo("autoBarcode", code).or().equalTo("code", code, Case.INSENSITIVE).endGroup().findFirst();
        Product product=null;
        if (prod != null) {
            if (prod.getPriceList().size() > 0) {
                product = ProductEntityMapper.transformProdMapper(prod);
            } else {
                cases[0]=-1;
            }
        }

        return product;
    }
    /** Desc: This service gets the price list
     * params String token
     * */
    public void getPriceListNew(String token){
        // No loading indicator is shown, non-successful responses are ignored, and onFailure does
        // nothing, so only a successful price list reaches the view.
        callMoneyResponse = ApiClient.getPosAndroidSalesInterface(token).getPriceListNew();
        callMoneyResponse.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        MoneyResponse moneyResponse=response.body();
                        productView.getPriceListNewSuccessful(moneyResponse);
                    }
                } catch (Exception e) {
                    if(productView!=null){
                        productView.showMessage("Algo salio!! mal porfavor vuelva a intentarlo, gracias.");
                    }
                }
            }
            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
            }
        });
        System.out.print("URL|ProductWarehousePresenter-getPriceListNew:"+ callMoneyResponse.request().url()+"\n");
    }

    /** desc: cancel all request
     * */
    public void cancelRequest() {
        // Each call is cancelled only if it was ever started; Retrofit reports a cancelled call to
        // its onFailure, which shows the error message if a view is still attached.
        if (callCreateProductResponse != null) {
            callCreateProductResponse.cancel();
        }
        if (callMoneyResponse != null) {
            callMoneyResponse.cancel();
        }
        if (callProductResponse != null) {
            callProductResponse.cancel();
        }
        if (callProductResponseSync != null) {
            callProductResponseSync.cancel();
        }
        if (callProductResponseUpdate != null) {
            callProductResponseUpdate.cancel();
        }
    }
    /**
     * Description: This method deletes all products
     */
    public void deleteAllProduct(Realm realm) {
        // Synchronous on the caller's thread; removes every ProductRealm row, with no filter by
        // warehouse.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ProductRealm.class);
            }
        });
    }

    @Override
    public void attachedView(ProductView view) {
        // Must be called before any request method, since they call the view before enqueueing.
        productView = view;
    }

    @Override
    public void detachView() {
        // Pending callbacks then skip their view updates, except those that call the view without
        // a check.
        productView = null;
    }
}
