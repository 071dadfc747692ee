/*
 * Shows the logged-in user's transfers for one state and one day, and opens a detail screen for a
 * tapped row. A change to the state spinner or to the date picker calls the presenter with the
 * device token, a state code (spinner position + 1) and `dateCreated`. The presenter answers
 * through `resumeTransferListSuccess`. That method keeps only transfers touching the user's
 * warehouse, updates the count and the empty message, and rebuilds the list adapter.
 * `positionStatus`, `dateCreated` and `transfers` are shared between those callbacks and the
 * row-tap handler. `user` must be loaded in `initIU` before any query runs.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailSummaryTransferActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.StatesTransferSpinnerAdapter;
import com.project.posandroid.app.ui.adapter.SummaryTransferAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.NotificationPendiente;
import com.project.posandroid.domain.model.StatesTransfer;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SummaryTransferPresenter;
import com.project.posandroid.utils.RecyclerClickListener;
import com.project.posandroid.utils.RecyclerTouchListener;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.ResumeTransferView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryTransferFragment extends BaseFragment implements ResumeTransferView {

	/**
	 * Assigned by `ButterKnife.bind` in `onCreateView` and set back to null by the binding's
	 * `unbind`, so these views are usable only between the two.
	 */
	@BindView(R.id.tviSizeProduct) TextView tviSizeProduct;
	@BindView(R.id.tviDate) TextView dateFilter;
	@BindView(R.id.spnState) Spinner spnState;
	@BindView(R.id.llaOpenDrawer) View llaOpenDrawer;
	@BindView(R.id.rviNotificationProduct) RecyclerView rviNotificationProduct;
	@BindView(R.id.tviTransferAceptadas) TextView tviTransferAceptadas;
	@BindView(R.id.tviMessage) TextView tviMessage;

	/**
	 * Host activity, stored in `onAttach` and nulled in `onDetach`; the loading and drawer calls
	 * go through it.
	 */
	private OnDashboardListener mListener;
	private SummaryTransferPresenter presenter;
	private SummaryTransferAdapter adapter;
	private User user;
	/**
	 * After a successful load, this holds the warehouse-filtered list that the adapter shows and
	 * the detail screen receives; row positions index into it.
	 */
	private List<NotificationPendiente> transfers = new ArrayList<>();
	/**
	 * Stays -1 until the spinner reports a selection, so a date picked before that would query
	 * state code 0.
	 */
	private int positionStatus = -1;
	/**
	 * Starts as `StringUtils.getDateToday()` and is overwritten by the picker as year-month-day
	 * joined with dashes; `getDatePicker` splits it back, reading year, month and day from indexes
	 * 0, 1 and 2.
	 */
	private String dateCreated = StringUtils.getDateToday();

	public static SummaryTransferFragment newInstance() {
		return new SummaryTransferFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_transference_summary, container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// `initIU` runs first because it loads `user`, whose token the spinner listener set up in
		// `loadData` reads on the first selection.
		initIU();
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initIU() {
		initStatusBarTranslucent();
		// The session user's device token goes into every query, and its warehouse id drives the
		// filter in `resumeTransferListSuccess`.
		user = new PreferencesHelper().getUserSession(getActivity());
		rviNotificationProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
		llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.openDrawer();
			}
		});

		// A tap sends the current spinner position, the tapped row index and the whole `transfers`
		// list. When rows are showing, that list is the `ArrayList` built by the warehouse filter,
		// which is what the `Serializable` cast relies on.
		rviNotificationProduct.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
				rviNotificationProduct, new RecyclerClickListener() {
			@Override
			public void onClick(View view, int position) {
				Bundle bundle = new Bundle();
				bundle.putInt("status_notification", positionStatus);
				bundle.putInt("position_notification", position);
				bundle.putSerializable("detail_notification", (Serializable) transfers);
				nextData(DetailSummaryTransferActivity.class, bundle, true);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));
	}

	private void loadData() {
		presenter = new SummaryTransferPresenter();
		// The view is attached before the spinner listener is set, since a Spinner normally
		// reports its initial selection and triggers the first query without user action.
		presenter.attachedView(this);
		// The order here fixes the mapping: position 0 is pending, 1 partial and 2 ended. These
		// are sent as state codes 1, 2 and 3, and the switch below must follow the same order.
		List<StatesTransfer> lstTransfers = new ArrayList<>();
		lstTransfers.add(new StatesTransfer(R.drawable.shape_circle_orange,
				getString(R.string.summary_transfer_pending)));
		lstTransfers.add(new StatesTransfer(R.drawable.shape_circle_parcial,
				getString(R.string.summary_transfer_partial)));
		lstTransfers.add(new StatesTransfer(R.drawable.shape_circle_blue,
				getString(R.string.summary_transfer_end)));

		StatesTransferSpinnerAdapter adapter =
				new StatesTransferSpinnerAdapter(getActivity(), lstTransfers);
		spnState.setAdapter(adapter);
		spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Example: choosing the partial entry stores 1 here and queries state code 2 for
				// the current `dateCreated`.
				positionStatus = position;
				//Cargar consulta de transferencias.
				presenter.getSummaryTransfer(user.getTokenDevice(), position + 1, dateCreated);
				switch (position) {
					case 0:
						tviTransferAceptadas
								.setText(getString(R.string.transfers_pending));
						break;
					case 1:
						tviTransferAceptadas
								.setText(getString(R.string.transfers_partial));
						break;
					case 2:
						tviTransferAceptadas
								.setText(getString(R.string.transfers_ends));
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@OnClick(R.id.tviDate)
	public void handleOpenCalendar() {
		getDatePicker();
	}

	/**
	 * The dialog is opened on `dateCreated` rather than today, so reopening it shows the last
	 * chosen day.
	 */
	private void getDatePicker() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view,
										  int year, int month, int dayOfMonth) {
						// DatePicker months are zero-based, so March arrives as 2 and `month + 1`
						// gives 3. The shown text is ordered day/month/year, while the query
						// string `dateCreated` is ordered year-month-day.
						String m = StringUtils.monthFormater(dayOfMonth) + "/"
								+ StringUtils.monthFormater(month + 1) + "/" + String.valueOf(year);
						dateCreated = String.valueOf(year) + "-" +
								StringUtils.monthFormater(month + 1) + "-" + StringUtils.monthFormater(dayOfMonth);
						// The reload keeps the current spinner state (`positionStatus + 1`) and
						// swaps only the date.
						dateFilter.setText(m);
						//Cargar consulta de transferencias con estas fechas
						presenter.getSummaryTransfer(user.getTokenDevice(), positionStatus + 1, dateCreated);
					}
				}, year, month, day);
		// The upper limit is one second before now, which keeps future days out of the picker.
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
		int[] dates = StringUtils.dateSeparator(dateCreated);
		// The parsed month is one-based, so 1 is subtracted to match DatePicker's zero-based
		// months; this replaces the today values passed to the constructor.
		datePickerDialog.updateDate(dates[0], dates[1] - 1, dates[2]);
		datePickerDialog.show();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement `OnDashboardListener`; any other host fails at attach time with
		// a RuntimeException.
		if (context instanceof OnDashboardListener) {
			mListener = (OnDashboardListener) context;
		} else {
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
		mListener.showLoading();
	}

	@Override
	public void hideLoading() {
		try {
			mListener.hideLoading();
		} catch (Exception e) {

		}
	}

	@Override
	public void showMessage(String error) {
		// The toast is skipped once the activity is finishing.
		if (!getActivity().isFinishing()) {
			Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void resumeTransferListSuccess(Object o) {
		// Unchecked cast: the presenter must deliver a list of `NotificationPendiente`.
		transfers = (List<NotificationPendiente>)o;
		if (transfers.size() > 0) {

			List<NotificationPendiente> list = new ArrayList<>();
			// A transfer is kept when its origin or its source warehouse id equals the user's.
			// Example: for warehouse 7, entries with origin 7 or source 7 stay, and one with
			// origin 3 and source 4 is dropped.
			for (NotificationPendiente element : transfers) {
				if (element.getWarehouseOriginId() == user.getIdWarehouse()
                        || element.getWarehouseSourceId() == user.getIdWarehouse()) {
					list.add(element);
				}
			}
			transfers = list;

			// The count is taken after the warehouse filter, so it can be 0 here, and then the
			// message is shown in place of the list.
			tviSizeProduct.setText(transfers.size() + " " + getString(R.string.transfers));
			// A new adapter is built for each result, replacing the previous one.
			loadTransfer();
			tviMessage.setVisibility(transfers.isEmpty() ? View.VISIBLE : View.GONE);
			rviNotificationProduct.setVisibility(transfers.isEmpty() ? View.GONE : View.VISIBLE);
		} else {
			// With an empty result, the old adapter stays attached but hidden, and the count reads
			// 0.
			tviMessage.setVisibility(View.VISIBLE);
			rviNotificationProduct.setVisibility(View.GONE);
			tviSizeProduct.setText(transfers.size() + " " + getString(R.string.transfers));
		}
	}

	@Override
	public void resumeTransferListError(Object o) {

	}

	/**
	 * Binds the current `transfers` list to the RecyclerView.
	 */
	private void loadTransfer() {
		adapter = new SummaryTransferAdapter(getActivity(), transfers);
		rviNotificationProduct.setAdapter(adapter);
	}

	private List<NotificationPendiente> validListNotificationStatus(int status) {
		List<NotificationPendiente> transferList = new ArrayList<>();
		for (NotificationPendiente element : transfers) {
			if (element.getStatus() == status) {
				transferList.add(element);
			}
		}
		return transferList;
	}

	@Override
	public void logoutSession() {
		// Passes the session user loaded in `initIU` along with the login screen to return to.
		logoutSessionToken(LoginActivity.class, user);
	}
}
