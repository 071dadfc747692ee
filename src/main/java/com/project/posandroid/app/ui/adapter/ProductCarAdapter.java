/*
 * Shows each product in a shopping cart as a swipeable row with name, stock, unit price, editable
 * quantity and discount fields, and a line total. Edits to those fields are written straight back
 * into the Product objects of the shared productList, and each edit then calls ShoppingCarView to
 * recalculate totals, record quantities, check stock, delete rows or open a product. Binding fills
 * the row and stores its price and total TextViews by position in priceList and totalList, which
 * are handed to ShoppingCarView.setPrice. The holder's isBinding flag keeps the quantity watcher
 * from treating text set during binding as user input.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.AnimationJebus;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.Util;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.project.posandroid.view.ShoppingCarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives animation callbacks through AnimationJebus.OnAnimationDevListener and turns the
 * target view on or off by animation index.
 */
public class ProductCarAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AnimationJebus.OnAnimationDevListener {

    private static final String TAG = "ProductCarAdapter";

    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so quantity and discount edits and removeItem
     * change the caller's objects and list.
     */
    private List<Product> productList = new ArrayList<Product>();
    /**
     * Filled during binding so that priceList.get(i) and totalList.get(i) belong to the row at
     * adapter position i.
     */
    private List<TextView> priceList = new ArrayList<>();
    private List<TextView> totalList = new ArrayList<>();
    /**
     * Receives every cart-level effect of a row edit: totals, quantity changes, stock checks,
     * deletion and selection.
     */
    private ShoppingCarView shoppingCarView;
    /**
     * Read once from the stored session; its default price symbol labels every amount, so binding
     * needs a non-null session user.
     */
    private User user;

