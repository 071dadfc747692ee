/*
 * Shows the products of a fast sale as editable rows and keeps each Product in the shared list in
 * step with the quantity and discount typed into its row. The constructor reads the user session
 * from preferences. Bind computes the promotional price through StringUtils, writes it into the
 * product, tags the row view with that product and fills the fields while isBinding mutes the
 * quantity watcher. Row edits change the product object in place, recompute the row amount and
 * report the whole list through SaleFastView.onChangeList. The add, remove and clear methods
 * change the list and notify the RecyclerView.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SaleFastView;

import java.util.ArrayList;
import java.util.List;

public class SaleFastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list itself, so every change made here is
     * seen through that same list.
     */
    public List<Product> products = new ArrayList<>();

    private SaleFastView saleFastView;

    private Context context;

    private User user;

    private List<TextView> priceList=new ArrayList<>();

    private List<TextView> totalList=new ArrayList<>();

    public SaleFastAdapter(List<Product> list, SaleFastView saleFastView, Context context) {
        this.products = list;
        this.saleFastView = saleFastView;
        this.context =context;

        // The user read here supplies the currency symbol and price rules for every row. Bind
        // calls user.getPriceDefault(), so it must be present before the first row is shown.
        PreferencesHelper preferencesHelper=new PreferencesHelper();
        user=preferencesHelper.getUserSession(context);
    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        priceList.clear();
        totalList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View menu = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale_fast_swipeable, parent, false);
        return new ViewHolder(menu);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderM, int position) {
        if (holderM instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderM;

            // A null entry is skipped, so its row keeps whatever it showed before.
            Product product = products.get(position);
            if (product != null) {
                // The price is computed from the user, the product and the whole list. It is
                // stored into the product, so later reads of getPrice see this value.
                float price=StringUtils.priceForUniversalPromo(user,product,products);
                // While this flag is true, the quantity watcher ignores the setText calls below,
                // so filling the row does not count as a user edit.
                holder.isBinding = true;
                product.setPrice(price);
                // The tag lets the click handlers and the quantity watcher find the product
                // without knowing its position.
                holder.itemView.setTag(product);
                // For example, code "A12" with auto barcode "7750" shows as "A12 (7750)".
                if (product.getAutoBarcode() != null) {
                    holder.tviCode.setText(product.getCode() + " (" + product.getAutoBarcode() + ")");
                }else{
                    holder.tviCode.setText(product.getCode());
                }

                // An empty feature text hides the line with GONE, so it takes no space in the row.
                if(StringUtils.featureText(product).length()>0){
                    holder.tviFeatures.setText(StringUtils.featureText(product));
                    holder.tviFeatures.setVisibility(View.VISIBLE);
                }else{
                    holder.tviFeatures.setVisibility(View.GONE);
                }

                // A whole stock such as 3.0 shows as "3".
                if (StringUtils.verifyInteger(product.getStock())) {
                    holder.tviStock.setText(String.valueOf(Math.round(product.getStock())));
                } else {
                    holder.tviStock.setText(String.valueOf(product.getStock()));
                }
                // Holders are reused, so each bind puts the discount type back to a fixed amount
                // with the currency symbol, matching the money value shown in eteDiscount.
                holder.tviTypeDiscount.setTag(0);
                holder.tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                if(product.getDiscount()>0){
                    holder.eteDiscount.setText(String.valueOf(product.getDiscount()));
                }else{
                    holder.eteDiscount.setText("0");
                }

                holder.tviPrice.setText(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode()));
                // A whole quantity shows without decimals; otherwise the raw float is shown, such as "2.6".
                if (StringUtils.verifyInteger(product.getQuantity())) {
                    holder.eteQuantity.setText(String.valueOf(Math.round(product.getQuantity())));
                } else {
                    holder.eteQuantity.setText(String.valueOf(product.getQuantity()));
                }
                // Row amount is quantity × (price − discount); for example, quantity 2, price 10
                // and discount 1.5 give 17.
                holder.tviAmount.setText(StringUtils.formatDecimalWithSign(product.getQuantity() * (price-product.getDiscount()), user.getPriceDefault().getSymbolCode()));

                priceList.add(holder.tviPrice);
                totalList.add(holder.tviAmount);

                holder.isBinding = false;
            }
        }
    }


    /**
     * -1, the not-found result of positionProduct, is ignored. The shortened list is also written
     * into the saved user session.
     */
    public void removedProduct(int idPosition) {
        if (idPosition != -1) {
            products.remove(idPosition);
            user.setProductList(products);
            new PreferencesHelper().saveUserSession(context,user);
            notifyItemRemoved(idPosition);
        }
    }

    /**
     * With a position, the product's quantity goes up by one and it is inserted at that index, so
     * quantity 2 at index 0 becomes 3. With -1 it is appended with quantity 1.
     */
    public void addProductSelect(Product product,int idPosition) {
        if (idPosition != -1) {
            product.setQuantity(product.getQuantity() + 1);
            products.add(idPosition,product);
        } else {
            product.setQuantity(1);
            products.add(product);
        }
        notifyDataSetChanged();
        saleFastView.onChangeList(products);
    }

    /**
     * indexOf matches through Product.equals; if nothing matches, nothing happens. Unlike
     * removedProduct, this neither saves the session nor calls onChangeList.
     */
    public void removedProductByObject(Product product) {
        int index = products.indexOf(product);
        if (index != -1) {
            products.remove(index);
            notifyItemRemoved(index);
        }
    }

    public boolean isSelectProduct(int productId) {
        for (Product product : products) {
            if (product.getId() == productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first product with this id, or -1 if none has it; removedProduct
     * treats -1 as nothing to remove.
     */
    public int positionProduct(int id) {
        int position = -1;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == id) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * The list is cleared in place, so the view receives the same, now empty, list object.
     */
    public void clearProduct() {
        this.products.clear();
        saleFastView.onChangeList(this.products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return products != null ? products.size() : 0;
    }

    public List<Product> getProducts() {
        return products;
    }

    public User getUser(){
        return user;
    }


    public void setUser(User user){
        this.user=user;
    }

    /**
     * An inner class, so its listeners reach the adapter's products, user and context directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llaContent) View llaContent;
        @BindView(R.id.tviAmount) TextView tviAmount;
        @BindView(R.id.eteQuantity) EditText eteQuantity;
        @BindView(R.id.eteDiscount) EditText eteDiscount;
        @BindView(R.id.tviStock) TextView tviStock;
        @BindView(R.id.tviPrice) TextView tviPrice;
        @BindView(R.id.tviFeatures) TextView tviFeatures;
        @BindView(R.id.tviCode) TextView tviCode;
        @BindView(R.id.tviTypeDiscount) TextView tviTypeDiscount;
        @BindView(R.id.llaAddDiscount) View llaAddDiscount;
        @BindView(R.id.llaDelete) View llaDelete;

        boolean isBinding = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tag 0 means fixed amount and 1 means percentage. Bind resets the tag to fixed amount,
            // matching the stored money discount.
            tviTypeDiscount.setTag(0);
            // Listeners are added once per holder, not per bind. They read the current product
            // from the tag or position when each event fires.
            init();
        }

        private void init() {
            eteQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (isBinding)
                        return;

                    // A lone "." is skipped because Float.valueOf would throw on it. Empty text is
                    // also skipped, so the product keeps its previous quantity.
                    if (!eteQuantity.getText().toString().equals(".")) {
                        Product product = (Product) itemView.getTag();
                        if (eteQuantity.getText().toString().length() > 0) {
                            float quantity = Float.valueOf(eteQuantity.getText().toString());
                            // type 1 items are limited by the available stock
                            if (product.getType() == 1) {
                                // Compared against the stock. With stock 5.7, an entry of 5.5
                                // is kept, but 6 becomes 5.7.
                                if (quantity < product.getStock()) {
                                    product.setQuantity(quantity);
                                } else {
                                    product.setQuantity(product.getStock());
                                }
                            } else {
                                product.setQuantity(quantity);
                            }

                            saleFastView.onChangeList(products);

                            // The stored price becomes net of discount. For example, promo price
                            // 10, discount 2 and quantity 3 store price 8 and show 24.
                            float price=StringUtils.priceForUniversalPromo(user,product,products);
                            product.setPrice(price - product.getDiscount());
                            tviAmount.setText(StringUtils.formatDecimalWithSign((price - product.getDiscount()) * product.getQuantity(),user.getPriceDefault().getSymbolCode()));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            eteDiscount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This watcher finds its product by adapter position, while the quantity
                    // watcher uses the row tag.
                    Product product=products.get(getAdapterPosition());
                    float price=StringUtils.priceForUniversalPromo(user,product,products);
                    // Both start as the typed number. Empty text leaves both at 0, which clears
                    // the discount.
                    float amount=0;
                    float discount=0;

                    if (s.length()>0) {
                        // A lone "." is replaced with "0" and the cursor put after it. That
                        // setText runs this watcher again with "0".
                        if (eteDiscount.length() == 1 && s.toString().equals(".")) {
                            eteDiscount.setText("0");
                            eteDiscount.setSelection(1);
                        } else {
                            amount=Float.parseFloat(s.toString());
                            discount=Float.parseFloat(s.toString());
                        }
                    }

                    // tag 0: fixed amount, tag 1: percentage
                    if (((int)tviTypeDiscount.getTag()) == 0) {
                        // In fixed mode the discount is capped at the price. With price 10 and 12
                        // typed, the discount becomes 10 and the field is rewritten, which runs
                        // this watcher again with the capped value.
                        if(amount>price){
                            discount=price;
                            if(price!=amount){
                                eteDiscount.setText(StringUtils.formatDecimal(price));
                                eteDiscount.setSelection(eteDiscount.getText().length());
                            }
                        }
                    } else {
                        // In percent mode the value is capped at 100 and the field shows "100.0".
                        if(discount>100){
                            discount=100;
                            eteDiscount.setText(String.valueOf(100.0F));
                            eteDiscount.setSelection(eteDiscount.getText().length());
                        }

                    }

                    if (((int)tviTypeDiscount.getTag()) == 1) {
                        // A percentage is turned into money here. For example, 15 on price 20
                        // gives 3.
                        discount = (discount *  price)  / 100;
                    }

                    // A positive discount highlights the row with a green background and darker
                    // text; otherwise it goes back to white with gray text.
                    if(discount>0){
                        llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                        tviCode.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        tviStock.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                        tviAmount.setTextColor(context.getResources().getColor(R.color.colorBlack2));
                    }else{
                        llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        tviCode.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        tviPrice.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        tviStock.setTextColor(context.getResources().getColor(R.color.colorGray1));
                        tviAmount.setTextColor(context.getResources().getColor(R.color.colorGray1));
                    }

                    // The product keeps the discount as money and the net unit price. The amount
                    // is net price × quantity.
                    product.setDiscount(discount);
                    product.setPrice(price - discount);
                    tviAmount.setText(StringUtils.formatDecimalWithSign((price - discount) * product.getQuantity(),user.getPriceDefault().getSymbolCode()));
                    saleFastView.onChangeList(products);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            llaAddDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Product product=(Product)itemView.getTag();
                    float price = StringUtils.priceForUniversalPromo(user,product,products);
                    float discount=0;

                    float amount=0;
                    // amount is the typed value as is; discount is that value read as a percentage
                    // of the price.
                    if (eteDiscount.getText().toString().length() > 0) {
                        amount=Float.parseFloat(eteDiscount.getText().toString());
                        discount = (Float.parseFloat(eteDiscount.getText().toString()) *  price)  / 100;
                    }

                    // Fixed to percent turns money into a percentage: 5 on price 20 shows 25.
                    // Percent to fixed turns the percentage into money: 25 on price 20 shows 5.
                    // Each setText also runs the discount watcher.
                    if (((int)tviTypeDiscount.getTag())==0) {
                        tviTypeDiscount.setText("%");
                        tviTypeDiscount.setTag(1);
                        eteDiscount.setText(StringUtils.formatDecimal((amount * 100)/price));
                    } else {
                        tviTypeDiscount.setText(user.getPriceDefault().getSymbolCode());
                        tviTypeDiscount.setTag(0);
                        eteDiscount.setText(StringUtils.formatDecimal(discount));
                    }


                    // After switching to percent, the field now holds a percentage, so it is
                    // turned back into money. After switching to fixed, discount already holds
                    // money.
                    if (((int)tviTypeDiscount.getTag()) == 1) {
                        discount = (Float.parseFloat(eteDiscount.getText().toString()) *  price)  / 100;
                    }

                    int position=products.indexOf(product);
                    products.get(position).setDiscount(discount);
                    products.get(position).setPrice(price - discount);
                    tviAmount.setText(StringUtils.formatDecimalWithSign((price - discount)*product.getQuantity(),user.getPriceDefault().getSymbolCode()));
                    saleFastView.onChangeList(products);
                }
            });

            llaDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by id through removedProduct, which also saves the session, then
                    // reports the shortened list.
                    Product product=(Product)itemView.getTag();
                    int position=positionProduct(product.getId());
                    removedProduct(position);
                    saleFastView.onChangeList(products);
                }
            });

            llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Product product=(Product)itemView.getTag();
                    // Tapping the row passes its tagged product to the view for detail.
                    saleFastView.onDetailProduct(product);
                }
            });

        }
    }

}
