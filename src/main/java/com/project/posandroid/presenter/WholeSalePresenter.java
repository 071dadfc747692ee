/*
 * Drives the wholesale screen: it syncs changed products from the server into Realm, loads the
 * price list, looks up products by barcode or code, and posts a sale document built from the
 * user's cart and payment. The three Retrofit calls are kept in fields so that cancelRequest can
 * stop them together. Results go to the attached WholeSaleView. attachedView must run before
 * getLisProductUpdated, which calls showLoading without a null check, and most callbacks return
 * early once detachView has cleared the view. Product sync writes active rows and deletes
 * soft-deleted ones in separate async Realm transactions.
 */
package com.project.posandroid.presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.project.posandroid.R;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.WholeSaleView;

import io.realm.Case;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WholeSalePresenter implements Presenter<WholeSaleView> {

    private WholeSaleView wholeSaleView;
    /**
     * Shown when posting a sale document fails at the transport level.
     */
    private static final String MESSAGE_ERROR = "Conexión a internet débil o inexistente. Inténtelo de nuevo.";

    /**
     * Starting a new request of the same kind overwrites the stored reference, so cancelRequest
     * reaches only the latest call of each kind.
     */
    private Call<ProductResponse> callProductResponse;
    private Call<MoneyResponse> callMoneyResponse;
    private Call<SaleDocumentEntity> callSaleDocumentEntity;


    /**
     * Requests the products changed since date. On success the stored sync date is replaced with
     * date before saving, so the next sync starts from it. If realm is null, nothing is saved, the
     * date isn't updated and loading stays shown.
     */
    public void getLisProductUpdated(String tokenId, final String date, final Realm realm, final Context context) {
        wholeSaleView.showLoading();

        callProductResponse = ApiClient.getPosAndroidTokenInterfaceNew(tokenId).getUpdateProductsSync(date);
        callProductResponse.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (wholeSaleView == null) return;
                try {
                    if (response.isSuccessful()){
                        List<ProductEntity> productList = response.body();
                        if (realm != null) {
                            new PreferencesHelper().clearDateSync(context);
                            new PreferencesHelper().saveDateSync(context,date);
                            saveProducts(productList,realm,context);
                        }
                    }else {
                        wholeSaleView.hideLoading();
                        if(wholeSaleView != null){
                            String message = "";

                            // 404 and 500 report a product error; 400, 401 and 403 are treated as
                            // an invalid token and end the session. For 404, 500 and any other
                            // code, message stays empty when it is shown.
                            if (response.code() == 404 || response.code() == 500) {
                                wholeSaleView.productsError();
                            }else if(response.code() == 400 || response.code() == 401 || response.code() == 403){
                                message = context.getString(R.string.message_error_token);
                                wholeSaleView.logoutSession();
                            }

                            wholeSaleView.hideLoading();
                            wholeSaleView.showMessage(message);
                        }

                    }
                }catch (Exception ex){
                    // An exception on either path is logged and reported as a product error;
                    // loading is not hidden here.
                    ex.printStackTrace();
                    wholeSaleView.productsError();
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                // On transport failure saveProducts runs with an empty list. No rows change, but
                // its success callback still hides loading and calls productsSuccess(null) after
                // productsError. Once the screen has detached its view, nothing is done.
                if (wholeSaleView == null) return;
                wholeSaleView.productsError();
                wholeSaleView.hideLoading();
                if (realm != null)
                    saveProducts(new ArrayList<ProductEntity>(), realm,context);
            }
        });
    }

    /**
     * Upserts every product with no deletedAt and flagActive 1 in one background transaction, then
     * queues a separate async deletion for each product that has deletedAt set. A product with no
     * deletedAt and any other flag value is neither saved nor deleted. For example, a list with
     * one active, one inactive and one deleted product upserts one row, deletes one and leaves one
     * untouched. The list must be non-null, and its size is read once, up front.
     */
    private void saveProducts(final List<ProductEntity> products, final Realm realm, final Context context) {
        final int counts = products.size();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < counts; i++) {
                    if (products.get(i).getDeletedAt() == null && products.get(i).getFlagActive() == 1){
                        ProductRealm productRealm = ProductEntityMapper.transformProdRealmMapperEntity(products.get(i));
                        // copyToRealmOrUpdate merges by primary key, so a product that comes back
                        // in a later sync overwrites its stored row instead of adding a second
                        // one.
                        realm.copyToRealmOrUpdate(productRealm);
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // This callback follows only the upsert transaction and doesn't wait for the
                // deletions queued below.
                if (wholeSaleView == null) return;
                wholeSaleView.hideLoading();
                // productsSuccess is given null rather than the synced list.
                wholeSaleView.productsSuccess(null);
            }
        });


        // Deletions are queued after the upsert has been submitted, each in its own transaction
        // with no completion callback.
        for (int i = 0; i < counts; i++) {
            if (products.get(i).getDeletedAt() != null){
                deleteProduct(products.get(i), realm);
            }
        }
    }

    /**
     * Removes every stored ProductRealm whose id equals prod's id; a null prod is skipped.
     */
    private void deleteProduct(final ProductEntity prod, final Realm realm) {
        if (prod != null) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(ProductRealm.class)
                            .equalTo("id", prod.getId())
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        }

    }

    public void getPriceListNew(String tokenId) {
        // Kept in callMoneyResponse so that cancelRequest can stop it.
        callMoneyResponse = ApiClient.getPosAndroidSalesInterface(tokenId).getPriceListNew();
        callMoneyResponse.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                // Failed responses and transport errors are ignored, so the view only hears about
                // success, and only while it is attached.
                if (response.isSuccessful() && wholeSaleView != null) {
                    wholeSaleView.getPriceListNewSuccessful(response.body());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Finds the first stored product whose autoBarcode equals valueCode exactly or whose code
     * matches it ignoring case. num is an out-parameter: it is set to -1 only when a product
     * exists but has an empty price list. Both "found without prices" and "not found" return null,
     * so callers tell them apart through num[0]. num needs at least one element.
     */
    public Product getProductCode(String valueCode, Realm realm, int[] num){
        ProductRealm productRealm = realm.where(ProductRealm.class).
                    beginGroup().
                        equalTo("autoBarcode", valueCode).
                        or().
                        equalTo("code", valueCode, Case.INSENSITIVE).
                    endGroup().
                    findFirst();

        if (productRealm != null) {
            if (productRealm.getPriceList().size() <= 0) {
                num[0] = -1;
                return null;
            }
            return ProductEntityMapper.transformProdMapper(productRealm);
        }
        return null;
    }

    /**
     * Builds a SaleDocumentRaw from the user, the optional client, the payment and the company,
     * posts it with the user's device token, and passes the mapped SaleDocument or an error
     * message to the view.
     */
    public void createSaleDocument(User user,ClientEntity clientEntitySend , Payment payment, Company company){

        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();

        int taxIGV = company.getTaxIgv();
        float subtotal = payment.getSubtotal();
        float total = payment.getTotal();
        List<Integer> typePaymentId = payment.getTypePayment();

        List<Product> productList = user.getProductList();

        saleDocumentRaw.setCurrency(user.getPriceDefault().getCurrency());
        saleDocumentRaw.setUserId(String.valueOf(user.getId()));
        saleDocumentRaw.setTypeDocumentCode("NVT");
        saleDocumentRaw.setTypeDocumentName("DETALLE DE VENTA");
        /***
         * ASIGNANDO DATOS DEL CLIENTE
         */
        SaleDocumentRaw.DataClient dataClient = new SaleDocumentRaw.DataClient();
        // Without a client, the document carries no customer id, DNI or RUC. dataClient then holds
        // only the current-customer flag and possibly payments.
        if (clientEntitySend != null) {
            saleDocumentRaw.setCustomerId(String.valueOf(clientEntitySend.getId()));
            saleDocumentRaw.setCustomerDni(clientEntitySend.getDni());
            saleDocumentRaw.setCustomerRuc(clientEntitySend.getRuc());
            dataClient.setName(clientEntitySend.getName());
            dataClient.setId(String.valueOf(clientEntitySend.getId()));

        }
        dataClient.setCurrentCustomer(true);
        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[]{dataClient});

        saleDocumentRaw.setEmployeeId(String.valueOf(user.getId()));
        // A payment line is attached only when exactly one payment type is chosen; it carries the
        // full total under the name EFECTIVO. With zero or several types, no payments array is
        // set.
        if (typePaymentId.size() == 1){
            saleDocumentRaw.setSaleTypePaymentId(String.valueOf(typePaymentId.get(0)));
            SaleDocumentRaw.Payments payments[] = new SaleDocumentRaw.Payments[typePaymentId.size()];
            SaleDocumentRaw.Payments payment1 = new SaleDocumentRaw.Payments();
            payment1.setSalTypePaymentsId(String.valueOf(typePaymentId.get(0)));
            payment1.setAmount(String.valueOf(total));
            saleDocumentRaw.setTypePaymentName("EFECTIVO");
            payment1.setName("EFECTIVO");
            payments[0] = payment1;
            dataClient.setPayments(payments);
        }
        saleDocumentRaw.setSaleStateId("3");

        // When taxIGV is 1, subtotal is treated as including tax: the subtotal sent is the base
        // from subtotalWithIGV, and taxes is the difference. Otherwise subtotal is sent unchanged
        // and taxes come from getIGV(subtotal).
        float taxIGVValue = 0;
        float subtotalSend = subtotal;

        if (taxIGV == 1){
            subtotalSend = StringUtils.subtotalWithIGV(subtotal);
            float totalSubtotal = StringUtils.subtotalWithIGV(subtotal);
            taxIGVValue = subtotal - totalSubtotal;
            saleDocumentRaw.setTaxes(StringUtils.formatDecimal(taxIGVValue));
        }else{
            saleDocumentRaw.setTaxes(StringUtils.formatDecimal(StringUtils.getIGV(subtotal)));
        }

        saleDocumentRaw.setAmount(String.valueOf(total));
        saleDocumentRaw.setSubtotal(String.valueOf(subtotalSend));
        saleDocumentRaw.setTransaction(true);

        /***
         * ASIGNANDO PRODUCTOS
         */
        saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[productList.size()]);
        int index = 0;
        for (Product prod : productList) {
            SaleDocumentRaw.ItemProduct itemProduct = new SaleDocumentRaw.ItemProduct();
            itemProduct.setId(prod.getId());
            itemProduct.setName(prod.getName());
            itemProduct.setDiscount(prod.getDiscount());
            itemProduct.setPrice(prod.getPrice());
            itemProduct.setQuantity(prod.getQuantity());
            // warProductId reuses the product's own id, and each item's warehouse is taken from
            // the user.
            itemProduct.setWarProductId(prod.getId());
            itemProduct.setBrandId(prod.getBrandId());
            itemProduct.setCode(prod.getCode());
            itemProduct.setWarWarehousesId(String.valueOf(user.getIdWarehouse()));
            itemProduct.setType(prod.getType());
            saleDocumentRaw.getItems()[index] = itemProduct;
            index = index +1;
        }
        // Unlike the product sync, this path shows loading only when a view is attached.
        if (wholeSaleView != null) wholeSaleView.showLoading();
        callSaleDocumentEntity = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).createSaleDocument(saleDocumentRaw);
        callSaleDocumentEntity.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                if (wholeSaleView == null) return;
                try {
                    wholeSaleView.hideLoading();
                    // Mapping the body can throw, and the catch below turns that into the same
                    // query-error message.
                    if (response.isSuccessful()){
                        SaleDocument saleDocument = SaleDocumentMapper.tranformSaleDocumentMapper(response.body());
                        wholeSaleView.createSaleDocument(saleDocument);
                    }else{
                        wholeSaleView.showMessage("Error en la consulta");
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    wholeSaleView.showMessage("Error en la consulta");
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                if (wholeSaleView != null){
                    t.printStackTrace();
                    wholeSaleView.hideLoading();
                    wholeSaleView.showMessage(MESSAGE_ERROR);
                }
            }
        });


        // Prints the request JSON and URL to standard output after enqueueing; request() reads the
        // call's prepared HTTP request without executing it.
        System.out.print("RAW|ShoppingPresenter-createSaleDocument:" + new GsonBuilder().create().toJson(saleDocumentRaw) + "\n");
        System.out.print("URL|ShoppingPresenter-createSaleDocument:" + callSaleDocumentEntity.request().url() + "\n");



    }

    /**
     * Cancels each of the three calls that has been started. In Retrofit a cancelled call reaches
     * onFailure, so cancelling the product sync while a view is attached still reports
     * productsError and runs an empty save.
     */
    public void cancelRequest() {
        if (callMoneyResponse != null){
            callMoneyResponse.cancel();
        }

        if (callProductResponse != null){
            callProductResponse.cancel();
        }
        if (callSaleDocumentEntity != null){
            callSaleDocumentEntity.cancel();
        }
    }

    @Override
    public void attachedView(WholeSaleView wholeSaleView) {
        this.wholeSaleView = wholeSaleView;
    }

    @Override
    public void detachView() {
        // Clearing the view makes pending callbacks return early, but it doesn't cancel requests;
        // cancelRequest does that.
        this.wholeSaleView = null;
    }


}
