/*
 * Shows the expenses of a cash close that the starting Intent passes in. Each expense that has a
 * type name becomes a row with that name, a count and an amount, and the amounts are summed into a
 * formatted total. onCreate sets the layout, initUI binds the views and reads the logged-in user,
 * and loadExpensesCashClose then reads the extras and fills the list. The user must be loaded
 * first because its default price supplies the currency symbol for the total.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.TypePaymentAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpensesDetailActivity extends BaseToolbarActivity {
    /**
     * Extra key under which the caller stores the serialized list of ExpensesEntity objects.
     */
    public static final String SALES_DOCUMENTS = "SALES_DOCUMENTS";
    /**
     * Extra key for the label appended to the header title.
     */
    public static final String TYPE_DOCUMENT_NAME = "TYPE_DOCUMENT_NAME";


    @BindView(R.id.rviTypeExpenses)
    RecyclerView rviExpenses;
    @BindView(R.id.llaClose)
    View llaClose;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    @BindView(R.id.textHeader)
    TextView textHeader;
    @BindView(R.id.editText)
    TextView tviTotal;

    private TypePaymentAdapter expenseAdapter;
    private List<ExpensesEntity> expenses = new ArrayList<>();
    private User user;
    private String itemName = "";
    private String item = "";
    /**
     * Sum of the amounts of the listed expenses; it starts at zero and grows only while
     * loadExpensesCashClose runs.
     */
    private float total = 0;//total de egresos


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_close_expense);
        initUI();
        loadExpensesCashClose();
    }

    private void initUI() {
        // Binding happens here rather than in onCreate, so initUI must run before anything touches
        // the bound views.
        ButterKnife.bind(this);
        initStatusBarTranslucent();
        PreferencesHelper pref = new PreferencesHelper();
        user = pref.getUserSession(getApplicationContext());
        rviExpenses.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadExpensesCashClose() {
        // The caller must supply both extras, because itemName and expenses are dereferenced below
        // without a null check.
        itemName = getIntent().getStringExtra(TYPE_DOCUMENT_NAME);
        expenses = (List<ExpensesEntity>) getIntent().getSerializableExtra(SALES_DOCUMENTS);
        headerTitle();
        // With an empty list nothing is shown and the total text keeps its layout value.
        if (expenses.size() > 0) {
            List<TypePayment> types = new ArrayList<>();
            for (ExpensesEntity expen : expenses) {
                // Expenses without a type name are skipped and add nothing to the total.
                if (expen.getPurTypeExpenseName() != null) {
                    TypePayment typePayment = new TypePayment();
                    typePayment.settPago(expen.getPurTypeExpenseName());//nombre tipo egreso
                    // The expense id string is parsed as the row's count, so a non-numeric id
                    // throws NumberFormatException.
                    typePayment.setCantDoc(Integer.parseInt(expen.getId()));//cantidad
                    typePayment.setTotal(expen.getAmount());//total
                    // Example: two named expenses with amounts 10.5 and 4.5 give a total of 15.0,
                    // which is shown with the user's currency symbol.
                    total = total + expen.getAmount();
                    types.add(typePayment);
                }
            }
            if (types.size() > 0) {
                expenseAdapter = new TypePaymentAdapter(this, types, 1);
                rviExpenses.setAdapter(expenseAdapter);
                // The total is written only when at least one row was built; otherwise the list
                // and the total stay as laid out.
                tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
            }
        }
    }

    private void headerTitle() {
        // An empty name leaves the header as the layout set it. Otherwise the label is prefixed
        // and upper-cased, so a name of main gives CIERRE DE CAJA - MAIN.
        if (itemName.length() > 0) {
            textHeader.setText(("Cierre de caja - " + itemName).toUpperCase());
        }
    }
    /**
     * Delegating to onBackPressed sends the close control and the system back action down the same
     * path.
     */
    @OnClick(R.id.llaClose)
    public void handleBack() {
        onBackPressed();
    }

}
