/*
 * Shows the products in a shopping cart as editable RecyclerView rows and keeps each Product in
 * step with what the user types into its quantity, price and discount fields. onBindViewHolder
 * fills a row from its Product while a per-holder isBinding flag mutes the field watchers, then
 * initListeners attaches the listeners for that position. Each edit writes back to the Product and
 * reports to the ShoppingCarFuelStationView, which is asked to recompute the cart total. The
 * adapter shares its product list, the logged-in User and three position-indexed view lists with
 * that cart view.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.AnimationJebus;
import com.project.posandroid.utils.ScreenUtils;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.Util;
import com.project.posandroid.view.ShoppingCarFuelStationView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives AnimationJebus callbacks and uses the animation index to decide when a target view
 * is shown or hidden.
 */
public class ProductCarFuelStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AnimationJebus.OnAnimationDevListener {

    private final static int INDEX_ANIMATION_OPEN_DELETE = 1001;
    private final static int INDEX_ANIMATION_CLOSE_DELETE = 1002;
    private final static int INDEX_ANIMATION_OPEN_DISCOUNT = 1003;
    private final static int INDEX_ANIMATION_CLOSE_DISCOUNT = 1004;

    private final Context context;
    /**
     * Holds the list passed to the constructor or setProductList, not a copy, so add, remove and
     * clear also change the caller's list.
     */
    private List<Product> productList = new ArrayList<>();
    private ShoppingCarFuelStationView shoppingCarView;
    /**
     * Views indexed by adapter position and filled during binding; quantityList and totalList are
     * passed to the cart view's setPrice.
     */
    private List<EditText> priceList = new ArrayList<>();
    private List<EditText> quantityList = new ArrayList<>();
    private List<TextView> totalList = new ArrayList<>();
    /**
     * Read from the stored session once, in the constructor; its default price supplies the
     * currency symbol, and removedProduct saves it back.
     */
    private User user;

