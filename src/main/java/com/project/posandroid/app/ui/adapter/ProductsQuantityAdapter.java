/*
 * Shows Realm product records as selectable rows in a RecyclerView and keeps the user's picked
 * products in the stored user session. onBindViewHolder draws each row from its record and colors
 * it by selection and stock level. A row click in ViewHolder toggles selection, updates
 * arraySelectList, notifies the listener, and writes the list back to the session. The adapter and
 * its holders share that list, and it is reassigned from the session when the adapter or a holder
 * is created and on each row click. The llaContent tag (1 or null) carries a row's selection state
 * from bind to click.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ProductsQuantityAdapter extends RealmRecyclerViewAdapter<ProductRealm, RecyclerView.ViewHolder> {

    /**
     * Receives the whole selection list after it changes; it must be set through setListenerAmount
     * before any row is clicked, because both addProductSelect and deselection call it without a
     * check.
     */
    public interface onItemChangedAmount {
        /**
         * Called when the list of selected products changes
         *
         * @param products selected products
         */
        void onChangedAmount(List<Product> products);
    }


    /**
     * Selected products, matched to rows by product id; it is replaced, not cleared, whenever the
     * session is read.
     */
    public List<Product> arraySelectList = new ArrayList<>();
    /**
     * Session user; supplies the default price list for row prices and holds the persisted
     * selection.
     */
    private User user;
    private onItemChangedAmount listenerAmount;
    private Context context;
    private ProductView productView;

    public ProductsQuantityAdapter(@Nullable OrderedRealmCollection<ProductRealm> realmResults, boolean automaticUpdate, Context context, ProductView itemSelect) {
        super(realmResults, automaticUpdate);
        this.context = context;
        this.productView = itemSelect;
        // With no saved session the selection keeps its initial empty list.
        this.user = new PreferencesHelper().getUserSession(context);
        if (user != null) {
            arraySelectList = user.getProductList();
        }
    }

    public onItemChangedAmount getListenerAmount() {
        return listenerAmount;
    }

    public void setListenerAmount(onItemChangedAmount listenerAmount) {
        this.listenerAmount = listenerAmount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_quantity, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ProductRealm productRealm = getData().get(position);
            if (productRealm == null) return;

            // Only records with flagActive 1 are drawn; others return before any view is touched.
            if (productRealm.getFlagActive() != 1) return;

            // Without an auto barcode the features line is hidden. With one, the barcode is
            // appended to the name, so "Shirt" with barcode 123 shows "Shirt (123)", and features
            // are shown only when the record has at least one feature.
            if (productRealm.getAutoBarcode() == null) {
                viewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());
                viewHolder.tviName.setText(productRealm.getName());
                viewHolder.tviCode.setText(productRealm.getCode());
                viewHolder.tviFeatures.setText(productRealm.getDescription());
                viewHolder.tviFeatures.setVisibility(View.GONE);
            } else {
                if (productRealm.getFeatures().size() > 0) {
                    viewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());
                    viewHolder.tviName.setText(productRealm.getName());
                    viewHolder.tviCode.setText(productRealm.getCode());
                    viewHolder.tviFeatures.setText(productRealm.getDescription());
                    viewHolder.tviFeatures.setVisibility(View.VISIBLE);
                    if (productRealm.getAutoBarcode() != null)
                        viewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                } else if (productRealm.getFeatures().size() == 0) {
                    viewHolder.tviCode.setText(productRealm.getCode());
                    viewHolder.tviName.setText(productRealm.getName());
                    viewHolder.tviFeatures.setText(productRealm.getDescription());
                    viewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());
                    if (productRealm.getAutoBarcode() != null)
                        viewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                    viewHolder.tviFeatures.setVisibility(View.GONE);
                }
            }

            // Price shows only when the record has a price list and the user has a default price.
            // The record is mapped to a Product so StringUtils.priceDefault can pick the price for
            // that list's id, which is then formatted with the list's symbol code.
            if (productRealm.getPriceList() != null && user.getPriceDefault() != null) {
                Product product = ProductEntityMapper.transformProdMapper(productRealm);

                float price_total = StringUtils.priceDefault(product, user.getPriceDefault().getId());
                viewHolder.tviPrice.setText(String.format(StringUtils.formatDecimalWithSign(price_total, user.getPriceDefault().getSymbolCode())));
            } else {
                viewHolder.tviPrice.setText("");
            }

            // Type 2 products hide the stock line, and the same type is left out of the low-stock
            // highlight below.
            if (productRealm.getType() == 2) {
                viewHolder.tviQuantity.setVisibility(View.GONE);
            } else {
                viewHolder.tviQuantity.setVisibility(View.VISIBLE);
            }

            // An empty image URL falls back to the app logo drawn at half opacity.
            if (productRealm.getUrlImage().length() > 0) {
                Glide.with(viewHolder.imageProduct.getContext()).load(productRealm.getUrlImage()).into(viewHolder.imageProduct);
                viewHolder.imageProduct.setAlpha(1f);
            } else {
                Glide.with(viewHolder.imageProduct.getContext()).load(R.mipmap.ic_logo_2).into(viewHolder.imageProduct);
                viewHolder.imageProduct.setAlpha(0.5F);
            }

            // When StringUtils.verifyInteger accepts the stock it is rounded, so 5.0 shows as
            // "Stock: 5"; otherwise the double prints as is, such as "Stock: 2.5".
            if (StringUtils.verifyInteger(productRealm.getStockd())) {
                viewHolder.tviQuantity.setText("Stock: " + String.valueOf(Math.round(productRealm.getStockd())));
            } else {
                viewHolder.tviQuantity.setText("Stock: " + String.valueOf(productRealm.getStockd()));
            }

            // Selection is decided by id membership in arraySelectList, not by the old tag. This
            // way a recycled holder gets its colors and tag reset, and tag 1 tells the click
            // handler the row is selected.
            if (isSelect(productRealm.getId())) {
                viewHolder.tviName.setTextColor(Color.BLACK);
                viewHolder.tviCode.setTextColor(Color.BLACK);
                viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                viewHolder.tviFeatures.setTextColor(Color.BLACK);
                viewHolder.tviPrice.setTextColor(Color.BLACK);
                viewHolder.tviQuantity.setTextColor(Color.BLACK);
                viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                viewHolder.llaContent.setTag(1);
            } else {
                //Highlight stock at or below MinStock
                if (productRealm.getStockd() <= productRealm.getMinStock() && productRealm.getType() != 2) {
                    viewHolder.tviName.setTextColor(Color.WHITE);
                    viewHolder.tviCode.setTextColor(Color.WHITE);
                    viewHolder.tviCategoryName.setTextColor(Color.WHITE);
                    viewHolder.tviFeatures.setTextColor(Color.WHITE);
                    viewHolder.tviPrice.setTextColor(Color.WHITE);
                    viewHolder.tviQuantity.setTextColor(Color.WHITE);
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_f44336);
                } else {
                    viewHolder.tviName.setTextColor(Color.BLACK);
                    viewHolder.tviCode.setTextColor(Color.BLACK);
                    viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                    viewHolder.tviFeatures.setTextColor(Color.BLACK);
                    viewHolder.tviPrice.setTextColor(Color.BLACK);
                    viewHolder.tviQuantity.setTextColor(Color.BLACK);
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                }

                // A null tag marks the row unselected, so the next click selects it.
                viewHolder.llaContent.setTag(null);
            }
        }
    }

    /**
     * With -1 the product is appended with quantity 1. Otherwise its quantity is incremented and
     * it is inserted at positionExist. In both cases the listener receives the whole list.
     */
    public void addProductSelect(Product product, int positionExist) {
        if (positionExist == -1) {
            product.setQuantity(1f);
            arraySelectList.add(product);
        } else {
            product.setQuantity(product.getQuantity() + 1);
            arraySelectList.add(positionExist, product);
        }
        listenerAmount.onChangedAmount(arraySelectList);
    }

    /**
     * Linear scan by id, run once per bound row.
     */
    public boolean isSelect(int id) {
        for (Product product : arraySelectList) {
            if (product.getId() == id) return true;
        }
        return false;
    }

    //Return the position of product by id
    public int getProductPositionForId(int id) {
        // Returns the first index whose id matches, or -1 when the id is absent.
        for (int i = 0; i < arraySelectList.size(); i++) {
            if (arraySelectList.get(i).getId() == id) return i;
        }
        return -1;
    }

    public List<Product> getArraySelectList() {
        return arraySelectList;
    }

    /**
     * Non-static so its handlers can reach the adapter's user, arraySelectList, context,
     * productView and getData.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCategoryName)
        TextView tviCategoryName;
        @BindView(R.id.tviFeatures)
        TextView tviFeatures;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;

        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.viewProduct)
        View viewProduct;
        @BindView(R.id.imageProduct)
        ImageView imageProduct;

        public ViewHolder(View view) {
            super(view);
            // Binding must happen before initUI, which uses the bound views to attach listeners.
            ButterKnife.bind(this, view);
            initUI();
        }

        void initUI() {
            // Each new holder re-reads the session and reassigns the adapter's shared list to the
            // session's list, or to a new empty list when there is no session.
            user = new PreferencesHelper().getUserSession(context);
            if (user != null) {
                arraySelectList = user.getProductList();
            } else {
                arraySelectList = new ArrayList<>();
            }

            // The image has its own click listener, so a tap on it opens the product through
            // ProductView instead of toggling selection.
            imageProduct.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, so indexing getData()
                // would be invalid.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                Product product = ProductEntityMapper.transformProdMapper(getData().get(adapterPosition));
                if (productView != null)
                    productView.itemSelect(product);
            });

            itemView.setOnClickListener(v -> {
                // The session is re-read before every toggle so the list reflects what was last
                // saved.
                user = new PreferencesHelper().getUserSession(context);
                arraySelectList = user.getProductList();

                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                Product product = ProductEntityMapper.transformProdMapper(getData().get(adapterPosition));

                // The price is used only to refuse selecting a product without a positive price;
                // the user's default price must be non-null here.
                float price_total = StringUtils.priceDefault(product, user.getPriceDefault().getId());

                // A null tag means the row is unselected, so this click selects it; tag 1 means
                // this click deselects it.
                if (llaContent.getTag() == null) {
                    if (price_total > 0) {
                        tviName.setTextColor(Color.BLACK);
                        tviCode.setTextColor(Color.BLACK);
                        tviCategoryName.setTextColor(Color.BLACK);
                        tviFeatures.setTextColor(Color.BLACK);
                        tviPrice.setTextColor(Color.BLACK);
                        tviQuantity.setTextColor(Color.BLACK);
                        llaContent.setBackgroundResource(R.drawable.shadow_105826);
                        llaContent.setTag(1);
                        addProductSelect(product, -1);
                    } else {
                        // A product priced 0 or less is not added, and the row keeps its
                        // unselected look and tag.
                        productView.showMessage(context.getString(R.string.product_no_price));
                    }
                } else {
                    //Highlight stock at or below MinStock
                    if (product.getStock() <= product.getMinStock() && product.getType() != 2) {
                        tviName.setTextColor(Color.WHITE);
                        tviCode.setTextColor(Color.WHITE);
                        tviCategoryName.setTextColor(Color.WHITE);
                        tviFeatures.setTextColor(Color.WHITE);
                        tviPrice.setTextColor(Color.WHITE);
                        tviQuantity.setTextColor(Color.WHITE);
                        llaContent.setBackgroundResource(R.drawable.shadow_f44336);
                    } else {
                        tviName.setTextColor(Color.BLACK);
                        tviCode.setTextColor(Color.BLACK);
                        tviCategoryName.setTextColor(Color.BLACK);
                        tviFeatures.setTextColor(Color.BLACK);
                        tviPrice.setTextColor(Color.BLACK);
                        tviQuantity.setTextColor(Color.BLACK);
                        llaContent.setBackgroundResource(R.drawable.shadow_105347);
                    }

                    llaContent.setTag(null);
                    // Removal goes by product id, so the row's entry is found wherever it sits in
                    // the list; an id not in the list leaves it unchanged.
                    int position = getProductPositionForId(product.getId());
                    if (position != -1) {
                        arraySelectList.remove(position);
                    }

                    // Deselection notifies both ProductView and the listener, while selection
                    // notifies only the listener, through addProductSelect.
                    productView.calculateSizeProductCar(arraySelectList);
                    listenerAmount.onChangedAmount(arraySelectList);
                }

                // The session is read once more and the updated list stored and saved into it, so
                // later binds and clicks see the new selection.
                user = new PreferencesHelper().getUserSession(context);
                user.setProductList(arraySelectList);
                new PreferencesHelper().saveUserSession(context, user);
            });
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Replaces only the user used for prices during binding; a row click reassigns user from the
     * session again.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
