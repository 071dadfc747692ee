/*
 * Shows products from a Realm collection in a RecyclerView and tracks which of them the user has
 * selected, with a quantity for each. The selection list is shared with the User saved through
 * PreferencesHelper. onBindViewHolder marks a row as selected by setting a tag on llaContent and
 * colours rows by stock level. A row tap reads that tag, selects or deselects the product, and
 * updates the list, the ProductView and the amount listener. It then saves the list back into the
 * session, so later holders and taps see it. Each ViewHolder construction and each tap replaces
 * the adapter's user and arraySelectList with the stored session copy.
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

public class ProductsAdapter extends RealmRecyclerViewAdapter<ProductRealm, RecyclerView.ViewHolder> {

    /**
     * Holds the selected products in the order they were picked. The field is reassigned several
     * times, so a reference obtained earlier through getArraySelectList can stop being the
     * adapter's current list.
     */
    public List<Product> arraySelectList = new ArrayList<>();
    private ProductView productView;
    private User user;
    private Context context;
    /**
     * Called with the whole selection list after every add and every tap-driven removal, with no
     * null check. It must be set before any row is tapped or addProductSelect is called.
     */
    private onItemChangedAmount listenerAmount;

    public interface onItemChangedAmount {
        void onChangedAmount(List<Product> productList);
    }

    /**
     * user must not be null here, because its product list is read at once and becomes the initial
     * selection.
     */
    public ProductsAdapter(@Nullable OrderedRealmCollection<ProductRealm> data, boolean autoUpdate, Context context, ProductView productView, User user) {
        super(data, autoUpdate);
        this.context = context;
        this.productView = productView;
        this.user = user;
        arraySelectList = this.user.getProductList();
    }

    public onItemChangedAmount getListenerAmount() {
        return listenerAmount;
    }

    public void setListenerAmount(onItemChangedAmount listenerAmount) {
        this.listenerAmount = listenerAmount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent; the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ProductRealm productRealm = getData().get(position);
            if (productRealm != null) {

                // Rows whose flag is not 1 get none of the writes below, so their views keep
                // whatever they last showed.
                if (productRealm.getFlagActive() == 1) {

                    // getProductQuantiity returns 0 for unselected products, so the quantity box
                    // is cleared for them.
                    float quantity = getProductQuantiity(productRealm.getId());
                    // String.valueOf on a float always prints a decimal part, so a quantity of 2
                    // appears as "2.0".
                    if (quantity != 0) {
                        viewHolder.eteQuantity.setText(String.valueOf(quantity));
                    } else {
                        viewHolder.eteQuantity.setText("");
                    }

                    // With no auto barcode, the features text is set but hidden. With a barcode,
                    // the name becomes name plus the barcode in brackets, e.g. "Cable (123)".
                    // Features are shown only when the feature list is non-empty.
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

                            if (productRealm.getAutoBarcode() != null) {
                                viewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                            }
                        } else if (productRealm.getFeatures().size() == 0) {
                            viewHolder.tviCode.setText(productRealm.getCode());
                            viewHolder.tviName.setText(productRealm.getName());
                            viewHolder.tviFeatures.setText(productRealm.getDescription());
                            viewHolder.tviCategoryName.setText(productRealm.getBrandName() + ", " + productRealm.getModel());

                            if (productRealm.getAutoBarcode() != null) {
                                viewHolder.tviName.setText(productRealm.getName() + " (" + productRealm.getAutoBarcode() + ")");
                            }
                            viewHolder.tviFeatures.setVisibility(View.GONE);
                        }
                    }

                    // The price is written only when a price list exists and the user has a
                    // default price. Otherwise tviPrice is not touched in this method.
                    if (productRealm.getPriceList() != null) {
                        if (user != null && user.getPriceDefault() != null) {
                            // The product is mapped to a domain Product so
                            // StringUtils.priceDefault can pick the price that matches the user's
                            // default price id. That price is then formatted with the currency
                            // symbol code.
                            float price = StringUtils.priceDefault(ProductEntityMapper.transformProdMapper(productRealm), user.getPriceDefault().getId());
                            viewHolder.tviPrice.setText(String.format(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode())));
                        }
                    }

                    // The image URL must not be null. An empty URL loads the app logo at half
                    // opacity to show that no picture exists.
                    if (productRealm.getUrlImage().length() > 0) {
                        Glide.with(viewHolder.imageProduct.getContext())
                                .load(productRealm.getUrlImage())
                                .into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(1f);
                    } else {
                        Glide.with(viewHolder.imageProduct.getContext())
                                .load(R.mipmap.ic_logo_2)
                                .into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(0.5f);
                    }

                    // When verifyInteger accepts the stock, it is shown through Math.round, so 5.0
                    // prints as "Stock: 5". Any other value prints as its float text, such as
                    // "Stock: 5.5".
                    if (StringUtils.verifyInteger(productRealm.getStockd())) {
                        viewHolder.tviQuantity.setText("Stock: " + String.valueOf(Math.round(productRealm.getStockd())));
                    } else {
                        viewHolder.tviQuantity.setText("Stock: " + String.valueOf(productRealm.getStockd()));
                    }

                    // A non-null tag on llaContent marks the row as selected
                    if (isSelect(productRealm.getId())) {
                        // Selection takes priority over every stock colour.
                        viewHolder.tviName.setTextColor(Color.BLACK);
                        viewHolder.tviCode.setTextColor(Color.BLACK);
                        viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                        viewHolder.tviFeatures.setTextColor(Color.BLACK);
                        viewHolder.tviPrice.setTextColor(Color.BLACK);
                        viewHolder.tviQuantity.setTextColor(Color.BLACK);
                        viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                        viewHolder.llaContent.setTag(1);
                    } else {
                        // For unselected rows whose type is not 2, stock picks the look. Stock 0
                        // gives a red background with white text. Stock at or below the minimum
                        // gives yellow, e.g. stock 3 with minimum 5. Anything else gives the
                        // normal background. Type 2 rows always get the normal background.
                        if (productRealm.getStockd() == 0 && productRealm.getType() != 2) {
                            viewHolder.tviName.setTextColor(Color.WHITE);
                            viewHolder.tviCode.setTextColor(Color.WHITE);
                            viewHolder.tviCategoryName.setTextColor(Color.WHITE);
                            viewHolder.tviFeatures.setTextColor(Color.WHITE);
                            viewHolder.tviPrice.setTextColor(Color.WHITE);
                            viewHolder.tviQuantity.setTextColor(Color.WHITE);
                            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_f44336);
                        } else {
                            if (productRealm.getStockd() <= productRealm.getMinStock() && productRealm.getType() != 2) {
                                viewHolder.tviName.setTextColor(Color.BLACK);
                                viewHolder.tviCode.setTextColor(Color.BLACK);
                                viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                                viewHolder.tviFeatures.setTextColor(Color.BLACK);
                                viewHolder.tviPrice.setTextColor(Color.BLACK);
                                viewHolder.tviQuantity.setTextColor(Color.BLACK);
                                viewHolder.llaContent.setBackgroundResource(R.drawable.ic_background_yellow);
                            } else {
                                viewHolder.tviName.setTextColor(Color.BLACK);
                                viewHolder.tviCode.setTextColor(Color.BLACK);
                                viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                                viewHolder.tviFeatures.setTextColor(Color.BLACK);
                                viewHolder.tviPrice.setTextColor(Color.BLACK);
                                viewHolder.tviQuantity.setTextColor(Color.BLACK);
                                viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                            }
                        }
                        // The tag is cleared so that a tap on this row is treated as a new
                        // selection.
                        viewHolder.llaContent.setTag(null);
                    }

                    // Type 2 products never show the stock line.
                    if (productRealm.getType() == 2) {
                        viewHolder.tviQuantity.setVisibility(View.GONE);
                    } else {
                        viewHolder.tviQuantity.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife in the constructor. initUI runs after that binding
     * because the click listeners it registers use those fields.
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
        @BindView(R.id.eteQuantity)
        EditText eteQuantity;

        public ViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);

            initUI();
        }

        /**
         * Runs once per created holder. It replaces the adapter-wide user and arraySelectList with
         * the stored session, falling back to an empty list when no session user exists.
         */
        void initUI() {
            PreferencesHelper preferencesHelper = new PreferencesHelper();
            user = preferencesHelper.getUserSession(context);
            if (user != null) {
                arraySelectList = user.getProductList();
            } else {
                arraySelectList = new ArrayList<>();
            }

            // A tap on the image only passes the product to ProductView.itemSelect; the selection
            // list is not changed.
            imageProduct.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder being removed or not yet laid out has no adapter position, so the tap
                // is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                Product product = ProductEntityMapper.transformProdMapper(getData().get(position));
                if (productView != null) {
                    productView.itemSelect(product);
                }
            });

            // A tap on the row toggles the selection. Both the visual state and the list change,
            // and then the session is saved.
            itemView.setOnClickListener(v -> {
                PreferencesHelper preferencesHelper1 = new PreferencesHelper();
                // This path requires a saved session user with a default price. Unlike initUI, it
                // reads the product list and the default price id with no null checks.
                user = preferencesHelper1.getUserSession(context);
                arraySelectList = user.getProductList();
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Product product = ProductEntityMapper.transformProdMapper(getData().get(position));
                float price = StringUtils.priceDefault(product, user.getPriceDefault().getId());

                if (product.getType() == 2) {
                    tviQuantity.setVisibility(View.GONE);
                } else {
                    tviQuantity.setVisibility(View.VISIBLE);
                }

                // Type 2 products can be selected with any positive price; stock is not checked
                // for them.
                if (product.getType() == 2) {
                    if (llaContent.getTag() == null) {
                        if (price > 0) {
                            tviName.setTextColor(Color.BLACK);
                            tviCode.setTextColor(Color.BLACK);
                            tviCategoryName.setTextColor(Color.BLACK);
                            tviFeatures.setTextColor(Color.BLACK);
                            tviPrice.setTextColor(Color.BLACK);
                            tviQuantity.setTextColor(Color.BLACK);
                            llaContent.setBackgroundResource(R.drawable.shadow_105826);
                            llaContent.setTag(1);
                            // The literal -1 is an int, so this calls the int overload. That
                            // overload appends the product with quantity 1 and notifies the
                            // listener.
                            addProductSelect(product, -1);
                            eteQuantity.setText("1");
                        } else {
                            // A refused selection only shows a message. The session save at the
                            // end still runs with the unchanged list.
                            productView.showMessage(context.getString(R.string.product_no_price));
                        }
                    } else {
                        // Deselecting a type 2 row restores the normal background with no stock
                        // colouring, which matches onBindViewHolder for that type.
                        tviName.setTextColor(Color.BLACK);
                        tviCode.setTextColor(Color.BLACK);
                        tviCategoryName.setTextColor(Color.BLACK);
                        tviFeatures.setTextColor(Color.BLACK);
                        tviPrice.setTextColor(Color.BLACK);
                        tviQuantity.setTextColor(Color.BLACK);
                        llaContent.setBackgroundResource(R.drawable.shadow_105347);
                        eteQuantity.setText("");
                        llaContent.setTag(null);
                        // The product is removed by id rather than by row position, because the
                        // list is kept in selection order.
                        int positionSelect = getProductPositionForId(product.getId());
                        if (positionSelect != -1) {
                            arraySelectList.remove(positionSelect);
                        }
                        productView.calculateSizeProductCar(arraySelectList);
                        listenerAmount.onChangedAmount(arraySelectList);
                    }
                } else {
                    if (llaContent.getTag() == null) {
                        // For other types, a positive price also needs stock above 0. A price of 0
                        // or less is accepted only when typeAffection is 15 and stock is above 0.
                        // For example, price 0, typeAffection 15 and stock 4 selects the row,
                        // while typeAffection 3 shows the no-price message.
                        if (price > 0) {
                            if (product.getStock() > 0) {
                                tviName.setTextColor(Color.BLACK);
                                tviCode.setTextColor(Color.BLACK);
                                tviCategoryName.setTextColor(Color.BLACK);
                                tviFeatures.setTextColor(Color.BLACK);
                                tviPrice.setTextColor(Color.BLACK);
                                tviQuantity.setTextColor(Color.BLACK);
                                llaContent.setBackgroundResource(R.drawable.shadow_105826);
                                llaContent.setTag(1);
                                addProductSelect(product, -1);
                                eteQuantity.setText("1");
                            } else {
                                productView.showMessage(context.getString(R.string.product_no_stock));
                            }
                        } else {
                            if (product.getTypeAffection() == 15) {
                                if (product.getStock() > 0) {
                                    tviName.setTextColor(Color.BLACK);
                                    tviCode.setTextColor(Color.BLACK);
                                    tviCategoryName.setTextColor(Color.BLACK);
                                    tviFeatures.setTextColor(Color.BLACK);
                                    tviPrice.setTextColor(Color.BLACK);
                                    tviQuantity.setTextColor(Color.BLACK);
                                    llaContent.setBackgroundResource(R.drawable.shadow_105826);
                                    llaContent.setTag(1);
                                    addProductSelect(product, -1);
                                    eteQuantity.setText("1");
                                } else {
                                    productView.showMessage(context.getString(R.string.product_no_stock));
                                }
                            } else {
                                productView.showMessage(context.getString(R.string.product_no_price));
                            }
                        }
                    } else {
                        // Deselecting repaints the row with the same stock rules as
                        // onBindViewHolder, so it looks right before the next rebind.
                        if (product.getStock() == 0 && product.getType() != 2) {
                            tviName.setTextColor(Color.WHITE);
                            tviCode.setTextColor(Color.WHITE);
                            tviCategoryName.setTextColor(Color.WHITE);
                            tviFeatures.setTextColor(Color.WHITE);
                            tviPrice.setTextColor(Color.WHITE);
                            tviQuantity.setTextColor(Color.WHITE);
                            llaContent.setBackgroundResource(R.drawable.shadow_f44336);
                        } else {
                            if (product.getStock() <= product.getMinStock() && product.getType() != 2) {
                                tviName.setTextColor(Color.BLACK);
                                tviCode.setTextColor(Color.BLACK);
                                tviCategoryName.setTextColor(Color.BLACK);
                                tviFeatures.setTextColor(Color.BLACK);
                                tviPrice.setTextColor(Color.BLACK);
                                tviQuantity.setTextColor(Color.BLACK);
                                llaContent.setBackgroundResource(R.drawable.ic_background_yellow);
                            } else {
                                tviName.setTextColor(Color.BLACK);
                                tviCode.setTextColor(Color.BLACK);
                                tviCategoryName.setTextColor(Color.BLACK);
                                tviFeatures.setTextColor(Color.BLACK);
                                tviPrice.setTextColor(Color.BLACK);
                                tviQuantity.setTextColor(Color.BLACK);
                                llaContent.setBackgroundResource(R.drawable.shadow_105347);
                            }
                        }
                        eteQuantity.setText("");
                        llaContent.setTag(null);
                        int positionSelect = getProductPositionForId(product.getId());
                        if (positionSelect != -1) {
                            arraySelectList.remove(positionSelect);
                        }
                        // ProductView and the listener both receive the list after the removal.
                        productView.calculateSizeProductCar(arraySelectList);
                        listenerAmount.onChangedAmount(arraySelectList);
                    }
                }
                PreferencesHelper preferencesHelper2 = new PreferencesHelper();
                // The session is read again before saving, so only its product list is replaced by
                // the current selection. Every other stored field stays as it was.
                user = preferencesHelper2.getUserSession(context);
                user.setProductList(arraySelectList);
                new PreferencesHelper().saveUserSession(context, user);
            });
        }
    }

    /**
     * A position other than -1 inserts the product at that index with its own quantity plus one,
     * shifting later entries. -1 appends it with quantity 1.
     */
    public void addProductSelect(Product product, int currenPosition) {
        if (currenPosition != -1) {
            product.setQuantity((product.getQuantity() + 1));
            arraySelectList.add(currenPosition, product);
        } else {
            product.setQuantity(1f);
            arraySelectList.add(product);
        }
        listenerAmount.onChangedAmount(arraySelectList);
    }

    public void addProductSelect(Product product, float quantity) {
        // Replaces the entry that has the same id, at the same slot, with the given quantity. For
        // example, an id found at index 2 with quantity 3.5 is removed and reinserted at index 2
        // with 3.5. An id not in the list is appended with quantity 1, whatever the argument.
        int currenPosition = getProductPositionForId(product.getId());
        if (currenPosition != -1) {
            arraySelectList.remove(currenPosition);
        }

        // The index found before the removal is reused, so the reinsertion lands in the product's
        // original slot.
        if (currenPosition != -1) {
            product.setQuantity(quantity);
            arraySelectList.add(currenPosition, product);
        } else {
            product.setQuantity(1f);
            arraySelectList.add(product);
        }
        listenerAmount.onChangedAmount(arraySelectList);
    }

    /**
     * A linear scan by id; it is called once per bound row.
     */
    public boolean isSelect(int idProduct) {
        for (Product product : arraySelectList) {
            if (product.getId() == idProduct) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first entry with this id, or -1 when the product is not selected.
     */
    public int getProductPositionForId(int idProduct) {
        for (int i = 0; i < arraySelectList.size(); i++) {
            if (arraySelectList.get(i).getId() == idProduct)
                return i;
        }
        return -1;
    }

    /**
     * Returns 0 for a product that is not selected, which onBindViewHolder uses to clear the
     * quantity box.
     */
    public float getProductQuantiity(int idProduct) {
        for (int i = 0; i < arraySelectList.size(); i++) {
            if (arraySelectList.get(i).getId() == idProduct) {
                return arraySelectList.get(i).getQuantity();
            }
        }
        return 0;
    }

    /**
     * Returns the list itself, not a copy, so changes made by callers affect the selection.
     */
    public List<Product> getArraySelectList() {
        return arraySelectList;
    }

    public User getUser() {
        return user;
    }

    /**
     * The next holder creation or row tap replaces this user with the stored session.
     * arraySelectList is not changed here.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
