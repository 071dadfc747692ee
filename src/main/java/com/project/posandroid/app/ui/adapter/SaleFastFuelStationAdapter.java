/*
 * Shows the products of a fast-sale cart as swipeable rows where the price, quantity and discount
 * can be edited, and writes each edit back into its Product. onBindViewHolder fills a row while
 * isBinding is set and after detaching the watchers from the last bind, then initListeners
 * attaches new watchers and keeps them in the holder so the next bind can detach them. Rows with
 * typeItem 0 take their price from StringUtils.priceForUniversalPromo over the whole productList
 * and lock the price field, while other rows use their own editable price. Each change is reported
 * to SaleFastView through editQuantity, editPrice, setPrice and onChangeList, and deleting a row
 * also saves the list into the user session.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.AnimationJebus;
import com.project.posandroid.utils.ScreenUtils;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.Util;
import com.project.posandroid.view.SaleFastView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives animation callbacks through AnimationJebus.OnAnimationDevListener and switches on the
 * INDEX_ANIMATION identifiers to show or hide the target view.
 */
public class SaleFastFuelStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AnimationJebus.OnAnimationDevListener{

    private static final String TAG = "ProductCarAdapter";

    /**
     * Holds the row's views and the three TextWatchers attached at its last bind, which
     * onBindViewHolder removes before filling the fields again. isBinding is true only while
     * onBindViewHolder writes the fields, and the quantity watcher returns early while it is set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tviFeatures;
        TextView tviCode;
        TextView tviStock;
        EditText etePrice;
        SwipeHorizontalMenuLayout llaContent;
        TextView tviTotal;
        EditText eteQuantity;
        EditText eteDiscount;
        LinearLayout llaDelete;
        LinearLayout llaContentItem;
        TextView tviTypeDiscount;
        ImageView iviIncreasePrice;
        LinearLayout llaContentDiscount;

        View llaAddDiscount;

        TextWatcher quantityWatcher;
        TextWatcher priceWatcher;
        TextWatcher discountWatcher;

        boolean isBinding = false;

        public ViewHolder(View itemView) {
            super(itemView);
            tviFeatures = itemView.findViewById(R.id.tviFeatures);
            tviCode = itemView.findViewById(R.id.tviCode);
            tviStock = itemView.findViewById(R.id.tviStock);
            etePrice = itemView.findViewById(R.id.etePrice);
            llaContent = itemView.findViewById(R.id.llaContent);
            tviTotal = itemView.findViewById(R.id.tviAmount);
            eteQuantity = itemView.findViewById(R.id.eteQuantity);
            eteDiscount = itemView.findViewById(R.id.eteDiscount);
            llaDelete = itemView.findViewById(R.id.llaDelete);
            llaContentItem=itemView.findViewById(R.id.llaContentItem);
            tviTypeDiscount=itemView.findViewById(R.id.tviTypeDiscount);
            iviIncreasePrice=itemView.findViewById(R.id.iviIncreasePrice);
            llaContentDiscount=itemView.findViewById(R.id.llaContentDiscount);
            llaAddDiscount=itemView.findViewById(R.id.llaAddDiscount);

            // Tag 0 matches typeDiscount 0, where the discount is an amount in the default
            // currency, and the discount-type click handler sets it to 1 for a percent.
            tviTypeDiscount.setTag(0);
        }
    }

    /**
     * Read from the saved session once in the constructor. It gives the default price symbol to
     * every total and receives the product list when a row is deleted.
     */
    private User user;
    private final Context context;
    /**
     * Receives every change made in a row: editQuantity, editPrice, setPrice and onChangeList.
     */
    private SaleFastView shoppingCarView;

    //Animation
    private static final int INDEX_ANIMATION_CLOSE_DELETE = 1002;
    /**
     * Passed back as the identifier in the animation callbacks, and only the cases handled there
     * have any effect.
     */
    private static final int INDEX_ANIMATION_OPEN_DELETE = 1001;

    private static final int INDEX_ANIMATION_OPEN_DISCOUNT = 1003;
    private static final int INDEX_ANIMATION_CLOSE_DISCOUNT = 1004;

