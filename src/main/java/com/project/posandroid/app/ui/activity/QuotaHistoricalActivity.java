/*
 * Shows one instalment sale's totals and the instalments already paid. onCreate finds the views
 * and wires a CalendarAdapter and a QuotaPresenter. loadData then reads the QuotaPayment and the
 * customer from the intent extras, fills the header texts and asks the presenter for the calendar.
 * The presenter replies through QuotaView: quotaSuccess keeps only the first canceledQuota
 * calendar entries as the paid list, and quotaError shows an error message. The presenter is
 * detached in onDestroy.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.CalendarAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.QuotaCalendarEntity;
import com.project.posandroid.data.entity.QuotaPayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.QuotaPresenter;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.QuotaView;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment history of one instalment sale chosen in DetailQuotaActivity: its amounts from the
 * QuotaPayment passed in, and the paid instalments (the first canceledQuota dates of its
 * calendar, GET api/customer/quota-payments-calendar/{quota_id}).
 */
public class QuotaHistoricalActivity extends BaseToolbarActivity implements QuotaView {

    /**
     * Extra keys; the caller puts a Serializable QuotaPayment and a ClientEntity under them.
     */
    public static final String QUOTA_HISTORICAL = "quota_historical";
    public static final String KEY_CUSTOMER_QUOTA = "key_customer_quota";

    private View llaBack;
    private TextView tviCustomer;
    private TextView tviDocument;
    private TextView tviSaleDocument;
    private TextView tviTotal;
    private TextView tviCanceled;
    private TextView tviPending;
    private TextView tviQuotaAmount;
    private TextView tviQuotas;
    private TextView tviMessage;
    private RecyclerView rviHistorical;
    private View rlayLoading;

    private CalendarAdapter adapter;
    private QuotaPresenter presenter;
    private QuotaPayment quotaPayment;
    private ClientEntity customer;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quota_historical);
        // initUI must run first, because loadData writes into the views and uses the presenter
        // that initUI creates.
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        llaBack = findViewById(R.id.llaBack);
        tviCustomer = findViewById(R.id.tviCustomer);
        tviDocument = findViewById(R.id.tviDocument);
        tviSaleDocument = findViewById(R.id.tviSaleDocument);
        tviTotal = findViewById(R.id.tviTotal);
        tviCanceled = findViewById(R.id.tviCanceled);
        tviPending = findViewById(R.id.tviPending);
        tviQuotaAmount = findViewById(R.id.tviQuotaAmount);
        tviQuotas = findViewById(R.id.tviQuotas);
        tviMessage = findViewById(R.id.tviMessage);
        rviHistorical = findViewById(R.id.rviHistorical);
        rlayLoading = findViewById(R.id.rlayLoading);

        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rviHistorical.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CalendarAdapter();
        rviHistorical.setAdapter(adapter);

        presenter = new QuotaPresenter();
        presenter.setContext(this);
        // The context and the view are both set before loadData issues the request.
        presenter.attachedView(this);
    }

    private void loadData() {
        // user must not be null, since the amount block below reads it for the currency symbol and
        // the device token.
        user = preferencesHelper.getUserSession(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            quotaPayment = (QuotaPayment) bundle.getSerializable(QUOTA_HISTORICAL);
            customer = (ClientEntity) bundle.getSerializable(KEY_CUSTOMER_QUOTA);
        }

        if (customer != null) {
            // Missing name parts become empty text. For example, a null name with lastname "X"
            // gives " X", which trim turns into "X".
            String name = customer.getName() != null ? customer.getName() : "";
            if (customer.getLastname() != null) {
                name = name + " " + customer.getLastname();
            }
            tviCustomer.setText(name.trim());
            tviDocument.setText(customer.getDni() != null ? customer.getDni() : "");
        }

        // Without a QuotaPayment the header stays empty and no calendar request is made, so the
        // list never fills.
        if (quotaPayment != null) {
            String symbol = user.getPriceDefault().getSymbolCode();
            tviSaleDocument.setText(getString(R.string.quota_sale_document, String.valueOf(quotaPayment.getSalSaleDocumentsId())));
            tviTotal.setText(getString(R.string.quota_total, StringUtils.formatDecimalWithSign(quotaPayment.getTotalAmount(), symbol)));
            tviCanceled.setText(getString(R.string.quota_canceled, StringUtils.formatDecimalWithSign(quotaPayment.getTotalCanceled(), symbol)));
            // Pending is computed here, not read: a total of 500.00 with 200.00 canceled shows
            // 300.00 pending.
            tviPending.setText(getString(R.string.quota_pending_amount,
                    StringUtils.formatDecimalWithSign(quotaPayment.getTotalAmount() - quotaPayment.getTotalCanceled(), symbol)));
            tviQuotaAmount.setText(getString(R.string.quota_amount, StringUtils.formatDecimalWithSign(quotaPayment.getQuotaAmount(), symbol)));
            // Shows paid instalments over total instalments, for example 3 of 12.
            tviQuotas.setText(getString(R.string.quota_progress, quotaPayment.getCanceledQuota(), quotaPayment.getTotalQuota()));
            presenter.getCalendarQuota(quotaPayment.getId(), user.getTokenDevice());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void quotaSuccess(Object object) {
        // The cast expects the presenter to deliver a QuotaCalendarEntity; a null object leads to
        // an empty list below.
        QuotaCalendarEntity calendarEntity = (QuotaCalendarEntity) object;
        List<String> paid = new ArrayList<>();
        if (calendarEntity != null && calendarEntity.getCalendar() != null) {
            // min keeps subList inside the calendar. For example, canceledQuota 5 with only 3
            // dates takes all 3 instead of throwing IndexOutOfBoundsException.
            int canceled = Math.min(quotaPayment.getCanceledQuota(), calendarEntity.getCalendar().size());
            paid.addAll(calendarEntity.getCalendar().subList(0, canceled));
        }
        adapter.setCalendarList(paid);
        // The canceled count passed is the list size, so it never exceeds canceledQuota.
        adapter.setNumberCanceled(paid.size());
        // An empty paid list shows the no-payments message instead of leaving a blank screen.
        if (paid.isEmpty()) {
            tviMessage.setText(getString(R.string.quota_no_payments));
            tviMessage.setVisibility(View.VISIBLE);
        } else {
            tviMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void quotaError() {
        // The message view is reused for errors, so a failed request replaces any earlier
        // no-payments text.
        tviMessage.setText(getString(R.string.message_error_calendar));
        tviMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void logoutSession() {
    }
}
