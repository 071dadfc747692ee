/*
 * Drives a list in which each row shows a product's image, code and origin stock, plus an editable
 * quantity to transfer. It keeps a selection list of the products whose quantity is valid. Binding
 * a row detaches the row's handlers, fills its views from the product, then reattaches them and
 * syncs the selection. Typed text recolors the row through a text watcher, while focus loss or the
 * Done key normalizes the number and adds the product to the selection or removes it. Selection
 * size changes go to OnChangeBadge, and a row that becomes selected notifies
 * OnSelectProductTransfer.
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
import com.project.posandroid.view.ProductView;

import java.util.ArrayList;
import java.util.List;

public class RequestProductTransferAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = RequestProductTransferAdapter.class.getSimpleName();
    /**
     * The view holder will call this to notify the adapter that there has been a click
     * The ViewHolder is the sender
     */
    private OnSelectProductTransfer onSelectProductTransfer;
    /**
     * The row view whose quantity field last gained or lost focus; all holders share it, and the
     * keyboard layout listener reads it.
     */
    private View focused = null;
    private List<Product> arrayList;
    /**
     * Products whose quantity is from 1 up to the stock; rows add and remove entries as quantities
     * are confirmed.
     */
    private List<Product> arraySelectList;
    private ProductView productView;
    private final Context context;
    public interface OnChangeBadge {
        void onDataChange(int count);
    }

    /**
     * While true, focus changes on quantity fields are ignored; each bind sets it back to false.
     */
    public boolean avoidFocusEvents = false;

    /**
     * Receives the new selection size each time a product is added or removed; may be null.
     */
    public OnChangeBadge listener;

    public void setListener(OnChangeBadge listener) {
        this.listener = listener;
    }

    public RequestProductTransferAdapter(Context context1, List<Product> arrayList1, ProductView productView) {
        arrayList = new ArrayList<>();
        arraySelectList = new ArrayList<>();
        context = context1;
        arrayList = arrayList1;
        this.productView = productView;
        // The selection starts as the stored session's product list, so products chosen earlier
        // count as selected before any row is bound.
        arraySelectList = new PreferencesHelper().getUserSession(context).getProductList();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_transfer, parent, false);
        viewHolder = new ViewHolder(view);
        // The click listener is copied into each holder at creation, so setOnSelectProductTransfer
        // must run before rows are created; earlier holders keep the value they got.
        viewHolder.onSelectProductTransfer = onSelectProductTransfer;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, final int position) {

        if (rHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) rHolder;
            final Product selectProduct = getItem(position);

            if (selectProduct != null) {
                //INICIAR LAS VISTAS EN SI MISMAS
                holder.deinitUI();
                // The product is kept as the tag; updateSelectedList and getProduct read it back,
                // so it must be set before initUI.
                holder.itemView.setTag(selectProduct);
                //Vista text count
                holder.mProductTransfer.setText(String.valueOf(selectProduct.getItemToTransfer()));
                holder.mProductCode.setText(selectProduct.getCode());
                holder.mProductStockOrigin.setText(String.valueOf(selectProduct.getStock()));

                Glide.with(context)
                        .load(selectProduct.getUrlImage())
                        .into(holder.mImageProduct);


                avoidFocusEvents = false;
                // initUI reattaches the handlers and runs updateSelectedList once, which marks the
                // row selected when its quantity is already in range (for example 3 with stock
                // 10).
                holder.initUI();
            }


        }


    }


    public List<Product> getArraySelectList() {
        return arraySelectList;
    }

    /**
     * Replaces the displayed list and redraws every row; the selection list is left as it is.
     */
    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * A convenience method to get a Product at a particular position
     */
    private Product getItem(int position) {
        return arrayList.get(position);
    }

    public List<Product> getArrayList() {
        return arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (arrayList == null) ? 0 : arrayList.size();
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnSelectProductTransfer(OnSelectProductTransfer eventListener) {
        this.onSelectProductTransfer = eventListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_product_code)
        TextView mProductCode;

        @BindView(R.id.pt_product_stock_origin)
        TextView mProductStockOrigin;

        @BindView(R.id.pt_product_count_transfer)
        EditText mProductTransfer;

        @BindView(R.id.pt_img_product)
        ImageView mImageProduct;

        /**
         * The row's current look: -1 before any call, then 1 to 4 as labelled in setStatus.
         * setStatus compares against it to skip repeats.
         */
        private int status = -1;

        /**
         * Copy set by onCreateViewHolder; when it is null, row callbacks do nothing.
         */
        private OnSelectProductTransfer onSelectProductTransfer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Chooses the look from the typed value against the stock text. With stock 10, "12"
            // gives 4, "5" gives 2 (or stays 3 if already selected), and "0" or empty gives 1. It
            // does not change the selection.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    // Integer.parseInt throws NumberFormatException for text that is not a plain
                    // int, such as 2147483648.
                    int aux = Integer.parseInt(s.toString());
                    // When the stock text is empty the stock check is skipped, so any positive
                    // number counts as valid.
                    if (mProductStockOrigin.getText().length() > 0 && aux > Integer.parseInt(mProductStockOrigin.getText().toString())) {
                        setStatus(4, true);
                    } else {
                        //VALIDA SI EL VALOR ES MAYOR A 0
                        if (aux > 0) {
                            setStatus(2, true);
                        } else {
                            setStatus(1, true);
                        }
                    }

                } else {
                    setStatus(1, true);
                }

            }
        };

        /**
         * Casts the drawable to BitmapDrawable, so the image must hold a bitmap; a null or other
         * drawable makes this throw.
         */
        public Bitmap getImageProduct() {
            return ((BitmapDrawable) mImageProduct.getDrawable()).getBitmap();
        }

        /**
         * Fills the rect with the screen coordinates of the visible part of the image.
         */
        public Rect getImagePosition() {
            Rect bound = new Rect();
            mImageProduct.getGlobalVisibleRect(bound);
            return bound;
        }

        public Product getProduct() {
            return  (Product) itemView.getTag();
        }

        /**
         * Wires the quantity field's focus, text and Done handlers and the row click, then syncs
         * the selection. It must run after the tag and texts are set, since updateSelectedList
         * parses both.
         */
        void initUI() {
            mProductTransfer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (avoidFocusEvents)
                        return;
                    // Marks this row for the keyboard layout listener before handling either focus
                    // direction.
                    focused = itemView;
                    if (hasFocus) {
                        // A lone "0" is cleared on focus, so typing gives "5" rather than "05".
                        if (mProductTransfer.getText().toString().equals("0")) {
                            mProductTransfer.setText("");
                        }
                        // The layout listener is registered only while the field is focused.
                        v.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                    } else {
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);

                        // On leaving the field, empty text becomes "0" and other text is rewritten
                        // from its parsed value ("007" becomes "7") before the selection is
                        // updated.
                        String texto = mProductTransfer.getText().toString();
                        if (texto.length() == 0) {
                            mProductTransfer.setText("0");
                            updateSelectedList();
                        } else {
                            int valor = Integer.parseInt(texto);
                            mProductTransfer.setText(String.valueOf(valor));
                            updateSelectedList();
                        }

                    }

                }
            });
            mProductTransfer.addTextChangedListener(textWatcher);
            mProductTransfer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done applies the same normalization; returning false leaves the event
                    // unconsumed, so the platform's default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String texto = mProductTransfer.getText().toString();
                        if (texto.length() == 0) {
                            mProductTransfer.setText("0");
                        } else {
                            int valor = Integer.parseInt(texto);
                            mProductTransfer.setText(String.valueOf(valor));
                        }
                        updateSelectedList();
                    }
                    return false;
                }
            });
            mProductTransfer.setEnabled(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row is reported as onClickRow.
                    onSelectedProduct(ViewHolder.this, 2);
                }
            });
            updateSelectedList();
        }

        /**
         * Undoes initUI so a recycled holder stays inert while it is refilled, and puts its look
         * back to status 1 without animation.
         */
        void deinitUI() {
            mProductTransfer.setOnFocusChangeListener(null);
            mProductTransfer.removeTextChangedListener(textWatcher);
            mProductTransfer.setOnEditorActionListener(null);
            mProductTransfer.setEnabled(false);
            itemView.setOnClickListener(null);
            setStatus(1, false);
        }

        /**
         * Needs the quantity and stock texts to be integers, or parseInt throws. Only a quantity
         * from 1 up to the stock keeps the product selected; any other value removes it.
         */
        private void updateSelectedList() {
            int valor = Integer.parseInt(mProductTransfer.getText().toString());

            Product selectProduct = (Product) itemView.getTag();
            // With stock 10, quantities 1 to 10 add or keep the product, while 0 or 11 remove it.
            // The quantity is stored on the product in both branches, so it survives rebinding.
            if (valor > 0 && valor <= Integer.parseInt(mProductStockOrigin.getText().toString())) {
                selectProduct.setExceedTrasnfer(valor > Integer.parseInt(mProductStockOrigin.getText().toString()));
                selectProduct.setItemToTransfer(valor);
                // contains uses the list elements' equals; a product is added only once, so the
                // listener fires only when the size actually changes.
                if (!arraySelectList.contains(selectProduct)) {
                    arraySelectList.add(selectProduct);
                    if (listener != null) {
                        listener.onDataChange(arraySelectList.size());
                    }
                    // setStatus(3) also fires onSelectProcuct, but only when the row was not
                    // already in status 3.
                    setStatus(3, true);
                    selectProduct.setAdded(true);
                } else {
                    setStatus(3, true);
                }
            } else {
                // The selection list and added flag change only if the product was selected; the
                // row's color here is left to the text watcher.
                selectProduct.setItemToTransfer(valor);
                if (arraySelectList.contains(selectProduct)) {
                    arraySelectList.remove(selectProduct);
                    selectProduct.setAdded(false);
                    if (listener != null) {
                        listener.onDataChange(arraySelectList.size());
                    }
                }

            }
        }

        private void setStatus(int value, boolean animate) {
                // Skipping repeats keeps animations from restarting and keeps a selected row from
                // dropping to look 2 while its value is edited. For example, at status 3, typing
                // "6" with stock 10 stays at 3.
                if (value == 2 && status == 3 || value == status)
                return;

            status = value;

            // Ensures a background exists for the ColorDrawable casts below; those casts need the
            // background to be a ColorDrawable.
            if (itemView.getBackground() == null) {
                itemView.setBackgroundColor(Color.parseColor("#f8f9f9"));
            }

            switch (value) {
                case 1: // Default (no hay valor introducido)
                    if (animate) {
                        // Animations start from the colors showing now, so a change made during
                        // another animation continues from the current color.
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#f8f9f9"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#727272"));
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#f8f9f9"));
                        mProductCode.setTextColor(Color.parseColor("#727272"));
                        mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                    }
                    break;
                case 2: // Parametro normal
                    if (animate) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#8eff9b"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#727272"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#727272"));
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#8eff9b"));
                        mProductCode.setTextColor(Color.parseColor("#727272"));
                        mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                    }
                    break;
                case 3: // Parametro cuando el usuario ha seleccionado un valor

                    if (animate) {
                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#63C4C5"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.BLACK);
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.BLACK);
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#63C4C5"));
                        mProductCode.setTextColor(Color.parseColor("#727272"));
                        mProductStockOrigin.setTextColor(Color.parseColor("#727272"));
                    }

                    // Entering status 3 reports the holder through onSelectProcuct, with or
                    // without animation.
                    onSelectedProduct(this, 1);
                    break;
                case 4: // Error
                    if (animate) {

                        animateColor(itemView, ((ColorDrawable) itemView.getBackground()).getColor(), Color.parseColor("#f92d00"));
                        animateTextColor(mProductCode, mProductCode.getCurrentTextColor(), Color.parseColor("#ffffff"));
                        animateTextColor(mProductStockOrigin, mProductStockOrigin.getCurrentTextColor(), Color.parseColor("#ffffff"));
                    } else {
                        itemView.setBackgroundColor(Color.parseColor("#f92d00"));
                        mProductCode.setTextColor(Color.parseColor("#ffffff"));
                        mProductStockOrigin.setTextColor(Color.parseColor("#ffffff"));
                    }
                    break;
            }
        }

        /**
         * accion 1 sends onSelectProcuct and 2 sends onClickRow; other values and a null listener
         * do nothing.
         */
        private void onSelectedProduct(ViewHolder viewHolder, int accion) {
            if (onSelectProductTransfer == null) return;

            switch (accion) {
                //SOLO SIRVE PARA SELECCIONAR.
                case 1:
                    onSelectProductTransfer.onSelectProcuct(viewHolder);
                    break;
                case 2:
                    onSelectProductTransfer.onClickRow(viewHolder);
                    break;
            }

        }

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r2 = new Rect();
                Rect r = new Rect();
                itemView.getGlobalVisibleRect(r2);
                itemView.getWindowVisibleDisplayFrame(r);
                int screenHeight = itemView.getRootView().getHeight();
                // The keyboard counts as shown when the visible frame ends above 85% of the root
                // height; for a 2000 px root, a frame bottom of 1200 < 1700 means it is shown.
                boolean keyboardShown = r.bottom < screenHeight * 0.85;
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                if (keyboardShown) {
                    if (r2.bottom > r.bottom) {
                        if (mProductTransfer.isFocused()) {
                            View v = itemView.getRootView();
                            if (v.getY() == 0) {
                                // Shifts the root up by the overlap, so a row bottom of 1400
                                // against a frame bottom of 1200 gives y = -200. The shift happens
                                // only while the root is at 0, so repeated layout passes don't
                                // stack shifts.
                                v.animate().y(r.bottom - r2.bottom).setDuration(200).setInterpolator(decelerateInterpolator).start();
                            }
                        }
                    }
                } else {
                    View v = itemView.getRootView();
                    if (v.getY() != 0) {
                        // Only the row that last had focus moves the root back to 0.
                        if (itemView == focused) {
                            v.animate().y(0).setDuration(200).start();
                        }
                    }
                }
            }
        };

        /**
         * Blends the background from one color to the other over 200 ms; ArgbEvaluator
         * interpolates alpha, red, green and blue separately. Equal colors start no animator.
         */
        private void animateColor(final View view, int from, int to) {
            if (from == to) return;

            ValueAnimator colorAnimation = new ValueAnimator();
            colorAnimation.setIntValues(from, to);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });

            colorAnimation.setDuration(200);
            colorAnimation.start();
        }

        /**
         * Same blend as animateColor, applied to the text color.
         */
        private void animateTextColor(final TextView textView, int from, int to) {
            if (from == to) return;
            ValueAnimator colorAnimation = new ValueAnimator();
            colorAnimation.setIntValues(from, to);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setTextColor((Integer) animation.getAnimatedValue());
                }
            });
            colorAnimation.setDuration(200);
            colorAnimation.start();
        }
    }

    /**
     * onClickRow reports a tap on a row, and onSelectProcuct reports a row entering status 3.
     */
    public interface OnSelectProductTransfer {
        void onClickRow(RequestProductTransferAdapter.ViewHolder holder);
        void onSelectProcuct(RequestProductTransferAdapter.ViewHolder holder);
    }
}
