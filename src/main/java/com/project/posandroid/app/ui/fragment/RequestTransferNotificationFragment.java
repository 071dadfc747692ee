/*
 * Shows a drawer-opening header and a vertical list of product rows for transfer requests. After
 * the view is inflated and bound, onActivityCreated sets up the list. It then fills the list with
 * blank Product objects through RequestTransferNotificationAdapter, passing the fragment itself as
 * the adapter's view callback. The hosting activity must implement OnDashboardListener, which
 * onAttach checks, and the drawer button calls it. The RequestTransferView callbacks have empty
 * bodies, so results delivered through them change nothing on screen.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.RequestTransferNotificationAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.RequestTransferView;

import java.util.ArrayList;
import java.util.List;

public class RequestTransferNotificationFragment extends BaseFragment implements RequestTransferView {

	@BindView(R.id.rviProduct)
	RecyclerView rviProduct;
	@BindView(R.id.llaOpenDrawer)
	View llaOpenDrawer;
	/**
	 * Host activity, set in onAttach and cleared in onDetach. The drawer click relies on the
	 * fragment being attached when it fires.
	 */
	private OnDashboardListener mListener;
	private RequestTransferNotificationAdapter requestTransferAdapter;
	private List<Product> productList = new ArrayList<>();

	public static RequestTransferNotificationFragment newInstance() {
		return new RequestTransferNotificationFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_request_notification_transfer, container, false);
		// Binding must happen here, before onActivityCreated, where initUI uses rviProduct and
		// llaOpenDrawer.
		ButterKnife.bind(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI runs first so the RecyclerView already has its layout manager when loadData sets
		// the adapter.
		initUI();
		loadData();
	}

	private void initUI() {
		initStatusBarTranslucent();
		rviProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The listener calls mListener directly, so a click after onDetach would find it null.
		llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.openDrawer();
			}
		});
	}

	/**
	 * Refills the list held by the fragment with ten blank Product entries and shows them through a
	 * new adapter.
	 */
	private void loadData() {
		productList.clear();
		for (int i=0; i<10; i++){
			productList.add(new Product());
		}

		requestTransferAdapter = new RequestTransferNotificationAdapter(getActivity(),productList, this);

		rviProduct.setAdapter(requestTransferAdapter);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnDashboardListener) {
			mListener = (OnDashboardListener) context;
		} else {
			// Attaching to a host without OnDashboardListener fails immediately, rather than later
			// when the drawer button is pressed.
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void productRequestListSuccess(Object productRequestList) {

	}

	@Override
	public void productRequestListError(Object warehouseListFault) {

	}

	@Override
	public void showMessage(String message) {

	}

}
