/*
 * Overlay panel that lists found printers, with a loading view, an empty-state message and a close
 * button. The constructor inflates the layout into this view, binds its children, and routes row
 * clicks from the adapter to an OnClickButtonListener as the tapped PrinterSearch. showDevicesList
 * fades in the backdrop and slides the container up. showLoading swaps the list for the loading
 * view until setData hides it again, and hideDevicesList fades the backdrop out and sets the panel
 * gone once the fade ends.
 */
package com.project.posandroid.app.ui.custom;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.PrinterSearch;

import java.util.ArrayList;
import java.util.List;

public class CIDevicesList extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.background)
    LinearLayout mBackground;
    @BindView(R.id.container_devices)
    LinearLayout mContainer;
    @BindView(R.id.name_area)
    TextView mNameArea;
    @BindView(R.id.no_found_message)
    TextView mNotFound;
    @BindView(R.id.loadingView)
    View mLoadingView;

    private CIDeviceListAdapter mAdapter = new CIDeviceListAdapter();

    /**
     * Receives item taps and close taps; while it is null, item taps do nothing and close only
     * hides the panel.
     */
    private OnClickButtonListener mListener;

    private List<PrinterSearch> printerSearchList = new ArrayList<>();

    public CIDevicesList(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children here, and binding needs
        // that inflated tree.
        ButterKnife.bind(this, inflate(context, R.layout.device_list_bluetooth, this));

        mAdapter.listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // bindToView in the adapter sets each row's tag, so this cast yields the item
                    // shown on the tapped row.
                    mListener.onClickItem((PrinterSearch) v.getTag());
                }
            }
        };


        mRecyclerView.setAdapter(mAdapter);
    }

    public void setName(String textList) {
        mNameArea.setText(textList);
    }

    public void showDevicesList() {
        setVisibility(VISIBLE);

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        mBackground.setAlpha(0);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;


        // The listener is cleared because a view's animator keeps its listener between animations;
        // otherwise the one set by hideDevicesList would set the panel gone after this fade-in.
        mBackground.animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(null)
                .setInterpolator(interpolator)
                .start();

        // Starting at the screen height puts the container just below the visible area before it
        // slides up.
        mContainer.setY(height);

        // The target y is 50 dp in pixels, so density 2.0 gives 100 px; the 50 ms delay lets the
        // backdrop fade start first.
        mContainer.animate()
                .y(50 * density)
                .setDuration(250)
                .setStartDelay(50)
                .setInterpolator(interpolator)
                .start();
    }

    public void hideDevicesList() {

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        // Only the backdrop fades; the container stays in place until the whole panel becomes
        // gone.
        mBackground.setAlpha(1);

        mBackground.animate()
                .alpha(0f)
                .setDuration(100)
                .setInterpolator(interpolator)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs after the 100 ms fade, so isVisible still returns true while the
                        // fade is running.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();


    }

    /**
     * Overload that takes this panel's own listener type, leaving View.setOnClickListener
     * untouched.
     */
    public void setOnClickListener(OnClickButtonListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.btn_close)
    public void buttonClose(View view) {
        // The listener is told before the hide animation starts.
        if (mListener != null) {
            mListener.onClickClose(this);
        }
        hideDevicesList();
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public interface OnClickButtonListener {
        public void onClickItem(PrinterSearch printerSearch);

        public void onClickClose(View view);
    }

    public void showLoading() {
        mRecyclerView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void setData(List<PrinterSearch> dataNF) {
        // dataNF must be non-null because its size is read below; the adapter keeps this same list
        // object.
        this.mAdapter.items = dataNF;
        this.mAdapter.notifyDataSetChanged();

        mLoadingView.setVisibility(GONE);

        // An empty list shows the not-found message in place of the list.
        if (dataNF.size() == 0) {
            mNotFound.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
        } else {
            mNotFound.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);
        }
    }
}
