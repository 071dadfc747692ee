/*
 * Builds a sale document from the session user's cart, client, payment and company tax setting,
 * and posts it to the sales API. A successful response is mapped back and handed to the attached
 * view. A transport failure instead stores the sale in Realm with the next locally known serie
 * number, then lowers the stock of each cart product. The failure path needs setRealm, setContext
 * and an attached view, and relies on createSaleDocument having already filled the saleDocument
 * and productsShop fields.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.project.posandroid.R;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ShoppingView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingPresenter implements Presenter<ShoppingView> {


    /**
     * Null once detachView runs; the failure callback and the loading call in createSaleDocument
     * skip their view work in that case.
     */
    private ShoppingView shoppingView;

    /**
     * Set through setRealm; while it is null the offline fallback is skipped entirely.
     */
    private Realm realm;

    /**
     * Domain copy of the last request built by createSaleDocument, kept so the failure callback
     * has something to save locally.
     */
    private SaleDocument saleDocument;

    /**
     * Cart whose stock is reduced after an offline save; after createSaleDocument it points at the
     * session user's product list itself.
     */
    private List<Product> productsShop;

    /**
     * Needed by the failure callback to read the user session and the R.string.nota_venta
     * resource.
     */
    private Context context;

    public ShoppingPresenter() {
        // Starting empty means a save made before any sale skips the stock update.
        productsShop = new ArrayList<>();
    }

    /**
     * One callback instance serves every call enqueued in createSaleDocument, so each response is
     * handled against the presenter's current fields, not against the request that produced it.
     */
    private Callback<SaleDocumentEntity> callback = new Callback<SaleDocumentEntity>() {
        @Override
        public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
            // Any exception thrown while mapping the body or updating the view lands in the catch
            // and is reported through errorSaleDocument instead of escaping the callback.
            try {
                shoppingView.hideLoading1();
                // A non-2xx status means the server answered, so no offline copy is made and only
                // a message is shown.
                if (response.isSuccessful()) {

                    // The view receives the entity returned by the server, not the locally built
                    // saleDocument.
                    SaleDocument sr = SaleDocumentMapper.tranformSaleDocumentMapper(response.body());

                    shoppingView.createSaleDocument(sr);

                } else {
                    shoppingView.showMessage1("Hubo un error en crear la venta. Inténtelo nuevamente.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                shoppingView.errorSaleDocument();
            }
        }

        @Override
        public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
            // Reached on transport errors such as no connection; nothing happens once the view is
            // detached.
            if (shoppingView != null) {
                shoppingView.hideLoading1();

                // Offline fallback: store the sale locally with the next serie number
                if (realm != null && saleDocument != null) {

                    PreferencesHelper preferencesHelper = new PreferencesHelper();
                    User user = preferencesHelper.getUserSession(context);

                    // When several entries match the nota_venta name, the last one wins. Example:
                    // a matching entry with number 41 gives the sale number "42" and that entry's
                    // serie. When none match, number and serie stay as the mapper set them.
                    if(user.getLastSales().size() > 0){
                        for (SerieDocument sl : user.getLastSales()) {

                            if(sl.getName().equals(context.getString(R.string.nota_venta))){
                                saleDocument.setNumber(String.valueOf(sl.getNumber() + 1));
                                saleDocument.setSerie(sl.getSerie());
                            }
                        }
                    }

                    // Local ids continue from the highest stored id: a max of 7 gives 8, and an
                    // empty table, where max returns null, gives 1.
                    int nextIdEmployee = 1;
                    Number num = realm.where(SaleDocumentRealm.class).max("id");
                    if (num != null) {
                        nextIdEmployee = num.intValue() + 1;
                    }

                    saleDocument.setId(nextIdEmployee);
                    // The save runs asynchronously, so the listing and the view update below run
                    // before it commits; the stock reduction follows only after the commit
                    // succeeds.
                    saveSaleDocument(saleDocument, realm);
                    listSaleDocument(realm);
                    // The view gets the locally numbered document, the same call as on success, so
                    // the sale flow continues while offline.
                    shoppingView.createSaleDocument(saleDocument);
                }

            }
        }
    };

    /**
     * Writes the sale in a background Realm transaction; the success listener then reduces stock
     * for the cart, or does nothing when the cart is empty.
     */
    private void saveSaleDocument(final SaleDocument saleDocument, final Realm realm) {

        final SaleDocument saleDocumentT = saleDocument;

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(SaleDocumentMapper.transformSaleDocumentRealmMapper(saleDocumentT, realm));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (productsShop.size() > 0)
                    updateProductsShop(realm);
            }
        });

    }

    /**
     * Logs the amount and first item quantity of each stored sale document, reading the table
     * synchronously on the caller's Realm.
     */
    public void listSaleDocument(final Realm realm) {

        RealmResults<SaleDocumentRealm> saleDocuments = realm.where(SaleDocumentRealm.class).findAll();

        for (SaleDocumentRealm sr : saleDocuments) {
            Log.v("sale document offline ", sr.getAmount() + " " + sr.getItems().get(0).getQuantity());
        }

    }


    /**
     * Reduces each cart product's stock by its sold quantity and writes it back with
     * copyToRealmOrUpdate, all in one background transaction. Example: stock 10 with quantity 3
     * becomes 7. The in-memory Product objects are changed too, so a second call subtracts again
     * from the already reduced value.
     */
    public void updateProductsShop(final Realm realm) {

        // The count is captured before the transaction starts and bounds the loop inside it.
        final int size = productsShop.size();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int j = 0; j < size; j++) {
                    productsShop.get(j).setStock(productsShop.get(j).getStock() - productsShop.get(j).getQuantity());
                    realm.copyToRealmOrUpdate(ProductEntityMapper.transformProdRealmUpdateMapper(productsShop.get(j)));
                }
            }
        });
    }

    /**
     * Fills a SaleDocumentRaw field by field, keeps a mapped domain copy in saleDocument, then
     * enqueues the request with the shared callback. user, payment and company must be non-null;
     * clientEntity may be null.
     */
    public void createSaleDocument(User user, ClientEntity clientEntity, Payment payment, Company company) {

        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();

        int taxes = company.getTaxIgv();
        float subT = payment.getSubtotal();
        float amountW = payment.getTotal();

        payment.getTypeDocument();
        List<Integer> typePayment = payment.getTypePayment();
        // Both names refer to the same list, so the items sent and the stock later reduced come
        // from one cart.
        List<Product> product = user.getProductList();
        productsShop = user.getProductList();


        saleDocumentRaw.setCurrency(user.getPriceDefault().getCurrency());
        saleDocumentRaw.setUserId(String.valueOf(user.getId()));

        saleDocumentRaw.setTypeDocumentCode("NVT");
        saleDocumentRaw.setTypeDocumentName("DETALLE DE VENTA");

        SaleDocumentRaw.DataClient dataClient = new SaleDocumentRaw.DataClient();


        // Without a client, only the current-customer flag is set on the data client.
        if (clientEntity != null) {
            saleDocumentRaw.setCustomerId(String.valueOf(clientEntity.getId()));
            saleDocumentRaw.setCustomerDni(clientEntity.getDni());
            saleDocumentRaw.setCustomerRuc(clientEntity.getRuc());
            dataClient.setName(clientEntity.getName());
            dataClient.setId(String.valueOf(clientEntity.getId()));
        }

        dataClient.setCurrentCustomer(true);

        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[]{dataClient});
        saleDocumentRaw.setEmployeeId(String.valueOf(user.getId()));

        // Payment lines are built only for exactly one payment type, carrying the whole total and
        // the fixed name EFECTIVO; with zero or several types, neither payments nor a sale type
        // payment id are set.
        if (typePayment.size() == 1) {
            saleDocumentRaw.setSaleTypePaymentId(String.valueOf(typePayment.get(0)));
            //type payment
            SaleDocumentRaw.Payments[] payments = new SaleDocumentRaw.Payments[typePayment.size()];
            SaleDocumentRaw.Payments payment1 = new SaleDocumentRaw.Payments();
            payment1.setSalTypePaymentsId(String.valueOf(typePayment.get(0)));
            payment1.setAmount(String.valueOf(amountW));
            saleDocumentRaw.setTypePaymentName("EFECTIVO");
            payment1.setName("EFECTIVO");
            payments[0] = payment1;

            dataClient.setPayments(payments);
        }

        saleDocumentRaw.setSaleStateId("3");

        // A tax flag of 1 treats the payment subtotal as tax-inclusive: subtotalWithIGV yields the
        // subtotal sent, and the difference from the original is recorded as taxes. Any other
        // value keeps the subtotal unchanged and records getIGV of it as taxes. The amount is the
        // payment total in both cases.
        if (taxes == 1) {
            subT = StringUtils.subtotalWithIGV(subT);
            saleDocumentRaw.setTaxes(
                    StringUtils.formatDecimal(payment.getSubtotal() - StringUtils.subtotalWithIGV(payment.getSubtotal())));
        } else {
            saleDocumentRaw.setTaxes(StringUtils.formatDecimal(StringUtils.getIGV(payment.getSubtotal())));
            subT = payment.getSubtotal();
        }

        saleDocumentRaw.setAmount(String.valueOf(payment.getTotal()));
        saleDocumentRaw.setSubtotal(String.valueOf(subT));

        saleDocumentRaw.setTransaction(true);

        // One item per cart product in list order; the product id also fills the warehouse product
        // id, and every item takes the user's warehouse.
        SaleDocumentRaw.ItemProduct[] items = new SaleDocumentRaw.ItemProduct[product.size()];

        int index = 0;

        for (Product p : product) {
            SaleDocumentRaw.ItemProduct itemProductEntity = new SaleDocumentRaw.ItemProduct();
            itemProductEntity.setId(p.getId());
            itemProductEntity.setName(p.getName());
            itemProductEntity.setDiscount(p.getDiscount());
            itemProductEntity.setPrice(p.getPrice());
            itemProductEntity.setQuantity(p.getQuantity());
            itemProductEntity.setWarProductId(p.getId());
            itemProductEntity.setBrandId(p.getBrandId());
            itemProductEntity.setCode(p.getCode());
            itemProductEntity.setWarWarehousesId(String.valueOf(user.getIdWarehouse()));
            itemProductEntity.setType(p.getType());

            items[index] = itemProductEntity;
            index++;
        }

        saleDocumentRaw.setItems(items);

        // Only showLoading1 depends on an attached view; mapping, logging and sending the request
        // happen even when detached.
        if(shoppingView != null)
            shoppingView.showLoading1();
            System.out.print("RAW|ShoppingPresenter-createSaleDocument:"+new GsonBuilder().create().toJson(saleDocumentRaw)+"\n");
            // Mapped before the request is sent so the failure callback always has a document to
            // store.
            saleDocument = SaleDocumentMapper.transformSaleDocRawMapper(saleDocumentRaw);
            Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice())
                    .createSaleDocument(saleDocumentRaw);
            call.enqueue(callback);

    }

    /**
     * Must be called before a request fails for the offline save to take place.
     */
    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void attachedView(ShoppingView view) {
        this.shoppingView = view;
    }

    @Override
    public void detachView() {
        shoppingView = null;
    }
}