    //LIST
    private List<Product> productList = new ArrayList<>();
    /**
     * Row views stored by adapter position. setPrice is given quantityList and totalList when a
     * quantity or price changes.
     */
    private List <EditText> priceList=new ArrayList<>();
    private List <EditText> quantityList=new ArrayList<>();
    private List <TextView> totalList=new ArrayList<>();

    /**
     * Keeps the list reference it is given, so adds, removals and clear() here change the caller's
     * list too. The context is cast to Activity, so any other Context throws ClassCastException.
     */
    public SaleFastFuelStationAdapter(Context context, List<Product> productList, SaleFastView shoppingCarView) {
        this.context = context;
        this.productList = productList;
        this.shoppingCarView = shoppingCarView;

        PreferencesHelper preferencesHelper = new PreferencesHelper();
        this.user = preferencesHelper.getUserSession(this.context);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = ((Activity) this.context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sale_fast_swipeable, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Rows whose holder is of another type are left unbound.
        if (viewHolder instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder) viewHolder;

            Product row = getItem(i);

            if (row != null) {
                float price = 0;

                // The icon shows whether the row is in increase-price mode, where the discount is
                // stored as a negative number.
                if(row.isIncreasePrice()){
                    holder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                }else{
                    holder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                }

                // typeItem 0 rows get their unit price from the universal promo over the whole
                // list, cannot edit the price, and show the add-discount control at 140x60 dp.
                // Other rows shrink that control to 1x1 px and use their own price.
                if (row.getTypeItem() == 0) {
                    price = StringUtils.priceForUniversalPromo(user, row, productList);
                    holder.etePrice.setEnabled(false);

                    //ReDimensionar estructura de columnas
                    holder.llaAddDiscount.setLayoutParams( new LinearLayout.LayoutParams(ScreenUtils.dpToPx(140), ScreenUtils.dpToPx(60)));

                    holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));

                } else {
                    holder.llaAddDiscount.setLayoutParams(new LinearLayout.LayoutParams(1, 1));

                    holder.etePrice.setEnabled(true);
                    price = row.getPrice();

                    holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorWhite));