    /**
     * The context is cast to Activity, so anything other than an Activity throws
     * ClassCastException here.
     */
    public ProductCarAdapter(Context context, List<Product> productList,
                             ShoppingCarView shoppingCarView) {
        this.context = context;
        this.productList = productList;
        this.shoppingCarView = shoppingCarView;
        user = new PreferencesHelper().getUserSession(context);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Every row uses the one swipeable layout, matching the single view type returned by
     * getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_car_swipeable, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binding sets listeners first, then fills the views; isBinding stays true while text is set
     * so the quantity watcher ignores those changes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderMain, int position) {
        if (viewHolderMain instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) viewHolderMain;
            final Product item = getItem(position);
            if (item != null) {

                /** Init listeners */
                initListeners(viewHolder, item, position);

                /** Set data */
                float price = StringUtils.priceForUniversalPromo(user, item, productList);
                // Gives a first price text; when the product has entries in its price list, it is
                // replaced below by the formatted price with the user's symbol.
                viewHolder.tviPrice.setText(String.valueOf("S/ " + price));

                viewHolder.isBinding = true;
                viewHolder.itemView.setTag(item);
                viewHolder.tviName.setText(item.getName());
                // The lists are indexed by position, as the cart view's setPrice reads them.
                Util.setAtPosition(priceList, position, viewHolder.tviPrice);
                Util.setAtPosition(totalList, position, viewHolder.tviTotal);

                // The default label is the currency symbol; it becomes "%" only when there is a
                // discount and it is of type 1.
                viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                if (item.getDiscount() > 0) {

                    float discount = item.getDiscount();
                    // Type 1 means percent. The stored discount is always an amount, so it is
                    // shown as a share of the price: discount 5 on price 50 gives 10 with "%".
                    if (item.getTypeDiscount() == 1) {
                        viewHolder.tviTypeDiscount.setText("%");

                        discount = (item.getDiscount() * 100) / price;
                    }
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));

                    // A discounted row gets a light green background and dark text; the else
                    // branch restores white and gray for rows without one.
                    viewHolder.llaContent.setBackgroundColor(context.getResources()
                            .getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviPrice.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                } else {
                    viewHolder.eteDiscount.setText("0");

                    viewHolder.llaContent.setBackgroundColor(context.getResources()
                            .getColor(R.color.colorWhite));
                    viewHolder.tviName.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviPrice.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviStock.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviTotal.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));

                }

                if (item.getPriceList().size() > 0) {
                    viewHolder.tviPrice.setText(StringUtils
                            .formatDecimalWithSign(price,user.getPriceDefault().getSymbolCode()));
                }

                // Type 2 products show "-" for stock and, in the quantity watcher, skip the stock
                // check.
                if (item.getType() != 2) {
                    // Whole-number stock is shown rounded with no decimals, so 3.0 shows as "3"
                    // while 2.5 keeps its fraction.
                    if (StringUtils.verifyInteger(item.getStock())) {
                        Log.i("STOCK: ", "" + item.getStock());
                        viewHolder.tviStock.setText(String.valueOf(Math.round(item.getStock())));
                    } else {
                        viewHolder.tviStock.setText(String.valueOf(item.getStock()));
                    }
                } else {
                    viewHolder.tviStock.setText("-");
                }

                // The cursor goes to the end of the quantity text so further typing appends.
                if (StringUtils.verifyInteger(item.getQuantity())) {
                    viewHolder.eteQuantity.setText(String.valueOf(Math.round(item.getQuantity())));
                    viewHolder.eteQuantity.setSelection(String.valueOf(
                            Math.round(item.getQuantity())).length());
                } else {
                    viewHolder.eteQuantity.setText(String.valueOf(item.getQuantity()));
                    viewHolder.eteQuantity.setSelection(String.valueOf(item.getQuantity()).length());
                }

                // With no image URL a logo placeholder is loaded at half opacity to mark that the
                // product has no picture.
                if (item.getUrlImage() != null && item.getUrlImage().length() > 0) {
                    Glide.with(context)
                            .load(item.getUrlImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(1.0f);
                } else {
                    Glide.with(context)
                            .load(R.mipmap.ic_logo_2)
                            .into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(0.5f);
                }

                // Line total is quantity times (price minus amount discount): 3 units at 10 with
                // discount 2 shows 24.
                viewHolder.tviTotal.setText(StringUtils
                        .formatDecimalWithSign(item.getQuantity() * (price - item.getDiscount()), user.getPriceDefault().getSymbolCode()));

                // From here on, text changes in the quantity field count as user edits.
                viewHolder.isBinding = false;
            }
        }
    }

    /**
     * Wires every interactive view in a row to the given product and position; it runs on each
     * bind because holders are reused for other products.
     */
    void initListeners(final ViewHolder viewHolder, final Product product, final int position) {

        // Toggles the discount between amount (type 0) and percent (type 1), converts the number
        // in the field to the new unit, and stores the result as an amount.
        viewHolder.llaAddDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price = StringUtils.priceForUniversalPromo(user, product, productList);
                float valueDiscount = 0;
                if (viewHolder.eteDiscount.getText().length() > 0) {
                    valueDiscount = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
                }
                float finalDiscount = (price * valueDiscount) / 100;

                // Amount to percent: an entered 10 on price 40 becomes 25. The type is set before
                // the field text so the discount watcher, fired by setText, reads the new value as
                // a percent.
                if (product.getTypeDiscount() == 0) {
                    viewHolder.tviTypeDiscount.setText("%");
                    viewHolder.tviTypeDiscount.setTag(1);
                    product.setTypeDiscount(1);

                    float discount = (valueDiscount * 100) / price;
                    if (discount > 0) {
                        if (discount < 100) {
                            viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                        } else {
                            viewHolder.eteDiscount.setText(StringUtils
                                    .formatDecimal(discount));
                        }
                        viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                    }
                } else {
                    // Percent to amount: 25 percent of price 40 is shown as 10. A zero result
                    // leaves the field as it was.
                    viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                    viewHolder.tviTypeDiscount.setTag(0);
                    product.setTypeDiscount(0);

                    if (finalDiscount > 0) {
                        viewHolder.eteDiscount.setText(StringUtils
                                .formatDecimal(finalDiscount));
                        viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                    }
                }

                // After switching to percent the field now holds the percent, so the amount is
                // recomputed from it: 25 percent of 40 gives back 10.
                if (product.getTypeDiscount() == 1) {
                    if (viewHolder.eteDiscount.getText().length() > 0) {
                        valueDiscount = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
                    } else {
                        valueDiscount = 0;
                    }
                    finalDiscount = (price * valueDiscount) / 100;
                }
                // The discount is always stored as an amount, whatever the type, so totals can
                // subtract it from the price directly.
                product.setDiscount(finalDiscount);
                viewHolder.tviTotal.setText(StringUtils
                        .formatDecimalWithSign((price - finalDiscount) * product.getQuantity(), user.getPriceDefault().getSymbolCode()));
                shoppingCarView.calculateTotal(productList);
            }
        });

        // On any focus change, gained or lost, an empty or "0" quantity is reset to "1"; that
        // setText fires the quantity watcher, which stores the 1.
        viewHolder.eteQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (viewHolder.eteQuantity.getText().length() == 0 ||
                        viewHolder.eteQuantity.getText().toString().equals("0")) {
                    viewHolder.eteQuantity.setText("1");
                    shoppingCarView.setPrice(priceList, totalList);
                }
            }
        });

        // swapTextWatcher's result is kept on the holder so the next bind of this holder passes it
        // back in as the previous watcher.
        viewHolder.quantityWatcher = Util.swapTextWatcher(viewHolder.eteQuantity, viewHolder.quantityWatcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set by onBindViewHolder is not an edit, so it must not rewrite the product
                // or call back into the cart view.
                if (viewHolder.isBinding) {
                    return;
                }
                // A lone "." is ignored until a digit follows, since it cannot be parsed as a
                // number.
                if (!viewHolder.eteQuantity.getText().toString().equals(".")) {
                    if (viewHolder.eteQuantity.getText().length() > 0 &&
                            !viewHolder.eteQuantity.getText().toString().equals("0")) {
                        // A valid quantity is stored on the product and reported with this row's
                        // position.
                        float quantity = Float.valueOf(viewHolder.eteQuantity.getText().toString());
                        product.setQuantity(quantity);
                        shoppingCarView.editQuantity(position, product);
                        // More than the stock (not for services) offers the other warehouses' stock.
                        if (quantity > product.getStock() && product.getType() != 2) {
                            shoppingCarView.validateStock(product, quantity - product.getStock(), viewHolder.eteQuantity);
                        }
                    } else if (viewHolder.eteQuantity.getText().length() == 0 ||
                            viewHolder.eteQuantity.getText().toString().equals("0")) {
                        // An empty or "0" field sets quantity 0 and shows a total of "0.00"
                        // without a currency symbol.
                        product.setQuantity(0);
                        shoppingCarView.editQuantity(position, product);
                        viewHolder.tviTotal.setText("0.00");
                    }

                    // Prices and totals are refreshed for the whole cart after any change, since
                    // priceForUniversalPromo also receives productList and may depend on the other
                    // rows.
                    shoppingCarView.setPrice(priceList, totalList);
                    shoppingCarView.calculateTotal(productList);

                    // When the new price falls below the stored amount discount, the discount
                    // field is cleared; its watcher then resets the discount to 0.
                    float price = StringUtils.priceForUniversalPromo(user, product, productList);
                    if (price < product.getDiscount()) {
                        viewHolder.eteDiscount.setText("");
                    }

                    String eteQuantityString = viewHolder.eteQuantity.getText().toString();
                    // A field holding only "0" is emptied: substring(1) of "0" is "". This fires
                    // the watcher again and takes the empty branch.
                    if (viewHolder.eteQuantity.length() == 1 && eteQuantityString.equals("0")) {
                        viewHolder.eteQuantity.setText(eteQuantityString.substring(1,eteQuantityString.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on every discount text change, including text set by binding or by the toggle; it
        // caps the value, stores the discount amount and refreshes the row total.
        viewHolder.discountWatcher = Util.swapTextWatcher(viewHolder.eteDiscount, viewHolder.discountWatcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parses the field as either an amount or a percent, depending on the product's
                // current discount type.
                float price = StringUtils.priceForUniversalPromo(user, product, productList);
                float valueDiscount = 0;
                float valueDiscountNoPer = 0;

                // VERIFIC MAX DISCOUNT
                if (s.length() > 0) {
                    // A lone "." is replaced by "0"; that setText fires this watcher again with
                    // "0", while this call goes on with a discount of 0.
                    if (viewHolder.eteDiscount.length() == 1 && s.toString().equals(".")) {
                        viewHolder.eteDiscount.setText("0");
                    } else {
                        valueDiscount = Float.parseFloat(s.toString());
                        valueDiscountNoPer = Float.parseFloat(s.toString());
                    }
                }
                // An amount above the price is cut to the price: on price 20, typing 25 sets the
                // field to "20.0" and the discount to 20.
                if (product.getTypeDiscount() == 0 && valueDiscountNoPer > price) {
                    if (price != valueDiscountNoPer) {
                        viewHolder.eteDiscount.setText(String.valueOf(price));
                        viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                    }
                    valueDiscount = price;
                } else if (product.getTypeDiscount() == 1 && valueDiscount > 100) {
                    // A percent above 100 is cut to 100, so the discount can never exceed the
                    // price.
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(100.0f));
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                    valueDiscount = 100.0f;
                }
                // END VERIFIC MAX DISCOUNT

                float finalDiscount = valueDiscount;
                // Percent is turned into an amount here: 15 percent on price 60 gives 9.
                if (product.getTypeDiscount() == 1) {
                    finalDiscount = (price * valueDiscount) / 100;
                }

                // Colors follow the same rule as binding: green row and dark text only while the
                // discount is above zero.
                if (finalDiscount > 0) {
                    viewHolder.llaContent.setBackgroundColor(context.getResources()
                            .getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviPrice.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(context.getResources()
                            .getColor(R.color.colorBlack2));
                } else {
                    viewHolder.llaContent.setBackgroundColor(context.getResources()
                            .getColor(R.color.colorWhite));
                    viewHolder.tviName.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviPrice.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviStock.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                    viewHolder.tviTotal.setTextColor(context.getResources()
                            .getColor(R.color.colorGray1));
                }
                // Storing the amount before calculateTotal lets the cart total see the new
                // discount.
                product.setDiscount(finalDiscount);
                viewHolder.tviTotal.setText(StringUtils
                        .formatDecimalWithSign((price - finalDiscount) * product.getQuantity(), user.getPriceDefault().getSymbolCode()));

                shoppingCarView.calculateTotal(productList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Deletion is left to the cart view; this adapter's list changes only through its own
        // removal methods.
        viewHolder.llaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCarView.deleteProduct(product);
                viewHolder.llaContent.invalidate();
            }
        });

        // The product is read from the itemView tag set during binding rather than from the
        // captured variable.
        viewHolder.iviProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Product product1 = (Product) viewHolder.itemView.getTag();
                if (shoppingCarView != null) {
                    shoppingCarView.itemSelect(product1);
                }
            }
        });

    }

    /**
     * Positions come from RecyclerView and index productList directly, with no range check.
     */
    private Product getItem(int position) {
        return productList.get(position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * The live list is returned, so changes made by the caller show up in this adapter.
     */
    public List<Product> getProductList() {
        return productList;
    }

    /**
     * Returns the live position-indexed list of price views that binding fills.
     */
    public List<TextView> getPriceArrayList() {
        return priceList;
    }

    public List<TextView> getTotalArrayList() {
        return totalList;
    }

    /**
     * Swaps the list reference but refreshes the rows only when the new list is empty; otherwise
     * the caller must notify. A null list throws NullPointerException at size(), which is caught
     * and ignored, leaving the field null.
     */
    public void setProductList(List<Product> productList) {
        try {
            this.productList = productList;
            if (productList.size() == 0) {
                notifyDataSetChanged();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Swaps the list and always redraws every row.
     */
    public void setProductList1(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * The product must be in the list, found with equals; otherwise indexOf returns -1 and
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeItem(@NonNull Product product) {
        int position = productList.indexOf(product);
        productList.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Four consecutive animation indices: open delete, close delete, open discount, close
     * discount.
     */
    private static final int INDEX_ANIMATION_OPEN_DELETE = 1001;
    private static final int INDEX_ANIMATION_CLOSE_DELETE = INDEX_ANIMATION_OPEN_DELETE + 1;
    private static final int INDEX_ANIMATION_OPEN_DISCOUNT = INDEX_ANIMATION_OPEN_DELETE + 2;
    private static final int INDEX_ANIMATION_CLOSE_DISCOUNT = INDEX_ANIMATION_OPEN_DELETE + 3;

    /**
     * Opening animations make their view visible before they run, so the animation is seen.
     */
    @Override
    public void onAnimationStart(int index, View view) {
        switch (index) {
            case INDEX_ANIMATION_OPEN_DELETE:
                view.setVisibility(View.VISIBLE);
                break;
            case INDEX_ANIMATION_CLOSE_DELETE:
                break;
            case INDEX_ANIMATION_OPEN_DISCOUNT:
                view.setVisibility(View.VISIBLE);

                break;
            case INDEX_ANIMATION_CLOSE_DISCOUNT:
                break;
        }
    }

    /**
     * Only the close-delete animation hides its view, and only after it finishes.
     */
    @Override
    public void onAnimationEnd(int index, View view) {
        switch (index) {
            case INDEX_ANIMATION_OPEN_DELETE:
                break;
            case INDEX_ANIMATION_CLOSE_DELETE:
                view.setVisibility(View.GONE);
                break;
            case INDEX_ANIMATION_OPEN_DISCOUNT:

                break;
            case INDEX_ANIMATION_CLOSE_DISCOUNT:
                break;
        }
    }

    @Override
    public void onAnimationCancel(int index) {

    }

    @Override
    public void onAnimationRepeat(int index) {

    }

    /**
     * Only one view type is used, the superclass default.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the row's views and the watchers and binding flag that tie it to the product
     * currently bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iviProduct;
        TextView tviName;
        TextView tviStock;
        TextView tviPrice;
        SwipeHorizontalMenuLayout llaContent;
        TextView tviTotal;
        EditText eteQuantity;
        EditText eteDiscount;
        LinearLayout llaDelete;
        /**
         * True only while onBindViewHolder fills the views; read by the quantity watcher.
         */
        boolean isBinding = false;
        /**
         * The last quantity watcher installed on this holder, handed to swapTextWatcher on the
         * next bind.
         */
        TextWatcher quantityWatcher;
        TextWatcher discountWatcher;
        LinearLayout llaContentItem;
        TextView tviTypeDiscount;
        ImageView iviIncreasePrice;
        LinearLayout llaContentDiscount;
        View llaAddDiscount;

        public ViewHolder(View itemView) {
            super(itemView);

            iviProduct = itemView.findViewById(R.id.iviProduct);
            tviName = itemView.findViewById(R.id.tviName);
            tviStock = itemView.findViewById(R.id.tviStock);
            tviPrice = itemView.findViewById(R.id.tviPrice);
            llaContent = itemView.findViewById(R.id.llaContent);
            tviTotal = itemView.findViewById(R.id.tviTotal);
            eteQuantity = itemView.findViewById(R.id.eteQuantity);
            eteDiscount = itemView.findViewById(R.id.eteDiscount);
            llaDelete = itemView.findViewById(R.id.llaDelete);
            llaContentItem = itemView.findViewById(R.id.llaContentItem);
            tviTypeDiscount = itemView.findViewById(R.id.tviTypeDiscount);
            iviIncreasePrice = itemView.findViewById(R.id.iviIncreasePrice);
            llaContentDiscount = itemView.findViewById(R.id.llaContentDiscount);
            llaAddDiscount = itemView.findViewById(R.id.llaAddDiscount);
            // Tag 0 matches discount type 0, amount; the toggle switches it between 0 and 1 along
            // with the product's type.
            tviTypeDiscount.setTag(0);
        }
    }
}
