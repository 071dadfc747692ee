/*
 * Shows a product list in which each row has an editable quantity to move from origin stock to
 * destination stock. It also keeps a selection list of the products to transfer, which starts with
 * the user session's product list. onBindViewHolder first detaches a row's listeners with
 * deinitUI, fills the texts from the Product stored in the row's tag, then calls initUI to
 * reattach the listeners and apply the shown quantity. Text changes recolour the row through
 * setStatus. Losing focus or pressing Done commits the quantity through updateSelectedList, which
 * adds the product to or removes it from the shared selection and reports the new size to
 * OnChangeBadge. While the quantity field has focus, a layout listener slides the root view up so
 * the keyboard does not cover the row.
 */
package com.project.posandroid.app.ui.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ProductView;

import java.util.ArrayList;
import java.util.List;

public class ProductTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ProductTransferAdapter";
    private final Context context;
    private OnSelectProductTransfer onSelectProductTransfer;
    /**
     * The last row whose quantity field gained or lost focus; only that row may slide the root
     * view back down when the keyboard hides.
     */
    private View focused = null;
    private List<Product> arrayList = new ArrayList<>();
    private List<Product> arraySelectList = new ArrayList<>();
    /**
     * While true, focus changes on quantity fields are ignored; each bind sets it back to false.
     */
    public boolean avoidFocusEvents = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_transfer_request, parent, false);

        ViewHolder vh = new ViewHolder(v);
        // The callback is copied into the holder when it is created, so setOnSelectProductTransfer
        // must be called before rows are built; holders that already exist keep the earlier value.
        vh.onSelectProductTransfer = this.onSelectProductTransfer;
        return vh;
    }

    /**
     * The listener receives the selection size after every add to or removal from the selection
     * list.
     */
    public void setListener(OnChangeBadge listener) {
        this.listener = listener;
    }

    public OnChangeBadge listener;

    public interface OnChangeBadge {
        public void onDataChange(int count);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            Product item = getItem(position);

            if (item == null) {
                return;
            }
            // Listeners are detached before the new item's text is written, so the setText calls
            // below do not fire the watcher, focus or editor handlers left over from the previous
            // item. The row is also reset to the default colours.
            viewHolder.deinitUI();
            // The Product is kept in the row's tag; getProduct and updateSelectedList read it back
            // from there.
            viewHolder.itemView.setTag(item);

            // A value that StringUtils.verifyInteger accepts is shown through Math.round, which
            // returns an int, so 5.0 displays as "5" rather than "5.0"; other values keep their
            // float form, such as "2.5".
            if (StringUtils.verifyInteger(item.getItemToTransfer())) {
                viewHolder.mProductTransfer.setText(String.valueOf(Math.round(item.getItemToTransfer())));
            } else {
                viewHolder.mProductTransfer.setText(String.valueOf(item.getItemToTransfer()));
            }

            viewHolder.mProductCode.setText(item.getCode());

            if (StringUtils.verifyInteger(item.getStock())) {
                viewHolder.mProductStockOrigin.setText(String.valueOf(Math.round(item.getStock())));
            } else {
                viewHolder.mProductStockOrigin.setText(String.valueOf(item.getStock()));
            }

            if (StringUtils.verifyInteger(item.getDestinyStock())) {
                viewHolder.mProductStockDestiny.setText(String.valueOf(Math.round(item.getDestinyStock())));
            } else {
                viewHolder.mProductStockDestiny.setText(String.valueOf(item.getDestinyStock()));
            }

            // An empty image URL loads the app logo at half opacity instead of a product picture.
            if (item.getUrlImage().length() > 0) {
                Glide.with(this.context).load(item.getUrlImage()).into(viewHolder.mImageProduct);
                viewHolder.mImageProduct.setAlpha(1.0f);
            } else {
                Glide.with(this.context).load(R.mipmap.ic_logo_2).into(viewHolder.mImageProduct);
                viewHolder.mImageProduct.setAlpha(0.5f);
            }
            this.avoidFocusEvents = false;
            // initUI runs last, so the handlers see a row that already holds the new item's texts.
            viewHolder.initUI();
        }
    }

    public ProductTransferAdapter(Context context, List<Product> arrayList, ProductView view) {
        this.context = context;
        this.arrayList = arrayList;
        // The selection starts from the products stored in the user session; getArraySelectList
        // returns this same list, not a copy.
        this.arraySelectList = new PreferencesHelper().getUserSession(this.context).getProductList();
    }

    public List<Product> getArraySelectList() {
        return arraySelectList;
    }

    /**
     * Replaces the rows and redraws them all; the selection list is left as it is.
     */
    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    private Product getItem(int position) {
        return this.arrayList.get(position);
    }

    public List<Product> getArrayList() {
        return this.arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return (null == arrayList ? 0 : arrayList.size());
    }

    public void setOnSelectProductTransfer(OnSelectProductTransfer onSelectProductTransfer) {
        this.onSelectProductTransfer = onSelectProductTransfer;
    }

    /**
     * onSelectProcuct is called each time a row enters the "added" state (status 3); onClickRow is
     * called when a row is tapped.
     */
    public interface OnSelectProductTransfer {
        public void onSelectProcuct(final ViewHolder viewHolder);

        void onClickRow(ViewHolder holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_img_product)
        ImageView mImageProduct;

        @BindView(R.id.pt_product_code)
        TextView mProductCode;

        @BindView(R.id.pt_product_stock_origin)
        TextView mProductStockOrigin;

        @BindView(R.id.pt_product_stock_destiny)
        TextView mProductStockDestiny;

        @BindView(R.id.pt_product_count_transfer)
        EditText mProductTransfer;

        private OnSelectProductTransfer onSelectProductTransfer;

        /**
         * Row state: -1 until the first setStatus call, then 1 default, 2 valid quantity not yet
         * committed, 3 in the selection, 4 quantity above origin stock.
         */
        private int status = -1;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        void initUI() {
            this.mProductTransfer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (avoidFocusEvents) {
                        return;
                    }

                    focused = itemView;
                    //The item is clicked
                    if (hasFocus) {
                        // A lone "0" is cleared on focus so that typing replaces it rather than
                        // adding digits after it.
                        if (mProductTransfer.getText().toString().equals("0")) {
                            mProductTransfer.setText("");
                        }
                        // The layout listener is attached only while the field has focus and
                        // removed again on blur, so only the focused row reacts to the keyboard.
                        v.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                    } else {

                        v.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                        String text = mProductTransfer.getText().toString();
                        // Leaving the field empty or holding only "." restores "0". Any other value
                        // is normalised the same way as on bind. Either way it is then applied to
                        // the selection.
                        if (text.length() == 0 || text.equals(".")) {
                            mProductTransfer.setText("0");
                            updateSelectedList();
                        } else {
                            // Float.parseFloat throws on text that is not a number; only "." and
                            // empty text are handled before this point.
                            float textNumber = Float.parseFloat(text);

                            if (StringUtils.verifyInteger(textNumber)) {
                                mProductTransfer.setText(String.valueOf(Math.round(textNumber)));
                            } else {
                                mProductTransfer.setText(String.valueOf(textNumber));
                            }

                            updateSelectedList();
                        }
                    }
                }
            });

            this.mProductTransfer.addTextChangedListener(this.textWatcher);

            this.mProductTransfer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // A lone "." is left as typed and not committed; returning false lets the
                        // default Done handling continue.
                        if (mProductTransfer.getText().toString().equals(".")) {
                            return false;
                        }

                        String text = mProductTransfer.getText().toString();
                        if (text.isEmpty()) {
                            mProductTransfer.setText("0");
                        } else {

                            float textNumber = Float.parseFloat(text);
                            if (StringUtils.verifyInteger(textNumber)) {

                                mProductTransfer.setText(String.valueOf(Math.round(textNumber)));
                            } else {
                                mProductTransfer.setText(String.valueOf(textNumber));
                            }
                        }
                        // Done commits the normalised quantity in the same way as losing focus
                        // does.
                        updateSelectedList();
                    }
                    return false;
                }
            });

            this.mProductTransfer.setEnabled(true);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedProduct(ViewHolder.this, 2);
                }
            });
            // Rebinding reapplies the shown quantity to the tagged Product and the selection,
            // which also restores the "added" colouring for rows already selected.
            updateSelectedList();
        }

        void deinitUI() {
            this.mProductTransfer.setOnFocusChangeListener(null);
            this.mProductTransfer.removeTextChangedListener(this.textWatcher);
            this.mProductTransfer.setOnEditorActionListener(null);
            this.mProductTransfer.setEnabled(false);
            this.itemView.setOnClickListener(null);
            // The colours are reset at once, without animation, so a recycled row does not show
            // the previous item's state. Because status starts at -1, the first call always
            // applies.
            setStatus(1, false);
        }


        public Bitmap getImageProduct() {
            // Expects the image view to hold a BitmapDrawable; the cast fails for any other
            // drawable.
            BitmapDrawable bd = (BitmapDrawable) mImageProduct.getDrawable();
            return bd.getBitmap();
        }

        public Rect getImagePosition() {
            Rect bounds = new Rect();
            // Fills the rectangle with the image's visible area in window coordinates.
            mImageProduct.getGlobalVisibleRect(bounds);
            return bounds;
        }


        public Product getProduct() {
            return (Product) this.itemView.getTag();
        }

        /**
         * Reads the quantity and the origin stock from their text views and applies them to the
         * tagged Product. A quantity above zero and up to the stock stores the count, adds the
         * product if it is not already in the selection (contains and remove rely on
         * Product.equals), notifies the badge listener, and marks the row as added. Any other
         * quantity stores the count and removes the product if it is present. For example, with
         * stock 10, a quantity of 4 adds the product and the badge count goes up by one; later
         * changing it to 12 or 0 removes it and the badge count goes down.
         */
        private void updateSelectedList() {

            // Both parses need numeric text; the callers first replace empty text or a lone "."
            // with "0".
            float count = Float.parseFloat(mProductTransfer.getText().toString());

            Product p = (Product) this.itemView.getTag();

            if (count > 0 && count <= Float.parseFloat(this.mProductStockOrigin.getText().toString())) {

                if (count > Float.parseFloat(this.mProductStockOrigin.getText().toString())) {
                    p.setExceedTrasnfer(true);
                } else {
                    p.setExceedTrasnfer(false);
                }

                p.setItemToTransfer(count);
                if (!ProductTransferAdapter.this.arraySelectList.contains(p)) {
                    ProductTransferAdapter.this.arraySelectList.add(p);

                    if (ProductTransferAdapter.this.listener != null) {
                        ProductTransferAdapter.this.listener.onDataChange(ProductTransferAdapter.this.arraySelectList.size());
                    }

                    setStatus(3, true);
                    p.setAdded(true);
                } else {
                    setStatus(3, true);
                }
            } else {
                p.setItemToTransfer(count);
                if (ProductTransferAdapter.this.arraySelectList.contains(p)) {
                    ProductTransferAdapter.this.arraySelectList.remove(p);
                    p.setAdded(false);
                    if (ProductTransferAdapter.this.listener != null) {
                        ProductTransferAdapter.this.listener.onDataChange(ProductTransferAdapter.this.arraySelectList.size());
                    }
                }
            }
        }

        /**
         * The animated flag chooses between a 200 ms transition and an immediate colour change.
         */
        private void setStatus(int status, boolean animated) {

            // A row already in the selection is not moved back to "ready", so editing a selected
            // quantity to another valid value keeps the added colours.
            if (status == 2 && this.status == 3) {
                return;
            }

            // Repeating the current state does nothing, so a text change within the same state
            // does not restart the animations or fire the callback.
            if (status == this.status) {
                return;
            }

            this.status = status;

            // A fallback background is set first, so the background can be read as a ColorDrawable
            // in the animated branches.
            if (itemView.getBackground() == null) {
                this.itemView.setBackgroundColor(Color.parseColor("#f8f9f9"));
            }

            switch (status) {

                case 1: //Default status
                    if (animated) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#f8f9f9"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockDestiny, mProductStockDestiny.getCurrentTextColor(), Color.parseColor("#727272"));
                    } else {
                        this.itemView.setBackgroundColor(Color.parseColor("#f8f9f9"));
                        this.mProductCode.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockDestiny.setTextColor(Color.parseColor("#727272"));
                    }
                    break;
                case 2: //Item ready to add
                    if (animated) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#8eff9b"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockDestiny, mProductStockDestiny.getCurrentTextColor(), Color.parseColor("#727272"));
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#8eff9b"));
                        this.mProductCode.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockDestiny.setTextColor(Color.parseColor("#727272"));
                    }
                    break;
                case 3: //Item added to the selection
                    if (animated) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#63c4c5"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#000000"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#000000"));
                        animateTextColor(mProductStockDestiny, mProductStockDestiny.getCurrentTextColor(), Color.parseColor("#000000"));
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#63c4c5"));
                        this.mProductCode.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                        this.mProductStockDestiny.setTextColor(Color.parseColor("#727272"));
                    }
                    // Entering this state notifies the host through onSelectProcuct with this
                    // holder.
                    onSelectedProduct(this, 1);
                    break;
                case 4: //Count exceeds origin stock
                    if (animated) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#f92d00"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#ffffff"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#ffffff"));
                        animateTextColor(mProductStockDestiny, mProductStockDestiny.getCurrentTextColor(), Color.parseColor("#ffffff"));
                    } else {
                        this.itemView.setBackgroundColor(Color.parseColor("#f92d00"));
                        this.mProductCode.setTextColor(Color.parseColor("#ffffff"));
                        this.mProductStockOrigin.setTextColor(Color.parseColor("#ffffff"));
                        this.mProductStockDestiny.setTextColor(Color.parseColor("#ffffff"));
                    }

                    break;
            }
        }


        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is skipped because Float.parseFloat cannot parse it; the state is
                // left unchanged until a digit follows.
                if (s.toString().equals(".")) {
                    return;
                }
                if (s.length() == 0) {
                    setStatus(1, true);
                    return;
                }

                float count = Float.parseFloat(s.toString());
                // With origin stock 10: typing 12 gives state 4, typing 3 gives state 2 (or stays
                // 3 if the product is already selected), and typing 0 gives state 1. When the
                // stock text is empty, only the sign of the count matters.
                if (mProductStockOrigin.getText().length() > 0 && count > Float.parseFloat(mProductStockOrigin.getText().toString())) {
                    setStatus(4, true);
                } else if (count > 0) {
                    setStatus(2, true);
                } else {
                    setStatus(1, true);
                }
            }
        };

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //Here is keyboard visible or not

                final Rect commentBoxRect = new Rect();
                final Rect windowRect = new Rect();

                itemView.getGlobalVisibleRect(commentBoxRect);
                itemView.getWindowVisibleDisplayFrame(windowRect);

                final int totalHeight = itemView.getRootView().getHeight();
                // The keyboard counts as shown when the visible frame ends above 85% of the root
                // height. For example, with a root height of 2000 the limit is 1700, so a frame
                // bottom of 1200 means the keyboard is shown.
                final boolean isShow = windowRect.bottom < totalHeight * 0.85;
                final DecelerateInterpolator interpolator = new DecelerateInterpolator();

                if (isShow) //Keyboard is displayed
                {
                    // deltaY is how far the row's bottom lies below the visible frame. For
                    // example, a row bottom of 1400 against a frame bottom of 1200 gives 200, and
                    // the root view is moved to y = -200.
                    final int deltaY = commentBoxRect.bottom - windowRect.bottom;
                    if (deltaY > 0 && mProductTransfer.isFocused()) {
                        final View view = itemView.getRootView();

                        // The root is shifted only from its rest position, so repeated layout
                        // passes do not add up the offset.
                        if (view.getY() == 0) {
                            view.animate()
                                    .y(windowRect.bottom - commentBoxRect.bottom)
                                    .setDuration(200)
                                    .setInterpolator(interpolator)
                                    .start();
                        }
                    }
                } else {
                    final View view = itemView.getRootView();
                    // Only the row that last had focus moves the root back to 0, so a row that
                    // never had focus cannot undo another row's shift.
                    if (view.getY() != 0 && itemView == focused) {
                        view.animate()
                                .y(0)
                                .setDuration(200)
                                .start();
                    }
                }
            }
        };


        /**
         * Action 1 reports a selected product and action 2 reports a row tap; a holder without a
         * callback ignores both.
         */
        private void onSelectedProduct(ViewHolder holder, int action) {
            if (this.onSelectProductTransfer == null) {
                return;
            }

            switch (action) {
                case 1:
                    this.onSelectProductTransfer.onSelectProcuct(holder);
                    break;
                case 2:
                    this.onSelectProductTransfer.onClickRow(holder);
                    break;
            }
        }

        /**
         * Interpolates the background from one ARGB colour to the other over 200 ms with
         * ArgbEvaluator, which blends each channel separately; equal colours start no animation.
         */
        private void animateColor(View view, int from, int to) {
            if (from == to) {
                return;
            }

            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(from, to);
            valueAnimator.setEvaluator(new ArgbEvaluator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }

        /**
         * Animates the text colour in the same way as animateColor animates the background: 200 ms
         * through ArgbEvaluator, and skipped when the colours are equal.
         */
        private void animateTextColor(TextView view, int from, int to) {
            if (from == to) {
                return;
            }

            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(from, to);
            valueAnimator.setEvaluator(new ArgbEvaluator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setTextColor((Integer) animation.getAnimatedValue());
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }
}