                    holder.etePrice.setHint(String.valueOf(row.getNewPrice()));
                }
                // The hint shows the unit price after discount: a price of 10 with discount 2
                // shows "8.0", and with discount -2 (increase mode) it shows "12.0".
                holder.etePrice.setHint(String.valueOf(price-row.getDiscount()));

                // The flag and the watcher removal have to come before the setText calls below, or
                // those calls would fire the watchers and write into a Product that may belong to
                // an earlier bind of this holder.
                holder.isBinding = true;

                holder.eteQuantity.removeTextChangedListener(holder.quantityWatcher);
                holder.etePrice.removeTextChangedListener(holder.priceWatcher);
                holder.eteDiscount.removeTextChangedListener(holder.discountWatcher);

                // The row's Product is kept on the item view as its tag.
                holder.itemView.setTag(row);

                // The auto barcode, when present, follows the code in parentheses, for example
                // "A12 (7791234)".
                if (row.getAutoBarcode() != null) {
                    holder.tviCode.setText(row.getCode() + " (" + row.getAutoBarcode() + ")");
                } else {
                    holder.tviCode.setText(row.getCode());
                }

                if (StringUtils.featureText(row).length() > 0) {
                    holder.tviFeatures.setText(StringUtils.featureText(row));
                    holder.tviFeatures.setVisibility(View.VISIBLE);
                } else {
                    holder.tviFeatures.setVisibility(View.GONE);
                }


                //AGREGO VALORES Y CANTIDADES A LA LIST
                // Indexed by position, as setPrice reads them.
                Util.setAtPosition(priceList, i, holder.etePrice);
                Util.setAtPosition(quantityList, i, holder.eteQuantity);
                Util.setAtPosition(totalList, i, holder.tviTotal);


                // The default currency symbol is shown first and is replaced with "%" below when
                // the discount is a percent.
                holder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());

                //DISCOUNT
                if (row.getDiscount() > 0) {

                    float discount = row.getDiscount();

                    if (row.getTypeDiscount() == 1) {
                        holder.tviTypeDiscount.setText("%");
                        discount = (row.getDiscount() * 100) / price;
                    }

                    holder.eteDiscount.setText(StringUtils.formatDecimal(discount));
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                    holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));

                } else if (row.getDiscount() == 0) {
                    holder.eteDiscount.setText("0");
                    if (row.getTypeItem() == 0) {
                        holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

                        holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    } else {
                        holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));


                        holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    holder.eteDiscount.setText(String.valueOf(row.getDiscount() * -1));
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                    holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                }

                row.getPriceList().size();

                // Whole numbers show no decimals, so 4.0 shows "4" and 4.5 shows "4.5". The
                // quantity below uses the same rule.
                if (StringUtils.verifyInteger(row.getStock())) {
                    holder.tviStock.setText(String.valueOf(Math.round(row.getStock())));
                } else {
                    holder.tviStock.setText(String.valueOf(row.getStock()));
                }

                //Cantidad
                if (StringUtils.verifyInteger(row.getQuantity())) {
                    holder.eteQuantity.setText(String.valueOf(Math.round(row.getQuantity())));
                } else {
                    holder.eteQuantity.setText(String.valueOf(row.getQuantity()));
                }

                holder.tviTotal.setText(StringUtils.formatDecimalWithSign(row.getQuantity() * (price - row.getDiscount()), user.getPriceDefault().getSymbolCode()));

                // The total is quantity × (price − discount), with 2 decimals for typeItem 0 and 3
                // for other rows: 2.5 × (10 − 1) shows 22.5.
                holder.tviTotal.setText(StringUtils.formatDecimalWithSign(row.getQuantity() * (price - row.getDiscount()), user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                holder.isBinding = false;

                // Listeners are attached only after isBinding is cleared, so they react to user
                // edits from here on. They capture this row and this position.
                initListeners(holder, row, i);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    void initListeners(final ViewHolder holder, final Product row, final int position) {

        // A long press vibrates for 500 ms, using VibrationEffect on API 26 and up and the older
        // call below that, and toggles increase-price mode. Any exception from the vibrator is
        // printed and the toggle still runs.
        holder.iviIncreasePrice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    // Get instance of Vibrator from current Context
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                    // Vibrate for milliseconds
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        v.vibrate(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Leaving increase mode clears the discount text. This fires the discount watcher,
                // which stores a discount of 0. While in increase mode, the amount/percent toggle
                // control is not clickable.
                if(row.isIncreasePrice()){
                    holder.eteDiscount.setText("");
                    holder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount);
                    row.setIncreasePrice(false);
                    holder.llaAddDiscount.setClickable(true);
                }else{
                    holder.iviIncreasePrice.setImageResource(R.mipmap.ic_discount_top);
                    row.setIncreasePrice(true);
                    holder.llaAddDiscount.setClickable(false);
                }

                return true;
            }
        });

        // A tap switches between an amount and a percent discount and rewrites the field in the
        // new unit. With base 200 and an amount of 20, the field becomes 10 (percent). With base
        // 200 and 10 percent, it becomes 20 (amount).
        holder.llaAddDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float checkAmount = 0;
                if (row.getTypeItem() == 0) {
                    checkAmount = StringUtils.priceForUniversalPromo(user, row, productList);
                } else {
                    checkAmount = row.getPrice();
                }

                float check1 = 0;
                if (holder.eteDiscount.getText().length() > 0)
                    check1 = Float.parseFloat(holder.eteDiscount.getText().toString());

                // check2 reads the field as a percent of the base: 10 on 200 gives 20.
                float check2 = (checkAmount * check1) / 100;

                // Toggles between amount (0) and percent (1) discount
                if (row.getTypeDiscount() == 0) {
                    holder.tviTypeDiscount.setText("%");
                    holder.tviTypeDiscount.setTag(1);
                    row.setTypeDiscount(1);

                    // check3 reads the field as an amount and turns it into a percent of the base:
                    // 20 on 200 gives 10. Both branches of the inner check write the same text.
                    float check3 = (check1 * 100) / checkAmount;
                    if (check3 > 0) {
                        if (check3 < 100) {
                            holder.eteDiscount.setText(StringUtils.formatDecimal(check3));
                        } else {
                            holder.eteDiscount.setText(StringUtils.formatDecimal(check3));
                        }

                        // The cursor is moved to the end so that typing continues after the
                        // converted number.
                        holder.eteDiscount.setSelection(holder.eteDiscount.getText().length());
                    }
                } else {
                    holder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                    holder.tviTypeDiscount.setTag(0);
                    row.setTypeDiscount(0);

                    if (check2 > 0) {
                        holder.eteDiscount.setText(StringUtils.formatDecimal(check2));
                        holder.eteDiscount.setSelection(holder.eteDiscount.getText().length());
                    }
                }

                // In amount mode the discount is check2. In percent mode the field, now rewritten
                // as a percent, is read again and turned back into an amount: 200 × 10 / 100 = 20.
                float discount = check2;

                if (row.getTypeDiscount() == 1) {
                    check1 = 0;
                    if (holder.eteDiscount.getText().length() > 0)
                        check1 = Float.parseFloat(holder.eteDiscount.getText().toString());

                    discount = (checkAmount * check1) / 100;
                }

                // The discount is always stored as an amount. Each setText above has also fired
                // the discount watcher, which recomputes it.
                row.setDiscount(discount);

                holder.tviTotal.setText(StringUtils.formatDecimalWithSign(row.getQuantity() * (checkAmount - discount), user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                shoppingCarView.onChangeList(productList);
            }
        });

        // Any focus change marks the row as being edited by quantity. For rows that are not
        // typeItem 0, gaining focus clears the field, which fires the quantity watcher and sets
        // the quantity to 0.
        holder.eteQuantity.setOnFocusChangeListener((view, hasFocus) -> {
            //Agrego esta linea para indicar que estoy trabajando en la cantidad
            row.setFocusQuantity(true);
            if(row.getTypeItem()==1){
                if(hasFocus){ holder.eteQuantity.setText(""); }
            }

        });


        //CAMBIOS EN LAS CANTIDADES
        holder.eteQuantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Ignored while binding. Otherwise it parses the quantity, stores it, tells the view,
            // and refreshes the price hint and the total.
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (holder.isBinding) return;

                // When a quantity is typed for a typeItem 1 row, the price field is cleared and
                // newPrice is set to 0. Clearing the field fires the price watcher, which resets
                // the focus flag.
                if (row.isFocusQuantity()) {
                    if(row.getTypeItem()==1){
                        holder.etePrice.setText("");
                        row.setNewPrice(0f);
                    }
                }

                // A lone "." changes nothing. An empty field or "0" stores quantity 0, and any
                // other text is parsed as a float, so "00" is stored as 0 as well.
                if (!holder.eteQuantity.getText().toString().equals(".")) { //pregunta si la cantidad es solo un punto
                    if ((holder.eteQuantity.getText().length() > 0) && !holder.eteQuantity.getText().toString().equals("0"))  { //si no la cantidad no esta vacia
                        float fQuantity = Float.valueOf(holder.eteQuantity.getText().toString());
                        row.setQuantity(fQuantity);
                        shoppingCarView.editQuantity(position, row);
                    }else if(holder.eteQuantity.getText().length() == 0 || holder.eteQuantity.getText().toString().equals("0")){
                        row.setQuantity((float) 0);
                        shoppingCarView.editQuantity(position, row);
                    }
                    Log.i("QUANTITY",""+row.getQuantity());

                    // The base price is worked out the same way as in onBindViewHolder, and the
                    // hint is refreshed with it.
                    float checkAmount = 0;
                    if (row.getTypeItem() == 0) {
                        checkAmount = StringUtils.priceForUniversalPromo(user, row, productList);
                    } else {checkAmount = row.getPrice();}
                    holder.etePrice.setHint(String.valueOf(checkAmount - row.getDiscount()));

                    if ( (holder.eteQuantity.getText().length() > 0)  && !holder.eteQuantity.getText().toString().equals("0")) {
                        holder.tviTotal.setText(StringUtils.formatDecimalWithSign(row.getQuantity() * (checkAmount - row.getDiscount()), user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                    }else if((holder.eteQuantity.getText().length() == 0) || holder.eteQuantity.getText().toString().equals("0")){
                        holder.tviTotal.setText(StringUtils.formatDecimalWithSign((float) 0, user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                    }

                    // For typeItem 0 rows the promo price depends on the whole list, so setPrice
                    // is given all the quantity and total views by position.
                    if (row.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList,totalList,false,true);
                    }
                    shoppingCarView.onChangeList(productList);

                    // If the base price falls below the stored discount, the discount field is
                    // cleared, and the discount watcher then stores 0.
                    if (checkAmount < row.getDiscount()) { //DAR SOPORTE AL PORCENTAJE
                        holder.eteDiscount.setText("");
                    }

                    // A lone "0" is replaced with empty text ("0".substring(1) is ""). This fires
                    // the watcher again with an empty field, which keeps the quantity at 0.
                    String quality2 = holder.eteQuantity.getText().toString();
                    if(holder.eteQuantity.length()==1 && quality2.equals("0")){
                        holder.eteQuantity.setText(quality2.substring(1, quality2.length()));
                    }

                }
            }
        });

        //CAMBIOS EN EL PRECIO
        holder.etePrice.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any price edit clears the quantity-focus flag first, so the quantity watcher stops
            // clearing the price.
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                row.setFocusQuantity(false);

                // Empty text and a lone "." are not parsed. For rows that are not typeItem 0, an
                // empty price also clears the quantity field and sets the quantity to 0.
                if (!holder.etePrice.getText().toString().equals(".") && !holder.etePrice.getText().toString().equals("")) {
                    if ((holder.etePrice.getText().length() > 0) && !holder.etePrice.getText().toString().equals("0")) {

                        float fQuantity = Float.valueOf(holder.etePrice.getText().toString());
                        row.setNewPrice(fQuantity);
                    } else if(holder.etePrice.getText().length() == 0 || holder.etePrice.getText().toString().equals("0")){
                        row.setNewPrice((float) 0);
                        holder.tviTotal.setText(StringUtils.formatDecimalWithSign((float) 0, user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                    }

                    // setPrice's first argument is true only for rows that are not typeItem 0.
                    shoppingCarView.editPrice(position, row);

                    if (row.getTypeItem() == 0) {
                        shoppingCarView.setPrice(quantityList,totalList,false,false);
                    } else {
                        shoppingCarView.setPrice(quantityList,totalList,true,false);
                    }
                    shoppingCarView.onChangeList(productList);

                } else if(row.getTypeItem()==1) {
                    if (holder.etePrice.getText().toString().equals("")) {
                        holder.eteQuantity.setText("");
                        (row).setQuantity((float) 0);
                    }
                }
            }
        });

        //CAMBIOS EN EL DESCUENTO
        holder.eteDiscount.addTextChangedListener(holder.discountWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The base here is always priceForUniversalPromo, for every item type. The value is
            // capped according to the discount type, stored as an amount, and made negative in
            // increase mode.
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                float check1 = 0, check2 = 0;

                float checkAmount = StringUtils.priceForUniversalPromo(user, row, productList);

                if (text.length() > 0) {
                    // A lone "." is replaced with "0", which fires this watcher again with "0".
                    if (holder.eteDiscount.length()==1&&text.toString().equals(".")){
                        holder.eteDiscount.setText("0");
                    }else {
                        check1 = Float.parseFloat(text.toString());
                        check2 = Float.parseFloat(text.toString());
                    }
                }

                // An amount above the base is cut to the base unless increase mode is on: with
                // base 30, typing 45 rewrites the field to "30.0". That rewrite fires the watcher
                // again with 30, which passes.
                if (row.getTypeDiscount() == 0 && check2 > checkAmount) {
                    if(!row.isIncreasePrice()){
                        if (checkAmount != check2) {
                            holder.eteDiscount.setText(String.valueOf(checkAmount));
                            holder.eteDiscount.setSelection(holder.eteDiscount.getText().length());
                        }

                        check2 = checkAmount;
                    }
                } else if (row.getTypeDiscount() == 1 && check1 > 100) {
                    holder.eteDiscount.setText(StringUtils.formatDecimal(100));
                    holder.eteDiscount.setSelection(holder.eteDiscount.getText().length());

                    check1 = 100;
                }

                // A percent becomes an amount of the base: 10% of 30 gives 3.
                float discount = check2;
                if (row.getTypeDiscount() == 1) {
                    discount = (checkAmount * check1) / 100;
                }

                // Only typeItem 0 rows change color here: green when discounted, white and gray
                // otherwise.
                if (row.getTypeItem() == 0) {
                    if (discount > 0) {
                        holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                        holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        holder.etePrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    } else {
                        holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        holder.tviCode.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviFeatures.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.etePrice.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        holder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    }
                }

                // Increase mode stores the discount as a negative number, so price − discount
                // raises the unit price: base 30 with 5 gives -5, a unit price of 35.
                if(row.isIncreasePrice()){
                    discount = discount * -1;
                }
                row.setDiscount(discount);

                holder.etePrice.setHint(String.valueOf(checkAmount - row.getDiscount()));

                holder.tviTotal.setText(StringUtils.formatDecimalWithSign(row.getQuantity() * (checkAmount - discount), user.getPriceDefault().getSymbolCode(), (row.getTypeItem() == 0 ? 2 : 3)));

                shoppingCarView.onChangeList(productList);
            }
        });

        //ELIMINAR PRODUCTO
        holder.llaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removedProduct(positionProduct(row.getId()));
                shoppingCarView.onChangeList(productList);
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
     * Replaces the list reference but refreshes the rows only when the new list is empty. Any
     * exception, such as a null list, is printed and not rethrown.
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

    /**
     * Makes the target visible when an open-delete or open-discount animation starts, so the
     * animation can be seen.
     */
    @Override
    public void onAnimationStart(int identifier, View target) {
        switch (identifier) {
            case INDEX_ANIMATION_CLOSE_DELETE:
                break;

            case INDEX_ANIMATION_OPEN_DELETE:
                target.setVisibility(View.VISIBLE);
                break;

            case INDEX_ANIMATION_OPEN_DISCOUNT:
                target.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationCancel(int identifier) {

    }

    @Override
    public void onAnimationRepeat(int identifier) {

    }

    /**
     * Hides the target only when the close-delete animation ends.
     */
    @Override
    public void onAnimationEnd(int identifier, View target) {
        switch (identifier) {
            case INDEX_ANIMATION_CLOSE_DELETE:
                target.setVisibility(View.GONE);
                break;

            case INDEX_ANIMATION_OPEN_DELETE:
                break;
        }
    }

    /**
     * Linear search by product id that returns true on the first match.
     */
    public boolean isSelectProduct(int codeProduct) {

        for (Product row : productList) {
            if (row.getId() == codeProduct) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the index of the first product with this id, or -1 when there is none.
     */
    public int positionProduct(int productId) {
        for (int x = 0; x < productList.size(); x++) {
            if (productList.get(x).getId() == productId) {
                return x;
            }
        }

        return -1;
    }

    /**
     * A position other than -1 adds one to the product's quantity and inserts it at that index. -1
     * sets the quantity to 1 and appends it. Every row is then refreshed and the view is told
     * about the list.
     */
    public void addProductSelect(Product product, int position) {

        if (position != -1) {
            product.setQuantity(product.getQuantity() + 1);
            productList.add(position, product);
        } else {
            product.setQuantity((float) 1);
            productList.add(product);
        }

        notifyDataSetChanged();
        shoppingCarView.onChangeList(productList);

    }

    /**
     * Finds the row with List.indexOf, which uses Product.equals, and removes it without saving
     * the session or calling onChangeList.
     */
    public void removedProductByObject(Product row) {
        int position = productList.indexOf(row);
        if (position != -1) {
            productList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Also saves the shortened list into the user session through PreferencesHelper. Nothing
     * happens for -1.
     */
    public void removedProduct(int position) {
        if (position != -1) {
            productList.remove(position);

            user.setProductList(productList);

            PreferencesHelper preferencesHelper = new PreferencesHelper();
            preferencesHelper.saveUserSession(context, user);

            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too, and then refreshes
     * every row.
     */
    public void clearProduct() {
        productList.clear();
        shoppingCarView.onChangeList(productList);
        notifyDataSetChanged();
    }
}