    /**
     * The context must be an Activity, because the constructor casts it to one to reach its window
     * manager.
     */
    public ProductCarFuelStationAdapter(Context context, List<Product> productList,
                                        ShoppingCarFuelStationView shoppingCarView) {
        this.context = context;
        this.productList = productList;
        this.shoppingCarView = shoppingCarView;
        user = new PreferencesHelper().getUserSession(this.context);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Caches one row's views plus the watchers and flag needed to rebind it to a different Product
     * after recycling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iviProduct;
        TextView tviName;
        TextView tviStock;
        EditText etePrice;
        EditText eteQuantity;
        TextView tviTotal;
        SwipeHorizontalMenuLayout llaContent;
        LinearLayout llaContentItem;
        LinearLayout llaDelete;
        ImageView iviIncreasePrice;
        LinearLayout llaContentDiscount;
        View llaAddDiscount;
        EditText eteDiscount;
        TextView tviTypeDiscount;
        View smMenuViewLeft;
        // Keeps the text watchers from reacting while the row is being filled
        boolean isBinding = false;
        /**
         * Each watcher is kept here so the next bind can pass the one currently attached to
         * Util.swapTextWatcher.
         */
        TextWatcher quantityWatcher, priceWatcher, discountWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            iviProduct = itemView.findViewById(R.id.iviProduct);
            tviName = itemView.findViewById(R.id.tviName);
            tviStock = itemView.findViewById(R.id.tviStock);
            etePrice = itemView.findViewById(R.id.etePrice);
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
            smMenuViewLeft = itemView.findViewById(R.id.smMenuViewLeft);

            // The tag records the discount mode shown in this label: 0 for an amount, 1 for a
            // percent, as set by the discount toggle.
            tviTypeDiscount.setTag(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_product_car_fuel_station_swipeable,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Product product = getItem(position);
            if (product != null) {
                float totalProduct = 0;
                if (product.isIncreasePrice()) {
                    viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                } else {
                    viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                }
                // A recycled holder still carries watchers that capture the previous Product and
                // position; with the flag set, every setText below returns early in them instead
                // of writing this row's values into that other product.
                viewHolder.isBinding = true;
                float price = 0;
                // For typeItem 0 the price comes from priceForUniversalPromo, the price field is
                // read-only and the discount toggle area gets its full size; for other items the
                // toggle area is shrunk to one pixel and the editable price shows newPrice.
                if (product.getTypeItem() == 0) {
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                            ScreenUtils.dpToPx(140),
                            ScreenUtils.dpToPx(60));
                    price = StringUtils.priceForUniversalPromo(user, product, productList);
                    viewHolder.etePrice.setEnabled(false);
                    viewHolder.llaAddDiscount.setLayoutParams(params);
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                } else {
                    viewHolder.llaAddDiscount.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    viewHolder.etePrice.setEnabled(true);
                    price = product.getPrice();
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.etePrice.setText(String.valueOf(product.getNewPrice()));
                }

                // The hint is the unit price after the stored discount, for example 50 - 5 = 45.0;
                // a negative discount raises it, as 50 - (-5) = 55.0.
                viewHolder.etePrice.setHint(String.valueOf(price - product.getDiscount()));
                viewHolder.itemView.setTag(product);
                viewHolder.tviName.setText(product.getName() + "\nS/ " + price);

                // The lists are indexed by position, as the cart view's setPrice reads them.
                Util.setAtPosition(priceList, position, viewHolder.etePrice);
                Util.setAtPosition(quantityList, position, viewHolder.eteQuantity);
                Util.setAtPosition(totalList, position, viewHolder.tviTotal);
                // The label defaults to the currency symbol and is switched to "%" below when the
                // stored discount type is 1.
                viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());

                if (product.getDiscount() > 0) {
                    float disc = product.getDiscount();
                    // The stored discount is always an amount, so percent mode converts it back
                    // for display: 5 off a price of 50 shows 10.
                    if (product.getTypeDiscount() == 1) {
                        viewHolder.tviTypeDiscount.setText("%");
                        disc = 100 * product.getDiscount() / price;
                    }
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(disc));
                    viewHolder.llaContent.setBackgroundColor(
                            context.getResources().getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.etePrice.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                } else if (product.getDiscount() == 0) {
                    // With no discount the row colours depend only on the item type: white with
                    // gray text for typeItem 0, purple with white text otherwise.
                    viewHolder.eteDiscount.setText("0");
                    if (product.getTypeItem() == 0) {
                        viewHolder.llaContent.setBackgroundColor(
                                context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviName.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviStock.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviTotal.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                    } else {
                        viewHolder.llaContent.setBackgroundColor(
                                context.getResources().getColor(R.color.colorPurple));
                        viewHolder.tviName.setTextColor(
                                context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviStock.setTextColor(
                                context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviTotal.setTextColor(
                                context.getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // A negative stored discount is shown as its absolute value, as a percent in
                    // percent mode.
                    float increase = product.getDiscount() * -1;
                    if (product.getTypeDiscount() == 1) {
                        viewHolder.tviTypeDiscount.setText("%");
                        // A stored -5 on a price of 50 in percent mode is shown as 10.0.
                        increase = 100 * increase / price;
                    }
                    viewHolder.eteDiscount.setText(String.valueOf(increase));
                    viewHolder.llaContent.setBackgroundColor(
                            context.getResources().getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.etePrice.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(
                            context.getResources().getColor(R.color.colorBlack2));
                }

                // Products of type 2 show "-" for stock; whole-number stock values are shown
                // rounded, so 3.0 appears as 3.
                if (product.getType() != 2) {
                    if (StringUtils.verifyInteger(product.getStock())) {
                        viewHolder.tviStock.setText(String.valueOf(Math.round(product.getStock())));
                    } else {
                        viewHolder.tviStock.setText(String.valueOf(product.getStock()));
                    }
                } else {
                    viewHolder.tviStock.setText("-");
                }

                // The cursor is put at the end of the quantity so further typing appends to it.
                if (StringUtils.verifyInteger(product.getQuantity())) {
                    viewHolder.eteQuantity.setText(String.valueOf(
                            Math.round(product.getQuantity())));
                    viewHolder.eteQuantity.setSelection(String.valueOf(
                            Math.round(product.getQuantity())).length());
                } else {
                    viewHolder.eteQuantity.setText(String.valueOf(product.getQuantity()));
                    viewHolder.eteQuantity.setSelection(String.valueOf(product.getQuantity()).length());
                }

                // Without an image URL the logo is shown half transparent; otherwise Glide loads
                // the URL and caches it on disk.
                if (product.getUrlImage() == null || product.getUrlImage().length() <= 0) {
                    Glide.with(context).load(R.mipmap.ic_logo_2).into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(0.5f);
                } else {
                    Glide.with(context).load(product.getUrlImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(1f);
                }
                // Example: price 50, discount 5, quantity 2 gives 90; the total shows 2 decimals
                // for typeItem 0 and 3 for other items.
                totalProduct = (price - product.getDiscount()) * product.getQuantity();
                viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(totalProduct,
                        user.getPriceDefault().getSymbolCode(), product.getTypeItem() != 0 ? 3 : 2));

                // Cleared before initListeners so that user edits after this bind reach the new
                // watchers.
                viewHolder.isBinding = false;

                initListeners(viewHolder, product, position);

                // Products whose typeAffection is 21 cannot have their discount edited.
                if (product.getTypeAffection() != 21) {
                    viewHolder.eteDiscount.setEnabled(true);
                } else {
                    viewHolder.eteDiscount.setEnabled(false);
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    void initListeners(ViewHolder viewHolder, Product product, final int position) {
        // A long press vibrates for 500 ms and switches the row between discount and
        // price-increase mode; returning true consumes the press so no click follows it.
        viewHolder.iviIncreasePrice.setOnLongClickListener(v -> {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                // VibrationEffect exists from API 26; older devices use the plain duration call,
                // and any failure, such as a missing vibrator service, is only printed.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Leaving increase mode empties the discount field, which runs the discount watcher
            // and resets the discount to 0; entering it changes nothing stored until the discount
            // is edited again.
            if (product.isIncreasePrice()) {
                viewHolder.eteDiscount.setText("");
                viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                product.setIncreasePrice(false);
                viewHolder.llaAddDiscount.setClickable(true);
            } else {
                viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                product.setIncreasePrice(true);
                viewHolder.llaAddDiscount.setClickable(false);
            }
            return true;
        });
        // A click switches the discount field between amount and percent, converts the figure
        // shown, and stores the resulting amount on the product.
        viewHolder.llaAddDiscount.setOnClickListener(v -> {

            float price;
            if (product.getTypeItem() == 0) {
                price = StringUtils.priceForUniversalPromo(user, product, productList);
            } else {
                price = product.getPrice();
            }
            float priceDiscount = 0;

            float discount = 0;
            if (viewHolder.eteDiscount.getText().length() > 0) {
                discount = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
            }
            // This amount treats the field as a percent; it is the value used when switching from
            // percent to amount.
            priceDiscount = (discount * price) / 100;

            // Amount to percent: a field of 5 on a price of 50 becomes 5 * 100 / 50 = 10; the type
            // is set before setText, so the discount watcher fired by setText already reads
            // percent mode.
            if (product.getTypeDiscount() == 0) {
                viewHolder.tviTypeDiscount.setText("%");
                viewHolder.tviTypeDiscount.setTag(1);
                product.setTypeDiscount(1);

                float priceDiscountPercent = (discount * 100) / price;
                if (priceDiscountPercent > 0) {
                    if (priceDiscountPercent < 100) {
                        viewHolder.eteDiscount.setText(StringUtils.formatDecimal(priceDiscountPercent));
                    } else {
                        viewHolder.eteDiscount.setText(StringUtils.formatDecimal(priceDiscountPercent));
                    }
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                }
            } else {
                // Percent to amount: a field of 10 on a price of 50 becomes 10 * 50 / 100 = 5.
                viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                viewHolder.tviTypeDiscount.setTag(0);
                product.setTypeDiscount(0);
                if (priceDiscount > 0) {
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(priceDiscount));
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                }
            }
            // In percent mode the amount is recomputed from the converted field, so the 10 shown
            // above gives back the same 5; an empty field gives 0.
            if (product.getTypeDiscount() == 1) {
                if (viewHolder.eteDiscount.getText().length() > 0) {
                    discount = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
                } else {
                    discount = 0;
                }
                priceDiscount = (discount * price) / 100;
            }

            // The stored discount is always an amount per unit, whichever mode the field shows.
            product.setDiscount(priceDiscount);

            viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(
                    (price - priceDiscount) * product.getQuantity(),
                    user.getPriceDefault().getSymbolCode(), product.getTypeItem() == 0 ? 2 : 3));
            shoppingCarView.calculateTotal(productList);
        });
        // Any focus change marks quantity as the field being edited; for typeItem 1 gaining focus
        // also empties the field so a new value can be typed.
        viewHolder.eteQuantity.setOnFocusChangeListener((v, hasFocus) -> {
            product.setFocusQuantity(true);
            if (product.getTypeItem() == 1 && hasFocus) {
                viewHolder.eteQuantity.setText("");
            }
        });
        // Writes the typed quantity to the product, tells the cart view, and refreshes this row's
        // hint and total before the cart total is recomputed.
        viewHolder.quantityWatcher = Util.swapTextWatcher(viewHolder.eteQuantity, viewHolder.quantityWatcher, new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Skips changes made by onBindViewHolder while it fills the row.
                if (viewHolder.isBinding) {
                    return;
                }

                // For typeItem 1 typing a quantity after focusing it discards any entered price;
                // clearing the price field also runs the price watcher.
                if (product.isFocusQuantity() && product.getTypeItem() == 1) {
                    viewHolder.etePrice.setText("");
                    product.setNewPrice(0);
                }

                // A lone "." is not parsed and is left for the user to finish.
                if (!viewHolder.eteQuantity.getText().toString().equals(".")) {

                    if (viewHolder.eteQuantity.getText().length() > 0 &&
                            !viewHolder.eteQuantity.getText().toString().equals("0")) {
                        float quantity = Float.valueOf(viewHolder.eteQuantity.getText().toString());
                        product.setQuantity(quantity);
                        shoppingCarView.editQuantity(position, product);
                    } else if (viewHolder.eteQuantity.getText().length() == 0 ||
                            viewHolder.eteQuantity.getText().toString().equals("0")) {
                        product.setQuantity(0);
                        shoppingCarView.editQuantity(position, product);
                    }
                    float price;
                    if (product.getTypeItem() == 0) {
                        price = StringUtils.priceForUniversalPromo(user, product, productList);
                    } else {
                        price = product.getPrice();
                    }
                    // The hint is refreshed because the price for typeItem 0 is recomputed from
                    // the whole product list on each edit.
                    viewHolder.etePrice.setHint(String.valueOf(price - product.getDiscount()));
                    if (viewHolder.eteQuantity.getText().length() > 0 &&
                            !viewHolder.eteQuantity.getText().toString().equals("0")) {
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(
                                product.getQuantity() * (price - product.getDiscount()), user.getPriceDefault().getSymbolCode(),
                                product.getTypeItem() != 0 ? 3 : 2));
                    } else if (viewHolder.eteQuantity.getText().length() == 0 ||
                            viewHolder.eteQuantity.getText().toString().equals("0")) {
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(0f,
                                user.getPriceDefault().getSymbolCode(), product.getTypeItem() != 0 ? 3 : 2));
                    }

                    // Only typeItem 0 rows ask the cart view to rework prices from the quantity
                    // and total views.
                    if (product.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList, totalList, false, true);
                    }
                    shoppingCarView.calculateTotal(productList);

                    // When the discount is larger than the unit price, the discount field is
                    // emptied, which runs the discount watcher and resets the discount to 0.
                    if (price < product.getDiscount()) {
                        viewHolder.eteDiscount.setText("");
                    }
                    String str = viewHolder.eteQuantity.getText().toString();
                    // A single "0" is cleared to an empty field, so the next digit does not follow
                    // a leading zero; the empty text runs this watcher again and keeps the
                    // quantity at 0.
                    if (viewHolder.eteQuantity.length() == 1 && str.equals("0")) {
                        viewHolder.eteQuantity.setText(str.substring(1, str.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Writes a typed price to newPrice and asks the cart view to rework prices and totals.
        viewHolder.priceWatcher = Util.swapTextWatcher(viewHolder.etePrice, viewHolder.priceWatcher, new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (viewHolder.isBinding) {
                    return;
                }

                // Typing a price marks price, not quantity, as the field being edited, which stops
                // the quantity watcher from clearing it.
                product.setFocusQuantity(false);
                // "." and empty text are not parsed; "0" stores a newPrice of 0 and shows a zero
                // total.
                if (!viewHolder.etePrice.getText().toString().equals(".") &&
                        !viewHolder.etePrice.getText().toString().equals("")) {

                    if (viewHolder.etePrice.getText().length() > 0 &&
                            !viewHolder.etePrice.getText().toString().equals("0")) {
                        float price = Float.valueOf(viewHolder.etePrice.getText().toString());
                        product.setNewPrice(price);
                    } else if (viewHolder.etePrice.getText().length() == 0 ||
                            viewHolder.etePrice.getText().toString().equals("0")) {
                        product.setNewPrice(0);
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(0f,
                                user.getPriceDefault().getSymbolCode(),
                                product.getTypeItem() == 0 ? 2 : 3));
                    }

                    // setPrice's third argument is true for any item other than typeItem 0.
                    shoppingCarView.editPrice(position, product);

                    if (product.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList, totalList, false, false);
                    } else {
                        shoppingCarView.setPrice(quantityList, totalList, true, false);
                    }
                    shoppingCarView.calculateTotal(productList);
                } else {
                    // Emptying the price of a typeItem 1 row also empties its quantity and sets it
                    // to 0.
                    if (product.getTypeItem() == 1 && viewHolder.etePrice.getText().toString().equals("")) {
                        viewHolder.eteQuantity.setText("");
                        product.setQuantity(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Turns the typed discount into a stored amount per unit, clamps it, recolours typeItem 0
        // rows and refreshes the row and cart totals.
        viewHolder.discountWatcher = Util.swapTextWatcher(viewHolder.eteDiscount, viewHolder.discountWatcher, new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (viewHolder.isBinding) {
                    return;
                }

                // Here the price always comes from priceForUniversalPromo, whatever the item type.
                float price = StringUtils.priceForUniversalPromo(user, product, productList);

                float discountProduct = 0;
                float discount = 0;
                if (s.length() > 0) {
                    // A lone "." is replaced with "0", which runs this watcher again with a
                    // parseable value.
                    if (viewHolder.eteDiscount.length() == 1 && s.toString().equals(".")) {
                        viewHolder.eteDiscount.setText("0");
                    } else {
                        discountProduct = Float.parseFloat(s.toString());
                        discount = Float.parseFloat(s.toString());
                    }
                }
                // In amount mode, outside increase mode, a discount above the price is cut to the
                // price: typing 80 on a price of 50 rewrites the field to 50.0 and stores 50. In
                // increase mode no cap applies.
                if (product.getTypeDiscount() == 0 && discount > price) {
                    if (!product.isIncreasePrice()) {
                        if (price != discount) {
                            viewHolder.eteDiscount.setText(String.valueOf(price));
                            viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                        }
                        discount = price;
                        discountProduct = discount;
                    }
                } else {
                    // A percent above 100 is cut to 100.
                    if (product.getTypeDiscount() == 1 && discount > 100) {
                        viewHolder.eteDiscount.setText(StringUtils.formatDecimal(100));
                        viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                        discount = 100;
                    }
                }
                // Percent is converted to an amount: 10 on a price of 50 gives 5.
                if (product.getTypeDiscount() == 1) {
                    discountProduct = (discount * price) / 100;
                }
                // Only typeItem 0 rows change colour with the discount: green with dark text above
                // 0, white with gray text otherwise.
                if (product.getTypeItem() == 0) {
                    if (discountProduct > 0) {
                        viewHolder.llaContent.setBackgroundColor(
                                context.getResources().getColor(R.color.colorLightGreen2));
                        viewHolder.tviName.setTextColor(
                                context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.etePrice.setTextColor(
                                context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.tviStock.setTextColor(
                                context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.tviTotal.setTextColor(
                                context.getResources().getColor(R.color.colorBlack2));
                    } else {
                        viewHolder.llaContent.setBackgroundColor(
                                context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviName.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                        viewHolder.etePrice.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviStock.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviTotal.setTextColor(
                                context.getResources().getColor(R.color.colorGray1));
                    }
                }
                // In increase mode the amount is stored negative, so 10 percent on a price of 50
                // stores -5 and the unit total becomes 55.
                if (product.isIncreasePrice()) {
                    discountProduct = discountProduct * -1;
                }

                product.setDiscount(discountProduct);

                viewHolder.etePrice.setHint(String.valueOf(price - product.getDiscount()));

                viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(
                        (price - discountProduct) * product.getQuantity(),
                        user.getPriceDefault().getSymbolCode(), product.getTypeItem() == 0 ? 2 : 3));
                shoppingCarView.calculateTotal(productList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Removal is handed to the cart view, which receives the Product, not the position.
        viewHolder.llaDelete.setOnClickListener(v -> {
            shoppingCarView.deleteProduct(product);
            viewHolder.llaContent.invalidate();
        });
        // Reads the product from the tag set during binding, so the product passed matches the
        // row's most recent bind.
        viewHolder.iviProduct.setOnClickListener(v -> {
            Product item = (Product) viewHolder.itemView.getTag();
            if (shoppingCarView != null) {
                shoppingCarView.itemSelect(item);
            }
        });
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    private Product getItem(int position) {
        return productList.get(position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public List<Product> getProductList() {
        return productList;
    }

    /**
     * Swaps the list reference; a redraw is requested here only when the new list is empty, so any
     * other swap needs a separate notify call before rows reflect it. Errors are printed and not
     * rethrown.
     */
    public void setProductList(List<Product> productList) {
        try {
            this.productList = productList;
            if (productList.size() == 0) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationStart(int index, View target) {
        // Open animations for the discount and delete areas make the target visible before it
        // starts moving.
        switch (index) {
            case INDEX_ANIMATION_OPEN_DISCOUNT:
                target.setVisibility(View.VISIBLE);
                break;
            case INDEX_ANIMATION_OPEN_DELETE:
                target.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationCancel(int index) {

    }

    @Override
    public void onAnimationEnd(int index, View target) {
        // Only the delete-close index hides its target, and only once the animation has finished.
        switch (index) {
            case INDEX_ANIMATION_CLOSE_DELETE:
                target.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(int index) {

    }

    /**
     * A position of -1 appends the product with quantity 1; any other position adds 1 to its
     * current quantity and inserts it there. All rows are rebound and the cart total is
     * recomputed.
     */
    public void addProductSelect(Product product, int position) {
        if (position != -1) {
            product.setQuantity(product.getQuantity() + 1);
            productList.add(position, product);
        } else {
            product.setQuantity(1);
            productList.add(product);
        }
        notifyDataSetChanged();
        shoppingCarView.calculateTotal(productList);
    }

    /**
     * A position of -1 is ignored. The shortened list is written back into the user session before
     * the removal is notified. The rows below are bound again, since their listeners hold the
     * position they were bound at.
     */
    public void removedProduct(int position) {
        if (position != -1) {
            productList.remove(position);
            user.setProductList(productList);
            new PreferencesHelper().saveUserSession(context, user);
            notifyItemRemoved(position);
            // Removing position 1 from five items leaves four, so positions 1 to 3 (a count of 3)
            // are rebound.
            notifyItemRangeChanged(position, productList.size() - position);
        }
    }

    /**
     * Linear scan by id; true on the first match.
     */
    public boolean isSelectProduct(int productId) {
        for (Product product : productList) {
            if (product.getId() == productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index with this id, or -1, the value addProductSelect and removedProduct
     * treat as no position.
     */
    public int positionProduct(int productId) {
        for (int item = 0; item < productList.size(); item++) {
            if (productList.get(item).getId() == productId) {
                return item;
            }
        }
        return -1;
    }

    /**
     * Clears the shared list in place, so the caller's list empties too; the cart total is
     * recomputed before all rows are redrawn.
     */
    public void clearProduct() {
        productList.clear();
        shoppingCarView.calculateTotal(productList);
        notifyDataSetChanged();
    }
}
