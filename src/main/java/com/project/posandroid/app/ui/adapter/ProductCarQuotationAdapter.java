/*
 * Adapter for a RecyclerView of cart or quotation rows, one per Product, showing name, base price,
 * stock, quantity, discount and line total, and turning the user's edits into changes on the
 * Product plus calls to the ShoppingCarFuelStationView. onBindViewHolder fills a row while the
 * holder's isBinding flag is set, then initListeners attaches listeners that capture that bind's
 * product and position. Products with typeItem 0 take their base price from
 * StringUtils.priceForUniversalPromo and have a read-only price field; other rows use
 * product.getPrice and an editable new price. The discount is stored per unit as an amount:
 * typeDiscount 1 shows it as a percent, and a negative value means a price increase. The
 * productList and the position-indexed lists of row views are shared with the cart view, which
 * recomputes totals from them.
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
import android.util.Log;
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
 * Also serves as the AnimationJebus.OnAnimationDevListener: it makes the given view visible or
 * gone for the animation codes defined near the end of the class.
 */
public class ProductCarQuotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AnimationJebus.OnAnimationDevListener {

    private static final String TAG = "ProductCarAdapter";
    private final Context context;
    /**
     * Kept by reference as passed in. The listeners hand this same list to the cart view's
     * calculateTotal and to the promo price lookup, so changes made there and here are seen by
     * both.
     */
    private List<Product> productList = new ArrayList<>();
    private ShoppingCarFuelStationView shoppingCarView;
    /**
     * Filled by position in onBindViewHolder. Each index holds the view that most recently bound
     * that position.
     */
    private List<EditText> priceList = new ArrayList<>();
    private List<EditText> quantityList = new ArrayList<>();
    private List<TextView> totalList = new ArrayList<>();
    /**
     * Read once in the constructor. Its default price symbol code is the currency sign in every
     * total and in amount-mode discounts.
     */
    private User user;

    public ProductCarQuotationAdapter(Context context, List<Product> productList, ShoppingCarFuelStationView shoppingCarView) {
        this.context = context;
        this.productList = productList;
        this.shoppingCarView = shoppingCarView;
        // Every row and listener uses this one User for the symbol and for priceForUniversalPromo.
        this.user = new PreferencesHelper().getUserSession(context);

        // The context must be an Activity: the cast below throws ClassCastException for any other
        // Context.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same swipeable row layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_car_fuel_station_swipeable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Product product = getItem(i);
            if (product != null) {
                // The arrow-up icon marks a row in price-increase mode; the plain icon marks
                // discount mode.
                if (product.isIncreasePrice()) {
                    viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                } else {
                    viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                }

                // The text watchers return early while this is true, so the setText calls in this
                // bind do not write back into the product.
                viewHolder.isBinding = true;
                // priceSelected is the unit base price before discount. Type 0 rows use the promo
                // price and get a 140x60 dp discount-mode toggle; other rows use getPrice.
                float priceSelected;
                if (product.getTypeItem() == 0) {
                    priceSelected = StringUtils.priceForUniversalPromo(user, product, productList);
                    viewHolder.etePrice.setEnabled(false);
                    viewHolder.llaAddDiscount.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dpToPx(140), ScreenUtils.dpToPx(60)));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                } else {
                    // A 1x1 px size keeps the discount-mode toggle in the layout but leaves it
                    // practically invisible on rows not of type 0.
                    viewHolder.llaAddDiscount.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    viewHolder.etePrice.setEnabled(true);
                    priceSelected = product.getPrice();
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    // Only editable rows show the entered new price; the hint below gives the net
                    // base price.
                    viewHolder.etePrice.setText(String.valueOf(product.getNewPrice()));
                }
                // The hint is the net unit price: a base of 10 with a stored discount of 2 shows
                // "8.0".
                viewHolder.etePrice.setHint(String.valueOf(priceSelected - product.getDiscount()));


