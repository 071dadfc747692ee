/*
 * Shows the products picked for a transfer as editable rows and keeps each product's transfer
 * quantity in step with what the user types. onBindViewHolder fills a row from the Product at its
 * position and tags the row with that Product. The holder's text watcher reads the tag, caps the
 * typed amount at the product's stock, writes the product back into items and passes the whole
 * list to the TransferSummaryListener. The isBinding flag keeps the watcher from reacting to text
 * set during binding, and the delete area passes the tagged product to TransferView.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.TransferView;

import java.util.ArrayList;
import java.util.List;

public class ProductTransferResumeAdapter extends RecyclerView.Adapter<ProductTransferResumeAdapter.ViewHolder>{
    public List<Product> items = new ArrayList<>();
    private Context mContext;
    private TransferSummaryListener listener;
    /**
     * Only -1 makes the quantity field editable and focusable. Any other value, including the
     * default 0, disables the field on the next bind.
     */
    private int enabledEditText = 0;
    private TransferView transferView;


    public ProductTransferResumeAdapter(TransferView transferView){
        this.transferView=transferView;
    }

    public void setListener(TransferSummaryListener listener){
        this.listener  = listener;
    }

    public TransferSummaryListener getListener() {
        return listener;
    }

    public void setEnabledEditText(int enabledEditText) {
        this.enabledEditText = enabledEditText;
    }
    public int getEnabledEditText() {
        return enabledEditText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_transfer_swipeable, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items != null) {
            Product p = items.get(position);

            if (p != null) {
                // The setText calls below run the holder's text watcher. Without this flag, the
                // watcher would write the shown value back into items and call the listener during
                // every bind.
                holder.isBinding = true;
                // The watcher and the delete click both read the product from this tag, so in a
                // recycled row the tag must point at the product now shown.
                holder.itemView.setTag(p);

                if (enabledEditText == -1){
                   holder.mProductTransfer.setEnabled(true);
                   holder.mProductTransfer.setFocusableInTouchMode(true);
                }else{
                    holder.mProductTransfer.setEnabled(false);
                    holder.mProductTransfer.setFocusableInTouchMode(false);
                }

                /// product transfer (item to transfer)
                if(StringUtils.verifyInteger(p.getItemToTransfer())){
                    holder.mProductTransfer.setText(String.valueOf(Math.round(p.getItemToTransfer())));
                    holder.mProductTransfer.setSelection(String.valueOf(Math.round(p.getItemToTransfer())).length());
                }else{
                    holder.mProductTransfer.setText(String.valueOf(p.getItemToTransfer()));
                    holder.mProductTransfer.setSelection(String.valueOf(p.getItemToTransfer()).length());
                }

                ///  name product
                holder.codeBar.setText(p.getAutoBarcode());

                // Text from StringUtils.featureText goes on a second line under the code only when
                // it is not empty.
                if (StringUtils.featureText(p).length() > 0)
                    holder.mProductName.setText(p.getCode() + "\n" + StringUtils.featureText(p));
                else
                    holder.mProductName.setText(p.getCode());
                // Stock is rounded to the nearest whole number, so 4.6 shows as 5.
                holder.stock.setText(String.valueOf(Math.round(p.getStock())));
                holder.isBinding = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null check in onBindViewHolder.
        return items == null ? 0 : items.size();
    }

    public List<Product> getItems() {
        return items;
    }

    /**
     * The list reference is kept as given, not copied, so quantity edits in the watcher write into
     * the caller's list. Every row is redrawn.
     */
    public void setItems(List<Product> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Called with the full items list after each quantity edit that is not empty.
     */
    public interface TransferSummaryListener{
        void onChangedTransfer(List<Product> list);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pt_product_count_transfer)
        EditText mProductTransfer;
        @BindView(R.id.pt_product_code)
        TextView mProductName;
        @BindView(R.id.pt_product_code_bar)
        TextView codeBar;
        @BindView(R.id.pt_product_stock)
        TextView stock;
        @BindView(R.id.llaDelete)
        LinearLayout llaDelete;

        /**
         * True only while onBindViewHolder is setting the row's texts.
         */
        boolean isBinding = false;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initUI();
        }

        void initUI(){
            mProductTransfer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (isBinding) return;

                    Product product = (Product) itemView.getTag();
                    // Empty text is ignored, so clearing the field leaves the stored quantity
                    // unchanged.
                    if(charSequence.length() > 0) {
                        // A lone "." cannot be parsed as a float, so it is cleared. That setText
                        // runs this method again with empty text, which the length check skips.
                        if(mProductTransfer.length() == 1 && charSequence.toString().equals(".")){
                            mProductTransfer.setText("");
                        }else{
                            // The amount is capped at the stock. For example, with a stock of 10,
                            // typing 15 stores 10, while typing 7 stores 7.
                            float itemsToTransfer = Float.valueOf(mProductTransfer.getText().toString());
                            if(itemsToTransfer <= product.getStock()){
                                product.setItemToTransfer(itemsToTransfer);
                            }else{
                                product.setItemToTransfer(product.getStock());
                            }
                            // The product is written back at the holder's current adapter position
                            // in items.
                            items.set(getAdapterPosition(), product);
                            // When the quantity was capped, rebinding the row writes the stored
                            // value back into the field.
                            if (itemsToTransfer > product.getStock()) {
                                notifyItemChanged(getAdapterPosition());
                            }
                            // setListener must be called before the user edits a quantity, because
                            // the listener is called here without a null check.
                            listener.onChangedTransfer(items);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            llaDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tag set in onBindViewHolder tells which product to delete.
                    Product product = (Product) itemView.getTag();
                    transferView.deleteProduct(product);
                }
            });
        }
    }
}
