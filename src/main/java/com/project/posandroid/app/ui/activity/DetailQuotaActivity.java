/*
 * Shows a customer's quota payments in a list and lets the user open a payment's history, view its
 * payment calendar, or start a sale that pays a quota. onCreate binds the layout, then initUI
 * reads the customer from the intent extras, loads the session user, fills the adapter and
 * attaches a QuotaPresenter. The adapter reports taps through OnCustomerListener. A row tap opens
 * QuotaHistoricalActivity; a calendar tap stores the payment in quotaSelection and asks the
 * presenter for its calendar. The presenter's result comes back through quotaSuccess or
 * quotaError. onQuotaSale, the CustomDialog.OnQuotaListener callback, reuses quotaSelection to
 * open CreateSaleFastActivity.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.CustomerEntity;
import com.project.posandroid.data.entity.QuotaCalendarEntity;
import com.project.posandroid.data.entity.QuotaPayment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.QuotaPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnCustomerListener;
import com.project.posandroid.view.QuotaView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailQuotaActivity extends BaseToolbarActivity implements OnCustomerListener,
    QuotaView, CustomDialog.OnQuotaListener {

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.textCountCustomer)
    TextView textQuota;

    @BindView(R.id.textTotal)
    TextView mTextTotal;

    @BindView(R.id.textMessage)
    View textMessage;

    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rviQuotas)
    RecyclerView rviQuota;

    @BindView(R.id.rlayLoading)
    View rlayLoading;

    private QuotaAdapter adapter;
    private QuotaPresenter presenter;
    private CustomerEntity customer;
    /**
     * Starts as an empty list, so the count label and addAll still work when the intent has no
     * extras.
     */
    private List<QuotaPayment> quotaPayments = new ArrayList<>();
    /**
     * Session user: its device token goes into calendar requests, and its default price symbol
     * formats the amounts in rows.
     */
    private User user;
    /**
     * The payment whose calendar was last requested. It is set in openDialogCalendar and read
     * later by quotaSuccess and onQuotaSale, so both depend on an earlier calendar tap.
     */
    private QuotaPayment quotaSelection;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quota);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede initUI, which uses them.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, customer stays unset and the list stays empty.
        if (bundle != null) {
            customer = (CustomerEntity) bundle.getSerializable("customer_quota");
            quotaPayments = customer.getQuotaPayments();
        }
        user = new PreferencesHelper().getUserSession(this);

        // The right-pointing chevron, turned 180 degrees on the next line, serves as a back arrow.
        imgBack.setImageResource(R.drawable.ic_chevron_right_white);
        imgBack.setRotation(180);
        // Pull-to-refresh is disabled because the list comes only from the intent and is never
        // reloaded here.
        mRefreshLayout.setEnabled(false);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false);
        rviQuota.setLayoutManager(layoutManager);
        adapter = new QuotaAdapter(this);
        // The activity is the listener, so row taps land in selectItem and calendar taps in
        // openDialogCalendar.
        adapter.setListener(this);
        rviQuota.setItemAnimator(new DefaultItemAnimator());
        rviQuota.setAdapter(adapter);
        // Shows the payment count; for example, three payments give "# 3".
        textQuota.setText("# " + quotaPayments.size());
        adapter.addAll(quotaPayments);
        presenter = new QuotaPresenter();
        // Attaching lets the presenter report calendar results through this activity's QuotaView
        // methods.
        presenter.attachedView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only at the end of initUI, hence the null check.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void selectItem(Object object) {
        QuotaPayment quotaPayment = (QuotaPayment) object;
        // The ClientEntity carries only the id, name, last name, person-type flag and DNI of the
        // current customer; the quota list is not copied.
        ClientEntity customer = new ClientEntity();
        customer.setId(this.customer.getId());
        customer.setName(this.customer.getName());
        customer.setLastname(this.customer.getLastname());
        customer.setFlagTypePerson(this.customer.getFlagTypePerson());
        customer.setDni(this.customer.getDni());
        Bundle bundle = new Bundle();
        bundle.putSerializable("quota_historical", quotaPayment);
        bundle.putSerializable("key_customer_quota", customer);
        nextData(QuotaHistoricalActivity.class, bundle, true);
    }

    @Override
    public void openDialogCalendar(Object object) {
        quotaSelection = (QuotaPayment) object;
        // The selection is stored first because the calendar result later arrives in quotaSuccess
        // without the payment attached.
        presenter.getCalendarQuota(quotaSelection.getId(), user.getTokenDevice());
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
        QuotaCalendarEntity calendarEntity = (QuotaCalendarEntity) object;
        // The dialog appears only when the presenter returned a calendar and a payment is
        // selected; otherwise nothing is shown.
        if (calendarEntity != null && quotaSelection != null) {
            // Passes the selected payment's canceled-quota count along with the calendar entries.
            CustomDialog.createCustomQuotaCalendar(this, calendarEntity.getCalendar(), this,
                quotaSelection.getCanceledQuota()).show();
        }
    }

    @Override
    public void quotaError() {
        showMessage(getString(R.string.message_error_calendar));
    }

    @Override
    public void onQuotaSale() {

        // Only the success callback does anything; the payment-option and person-type callbacks
        // are empty.
        CustomDialog.createCustomOptionPayment(this, new CustomDialog.OnDialogCustomSale() {
            @Override
            public void onSuccessSale(Object object) {
                // The raw List of chosen payment modes is later cast to Serializable for the
                // bundle, so it must be a serializable list.
                List modePayments = (List) object;
                ClientEntity customer = new ClientEntity();
                customer.setId(DetailQuotaActivity.this.customer.getId());
                customer.setName(DetailQuotaActivity.this.customer.getName());
                customer.setLastname(DetailQuotaActivity.this.customer.getLastname());
                customer.setFlagTypePerson(DetailQuotaActivity.this.customer.getFlagTypePerson());
                customer.setDni(DetailQuotaActivity.this.customer.getDni());
                Bundle bundle = new Bundle();
                // The fixed extras tell CreateSaleFastActivity how to start. type_document 1
                // matches the document name from nameSaleDocument(1, ...) shown in this dialog.
                bundle.putInt("sale_quota", 3);
                bundle.putInt("init_fragment", 18);
                bundle.putSerializable("key_customer_quota", customer);
                // The quota being paid is the payment chosen in the most recent calendar tap.
                bundle.putSerializable("key_id_quota", quotaSelection);
                bundle.putInt("type_document", 1);
                bundle.putSerializable(CreateSaleFastActivity.TYPE_PAYMENTS_SELECT, (Serializable) modePayments);
                nextData(CreateSaleFastActivity.class, bundle, true);
            }

            @Override
            public void onOpenPaymentOption(Object object) {

            }

            @Override
            public void onTypePerson(Object object) {

            }
        }, StringUtils.nameSaleDocument(1, this), false).show();
    }

    @Override
    public void logoutSession() {

    }

    /**
     * A non-static inner class, so rows can read the activity's user to format amounts.
     */
    public class QuotaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<QuotaPayment> quotas;

        private OnCustomerListener listener;

        public OnCustomerListener getListener() {
            return listener;
        }

        public void setListener(OnCustomerListener listener) {
            this.listener = listener;
        }

        public QuotaAdapter(Context context) {
            this.context = context;
            this.quotas = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Replaces the constructor's context with the parent's context each time a row view is
            // created.
            context = parent.getContext();
            View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quota, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final QuotaPayment quotaPayment = quotas.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            // A null entry returns early, so the recycled row keeps the text and listeners it last
            // had.
            if (null == quotaPayment) return;
            viewHolder.mTextDoc.setText(String.valueOf(quotaPayment.getSalSaleDocumentsId()));
            // Amounts carry the currency symbol of the user's default price.
            viewHolder.mTextAmount.setText(StringUtils.formatDecimalWithSign(quotaPayment.getTotalAmount(),
                user.getPriceDefault().getSymbolCode()));
            viewHolder.mTextCanceled.setText(StringUtils.formatDecimalWithSign(quotaPayment.getTotalCanceled(),
                user.getPriceDefault().getSymbolCode()));
            // Shows canceled over total quotas; for example, 2 canceled of 6 gives "2/6".
            viewHolder.mTextQuota.setText(String.valueOf(quotaPayment.getCanceledQuota()) + "/" +
                String.valueOf(quotaPayment.getTotalQuota()));
            viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called without a null check, so setListener must run before rows
                    // are bound and tapped.
                    listener.selectItem(quotaPayment);
                }
            });

            viewHolder.mCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.openDialogCalendar(quotaPayment);
                }
            });
        }

        @Override
        public int getItemCount() {
            return null != quotas ? quotas.size() : 0;
        }

        public void add(QuotaPayment quota) {
            quotas.add(quota);
            // Notifies the index just appended; adding to a list of 4 inserts at position 4.
            notifyItemInserted(quotas.size() - 1);
        }

        public void addAll(List<QuotaPayment> quotaList) {
            // quotaList must not be null. Items are added one at a time, each with its own insert
            // notification.
            for (QuotaPayment quotaP : quotaList) {
                add(quotaP);
            }
        }

        public void remove(QuotaPayment quota) {
            // indexOf matches by equals and finds the first match only. An absent item gives -1
            // and nothing changes.
            int position = quotas.indexOf(quota);
            if (position > -1) {
                quotas.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            // Removes the head until nothing is left, sending one removal notification per item.
            while (getItemCount() > 0) {
                remove(getItem(0));
            }
        }

        public QuotaPayment getItem(int position) {
            return quotas.get(position);
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.mTextDoc)
            TextView mTextDoc;

            @BindView(R.id.mTextAmount)
            TextView mTextAmount;

            @BindView(R.id.mTextCanceled)
            TextView mTextCanceled;

            @BindView(R.id.mTextQuota)
            TextView mTextQuota;

            @BindView(R.id.llaContent)
            View llaContent;

            @BindView(R.id.mCalendar)
            ImageView mCalendar;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the fields above from the item view by way of the matching row binding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