                viewHolder.itemView.setTag(product);
                // For a base of 10 the name reads as the product name, a line break, then "S/
                // 10.0".
                viewHolder.tviName.setText(product.getName() + "\nS/ " + priceSelected);
                // The lists are indexed by position, as the cart view's setPrice reads them.
                Util.setAtPosition(priceList, i, viewHolder.etePrice);
                Util.setAtPosition(quantityList, i, viewHolder.eteQuantity);
                Util.setAtPosition(totalList, i, viewHolder.tviTotal);
                // This is the amount-mode sign; the discount branches below replace it with "%" in
                // percent mode.
                viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());

                // The sign of the stored discount picks the branch: positive is a discount, zero
                // is none, and negative is a price increase.
                if (product.getDiscount() > 0) {
                    float discount = product.getDiscount();
                    // 1 is the typeDiscount code for percent mode; 0 is amount mode.
                    int percent = 1;
                    if (product.getTypeDiscount() == percent) {
                        viewHolder.tviTypeDiscount.setText("%");
                        if (product.getTypeItem() == 0) {
                            // The stored amount is turned back into a percent of the base: a
                            // discount of 2 on a price of 10 shows 20. Rows not of type 0 measure
                            // it against the new price instead.
                            discount = product.getDiscount() * 100 / product.getPrice();
                        } else {
                            discount = product.getDiscount() * 100 / product.getNewPrice();
                        }
                    }
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                    // A light green background with dark text marks a row that has a discount or
                    // increase.
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                } else if (product.getDiscount() == 0) {
                    viewHolder.eteDiscount.setText("0");
                    if (product.getTypeItem() == 0) {
                        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    } else {
                        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));
                        viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // A negative stored discount is shown as its absolute value, as a percent in
                    // percent mode.
                    float increase = product.getDiscount() * -1;
                    // Same percent code as above. For example, an increase of 3 on a base of 12
                    // shows 25.
                    if (product.getTypeDiscount() == 1) {
                        viewHolder.tviTypeDiscount.setText("%");
                        if (product.getTypeItem() == 0) {
                            increase = increase * 100 / product.getPrice();
                        } else {
                            increase = increase * 100 / product.getNewPrice();
                        }
                    }
                    viewHolder.eteDiscount.setText(String.valueOf(increase));
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                }

                product.getPriceList().size();


                // Products of type 2 show "-" in place of a stock figure.
                if (product.getType() != 2) {
                    // Stock that verifyInteger accepts is shown rounded, so 5.0 reads "5"; any
                    // other value is shown as its float text.
                    if (StringUtils.verifyInteger(product.getStock())) {
                        Log.i("STOCK: ", product.getStock() + "");
                        viewHolder.tviStock.setText(String.valueOf(Math.round(product.getStock())));
                    } else {
                        viewHolder.tviStock.setText(String.valueOf(product.getStock()));
                    }
                } else {
                    viewHolder.tviStock.setText("-");
                }

                if (StringUtils.verifyInteger(product.getQuantity())) {
                    viewHolder.eteQuantity.setText(String.valueOf(Math.round(product.getQuantity())));
                    // The cursor is moved to the end of the text so typing appends to the shown
                    // quantity.
                    viewHolder.eteQuantity.setSelection(String.valueOf(Math.round(product.getQuantity())).length());
                } else {
                    viewHolder.eteQuantity.setText(String.valueOf(product.getQuantity()));
                    viewHolder.eteQuantity.setSelection(String.valueOf(product.getQuantity()).length());
                }

                // Rows with a URL load it with Glide and cache it on disk. Rows without one show
                // the app logo at half opacity.
                if (product.getUrlImage() != null && product.getUrlImage().length() > 0) {
                    Glide.with(context).load(product.getUrlImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(1.0f);
                } else {
                    Glide.with(context).load(R.mipmap.ic_logo_2).into(viewHolder.iviProduct);
                    viewHolder.iviProduct.setAlpha(0.5f);
                }
                // Line total = quantity × (base − discount). For quantity 3, base 10 and discount
                // 2 it is 24; a discount of −1 gives 33. The last argument is 3 for rows not of
                // type 0 and 2 for type 0.
                viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(product.getQuantity() * (priceSelected - product.getDiscount()), user.getPriceDefault().getSymbolCode(), product.getTypeItem() != 0 ? 3 : 2));
                // The flag is cleared before initListeners because the previous bind's watchers
                // are still attached during the setText calls above.
                viewHolder.isBinding = false;

                // The listeners capture this bind's product and position, so they are installed
                // again on every bind.
                initListeners(viewHolder, product, i);
            }
        }
    }

    /**
     * Wires the long press, the discount-mode click, quantity focus, the three text watchers,
     * delete and image taps. Each watcher returns at once while isBinding is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    void initListeners(ViewHolder viewHolder, Product product, int position) {

        // A long press vibrates for 500 ms (one-shot effect on O and later, the legacy call
        // before), then toggles price-increase mode.
        viewHolder.iviIncreasePrice.setOnLongClickListener(view -> {
            try {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (product.isIncreasePrice()) {
                // Clearing the text fires the discount watcher with empty input, which stores a
                // discount of 0 for the row.
                viewHolder.eteDiscount.setText("");
                viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                product.setIncreasePrice(false);
                viewHolder.llaAddDiscount.setClickable(true);
            } else {
                viewHolder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                product.setIncreasePrice(true);
                // In increase mode the amount/percent toggle stops taking clicks.
                viewHolder.llaAddDiscount.setClickable(false);
            }
            return true;
        });

        // Switches the discount between amount and percent and converts the entered number. For a
        // base of 10 with 2 entered as an amount, switching to percent shows 20 and stores 2. From
        // 20 percent, switching to amount shows 2 and stores 2.
        viewHolder.llaAddDiscount.setOnClickListener(v -> {

            final float priceSelected;
            if (product.getTypeItem() == 0) {
                priceSelected = StringUtils.priceForUniversalPromo(user, product, productList);
            } else {
                priceSelected = product.getPrice();
            }
            float discountEntry = 0;
            // An empty field counts as 0.
            if (viewHolder.eteDiscount.getText().length() > 0) {
                discountEntry = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
            }

            // This amount reading of the entry (percent of base) is used only by the amount
            // branch.
            float discount = priceSelected * discountEntry / 100;
            int percent = 1;
            if (product.getTypeDiscount() == 0) {
                viewHolder.tviTypeDiscount.setText("%");
                viewHolder.tviTypeDiscount.setTag(1);
                // The new mode is set before setText, so the discount watcher fired by setText
                // reads the new mode.
                product.setTypeDiscount(percent);
                discount = discountEntry * 100 / priceSelected;
                // The field is rewritten only for a positive result; an entry of 0 leaves it as it
                // is.
                if (discount > 0) {
                    if (discount < 100) {
                        viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                    } else {
                        viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                    }
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                }
            } else {
                viewHolder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                viewHolder.tviTypeDiscount.setTag(0);
                product.setTypeDiscount(0);

                if (discount > 0) {
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                }
            }

            // In percent mode the stored amount is recomputed from the field's text after the
            // rewrite: 20 on a base of 10 gives 2.
            if (product.getTypeDiscount() == percent) {
                discount = 0;
                if (viewHolder.eteDiscount.getText().length() > 0) {
                    discount = Float.parseFloat(viewHolder.eteDiscount.getText().toString());
                }
                discount = priceSelected * discount / 100;
            }
            // After this click the stored discount is always an amount per unit.
            product.setDiscount(discount);

            viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign((priceSelected - discount) * product.getQuantity(), user.getPriceDefault().getSymbolCode(), product.getTypeItem() == 0 ? 2 : 3));
            shoppingCarView.calculateTotal(productList);
        });

        // Any focus change marks quantity as the last focused field. When a type 1 row gains
        // focus, the quantity is cleared, which fires the quantity watcher with empty text.
        viewHolder.eteQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (viewHolder.eteQuantity.getText().length() == 0) {
                } else if (viewHolder.eteQuantity.getText().toString().equals("0")) {
                }

                product.setFocusQuantity(true);
                if (product.getTypeItem() == 1) {
                    if (b) {
                        viewHolder.eteQuantity.setText("");
                    }
                }
            }
        });

        // The returned watcher is kept in the holder so the next bind of this holder can pass it
        // back to swapTextWatcher.
        viewHolder.quantityWatcher = Util.swapTextWatcher(viewHolder.eteQuantity, viewHolder.quantityWatcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewHolder.isBinding)
                    return;

                // If quantity was focused last, editing it on a type 1 row empties the price and
                // sets the new price to 0. That setText fires the price watcher, which clears the
                // focus flag.
                if (product.isFocusQuantity()) {
                    if (product.getTypeItem() == 1) {
                        viewHolder.etePrice.setText("");
                        product.setNewPrice(0);
                    }
                }

                // A lone "." is skipped so Float.valueOf never sees it.
                if (!viewHolder.eteQuantity.getText().toString().equals(".")) {
                    // Positive text is parsed and stored. Empty text or "0" stores 0. Both paths
                    // report to editQuantity with the position captured at bind.
                    if (viewHolder.eteQuantity.getText().length() > 0 && !viewHolder.eteQuantity.getText().toString().equals("0")) {
                        float selected = Float.valueOf(viewHolder.eteQuantity.getText().toString());
                        product.setQuantity(selected);
                        shoppingCarView.editQuantity(position, product);
                    } else if (viewHolder.eteQuantity.getText().length() == 0 || viewHolder.eteQuantity.getText().toString().equals("0")) {
                        product.setQuantity(0);
                        shoppingCarView.editQuantity(position, product);
                    }

                    Log.i("QUANTITY", product.getQuantity() + "");

                    float priceSelected;
                    if (product.getTypeItem() == 0) {
                        priceSelected = StringUtils.priceForUniversalPromo(user, product, productList);
                    } else {
                        priceSelected = product.getPrice();
                    }
                    // The hint is refreshed because the base price can change with the quantity.
                    viewHolder.etePrice.setHint(String.valueOf(priceSelected - product.getDiscount()));

                    // Empty or "0" quantity shows a zero total. Otherwise it is quantity × (base −
                    // discount), as in the bind.
                    if (viewHolder.eteQuantity.getText().length() > 0 && !viewHolder.eteQuantity.getText().toString().equals("0")) {
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(product.getQuantity() * (priceSelected - product.getDiscount()), user.getPriceDefault().getSymbolCode(), product.getTypeItem() != 0 ? 3 : 2));
                    } else if (viewHolder.eteQuantity.getText().length() == 0 || viewHolder.eteQuantity.getText().toString().equals("0")) {
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(0, user.getPriceDefault().getSymbolCode(), product.getTypeItem() != 0 ? 3 : 2));
                    }

                    // Only type 0 rows pass the stored row views to setPrice here, with the flags
                    // false and true.
                    if (product.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList, totalList, false, true);
                    }

                    shoppingCarView.calculateTotal(productList);
                    // When the discount exceeds the base price the field is cleared. That fires
                    // the discount watcher, which stores 0 (or −0 in increase mode).
                    if (priceSelected < product.getDiscount()) {
                        viewHolder.eteDiscount.setText("");
                    }

                    String valueEntry = viewHolder.eteQuantity.getText().toString();
                    // A single "0" becomes empty text (substring(1) of "0" is ""), so the next
                    // digit replaces it. The watcher runs again on the empty text and stores 0.
                    if (viewHolder.eteQuantity.length() == 1) {
                        if (valueEntry.equals("0")) {
                            viewHolder.eteQuantity.setText(valueEntry.substring(1, valueEntry.length()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.priceWatcher = Util.swapTextWatcher(viewHolder.etePrice, viewHolder.priceWatcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewHolder.isBinding)
                    return;

                // Any price edit clears the quantity-focus flag that the quantity watcher checks.
                product.setFocusQuantity(false);

                // A lone "." or empty text goes to the else branch and leaves the new price
                // unchanged.
                if (!viewHolder.etePrice.getText().toString().equals(".") && !viewHolder.etePrice.getText().toString().equals("")) {
                    if (viewHolder.etePrice.getText().length() > 0 && !viewHolder.etePrice.getText().toString().equals("0")) {
                        float price = Float.valueOf(viewHolder.etePrice.getText().toString());
                        product.setNewPrice(price);
                    } else if (viewHolder.etePrice.getText().length() == 0 || viewHolder.etePrice.getText().toString().equals("0")) {
                        // "0" stores a new price of 0 and shows a zero total; other text is parsed
                        // as the new price.
                        product.setNewPrice(0);
                        viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(0, user.getPriceDefault().getSymbolCode(), product.getTypeItem() == 0 ? 2 : 3));
                    }

                    // The cart view gets editPrice, then setPrice with the row views, then
                    // calculateTotal. Type 0 rows pass false as the first flag, other rows pass
                    // true.
                    shoppingCarView.editPrice(position, product);

                    if (product.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList, totalList, false, false);
                    } else {
                        shoppingCarView.setPrice(quantityList, totalList, true, false);
                    }

                    shoppingCarView.calculateTotal(productList);
                } else {
                    // Emptying the price of a type 1 row also empties the quantity and stores 0.
                    // The quantity watcher fired by that setText finds the focus flag already
                    // cleared.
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

        viewHolder.discountWatcher = Util.swapTextWatcher(viewHolder.eteDiscount, viewHolder.discountWatcher, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewHolder.isBinding)
                    return;

                // The base here is always priceForUniversalPromo, whatever the typeItem.
                float priceSelection = StringUtils.priceForUniversalPromo(user, product, productList);
                float discount = 0;
                float discountEntry = 0;
                float maxPercent = 100.0f;

                // A lone "." is replaced by "0". That fires this watcher again with "0", while the
                // current call goes on with a discount of 0.
                if (s.length() > 0) {
                    if (viewHolder.eteDiscount.length() == 1 && s.toString().equals(".")) {
                        viewHolder.eteDiscount.setText("0");
                    } else {
                        discount = Float.parseFloat(s.toString());
                        discountEntry = Float.parseFloat(s.toString());
                    }
                }

                // In amount mode the discount is capped at the base price unless in increase mode.
                // For a base of 10, typing 15 rewrites the field to "10.0"; the re-fired call sees
                // 10, which is not above the base, and stores 10.
                if (product.getTypeDiscount() == 0 && discountEntry > priceSelection) {

                    if (!product.isIncreasePrice()) {
                        if (priceSelection != discountEntry) {
                            viewHolder.eteDiscount.setText(String.valueOf(priceSelection));
                            viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                        }
                        discount = priceSelection;
                    }
                } else if (product.getTypeDiscount() == 1 && discount > maxPercent) {
                    viewHolder.eteDiscount.setText(StringUtils.formatDecimal(maxPercent));
                    viewHolder.eteDiscount.setSelection(viewHolder.eteDiscount.getText().length());
                    discount = maxPercent;
                }

                // Percent becomes an amount of the base: 20 percent of 10 gives 2.
                if (product.getTypeDiscount() == 1) {
                    discount = discount * priceSelection / maxPercent;
                }

                // Only type 0 rows change color here: green when a discount applies, white and
                // gray when none does.
                if (product.getTypeItem() == 0) {
                    if (discount > 0) {
                        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                        viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    } else {
                        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        viewHolder.etePrice.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        viewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    }
                }
                // In increase mode the amount is stored negative, so base − discount raises the
                // price: an entry of 2 on a base of 10 gives a unit price of 12.
                if (product.isIncreasePrice()) {
                    discount *= -1;
                }
                product.setDiscount(discount);

                viewHolder.etePrice.setHint(String.valueOf(priceSelection - product.getDiscount()));
                // The local discount equals the stored one, so the total matches the bind formula.
                viewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign((priceSelection - discount) * product.getQuantity(), user.getPriceDefault().getSymbolCode(), product.getTypeItem() == 0 ? 2 : 3));
                shoppingCarView.calculateTotal(productList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.llaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is left to the cart view, which receives the bound product.
                shoppingCarView.deleteProduct(product);
                viewHolder.llaContent.invalidate();
            }
        });

        viewHolder.iviProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product comes from the itemView tag set at bind time, not from the captured
                // parameter.
                Product product = (Product) viewHolder.itemView.getTag();
                if (shoppingCarView != null) {
                    shoppingCarView.itemSelect(product);
                }
            }
        });
    }

    private Product getItem(int position) {
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return productList.get(position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public List<Product> getProductList() {
        // Returns the live list, not a copy.
        return productList;
    }

    public List<EditText> getPriceArrayList() {
        return priceList;
    }

    public List<TextView> getTotalArrayList() {
        return totalList;
    }

    /**
     * Replaces the list. A refresh is requested only when the new list is empty, and any
     * exception, such as from a null list, is swallowed.
     */
    public void setProductList(final List<Product> productList) {
        try {
            this.productList = productList;

            if (productList.size() == 0) {
                this.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the list and always asks the RecyclerView to rebind every row.
     */
    public void setProductList1(final List<Product> productList) {
        this.productList = productList;
        this.notifyDataSetChanged();
    }

    public void removeItem(Product item) {
        // indexOf matches by equals. An item not in the list gives −1, and remove then throws
        // IndexOutOfBoundsException. The row-view lists are left as they are.
        int position = productList.indexOf(item);
        productList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Codes passed to the animation callbacks: open codes show the view at the start, and
     * close-delete hides it at the end.
     */
    private static final int INDEX_ANIMATION_OPEN_DELETE = 1001;
    private static final int INDEX_ANIMATION_CLOSE_DELETE = 1002;
    private static final int INDEX_ANIMATION_OPEN_DISCOUNT = 1003;
    private static final int INDEX_ANIMATION_CLOSE_DISCOUNT = 1004;

    @Override
    public void onAnimationStart(int i, View view) {
        // Close codes do nothing at the start; the view stays visible while it animates out.
        switch (i) {
            case INDEX_ANIMATION_OPEN_DELETE:
                view.setVisibility(View.VISIBLE);
                break;
            case INDEX_ANIMATION_OPEN_DISCOUNT:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationEnd(int i, View view) {
        // Only close-delete hides the view. The close-discount code has no case here, so its view
        // stays as it is.
        switch (i) {
            case INDEX_ANIMATION_CLOSE_DELETE:
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAnimationCancel(int i) {

    }

    @Override
    public void onAnimationRepeat(int i) {

    }

    /**
     * Holds one row's views, the isBinding flag, and the watchers currently attached to its three
     * edit fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iviProduct, iviIncreasePrice;
        TextView tviName, tviStock, tviTotal, tviTypeDiscount;
        EditText etePrice, eteDiscount, eteQuantity;
        SwipeHorizontalMenuLayout llaContent;
        LinearLayout llaDelete, llaContentItem, llaContentDiscount;
        View llaAddDiscount;
        /**
         * True only inside onBindViewHolder's view updates; every watcher returns at once while it
         * is set.
         */
        boolean isBinding = false;
        /**
         * The watchers attached at the last bind; initListeners hands each one to swapTextWatcher
         * along with its replacement.
         */
        TextWatcher quantityWatcher, priceWatcher, discountWatcher;

        public ViewHolder(View view) {
            super(view);

            iviProduct = view.findViewById(R.id.iviProduct);
            tviName = view.findViewById(R.id.tviName);
            tviStock = view.findViewById(R.id.tviStock);
            etePrice = view.findViewById(R.id.etePrice);
            llaContent = view.findViewById(R.id.llaContent);
            tviTotal = view.findViewById(R.id.tviTotal);
            eteQuantity = view.findViewById(R.id.eteQuantity);
            eteDiscount = view.findViewById(R.id.eteDiscount);
            llaDelete = view.findViewById(R.id.llaDelete);
            llaContentItem = view.findViewById(R.id.llaContentItem);
            tviTypeDiscount = view.findViewById(R.id.tviTypeDiscount);

            iviIncreasePrice = view.findViewById(R.id.iviIncreasePrice);
            llaContentDiscount = view.findViewById(R.id.llaContentDiscount);
            llaAddDiscount = view.findViewById(R.id.llaAddDiscount);
            // Starts at 0, the amount-mode code. The discount-mode click sets it to 1 or 0 along
            // with typeDiscount.
            tviTypeDiscount.setTag(0);
        }
    }
}
