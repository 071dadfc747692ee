/*
 * Shows Realm product records as RecyclerView rows and marks the ones in the signed-in user's
 * selection list. onBindViewHolder reads the record at each position and fills in the name, code,
 * brand, price, stock and image. It then picks text colors and a background from the selection
 * state, the stock level and the product type. Every ViewHolder that is created reloads the
 * session user and replaces the adapter's user and arraySelectList, so the most recently created
 * holder decides what later binds see. Tapping a row's image maps the record to a Product and
 * hands it to the ProductView.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ProductView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductsViewAdapter extends RealmRecyclerViewAdapter<ProductRealm, RecyclerView.ViewHolder> {

    /**
     * Used by each ViewHolder to read the stored user session.
     */
    private Context context;
    private ProductView productView;
    /**
     * Selected products. A matching id marks a row as selected, and that entry's quantity fills
     * the row's quantity field. This field is public and is replaced whenever a new ViewHolder is
     * created.
     */
    public List<Product> arraySelectList = new ArrayList<>();
    private User user;

    public ProductsViewAdapter(@Nullable OrderedRealmCollection<ProductRealm> data,
                               boolean autoUpdate,
                               Context context,
                               ProductView productView,
                               User user) {
        super(data, autoUpdate);
        this.context = context;
        this.productView = productView;
        this.user = user;
        // user must not be null here, because getProductList is called on it directly.
        this.arraySelectList = user.getProductList();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_product, parent, false);

        return new ProductsViewAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only holders of this class are filled in. Any other holder type is left untouched.
        if (holder instanceof ProductsViewAdapter.ViewHolder) {

            ViewHolder productsViewHolder = (ViewHolder) holder;

            ProductRealm productRealm = getData().get(position);

            // Rows whose record is null or whose flagActive is not 1 are skipped entirely, so the
            // holder keeps whatever it showed before.
            if (productRealm != null && productRealm.getFlagActive() == 1) {

                // This is a linear search of arraySelectList by id, and it returns 0 when the
                // product is not selected.
                float quantityProduct = getProductQuantiity(productRealm.getId());

                // A quantity of 0 means the product is not listed, and the field is cleared.
                // Otherwise the float prints with a decimal, e.g. 3 shows as "3.0".
                if (quantityProduct!=0)
                    productsViewHolder.eteQuantity.setText(String.valueOf(quantityProduct));
                else
                    productsViewHolder.eteQuantity.setText("");

                // Without an auto barcode, the row shows the brand and model, the name and the
                // code, and the description is hidden.
                if(productRealm.getAutoBarcode()==null){
                    productsViewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());
                    productsViewHolder.tviName.setText(productRealm.getName());
                    productsViewHolder.tviCode.setText(productRealm.getCode());
                    productsViewHolder.tviFeatures.setText(productRealm.getDescription());
                    productsViewHolder.tviFeatures.setVisibility(View.GONE);
                }else{
                    // With an auto barcode, the name gets the barcode appended in parentheses. The
                    // description is shown only when the product has at least one feature.
                    if (productRealm.getFeatures().size() > 0) {
                        productsViewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());
                        productsViewHolder.tviName.setText(productRealm.getName());
                        productsViewHolder.tviCode.setText(productRealm.getCode());
                        productsViewHolder.tviFeatures.setText(productRealm.getDescription());
                        productsViewHolder.tviFeatures.setVisibility(View.VISIBLE);

                        if (productRealm.getAutoBarcode() != null){
                            productsViewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                        }
                    }
                    else if (productRealm.getFeatures().size() == 0) {
                        productsViewHolder.tviCode.setText(productRealm.getCode());
                        productsViewHolder.tviName.setText(productRealm.getName());
                        productsViewHolder.tviFeatures.setText(productRealm.getDescription());
                        productsViewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());

                        if (productRealm.getAutoBarcode() != null) {
                            productsViewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                        }

                        productsViewHolder.tviFeatures.setVisibility(View.GONE);
                    }
                }

                // The price is set only when the product has a price list and the user has a
                // default price. Otherwise the price text is cleared.
                if ((productRealm.getPriceList() != null) && (user != null && user.getPriceDefault() != null)) {
                    // StringUtils.priceDefault receives the mapped Product and the id of the
                    // user's default price. The result is then formatted with that price's symbol
                    // code.
                    float price = StringUtils.priceDefault(ProductEntityMapper.transformProdMapper(productRealm), user.getPriceDefault().getId());
                    productsViewHolder.tviPrice.setText(String.format(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode())));

                } else {
                    productsViewHolder.tviPrice.setText("");
                }

                // getUrlImage must not be null, since length() is called on it. An empty URL falls
                // back to the app logo.
                if(productRealm.getUrlImage().length()>0){

                    Glide.with(productsViewHolder
                            .imageProduct
                            .getContext())
                            .load(productRealm.getUrlImage())
                            .into(productsViewHolder.imageProduct);

                    // Alpha is reset to 1 because a recycled holder may still carry the 0.5 set
                    // for a logo row.
                    productsViewHolder.imageProduct.setAlpha(1.0f);

                }else{

                    Glide.with(productsViewHolder
                            .imageProduct
                            .getContext())
                            .load(R.mipmap.ic_logo_2)
                            .into(productsViewHolder.imageProduct);
                    // Half opacity marks a row that shows the placeholder logo instead of a
                    // product image.
                    productsViewHolder.imageProduct.setAlpha(0.5f);

                }

                // When StringUtils.verifyInteger accepts the stock, the value is rounded so it
                // prints without a decimal. For example, 5.0 shows as "Stock: 5". Otherwise the
                // float prints as is, for example "Stock: 2.5".
                if (StringUtils.verifyInteger(productRealm.getStockd())){
                    productsViewHolder.tviQuantity.setText("Stock: "+String.valueOf(Math.round(productRealm.getStockd())));
                }else{
                    productsViewHolder.tviQuantity.setText("Stock: "+String.valueOf(productRealm.getStockd()));
                }

                // The color cases are checked in this order: selected first, then zero stock, then
                // stock at or below the minimum, then normal. A selected row therefore always
                // looks selected, even when its stock is 0.
                if(isSelect(productRealm.getId())){

                    productsViewHolder.tviName.setTextColor(Color.BLACK);
                    productsViewHolder.tviCode.setTextColor(Color.BLACK);
                    productsViewHolder.tviCategoryName.setTextColor(Color.BLACK);
                    productsViewHolder.tviFeatures.setTextColor(Color.BLACK);
                    productsViewHolder.tviPrice.setTextColor(Color.BLACK);
                    productsViewHolder.tviQuantity.setTextColor(Color.BLACK);
                    productsViewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                    // Tag 1 marks a selected row. The zero-stock branch below leaves the tag
                    // unchanged, and the last branch clears it to null.
                    productsViewHolder.llaContent.setTag(1);

                }else if(productRealm.getStockd()==0.0f && productRealm.getType() != 2){
                    /* ROJO */
                    productsViewHolder.tviName.setTextColor(Color.WHITE);
                    productsViewHolder.tviCode.setTextColor(Color.WHITE);
                    productsViewHolder.tviCategoryName.setTextColor(Color.WHITE);
                    productsViewHolder.tviFeatures.setTextColor(Color.WHITE);
                    productsViewHolder.tviPrice.setTextColor(Color.WHITE);
                    productsViewHolder.tviQuantity.setTextColor(Color.WHITE);
                    // This branch applies only to stock exactly 0 on a product whose type is not
                    // 2. Type 2 products skip both stock-based colors and fall through to the
                    // default look.
                    productsViewHolder.llaContent.setBackgroundResource(R.drawable.shadow_f44336);
                }else{

                    // Example: stock 3 with a minStock of 5 on a type 1 product takes the yellow
                    // background, while stock 6 takes the default one. Stock equal to minStock
                    // also counts as low.
                    if(productRealm.getStockd()<=productRealm.getMinStock() && productRealm.getType() != 2){
                        /* AMARILLO */
                        productsViewHolder.tviName.setTextColor(Color.BLACK);
                        productsViewHolder.tviCode.setTextColor(Color.BLACK);
                        productsViewHolder.tviCategoryName.setTextColor(Color.BLACK);
                        productsViewHolder.tviFeatures.setTextColor(Color.BLACK);
                        productsViewHolder.tviPrice.setTextColor(Color.BLACK);
                        productsViewHolder.tviQuantity.setTextColor(Color.BLACK);
                        productsViewHolder.llaContent.setBackgroundResource(R.drawable.ic_background_yellow);
                    }else {

                        productsViewHolder.tviName.setTextColor(Color.BLACK);
                        productsViewHolder.tviCode.setTextColor(Color.BLACK);
                        productsViewHolder.tviCategoryName.setTextColor(Color.BLACK);
                        productsViewHolder.tviFeatures.setTextColor(Color.BLACK);
                        productsViewHolder.tviPrice.setTextColor(Color.BLACK);
                        productsViewHolder.tviQuantity.setTextColor(Color.BLACK);
                        productsViewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);

                    }

                    // The tag is cleared for both unselected looks, so a recycled holder that was
                    // selected does not keep tag 1.
                    productsViewHolder.llaContent.setTag(null);
                }

                // Type 2 products hide the stock line. Since they also skip the stock-based
                // colors, their stock is neither shown nor used for styling.
                if (productRealm.getType()==2) {
                    productsViewHolder.tviQuantity.setVisibility(View.GONE);
                }else{
                    productsViewHolder.tviQuantity.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /*  -------------------------------------------------------------------------------------------
        CLASS ViewHolder
        ------------------------------------------------------------------------------------------- */

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind, and each id must exist in row_product or
         * binding throws. They are package-private so the binding class can assign them.
         */
        @BindView(R.id.tviName) TextView tviName;
        @BindView(R.id.tviCategoryName) TextView tviCategoryName;
        @BindView(R.id.tviFeatures) TextView tviFeatures;
        @BindView(R.id.tviCode) TextView tviCode;
        @BindView(R.id.tviPrice) TextView tviPrice;
        @BindView(R.id.tviQuantity) TextView tviQuantity;
        @BindView(R.id.llaContent) View llaContent;
        @BindView(R.id.viewProduct) View viewProduct;
        @BindView(R.id.imageProduct) ImageView imageProduct;
        @BindView(R.id.eteQuantity) EditText eteQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind must run before initUI, because initUI sets a listener on imageProduct.
            ButterKnife.bind(this, itemView);
            initUI();
        }

        void initUI() {

            // This overwrites the user and selection list passed to the constructor. If no session
            // is stored, user becomes null and the selection becomes empty, so later binds clear
            // the price text and mark no row as selected.
            user = new PreferencesHelper().getUserSession(context);
            if (user != null) {
                arraySelectList = user.getProductList();
            } else {
                arraySelectList = new ArrayList<>();
            }

            imageProduct.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, so it
                // follows item moves. NO_POSITION is returned while the item is being removed or a
                // layout is pending.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                // getData() is the adapter's current Realm collection, read with the fresh
                // position.
                ProductRealm productRealm = getData().get(position);
                Product product = ProductEntityMapper.transformProdMapper(productRealm);
                // The listener receives a mapped Product rather than the Realm record itself.
                // Nothing happens when productView is null.
                if (productView != null)
                    productView.itemSelect(product);
            });
        }

    }

    /*  -------------------------------------------------------------------------------------------
        FUNCTIONS
        ------------------------------------------------------------------------------------------- */


    public boolean isSelect(int productId) {
        // Returns true as soon as any selected product has the same id. An empty selection always
        // gives false.
        for (Product product : arraySelectList) {
            if (product.getId() == productId) {
                return true;
            }
        }
        return false;
    }


    public int getProductPositionForId(int idProduct) {
        // Returns the index of the first selected product with this id, or -1 when the id is not
        // in the selection.
        for (int i = 0; i < arraySelectList.size(); i++) {
            if (arraySelectList.get(i).getId() == idProduct) {
                return i;
            }
        }
        return -1;
    }

    public float getProductQuantiity(int idProduct) {
        // Returns the quantity of the first selected product with this id, or 0 when none matches.
        // onBindViewHolder shows that 0 as an empty quantity field.
        for (int i = 0; i < arraySelectList.size(); i++) {
            if (arraySelectList.get(i).getId() == idProduct) {
                return arraySelectList.get(i).getQuantity();
            }
        }
        return 0;
    }


    /*  -------------------------------------------------------------------------------------------
        GETTER & SETTER
        ------------------------------------------------------------------------------------------- */
    public List<Product> getArraySelectList() {
        // Returns the list itself rather than a copy. Changes made by callers affect isSelect and
        // the quantities shown on the next bind.
        return arraySelectList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        // Only the user is replaced, and arraySelectList keeps its current contents. Existing rows
        // are not rebound by this call.
        this.user = user;
    }


    /*  -------------------------------------------------------------------------------------------
        INTERFACE
        ------------------------------------------------------------------------------------------- */
    public interface onItemChangedAmount {
        /**
         * Called when the amounts of the products change.
         *
         * @param products The products.
         */
        void onChangedAmount(List<Product> products);

    }


}
