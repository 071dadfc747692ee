/*
 * Fragment that lists one day's expenses for the logged-in user, lets the user pick another day or
 * switch currency, and shows connectivity banners. The fragment's lifecycle binds views, loads the
 * session user and then calls `loadData`, which builds a fresh `ExpensesPresenter` and requests
 * the expenses for `initDate` in the user's currency, plus the currency list. The presenter
 * answers through callbacks. `successExpenses` fills the list or shows the empty message and asks
 * for the client document; `successTotalAmount` stores totals in `bundle` and reveals the create
 * button. `initDate` is the shared query date, in year-month-day order as `dateSeparator` reads
 * it. The picker, the incoming arguments and the currency dialog all feed it back into new expense
 * requests.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CreateExpensesActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.ExpensesAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ExpensesPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ExpensesView;
import com.project.posandroid.view.OnDashboardListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpensesFragment extends BaseFragment implements ExpensesView,
        NetworkChangeReceiver.receiverListener,
        ExpensesAdapter.OnExpenseListener {

    /**
     * Taken from the host activity in `onAttach` and nulled in `onDetach`; callbacks check it for
     * null because they can arrive after detaching.
     */
    private OnDashboardListener mListener;
    private ExpensesAdapter adapter;
    private ExpensesPresenter presenter;
    /**
     * Query date for every expense request; starts as today and is replaced by the `SALES_DATE_SI`
     * argument or by the date picker.
     */
    private String initDate = StringUtils.getDateToday();
    private List<Expense> expenses = new ArrayList<>();
    /**
     * Currencies offered by the change-money dialog; stays empty until `getPriceListNewSuccessful`
     * runs.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * Holds the fragment arguments, or a new Bundle created in `successTotalAmount`, and is passed
     * on to CreateExpensesActivity with the totals.
     */
    private Bundle bundle;
    private User user;
    private boolean enabledFilter = false;
    /**
     * Sum of expenses and incounts from the last total response; also written into `bundle` as
     * `TOTAL_EXPENSES`.
     */
    private Float totalAmount;

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.tviSizeExpense)
    TextView tviSizeExpense;

    @BindView(R.id.tviMessage)
    TextView tviMessage;

    @BindView(R.id.rviExpenses)
    RecyclerView rviExpenses;

    @BindView(R.id.fabCreateExpenses)
    FloatingActionButton fabCreateExpenses;

    @BindView(R.id.tviTotal)
    TextView tviTotal;

    @BindView(R.id.filterExpense)
    View filterExpense;

    @BindView(R.id.tviDate)
    TextView tviDate;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    public static ExpensesFragment newInstance() {
        return new ExpensesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for connectivity changes so `onNetworkConnectionChanged` is called while the
        // fragment is resumed.
        MainApplication.getInstance().setConnectivityListener(this);
        boolean isConnected = InternetConnection.checkInternetConnection(getActivity());
        // When offline, the disconnected banner is shown. When online, banners are swapped only if
        // the disconnected banner is still visible; otherwise they are left as they are.
        if (!isConnected) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
        // Runs on every resume, so each return to the fragment creates a new presenter and repeats
        // the requests.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expenses, container, false);
        // Views must be bound here, before `onActivityCreated` calls `initUI` and `loadData`,
        // which read them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // `loadData` reads `user`, so `initUI` has to run before it.
        user = new PreferencesHelper().getUserSession(getActivity());
        rviExpenses.setLayoutManager(new LinearLayoutManager(getActivity()));

        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `mListener` is non-null here because `onAttach` throws when the host does not
                // implement OnDashboardListener.
                mListener.openDrawer();
            }
        });

        // Kept hidden until `successTotalAmount` has put the totals into `bundle`, so the create
        // screen never opens without them.
        fabCreateExpenses.setVisibility(View.GONE);

        // `SALES_DATE` is display text and `SALES_DATE_SI` is the query date. A missing
        // `SALES_DATE` leaves today; a `SALES_DATE_SI` equal to today shows the "today" label
        // instead of the text.
        if (bundle != null) {
            if (bundle.getString("SALES_DATE", null) == null) {
                tviDate.setText(getString(R.string.sales_today));
            } else {
                if (initDate.equals(bundle.getString("SALES_DATE_SI"))) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                // Overwritten even when the value equals today, so later requests use the
                // argument's date.
                initDate = bundle.getString("SALES_DATE_SI");
            }
        }
    }

    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle);
    }

    private void getDatePicker(Bundle bundle) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so month index 2 becomes 3 before formatting.
                // The label is built as day/month/year while `initDate` is year-month-day.
                String mDay = StringUtils.monthFormater(dayOfMonth);
                String mMonth = StringUtils.monthFormater((month + 1));
                String mYear = String.valueOf(year);
                String mDate = mDay + "/" + mMonth + "/" + mYear;
                initDate = mYear + "-" + mMonth + "-" + mDay;
                tviDate.setText(mDate);
                presenter.getExpenses(user.getTokenDevice(), initDate, 0, user.getPriceDefault().getCurrency());
            }
        }, mYear, mMonth, mDay);

        // Caps selection one second before now, so no future day can be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // The dialog opens on `initDate` rather than on the Calendar values; `dates[1] - 1` turns
        // the month back into the picker's zero-based index.
        int[] dates = StringUtils.dateSeparator(initDate);

        datePickerDialog.updateDate(dates[0], dates[1] - 1, dates[2]);
        datePickerDialog.show();
    }

    private void loadData() {
        // A new presenter is created and attached on each call; it needs the view and context set
        // before any request is made.
        presenter = new ExpensesPresenter();
        presenter.attachedView(this);
        presenter.setContext(getActivity());
        presenter.getExpenses(user.getTokenDevice(), initDate, 0, user.getPriceDefault().getCurrency());
        presenter.getPriceListNew(user.getTokenDevice());
        // A long press on the total opens the currency dialog; returning false leaves the event
        // unconsumed.
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                iviChgMoneyOnClick();
                return false;
            }
        });
    }

    private void loadExpenses() {
        // A new adapter wraps the current `expenses` list on each successful load instead of
        // updating the old one.
        adapter = new ExpensesAdapter(expenses, getActivity());
        adapter.setExpensesView(this);
        adapter.setListener(this);
        rviExpenses.setAdapter(adapter);
        // Rereads the session so a currency saved by the change-money dialog supplies the symbol
        // shown with the total.
        user = new PreferencesHelper().getUserSession(getContext());
        float total = adapter.getTotal().floatValue();
        tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fabCreateExpenses)
    public void handleCreateExpense() {
        nextData(CreateExpensesActivity.class, bundle, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement OnDashboardListener fails immediately with a
        // RuntimeException.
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
        if (mListener != null)
            mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null)
            mListener.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void getPriceListNewSuccessful(Object object) {
        // Unchecked cast; the presenter is expected to pass a list of MoneyEntity.
        money = (List<MoneyEntity>) object;
    }

    @Override
    public void successExpenses(Object object) {
        // Each expenses response also triggers a client-document request, whether or not the list
        // is empty.
        presenter.getListClientDocument(user);
        // Empties the previous list object before the field is pointed at the presenter's new
        // list.
        expenses.clear();
        expenses = (List<Expense>) object;

        if (expenses.size() > 0) {
            rviExpenses.setVisibility(View.VISIBLE);
            tviMessage.setVisibility(View.GONE);
            loadExpenses();
        } else {
            // Empty result: the message replaces the list and the total shows zero with the
            // session's currency symbol.
            tviMessage.setVisibility(View.VISIBLE);
            rviExpenses.setVisibility(View.GONE);
            user = new PreferencesHelper().getUserSession(getContext());
            tviTotal.setText(StringUtils.formatDecimalWithSign(0f, user.getPriceDefault().getSymbolCode()));
        }
        // Count label, for example three expenses gives "3 " followed by the `expenses` string.
        tviSizeExpense.setText(expenses.size() + " " + getString(R.string.expenses));
    }

    @Override
    public void successTotalAmount(Object object) {
        EmployeesRetreatsEntity amount = (EmployeesRetreatsEntity) object;
        // Both values arrive as strings; "10.5" and "4" give 14.5. A non-numeric value throws
        // NumberFormatException.
        totalAmount = Float.parseFloat(amount.getExpenses()) + Float.parseFloat(amount.getIncounts());
        // Without fragment arguments a new Bundle is made so the totals can still reach
        // CreateExpensesActivity.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putFloat("TOTAL_EXPENSES", totalAmount);
        bundle.putFloat("TOTAL_SALES", Float.parseFloat(amount.getSalesMoney()));
        fabCreateExpenses.setVisibility(View.VISIBLE);
    }

    @Override
    public void amountSync(Float amountSync) {
        // The synced amount itself is ignored; it only triggers a reload of the current date's
        // expenses.
        presenter.getExpenses(user.getTokenDevice(), initDate, 0, user.getPriceDefault().getCurrency());
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
            loadData();
        } else {
            isDisconnected();
        }
    }

    @Override
    public void onSelectionExpense(Expense expense) {
        // A separate local bundle that carries the selected expense but none of the totals held in
        // the field `bundle`.
        Bundle bundle = new Bundle();
        bundle.putInt("information_expense", 1);
        bundle.putSerializable("expense", expense);
        nextData(CreateExpensesActivity.class, bundle, true);
    }

    /**
     * A single Price instance, mutated and reused on each currency selection.
     */
    Price price = new Price();
    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        } else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int status) {
                }

                @Override
                public void onCancelDialog(int status) {

                }
            });

            // On accept, the chosen MoneyEntity is copied into `price` and saved into the session,
            // then expenses are requested in the new currency. The local `user` hides the field,
            // which keeps the old currency until `loadExpenses` or an empty `successExpenses`
            // rereads preferences.
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
               @Override
               public void onAcceptDialog(Object object) {
                   MoneyEntity Obj = (MoneyEntity) object;
                   User user = new PreferencesHelper().getUserSession(getContext());

                   price.setId(String.valueOf(Obj.getId()));
                   price.setSymbolCode(Obj.getSymbolCode());
                   price.setCurrency(Obj.getCurrency());
                   user.setPriceDefault(price);
                   new PreferencesHelper().saveUserSession(getContext(), user);
                   presenter.getListClientDocument(user);
                   presenter.getExpenses(user.getTokenDevice(), initDate, 0, price.getCurrency());
               }

               @Override
               public void onCancelDialog(Object object) {

               }
           }).show();
        }
    }

    /**
     * Required by ExpensesView; this fragment takes no action on this or the next two callbacks.
     */
    @Override
    public void successImage(Object image) {

    }

    @Override
    public void successSaleDocument(Object saleDocument) {

    }

    @Override
    public void successTypeExpenses(Object data) {

    }
}
