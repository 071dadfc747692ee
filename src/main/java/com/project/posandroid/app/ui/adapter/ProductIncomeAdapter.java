/*
 * Lists the details of an income document in a RecyclerView. The user can mark a row as wrong,
 * correct its quantity with less and more buttons, and type a reason. Each holder keeps the
 * DetailIncomeDocument it last bound and writes edits straight into that object, so the caller
 * reads the results back from the same list through getDetailIncomeDocumentList. Editing is gated
 * by the row's check box: unchecking restores the quantity recorded at bind time and clears the
 * devolution. Rows alternate background colours by position.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.domain.model.DetailIncomeDocument;

import java.util.ArrayList;
import java.util.List;

public class ProductIncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = ProductIncomeAdapter.class.getSimpleName();
    /**
     * The constructor's list replaces this empty default. getItemCount and getItem use it
     * directly, so it is expected to be non-null.
     */
    private List<DetailIncomeDocument> detailIncomeDocumentList = new ArrayList<>();
    private final Context context;

    public ProductIncomeAdapter(Context context, List<DetailIncomeDocument> detailIncomeDocument){
        this.context = context;
        this.detailIncomeDocumentList = detailIncomeDocument;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            final DetailIncomeDocument detailIncomeDocument = getItem(position);
            // The background is set before the null check, so even a row whose item is null gets
            // its alternating colour.
            viewHolder.mContainer.setBackgroundColor(getColorForPosition(position));
            if(detailIncomeDocument != null){
                viewHolder.bindData(detailIncomeDocument);
            }
        }
    }

    private DetailIncomeDocument getItem(int position) {
        return detailIncomeDocumentList.get(position);
    }

    @Override
    public int getItemCount() {
        return detailIncomeDocumentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title_produdct)
        TextView tviNameProduct;
        @BindView(R.id.brand_product)
        TextView tviBrandProduct;
        @BindView(R.id.tviQuantity)
        TextView tviQuantityProduct;
        @BindView(R.id.image_product)
        ImageView imageProduct;
        @BindView(R.id.check_error)
        CheckBox checkBoxError;
        @BindView(R.id.error_field_container)
        View mContainerErrorField;
        @BindView(R.id.error_input_field)
        EditText mErrorInputField;
        @BindView(R.id.container)
        View mContainer;
        /**
         * The item last bound to this holder. The text watcher and the less/more handler both
         * write into it, so bindData must have run before any typing or click reaches the holder.
         */
        private DetailIncomeDocument detailIncomeDocument;
        /**
         * The quantity at bind time, used to restore the item when the error box is unchecked.
         */
        private int originalStock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher is registered once per holder, not once per bind. It therefore goes
            // through the detailIncomeDocument field so that it follows whichever item the holder
            // currently shows.
            mErrorInputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change copies the whole field text into the item's reason.
                    ViewHolder.this.detailIncomeDocument.setReason(mErrorInputField.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        public void bindData(final DetailIncomeDocument detailIncomeDocument){
            originalStock = detailIncomeDocument.getQuantity();
            tviNameProduct.setText(detailIncomeDocument.getProduct().getName());

            // The brand comes from the first feature. If there are no features, the exception is
            // caught and the label is cleared.
            try {
                tviBrandProduct.setText(detailIncomeDocument.getProduct().getFeatures().get(0).getValue());
            } catch (Exception e) {
                tviBrandProduct.setText("");
                e.printStackTrace();
            }

            Glide.with(context).load(detailIncomeDocument.getProduct().getUrlImage()).into(imageProduct);
            tviQuantityProduct.setText(String.valueOf(detailIncomeDocument.getQuantity()));

            // The listener is replaced on each bind so that it closes over the current item.
            // Unchecking resets quantity and new quantity to originalStock and the devolution to
            // 0. Either way, the reason field is shown only while the box is checked.
            checkBoxError.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked){
                        detailIncomeDocument.setQuantity(originalStock);
                        detailIncomeDocument.setNewQuantity(originalStock);
                        detailIncomeDocument.setNewDevolution(0);
                        tviQuantityProduct.setText(String.valueOf(detailIncomeDocument.getQuantity()));
                    }
                    mContainerErrorField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
            // The tag lets code holding only the row view get back to its item.
            itemView.setTag(detailIncomeDocument);
            this.detailIncomeDocument = detailIncomeDocument;
        }

        @OnClick({R.id.tviLess, R.id.tviMore})
        public void onUpdateStock(View view){
            // The buttons do nothing unless the row is marked as wrong.
            if (!checkBoxError.isChecked()) return;

            switch (view.getId()){
                case R.id.tviLess:
                    // Example: with quantity 10 and new quantity 10, one tap on less gives new
                    // quantity 9 and devolution 10 - 9 = 1. When new quantity goes above quantity,
                    // the difference is negative and 0 is stored instead.
                    detailIncomeDocument.setNewQuantity(detailIncomeDocument.getNewQuantity() - 1);
                    int newDevolution = detailIncomeDocument.getQuantity() - detailIncomeDocument.getNewQuantity();
                    if (newDevolution > 0){
                        detailIncomeDocument.setNewDevolution(newDevolution);
                    }else {
                        detailIncomeDocument.setNewDevolution(0);
                    }
                    break;
                case R.id.tviMore:
                    detailIncomeDocument.setNewQuantity(detailIncomeDocument.getNewQuantity() + 1);
                    newDevolution = detailIncomeDocument.getQuantity() - detailIncomeDocument.getNewQuantity();
                    if (newDevolution > 0){
                        detailIncomeDocument.setNewDevolution(newDevolution);
                    }else {
                        detailIncomeDocument.setNewDevolution(0);
                    }
                    break;
            }
            // While editing, the label shows the new quantity; bindData and the uncheck path show
            // getQuantity() instead.
            tviQuantityProduct.setText(String.valueOf(detailIncomeDocument.getNewQuantity()));
        }

    }

    /**
     * Even positions get light grey (250, 250, 250) and odd positions get white. For non-negative
     * adapter positions, position % 2 is only ever 0 or 1.
     */
    private int getColorForPosition(int position) {

        switch (position % 2) {
            case 0:
                return Color.rgb(250,250,250);
            case 1:
                return Color.WHITE;
            default:
                return Color.GREEN;
        }
    }

    /**
     * Returns the list the holders edit, so it reflects the user's changes to quantities,
     * devolutions and reasons.
     */
    public List<DetailIncomeDocument> getDetailIncomeDocumentList() {
        return detailIncomeDocumentList;
    }

}
