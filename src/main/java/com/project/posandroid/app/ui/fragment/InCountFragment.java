/*
 * Shows the list of in-count entries for one date and keeps the total, count label and
 * connectivity banners in step with it. initUI must run before loadData, because loadData reads
 * user and initDate. loadData asks a fresh ExpensesPresenter for the expenses, client documents
 * and price list, and the presenter answers through the ExpensesView callbacks below. initDate,
 * user, bundle and money are shared by those callbacks, the date picker and the currency dialog,
 * so changing the date or currency re-queries with the new values. Host activities must implement
 * OnDashboardListener for the drawer and loading indicator.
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
import com.project.posandroid.app.ui.activity.CreateInCountsActivity;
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

public class InCountFragment extends BaseFragment implements ExpensesView,
        NetworkChangeReceiver.receiverListener, ExpensesAdapter.OnExpenseListener {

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
    private ExpensesAdapter adapter;
    private ExpensesPresenter presenter;

    private OnDashboardListener mListener;
    private User user;
    /**
     * Query date as yyyy-MM-dd, the format built in getDatePicker; arguments or the picker may
     * replace it.
     */
    private String initDate = StringUtils.getDateToday();
    private boolean enabledFilter = false;

    /**
     * Fragment arguments; successTotalAmount later writes totals into it, and it is passed to
     * CreateInCountsActivity.
     */
    private Bundle bundle;
    private List<Expense> expenses = new ArrayList<>();
    /**
     * Currencies offered in the change-money dialog, filled by getPriceListNewSuccessful.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * One Price instance, reused and overwritten on every currency selection.
     */
    Price price = new Price();
    private Float totalAmount;

    public InCountFragment() {
    }

    public static InCountFragment newInstance() {
        return new InCountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    /**
     * The connectivity listener is registered here and data reloaded on every resume. The
     * connected banner is shown only when the disconnected banner is still visible, that is, when
     * recovering from an earlier outage.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initUI comes first so user is loaded before loadData dereferences it; onResume also
        // calls loadData, so a fresh presenter and requests are issued from both.
        super.onActivityCreated(savedInstanceState);
        initUI();
        loadData();
    }

    /* Methods */
    private void initUI() {
        initStatusBarTranslucent();
        user = new PreferencesHelper().getUserSession(getActivity());
        rviExpenses.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openDrawer();
            }
        });
        // Hidden until successTotalAmount has stored the totals that the create screen reads from
        // bundle.
        fabCreateExpenses.setVisibility(View.GONE);
        if (bundle != null) {
            // SALES_DATE is the display text and SALES_DATE_SI the query date; when the query date
            // equals today the "today" label replaces the display text.
            if (bundle.getString("SALES_DATE", null) == null)
                tviDate.setText(getString(R.string.sales_today));
            else {
                if (initDate.equals(bundle.getString("SALES_DATE_SI"))) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                initDate = bundle.getString("SALES_DATE_SI");
            }
        }
    }

    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle);
    }

    /**
     * The bundle parameter shadows the field and is not read; the dialog opens preset to initDate,
     * not today.
     */
    private void getDatePicker(Bundle bundle) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; the label is day/month/year
                        // while initDate is year-month-day for the presenter.
                        String dateDos = StringUtils.monthFormater(dayOfMonth) + "/"
                                + StringUtils.monthFormater((monthOfYear + 1)) + "/"
                                + String.valueOf(year);
                        initDate = String.valueOf(year) + "-"
                                + StringUtils.monthFormater((monthOfYear + 1)) + "-"
                                + StringUtils.monthFormater(dayOfMonth);
                        tviDate.setText(dateDos);
                        presenter.getExpenses(user.getTokenDevice(), initDate, 1, user.getPriceDefault().getCurrency());
                    }
                }, year, month, day);
        // The upper bound is one second before now, so today can be picked but no future day.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // dateSeparator's result is used as year, month, day; the month goes back to zero-based
        // for updateDate.
        int[] date = StringUtils.dateSeparator(initDate);
        datePickerDialog.updateDate(date[0], date[1] - 1, date[2]);
        datePickerDialog.show();
    }

    /**
     * A new presenter is created and attached on each call, replacing the previous one. Expenses,
     * client documents and prices are requested in that order, and the long-press handler on the
     * total is re-set each time.
     */
    private void loadData() {
        presenter = new ExpensesPresenter();
        presenter.attachedView(this);
        presenter.setContext(getActivity());
        presenter.getExpenses(user.getTokenDevice(), initDate, 1, user.getPriceDefault().getCurrency());
        presenter.getListClientDocument(user);
        presenter.getPriceListNew(user.getTokenDevice());
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                iviChgMoneyOnClick();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * The adapter is rebuilt around the current list on each successful load. The session is
     * re-read because a currency change saves a new default price, and the total shown is the
     * adapter's sum with that currency's symbol.
     */
    private void loadExpenses() {
        adapter = new ExpensesAdapter(expenses, getActivity());
        adapter.setExpensesView(this);
        adapter.setListener(this);
        rviExpenses.setAdapter(adapter);
        user = new PreferencesHelper().getUserSession(getContext());
        tviTotal.setText(StringUtils.formatDecimalWithSign(adapter.getTotal(), user.getPriceDefault().getSymbolCode()));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fabCreateExpenses)
    public void handleCreateExpense() {
        nextData(CreateInCountsActivity.class, bundle, true);
    }

    /* * * * * * * * * * * * * * * * * * * * * * *
     * Listeners                                 *
     * * * * * * * * * * * * * * * * * * * * * * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host not implementing OnDashboardListener fails at attach time with a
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

    /* * * * * * * * * * * * * * * * * * * * * * *
     * Callbacks from Presenter                  *
     * * * * * * * * * * * * * * * * * * * * * * */
    @Override
    public void showLoading() {
        // mListener is null after onDetach, so presenter callbacks arriving later are ignored.
        if (mListener != null) {
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mListener != null) {
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void getPriceListNewSuccessful(Object response) {
        // Unchecked cast; the presenter is expected to deliver a List<MoneyEntity>.
        money = (List<MoneyEntity>) response;
    }

    @Override
    public void successTypeExpenses(Object response) {
    }

    @Override
    public void successSaleDocument(Object response) {
    }

    @Override
    public void successImage(Object response) {
    }

    @Override
    public void successExpenses(Object response) {
        // The previous list is cleared and then replaced by the response object.
        expenses.clear();
        expenses = (List<Expense>) response;
        if (expenses.size() > 0) {
            rviExpenses.setVisibility(View.VISIBLE);
            tviMessage.setVisibility(View.GONE);
            loadExpenses();
        } else {
            tviMessage.setVisibility(View.VISIBLE);
            rviExpenses.setVisibility(View.GONE);
            user = new PreferencesHelper().getUserSession(getContext());
            tviTotal.setText(StringUtils.formatDecimalWithSign(0, user.getPriceDefault().getSymbolCode()));
        }
        tviSizeExpense.setText(expenses.size() + " " + getString(R.string.a_cuentas));
    }

    @Override
    public void successTotalAmount(Object response) {
        EmployeesRetreatsEntity totals = (EmployeesRetreatsEntity) response;
        // Both totals arrive as strings; for example "10.5" expenses and "4.5" incounts give 15.0.
        // A non-numeric string makes parseFloat throw NumberFormatException.
        totalAmount = (Float.parseFloat((totals.getExpenses())) + Float.parseFloat(totals.getIncounts()));
        bundle.putFloat("TOTAL_INCOUNTS", totalAmount);
        bundle.putFloat("TOTAL_SALES", Float.parseFloat(totals.getSalesMoney()));
        // Becomes visible only now, after both totals are in bundle.
        fabCreateExpenses.setVisibility(View.VISIBLE);
    }

    @Override
    public void amountSync(Float amount) {
        user = new PreferencesHelper().getUserSession(getContext());
        tviTotal.setText(StringUtils.formatDecimalWithSign(amount, user.getPriceDefault().getSymbolCode()));
        // A null adapter means no non-empty list was loaded yet, so only the total is updated and
        // nothing is reloaded.
        if (adapter != null) {
            tviSizeExpense.setText(adapter.getItemCount() + " " + getString(R.string.a_cuentas));
            loadData();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            // On reconnection the data is fetched again; on loss only the banner changes.
            isConnected();
            loadData();
        } else {
            isDisconnected();
        }
    }

    /* HANDLES */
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
    public void onSelectionExpense(Expense expense) {
        // A new Bundle, separate from the fragment's arguments; information_expense=1 and the
        // serialized expense tell CreateInCountsActivity to show an existing entry.
        Bundle bundle = new Bundle();
        bundle.putInt("information_expense", 1);
        bundle.putSerializable("expense", expense);
        nextData(CreateInCountsActivity.class, bundle, true);
    }
    /**
     * Long-press on the total opens the currency dialog, but only with connectivity; otherwise a
     * short toast is shown.
     */
    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        }else{
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int type) {
                }

                @Override
                public void onCancelDialog(int type) {
                }
            });
            // Offers the currencies in money; if the price list has not arrived yet, the list
            // passed is empty.
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object object) {
                    MoneyEntity moneyEntity = (MoneyEntity) object;
                    User user = new PreferencesHelper().getUserSession(getContext());
                    // The chosen currency's id, symbol and code overwrite the shared price, which
                    // becomes the saved session's default. Documents and expenses are then
                    // re-queried with the new currency.
                    price.setId(String.valueOf(moneyEntity.getId()));
                    price.setSymbolCode(moneyEntity.getSymbolCode());
                    price.setCurrency(moneyEntity.getCurrency());
                    user.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), user);
                    presenter.getListClientDocument(user);
                    presenter.getExpenses(user.getTokenDevice(), initDate, 1, price.getCurrency());
                }

                @Override
                public void onCancelDialog(Object object) {
                }
            }).show();
        }

    }
}
