/*
 * Shows a scrollable list of products where each row has a quantity field, and keeps a selection
 * with its stored session in step with what is typed. onBindViewHolder fills a row and points that
 * row's MyCustomEditTextListener at its product. Each edit then runs through updateSelectedList
 * and updateSelectedPrice, which add, replace or remove the product in selectedList, notify the
 * OnChangedAmount listener and WholeSaleView, and save the session through PreferencesHelper. The
 * listener must be set with setListener before any quantity is typed. Edits also need a non-null
 * WholeSaleView.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class SuperSaleFastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Products the user has given a quantity, matched by id. Edits change the list itself;
     * setSelectedList swaps the whole reference.
     */
    public List<Product> selectedList = new ArrayList<>();
    /**
     * Products shown as rows, one per position; setProductList swaps it.
     */
    private List<Product> productList = new ArrayList<>();

    private Context context;
    private WholeSaleView wholeSaleView;
    private SuperSaleFastAdapter.OnChangedAmount listener;

    /**
     * Supplies prices and the currency symbol. Each edit replaces it with the session reloaded
     * from preferences.
     */
    private User user;
    /**
     * Keeps the caller's list as is, and starts with an empty selection.
     */
    public SuperSaleFastAdapter(List<Product> collections, User user, Context context, WholeSaleView wholeSaleView) {
        this.productList = collections;
        this.context = context;
        this.user = user;
        this.wholeSaleView = wholeSaleView;
        selectedList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_super_sale_fast, parent, false);
        // Each holder gets its own watcher, so the position, product and update flag it holds
        // belong to one row only.
        return new SuperSaleFastAdapter.ViewHolder(v, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuperSaleFastAdapter.ViewHolder) {
            final SuperSaleFastAdapter.ViewHolder viewHolder = (SuperSaleFastAdapter.ViewHolder) holder;

            Product product = getItem(position);

            if (product != null) {
                // This must run before any setText on eteStock below. Those calls fire the
                // watcher, which would otherwise still act on the product this recycled row showed
                // before.
                viewHolder.myCustomEditTextListene.updatePosition(holder.getAdapterPosition(), viewHolder);

                // The row's views are filled only when the flag is 1; for any other value the row
                // keeps what it showed last.
                if (product.getFlagActive() == 1) {

                    // The watcher reads this tag back to compare the typed amount with the
                    // product's stock.
                    viewHolder.tviQuantity.setTag(product);

                    // The text is picked in three ways. With no auto barcode, features stay
                    // hidden. With a barcode and at least one feature, features are shown. With a
                    // barcode and none, features are hidden. In both barcode cases the name
                    // carries the code, e.g. name "Shirt" and barcode "123" give "Shirt (123)".
                    if(product.getAutoBarcode() == null) {
                        viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());
                        viewHolder.tviName.setText(product.getName());
                        viewHolder.tviCode.setText(product.getCode());
                        viewHolder.tviFeatures.setText(product.getDescription());
                        viewHolder.tviFeatures.setVisibility(View.GONE);
                    } else if(product.getFeatures().size() > 0) {
                        viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());
                        viewHolder.tviName.setText(product.getName());
                        viewHolder.tviCode.setText(product.getCode());
                        viewHolder.tviFeatures.setText(product.getDescription());
                        viewHolder.tviFeatures.setVisibility(View.VISIBLE);
                        if(product.getAutoBarcode() != null) {
                            viewHolder.tviName.setText(product.getName() + " (" + product.getAutoBarcode() + ")");
                        }
                    } else if(product.getFeatures().size() == 0) {
                        viewHolder.tviCode.setText(product.getCode());
                        viewHolder.tviName.setText(product.getName());
                        viewHolder.tviFeatures.setText(product.getDescription());
                        viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());
                        if (product.getAutoBarcode() != null) {
                            viewHolder.tviName.setText(product.getName() + " (" + product.getAutoBarcode() + ")");
                        }
                        viewHolder.tviFeatures.setVisibility(View.GONE);
                    }

                    // The price is computed by StringUtils.priceForUniversalPromo from the user's
                    // stored product list and shown with the default price's symbol code. With no
                    // price list the text view keeps its previous text.
                    if(product.getPriceList() != null) {
                        float price = StringUtils.priceForUniversalPromo(user, product, user.getProductList());
                        viewHolder.tviPrice.setText(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode()));
                    }

                    // An empty URL loads the app logo at half opacity, so rows without a photo
                    // look faded.
                    if (product.getUrlImage().length() > 0) {
                        Glide.with(viewHolder.imageProduct.getContext()).load(product.getUrlImage()).into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(1f);
                    } else {
                        Glide.with(viewHolder.imageProduct.getContext()).load(R.mipmap.ic_logo_2).into(viewHolder.imageProduct);
                        viewHolder.imageProduct.setAlpha(0.5f);
                    }

                    // A stock that verifyInteger accepts is shown rounded, e.g. 5.0 becomes
                    // "Stock: 5"; otherwise the float is shown as is, e.g. "Stock: 2.5".
                    if (StringUtils.verifyInteger(product.getStock())) {
                        viewHolder.tviQuantity.setText("Stock: " + String.valueOf(Math.round(product.getStock())));
                    } else {
                        viewHolder.tviQuantity.setText("Stock: " + String.valueOf(product.getStock()));
                    }

                    // A non-zero typed amount is restored, and this setText runs through the
                    // watcher. Clearing is done with the watcher detached, so the empty text does
                    // not count as an edit.
                    if (product.getQuantityTransfer() !=  0) {
                        viewHolder.eteStock.setText(String.valueOf(product.getQuantityTransfer()));
                    } else {
                        viewHolder.eteStock.removeTextChangedListener(viewHolder.myCustomEditTextListene);
                        viewHolder.eteStock.setText("");
                        viewHolder.eteStock.addTextChangedListener(viewHolder.myCustomEditTextListene);
                    }

                    // A selected row gets black text, the shadow_105826 background and tag 1. The
                    // amount stored in selectedList replaces the field text. The lookup cannot
                    // return -1, because isSelect just found the id.
                    if (isSelect(product.getId())) {
                        viewHolder.tviCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.tviCode.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.tviFeatures.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.tviName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.tviPrice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.tviQuantity.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                        viewHolder.llaContent.setTag(1);
                        Product selected = selectedList.get(getProductPositionForId(product.getId()));
                        if (selected.getQuantity() > 0) {
                            // For example a quantity of 3.0 is shown as "3" and 1.5 as "1.5". In
                            // both cases the cursor is placed after the last digit.
                            if (StringUtils.verifyInteger(selected.getQuantity())) {
                                viewHolder.eteStock.setText(String.valueOf(Math.round(selected.getQuantity())));
                                viewHolder.eteStock.setSelection(String.valueOf(Math.round(selected.getQuantity())).length());
                            } else {
                                viewHolder.eteStock.setText(String.valueOf(selected.getQuantity()));
                                viewHolder.eteStock.setSelection(String.valueOf(selected.getQuantity()).length());
                            }
                        }
                    } else {
                        // When stock is at or below the minimum, the row gets white text on
                        // shadow_ef5350; otherwise black text on shadow_105347. The null tag marks
                        // the row as not selected.
                        if (product.getStock() <= product.getMinStock()) {
                            viewHolder.tviCategoryName.setTextColor(Color.WHITE);
                            viewHolder.tviCode.setTextColor(Color.WHITE);
                            viewHolder.tviFeatures.setTextColor(Color.WHITE);
                            viewHolder.tviName.setTextColor(Color.WHITE);
                            viewHolder.tviPrice.setTextColor(Color.WHITE);
                            viewHolder.tviQuantity.setTextColor(Color.WHITE);
                            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_ef5350);
                        } else {
                            viewHolder.tviCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.tviCode.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.tviFeatures.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.tviName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.tviPrice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.tviQuantity.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                        }
                        viewHolder.llaContent.setTag(null);
                        // The watcher is attached here, so when the field held text, the watcher
                        // treats this as clearing an amount.
                        viewHolder.eteStock.setText("");
                    }

                    // Tapping the picture moves focus to the quantity field and asks for the soft
                    // keyboard.
                    viewHolder.imageProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder.eteStock.requestFocus();
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(viewHolder.eteStock, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });

                    // Returning false leaves the long press unconsumed, so the click handler above
                    // may also run when the finger lifts.
                    viewHolder.imageProduct.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            Log.d("Action: ", "Product detail");
                            if (wholeSaleView != null) {
                                // The product captured is the one bound in this call; later binds
                                // set a new listener.
                                wholeSaleView.itemSelect(product);
                            }
                            return false;
                        }
                    });

                    // Tapping the text area acts the same as tapping the picture.
                    viewHolder.rlaTextDetailProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder.eteStock.requestFocus();
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(viewHolder.eteStock, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            }
        }
    }

    /**
     * Turns the field text into a selection change and styles the row to match. A value above zero
     * and not above stock sets the quantity and adds or replaces the product. Any other value
     * removes a selected product, restyles the row and notifies both listeners. Either way the
     * field is cleared in that case. For example, with stock 10, typing 4 selects 4 and typing 12
     * drops the product. Last, the session's product list is overwritten with the selection.
     */
    private void updateSelectedList(SuperSaleFastAdapter.ViewHolder viewHolder, Product product) {

        float value = 0;

        if (viewHolder.eteStock.getText().toString().length() > 0) {
            value = Float.parseFloat(viewHolder.eteStock.getText().toString());
        }

        if (value > 0 && value <= product.getStock()) {
            product.setQuantity(value);

            if (isSelect(product.getId())) {
                // An existing position replaces that entry; -1 appends a new one.
                addProductSelect(product, getProductPositionForId(product.getId()), false);
            } else {
                addProductSelect(product, -1, false);
            }
            viewHolder.tviCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.tviCode.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.tviFeatures.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.tviName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.tviPrice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.tviQuantity.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
            viewHolder.llaContent.setTag(1);
        } else {
            if (isSelect(product.getId())) {

                if (product.getStock() <= product.getMinStock()) {
                    viewHolder.tviCategoryName.setTextColor(Color.WHITE);
                    viewHolder.tviCode.setTextColor(Color.WHITE);
                    viewHolder.tviFeatures.setTextColor(Color.WHITE);
                    viewHolder.tviName.setTextColor(Color.WHITE);
                    viewHolder.tviPrice.setTextColor(Color.WHITE);
                    viewHolder.tviQuantity.setTextColor(Color.WHITE);
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_ef5350);
                } else {
                    viewHolder.tviCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.tviCode.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.tviFeatures.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.tviName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.tviPrice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.tviQuantity.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);
                }
                viewHolder.llaContent.setTag(null);

                int position = getProductPositionForId(product.getId());
                // Removes by index, which the lookup above guarantees is valid here.
                selectedList.remove(position);

                viewHolder.eteStock.setText("");
                wholeSaleView.calculateSizeProductCar(selectedList);
                listener.onChangedAmount(selectedList);
            } else {
                viewHolder.eteStock.setText("");
            }
        }

        // The session is reloaded first, so the user field now holds the stored copy. Its product
        // list becomes the live selectedList.
        user = new PreferencesHelper().getUserSession(context);
        user.setProductList(selectedList);
        new PreferencesHelper().saveUserSession(context, user);

    }

    /**
     * Repeats the same add, replace or remove step without styling. Then every selected product is
     * repriced against the whole current selection, and the result is saved in the session. The
     * pricing uses the user that updateSelectedList just reloaded.
     */
    private void updateSelectedPrice(SuperSaleFastAdapter.ViewHolder viewHolder, Product product) {

        float value = 0;

        if (viewHolder.eteStock.getText().toString().length() > 0) {
            value = Float.parseFloat(viewHolder.eteStock.getText().toString());
        }

        if (value > 0 && value <= product.getStock()) {
            product.setQuantity(value);

            if (isSelect(product.getId())) {
                addProductSelect(product, getProductPositionForId(product.getId()), false);
            } else {
                addProductSelect(product, -1, false);
            }
        } else {
            if (isSelect(product.getId())) {
                int position = getProductPositionForId(product.getId());
                selectedList.remove(position);

                wholeSaleView.calculateSizeProductCar(selectedList);
                listener.onChangedAmount(selectedList);
            }
        }

        // listNew holds the same objects in the same order, so the prices set here also change the
        // entries in selectedList.
        List<Product> listNew = new ArrayList<>();

        for (Product productSelect: selectedList) {
            float price = StringUtils.priceForUniversalPromo(user, productSelect, selectedList);
            productSelect.setPrice(price);
            listNew.add(productSelect);
        }

        user = new PreferencesHelper().getUserSession(context);
        user.setProductList(listNew);
        new PreferencesHelper().saveUserSession(context, user);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Linear scan by id; true on the first match.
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
     * Returns the index of the first entry with this id, or -1 when none has it.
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
     * A known position replaces that entry, and sum adds one to its quantity, e.g. 2 becomes 3. A
     * new entry with quantity 0 goes in as 1. The listener is always called, so it must be set.
     */
    public void addProductSelect(Product product, int position, boolean sum) {
        if (position != -1) {
            if (sum) {
                product.setQuantity(product.getQuantity() + 1);
            }
            product.setQuantity(product.getQuantity());
            selectedList.set(position, product);
        } else {
            if (product.getQuantity() == 0) {
                product.setQuantity(product.getQuantity() + 1);
            }
            selectedList.add(product);
        }
        listener.onChangedAmount(selectedList);
    }

    public List<Product> getSelectedList() {
        return selectedList;
    }

    /**
     * Replaces the shown products, not the selection, and redraws every row.
     */
    public void setProductList(List<Product> selectedList) {
        this.productList = selectedList;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference; rows show the new selection when they are next bound.
     */
    public void setSelectedList(List<Product> selectedList) {
        this.selectedList = selectedList;
    }

    public SuperSaleFastAdapter.OnChangedAmount getListener() {
        return listener;
    }

    public void setListener(SuperSaleFastAdapter.OnChangedAmount listener) {
        this.listener = listener;
    }

    private Product getItem(int position) {
        return productList.get(position);
    }

    /**
     * Receives the live selectedList after each add, replace or remove.
     */
    public interface OnChangedAmount {

        void onChangedAmount(List<Product> data);

    }

    /**
     * The binding class fills the annotated fields. The watcher is attached once here, and each
     * bind only repoints it.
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
        @BindView(R.id.rlaTextDetailProduct)
        RelativeLayout rlaTextDetailProduct;
        MyCustomEditTextListener myCustomEditTextListene;

        public ViewHolder(View itemView, MyCustomEditTextListener editTextListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myCustomEditTextListene = editTextListener;
            // Attached after ButterKnife.bind, because eteStock is only set by that call.
            this.eteStock.addTextChangedListener(editTextListener);
        }

    }

    // Watches the quantity field of a row and keeps the selection and stored session in sync.
    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * These are set by updatePosition; every callback reads them, so a bind must come before
         * any typing.
         */
        private int position;
        private Product product;
        private SuperSaleFastAdapter.ViewHolder viewHolder;
        private boolean update = false;

        /**
         * The product is read straight from productList, so the position must be a valid index
         * there.
         */
        public void updatePosition(int position, SuperSaleFastAdapter.ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
            this.product = productList.get(position);
        }

        /**
         * Records whether the field held text before this change. Clearing a non-empty field still
         * updates the selection, while setting "" on an empty field does nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (viewHolder.eteStock.getText().length() > 0) {
                update = true;
            } else {
                update = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // A lone decimal point is replaced by "0." in the field.
            if (charSequence.toString().equals(".")) {
                // The early return skips the selection update for this call; the setText below
                // re-enters the watcher with "0.".
                charSequence = "0.";
                viewHolder.eteStock.setText(charSequence);
                // Puts the cursor after the inserted "0.", so typing continues with the decimals.
                viewHolder.eteStock.setSelection(viewHolder.eteStock.length());
                return;
            }

            // Storing the typed amount on the product lets onBindViewHolder restore it after the
            // row is recycled.
            if (charSequence.length() > 0) {
                float value = Float.parseFloat(charSequence.toString());
                product.setQuantityTransfer(value);
            } else {
                product.setQuantityTransfer(0f);
            }

            // This is the product tagged during bind.
            Product productSelected = (Product) viewHolder.tviQuantity.getTag();

            if (viewHolder.eteStock.getText().length() > 0) {

                // Only a message is shown here; updateSelectedList then rejects any amount above
                // stock.
                if (Float.parseFloat(viewHolder.eteStock.getText().toString()) > productSelected.getStock()) {
                    wholeSaleView.showMessage("El stock actual es: " + product.getStock() + " productos");
                }
            }

            // Runs when the field has text, or has just been emptied. The price is computed again
            // before the second step, because updateSelectedList reloads the user from
            // preferences.
            if (viewHolder.eteStock.getText().length() > 0 || (viewHolder.eteStock.getText().length() == 0 && update)) {
                float price = StringUtils.priceForUniversalPromo(user, product, user.getProductList());
                product.setPrice(price);
                updateSelectedList(viewHolder, product);
                price = StringUtils.priceForUniversalPromo(user, product, user.getProductList());
                product.setPrice(price);
                updateSelectedPrice(viewHolder, product);
            }
        }

        /**
         * Refreshes the shown price after every change, using the user's stored product list, but
         * only when a price list exists.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if(product.getPriceList() != null) {
                float price = StringUtils.priceForUniversalPromo(user, product, user.getProductList());
                viewHolder.tviPrice.setText(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode()));
            }
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * The given user prices rows only until the next edit reloads the session.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
