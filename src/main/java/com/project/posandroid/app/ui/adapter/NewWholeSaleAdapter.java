/*
 * Shows the products of a wholesale sale as RecyclerView rows and tracks which products are picked
 * and in what quantity. onBindViewHolder fills each row from productList and colours it by whether
 * the product is in selectedList or at or below its minimum stock. It also routes image clicks to
 * WholeSaleView and the quantity field's editor action to updateSelectedList, which adds, replaces
 * or removes the product in selectedList, notifies the OnChangedAmount listener, saves the
 * selection into the stored user session and redraws every row. A per-holder TextWatcher copies
 * typed values into the bound product's transfer quantity as the user types. The listener is
 * called without a null check, so setListener has to run before any quantity is committed.
 */
package com.project.posandroid.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.WholeSaleView;

import java.util.ArrayList;
import java.util.List;

public class NewWholeSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the whole selectedList after each add, replace or removal.
     */
    private OnChangedAmount listener;
    /**
     * Picked products, each carrying its chosen quantity; lookups walk this list by id, and the
     * first matching id wins.
     */
    public List<Product> selectedList = new ArrayList<>();
    /**
     * Backing list for the rows; adapter positions index straight into it.
     */
    private List<Product> productList = new ArrayList<>();
    private Context context;
    /**
     * Supplies the price list, the default currency symbol and the stored product list used for
     * price display; updateSelectedList replaces it with the session read back from preferences.
     */
    private User user;
    /**
     * Receives image clicks and cart-size recalculation; image clicks skip the call when it is
     * null.
     */
    private WholeSaleView wholeSaleView;

    public NewWholeSaleAdapter(List<Product> productList, User user, Context context, WholeSaleView wholeSaleView) {
        this.productList = productList;
        this.context = context;
        this.user = user;
        this.wholeSaleView = wholeSaleView;
        // Starts with an empty selection; a previous selection can be supplied with
        // setSelectedList.
        this.selectedList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.row_whole_sale_product,
                        parent,
                        false
                );
        // Each holder gets its own TextWatcher, attached once in the holder constructor; binding
        // only repoints it at a new position.
        return new ViewHolder(view, new MyCustomEditTextListener());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are filled only for this adapter's own ViewHolder type and for non-null products.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Product product = getItem(position);

            if (product != null) {
                // Repointing the watcher before any setText below means text set while binding is
                // written to this row's product, not to the product a recycled holder showed
                // before.
                viewHolder.myCustomEditTextListene.updatePosition(holder.getAdapterPosition(), viewHolder);

                // Inactive products keep their slot but collapse with GONE, and the final else
                // branch clears their listeners.
                viewHolder.itemView.setVisibility(product.getFlagActive() == 1 ? View.VISIBLE : View.GONE);
                if (product.getFlagActive() == 1) {
                    // Three label layouts: with no auto barcode, the plain name is shown and
                    // features are hidden; with a barcode and features, the barcode is added to
                    // the name and features are shown; with a barcode and no features, the barcode
                    // is added but features stay hidden. For example, name Shirt with barcode 123
                    // shows Shirt (123).
                    if (product.getAutoBarcode() == null) {
                        viewHolder.tviCategoryName.setText(product.getBrandName()+", "+product.getModel());
                        viewHolder.tviName.setText(product.getName());
                        viewHolder.tviCode.setText(product.getCode());
                        viewHolder.tviFeatures.setText(product.getDescription());
                        viewHolder.tviFeatures.setVisibility(View.GONE);
                    } else {
                        if (product.getFeatures().size() > 0) {
                            viewHolder.tviCategoryName.setText(product.getBrandName()+", "+product.getModel());
                            viewHolder.tviName.setText(product.getName());
                            viewHolder.tviCode.setText(product.getCode());
                            viewHolder.tviFeatures.setText(product.getDescription());
                            viewHolder.tviFeatures.setVisibility(View.VISIBLE);
                            if (product.getAutoBarcode() != null) {
                                viewHolder.tviName.setText(product.getName()+" ("+product.getAutoBarcode()+")");
                            }
                        } else {
                            if (product.getFeatures().size() == 0) {
                                viewHolder.tviCode.setText(product.getCode());
                                viewHolder.tviName.setText(product.getName());
                                viewHolder.tviFeatures.setText(product.getDescription());
                                viewHolder.tviCategoryName.setText(product.getBrandName()+", "+product.getModel());
                                if (product.getAutoBarcode() != null) {
                                    viewHolder.tviName.setText(product.getName()+" ("+product.getAutoBarcode()+")");
                                }
                                viewHolder.tviFeatures.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A price is shown only when a price list exists; the promo helper is passed
                    // the user's stored product list along with this product.
                    if (product.getPriceList() != null) {
                        float priceForUniversalPromo = StringUtils.priceForUniversalPromo(this.user, product, this.user.getProductList());
                        viewHolder.tviPrice.setText(StringUtils.formatDecimalWithSign(priceForUniversalPromo, this.user.getPriceDefault().getSymbolCode()));
                    }

                    // An empty image URL falls back to the logo at half opacity; a real image
                    // resets alpha to 1, because recycled holders may still carry 0.5.
                    if (product.getUrlImage().length() > 0) {
                        Glide.with(viewHolder.imageProduct.getContext())
                                .load(product.getUrlImage())
                                .into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(1f);
                    } else {
                        Glide.with(viewHolder.imageProduct.getContext())
                                .load(R.mipmap.ic_logo_2)
                                .into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(0.5f);
                    }

                    // When verifyInteger accepts the stock, it is printed through Math.round, so
                    // 5.0 would print as Stock: 5; otherwise Float's own text is used, e.g. 5.5.
                    if (StringUtils.verifyInteger(product.getStock())) {
                        viewHolder.tviQuantity.setText("Stock: "+String.valueOf(Math.round(product.getStock())));
                    } else {
                        viewHolder.tviQuantity.setText("Stock: "+String.valueOf(product.getStock()));
                    }

                    // Shows the uncommitted transfer quantity; the branches below may replace it,
                    // because unselected rows clear the field and selected rows with a positive
                    // quantity show the selected quantity.
                    if (product.getQuantityTransfer() != 0.0f ) {
                        viewHolder.eteStock.setText(String.valueOf(product.getQuantityTransfer()));
                    } else {
                        viewHolder.eteStock.setText("");
                    }


                    // Selected rows get dark text, the shadow_105826 background and tag 1 on
                    // llaContent. Unselected rows get tag null and either the low-stock or the
                    // normal styling.
                    if (isSelect(product.getId())) {
                        viewHolder.tviCategoryName.setTextColor(Color.parseColor("#000000"));
                        viewHolder.tviCode.setTextColor(Color.parseColor("#000000"));
                        viewHolder.tviFeatures.setTextColor(Color.parseColor("#000000"));
                        viewHolder.tviName.setTextColor(Color.parseColor("#000000"));
                        viewHolder.tviPrice.setTextColor(Color.parseColor("#000000"));
                        viewHolder.tviQuantity.setTextColor(Color.parseColor("#000000"));
                        viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                        viewHolder.llaContent.setTag(1);

                        // The quantity is read from the selectedList entry found by id, which may
                        // be a different object from the productList item.
                        Product product1 = selectedList.get(getProductPositionForId(product.getId()));

                        // A zero quantity leaves the field as set above; otherwise the cursor
                        // moves to the end so further typing appends.
                        if (product1.getQuantity() > 0f) {
                            if (StringUtils.verifyInteger(product1.getQuantity())) {
                                viewHolder.eteStock.setText(String.valueOf(Math.round(product1.getQuantity())));
                                viewHolder.eteStock.setSelection(String.valueOf(Math.round(product1.getQuantity())).length());
                            } else {
                                viewHolder.eteStock.setText(String.valueOf(product1.getQuantity()));
                                viewHolder.eteStock.setSelection(String.valueOf(product1.getQuantity()).length());
                            }
                        }
                    } else {
                        // Stock equal to minStock counts as low, e.g. stock 3 with minStock 3
                        // takes the white-text alert styling.
                        if (product.getStock() <= product.getMinStock()) {
                            viewHolder.tviCategoryName.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.tviCode.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.tviFeatures.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.tviName.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.tviPrice.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.tviQuantity.setTextColor(Color.parseColor("#FFFFFF"));
                            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_ef5350);
                        } else {
                            viewHolder.tviCategoryName.setTextColor(Color.parseColor("#000000"));
                            viewHolder.tviCode.setTextColor(Color.parseColor("#000000"));
                            viewHolder.tviFeatures.setTextColor(Color.parseColor("#000000"));
                            viewHolder.tviName.setTextColor(Color.parseColor("#000000"));
                            viewHolder.tviPrice.setTextColor(Color.parseColor("#000000"));
                            viewHolder.tviQuantity.setTextColor(Color.parseColor("#000000"));
                            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                        }
                        viewHolder.llaContent.setTag(null);
                        viewHolder.eteStock.setText("");
                    }

                    // Listeners are replaced on every bind and capture this bind's product and
                    // holder, so a recycled row does not act on a product it showed earlier.
                    viewHolder.imageProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("Action: ", "Product detail");
                            if (wholeSaleView != null) {
                                wholeSaleView.itemSelect(product);
                            }
                        }
                    });

                    viewHolder.eteStock.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // A lone dot is ignored entirely: the field is not normalised and the
                            // selection is not updated.
                            if (!viewHolder.eteStock.getText().toString().equals(".")) {
                                String s = viewHolder.eteStock.getText().toString();
                                // An empty field is committed as 0, which updateSelectedList
                                // treats as a removal or a plain clear.
                                if (s.isEmpty()) {
                                    viewHolder.eteStock.setText("0");
                                } else {
                                    // Text that Float.parseFloat cannot read throws
                                    // NumberFormatException here.
                                    float numCash = Float.parseFloat(s);
                                    // Rewrites the field in normalised form, e.g. 2.0 as 2 when
                                    // verifyInteger accepts it; the watcher fires again and stores
                                    // that value as the transfer quantity.
                                    if (StringUtils.verifyInteger(numCash)) {
                                        viewHolder.eteStock.setText(String.valueOf(Math.round(numCash)));
                                    } else {
                                        viewHolder.eteStock.setText(String.valueOf(numCash));
                                    }
                                }
                                updateSelectedList(viewHolder, product);
                            }
                            // Returning false leaves the action unconsumed, so the editor's
                            // default handling still runs.
                            return false;
                        }
                    });
                } else {
                    // Hidden rows drop the listeners a recycled holder may still carry.
                    viewHolder.imageProduct.setOnClickListener(null);
                    viewHolder.eteStock.setOnEditorActionListener(null);
                }

            }

        }
    }

    /**
     * Commits the field's quantity. A value above 0 and no more than the stock is put on the
     * product, added to or replaced in selectedList, and the row is styled as selected; any other
     * value removes a selected product or just clears the field. With stock 10, entering 4 selects
     * the product with quantity 4, while 12 or 0 deselects it.
     */
    private void updateSelectedList(ViewHolder viewHolder, Product product) {
        // The editor action has already normalised the field, so it holds numeric text here.
        float productQuantity = Float.parseFloat(viewHolder.eteStock.getText().toString());

        if (productQuantity > 0f && productQuantity <= product.getStock()) {
            product.setQuantity(productQuantity);

            // -1 tells addProductSelect to append, and a found index tells it to replace that
            // entry, so this path adds no second entry for the same id.
            int productPositionForId = -1;
            boolean isSelect = isSelect(product.getId());
            if (isSelect) {
                productPositionForId = getProductPositionForId(product.getId());
                // increment is false, so the quantity just set is kept; it is above 0, so the bump
                // from 0 to 1 for new entries never applies here.
                addProductSelect(product, productPositionForId,false);
            } else {
                addProductSelect(product, productPositionForId,false);
            }
            viewHolder.tviCategoryName.setTextColor(Color.parseColor("#000000"));
            viewHolder.tviCode.setTextColor(Color.parseColor("#000000"));
            viewHolder.tviFeatures.setTextColor(Color.parseColor("#000000"));
            viewHolder.tviName.setTextColor(Color.parseColor("#000000"));
            viewHolder.tviPrice.setTextColor(Color.parseColor("#000000"));
            viewHolder.tviQuantity.setTextColor(Color.parseColor("#000000"));
            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
            viewHolder.llaContent.setTag(1);
        } else {
            // The quantity is out of range: a selected product is restyled as unselected and taken
            // out of the selection.
            if (isSelect(product.getId())) {
                if (product.getStock() <= product.getMinStock()) {
                    viewHolder.tviCategoryName.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tviCode.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tviFeatures.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tviName.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tviPrice.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tviQuantity.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_ef5350);
                } else {
                    viewHolder.tviCategoryName.setTextColor(Color.parseColor("#000000"));
                    viewHolder.tviCode.setTextColor(Color.parseColor("#000000"));
                    viewHolder.tviFeatures.setTextColor(Color.parseColor("#000000"));
                    viewHolder.tviName.setTextColor(Color.parseColor("#000000"));
                    viewHolder.tviPrice.setTextColor(Color.parseColor("#000000"));
                    viewHolder.tviQuantity.setTextColor(Color.parseColor("#000000"));
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                }
                viewHolder.llaContent.setTag(null);

                // This index is valid because isSelect has just confirmed the id is present.
                int productPositionForId = getProductPositionForId(product.getId());
                selectedList.remove(productPositionForId);
                viewHolder.eteStock.setText("");

                // This path does not go through addProductSelect, so it notifies the view and the
                // listener itself.
                wholeSaleView.calculateSizeProductCar(selectedList);
                listener.onChangedAmount(selectedList);

            } else {
                // An unselected product with an out-of-range quantity only has its field cleared;
                // nothing is stored.
                viewHolder.eteStock.setText("");
            }
        }

        // Reads the stored session, swaps in the current selection and writes it back, so the
        // saved cart matches selectedList after every commit; this also replaces the user used for
        // pricing.
        user = new PreferencesHelper().getUserSession(context);
        user.setProductList(selectedList);
        new PreferencesHelper().saveUserSession(context, user);

        // Redraws every row, because each row's price is computed with the user's product list,
        // which has just changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Linear scan by id, run on every bind of an active row.
     */
    public boolean isSelect(int id) {
        for (Product product : selectedList) {
            if (product.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index with a matching id, or -1 when the id is absent.
     */
    public int getProductPositionForId(int id) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * id is an index into selectedList, not a product id, and -1 means append. increment adds 1 to
     * the existing quantity (2 becomes 3); an appended product with quantity 0 starts at 1. The
     * listener is then notified with the full list.
     */
    public void addProductSelect(Product product, int id, boolean increment) {
        if (id != -1) {
            if (increment) {
                product.setQuantity(product.getQuantity() + 1f);
            }
            product.setQuantity(product.getQuantity());
            selectedList.set(id, product);
        } else {
            if (product.getQuantity() == 0f) {
                product.setQuantity(product.getQuantity() + 1f);
            }
            selectedList.add(product);
        }
        listener.onChangedAmount(selectedList);
    }

    public interface OnChangedAmount {
        void onChangedAmount(List<Product> productList);
    }

    public void setListener(OnChangedAmount listener) {
        this.listener = listener;
    }

    /**
     * Returns the list object itself, so changes made by a caller affect the adapter directly.
     */
    public List<Product> getSelectedList() {
        return selectedList;
    }

    /**
     * Replaces the rows and redraws; the selection is kept, so matching ids still highlight in the
     * new list.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection without redrawing, so visible rows keep their old styling until they
     * are bound again.
     */
    public void setSelectedList(List<Product> selectedList) {
        this.selectedList = selectedList;
    }

    public OnChangedAmount getListener() {
        return listener;
    }

    /**
     * Positions outside productList throw IndexOutOfBoundsException.
     */
    private Product getItem(int position) {
        return productList.get(position);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor.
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
        @BindView(R.id.etiStock)
        EditText eteStock;

        MyCustomEditTextListener myCustomEditTextListene;

        public ViewHolder(@NonNull View itemView, MyCustomEditTextListener myCustomEditTextListene) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.myCustomEditTextListene = myCustomEditTextListene;
            // The watcher is added once per holder, so rebinding never stacks watchers on the same
            // field.
            eteStock.addTextChangedListener(myCustomEditTextListene);
        }
    }

    // Keeps the typed quantity on the product at the bound position
    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * Adapter position and holder from the latest bind; onTextChanged reads productList at
         * this position.
         */
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Product product = productList.get(position);

            // Empty text is ignored, so clearing the field keeps the previous transfer quantity on
            // the product.
            if (s.length() > 0) {
                // A lone dot is wiped before parsing; that setText re-enters this method with
                // empty text, which does nothing.
                if (viewHolder.eteStock.length() == 1 && s.toString().equals(".")) {
                    viewHolder.eteStock.setText("");
                } else {
                    // Each keystroke overwrites the transfer quantity, e.g. typing 1 then 2 stores
                    // 1 and then 12.
                    product.setQuantityTransfer(Float.parseFloat(s.toString()));
                }

            }

        }

        public void afterTextChanged(Editable s) {

        }
    }
}
