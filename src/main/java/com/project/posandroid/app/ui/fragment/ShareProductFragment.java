/*
 * Deprecated screen for choosing product quantities to transfer. It holds bound views for the
 * product list, the selected-count text, the badge and the loading overlay. cleanTransfer resets
 * every product's transfer quantity to zero, empties the adapter's selection and sets both
 * counters to zero. It runs when the clean button is tapped, or when a result of
 * RESULT_TRANSFER_FINISHED comes back. openFilter opens FilterProductActivity for a result, but
 * only if the list has items. The host must implement OnDashboardListener.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.FilterProductActivity;
import com.project.posandroid.app.ui.activity.TransferProductResumeActivity;
import com.project.posandroid.app.ui.adapter.ProductTransferAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.presenter.ProductWarehousePresenter;
import com.project.posandroid.view.OnDashboardListener;

import java.util.List;

@Deprecated
public class ShareProductFragment extends BaseFragment {
    @BindView(R.id.ptf_count_products)
    TextView mCountProduct;
    @BindView(R.id.eteSearchProduct)
    EditText mSearchField;
    @BindView(R.id.tviProductCar)
    TextView mTxtBadge;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.spinner)
    Spinner mOrderSpinner;
    @BindView(R.id.message_not_selected)
    TextView mMessageNotSelected;
    @BindView(R.id.llaLoading)
    View mLoadingView;
    @BindView(R.id.container)
    LinearLayout llaContainer;
    @BindView(R.id.iviCar)
    View mViewCar;

    private OnDashboardListener mListener;

    private List<Product> productList;
    private ProductTransferAdapter mAdapter;
    private ProductWarehousePresenter ourProductPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @OnClick(R.id.cleanContainer)
    public void cleanTransfer() {
        // Walks the adapter's full list, not just the selected items, so no quantity survives the
        // reset.
        for (Product item : mAdapter.getArrayList()) {
            item.setItemToTransfer(0f);
        }

        mAdapter.getArraySelectList().clear();
        // Set before notifyDataSetChanged so the adapter sees the flag during the rebind that
        // follows.
        mAdapter.avoidFocusEvents = true;
        mAdapter.notifyDataSetChanged();

        // Both counters are reset by hand to match the now-empty selection.
        mTxtBadge.setText("0");
        mCountProduct.setText(0 + " artículos");
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Starting from alpha 0 means the 100 ms fade-in always begins from invisible, even if a
        // hide left the view partly faded.
        mLoadingView.setAlpha(0f);
        mLoadingView.animate().alpha(1f).setDuration(100).start();
    }

    public void hideLoading() {
        mLoadingView.setAlpha(1f);
        // Visibility becomes GONE only in the end action, so the view stays visible while it fades
        // out over 100 ms.
        mLoadingView.animate().alpha(0f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.GONE);
            }
        }).start();
    }

    public void showMessage(String msg) {
        // A toast is shown only while the host activity is not finishing.
        if (!getActivity().isFinishing())
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_TRANSFER_FINISHED clears the transfer. Any other result, including a cancel, leaves
        // quantities and selection unchanged.
        if (resultCode == TransferProductResumeActivity.RESULT_TRANSFER_FINISHED)
            cleanTransfer();
    }

    @OnClick(R.id.activity_filter_product)
    public void openFilter() {
        // With an empty list the tap does nothing. onActivityResult checks only the result code,
        // not the request code, so any child activity that returns RESULT_TRANSFER_FINISHED clears
        // the transfer.
        if (mAdapter.getItemCount() > 0)
            startActivityForResult(new Intent(getActivity(), FilterProductActivity.class), 852);
    }

}
