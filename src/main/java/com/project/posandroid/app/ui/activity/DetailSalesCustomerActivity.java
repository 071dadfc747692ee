/*
 * Shows one customer's sale history. The customer and their total amount arrive in the launching
 * intent, the first page of sales is requested from CustomerSalePresenter, and more pages are
 * requested as the list scrolls. The presenter answers through the CustomerSaleView callbacks:
 * successData for the first page and successDataPagination for each later page, and both append to
 * SaleCustomerAdapter. The scroll listener, the callbacks and the adapter share isLoading,
 * isLastPage and currentPage, plus a trailing placeholder row that shows a progress footer.
 * onCreate must run initUI before loadFirstPage, because loading reads the user and the customer
 * id that initUI sets.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.CustomerSalePresenter;
import com.project.posandroid.utils.PaginationScrollListener;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.CustomerSaleView;

import java.util.ArrayList;
import java.util.List;

public class DetailSalesCustomerActivity extends BaseToolbarActivity implements CustomerSaleView {

    /**
     * Pages count from 1. The first request carries no page number, and loadMoreItems increments
     * currentPage before requesting, so the first paged request asks for page 2.
     */
    private static final int PAGE_START = 1;

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.tviTotal)
    TextView tviTotal;
    @BindView(R.id.textTotalSales)
    TextView textTotalSales;
    @BindView(R.id.textCustomer)
    TextView textCustomer;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    @BindView(R.id.rviSalesCustomer)
    RecyclerView rviSalesCustomer;
    @BindView(R.id.rlayLoading)
    View rlayLoading;

    /**
     * Stays -1 if the intent has no extras, and in that case -1 is the id sent to the presenter.
     */
    private long idCustomer = -1;
    private float total = 0;
    private SaleCustomerAdapter adapter;
    private CustomerSalePresenter presenter;
    private Client customer;
    /**
     * successData replaces this with the first page's list and successDataPagination appends each
     * later page to it. Its size is the count shown in textTotalSales. The adapter keeps its own
     * list, which also holds the footer placeholder.
     */
    private List<SaleDocument> sales = new ArrayList<>();
    /**
     * Set when a page request starts and cleared when that page arrives; the scroll listener reads
     * it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Reported to the scroll listener and compared with currentPage to decide between adding a
     * footer and marking the last page.
     */
    private int TOTAL_PAGES = 100;
    private int currentPage = PAGE_START;
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_sale_customer);
        ButterKnife.bind(this);

        initUI();
        initPresenter();
        loadFirstPage();
    }

    private void initUI() {
        // The session user supplies the token for every request and the currency symbol for
        // amounts.
        user = new PreferencesHelper().getUserSession(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // When extras exist they must hold a Client under key_customer, because getId is
            // called on it straight away.
            customer = (Client) bundle.getSerializable("key_customer");
            idCustomer = customer.getId();
            total = bundle.getFloat("key_customer_amount", 0);

            // Flag values 1 and 3 show getName() and 2 shows getRzSocial(); any other value leaves
            // textCustomer as the layout set it.
            switch (customer.getFlagTypePerson()) {
                case 1:
                    textCustomer.setText(customer.getName());
                    break;
                case 2:
                    textCustomer.setText(customer.getRzSocial());
                    break;
                case 3:
                    textCustomer.setText(customer.getName());
                    break;
            }

            tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rviSalesCustomer.setLayoutManager(mLayoutManager);
        adapter = new SaleCustomerAdapter(this);
        rviSalesCustomer.setItemAnimator(new DefaultItemAnimator());
        rviSalesCustomer.setAdapter(adapter);

        // loadMoreItems marks a load as started and advances the page at once, then posts
        // loadNextPage with a 1000 ms delay.
        rviSalesCustomer.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void initPresenter() {
        presenter = new CustomerSalePresenter();
        // Attaching this activity as the view is what routes the presenter's results to the
        // callbacks below.
        presenter.attachedView(this);
    }

    private void loadFirstPage() {
        presenter.getSalesByCustomer(user.getTokenDevice(), idCustomer);
    }

    private void loadNextPage() {
        // Uses currentPage after loadMoreItems has already incremented it.
        presenter.getSalesByCustomerPagination(user.getTokenDevice(), currentPage, idCustomer);
    }

    @OnClick(R.id.llaOpenDrawer)
    public void handleBackPressed() {
        onBackPressed();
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
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successData(Object data) {
        // The presenter must deliver a List of SaleDocument here; any other type fails this cast.
        List<SaleDocument> sales = (List<SaleDocument>) data;
        // On the first page currentPage is still 1, which is within TOTAL_PAGES, so any non-empty
        // first page gets a footer. An empty first page shows tviMessage and adds neither rows nor
        // a footer.
        if (sales.size() > 0){
            this.sales = sales;
            adapter.addAll(sales);
            if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
            else isLastPage = true;
            tviMessage.setVisibility(View.GONE);
        }else {
            tviMessage.setVisibility(View.VISIBLE);
        }

        // Counts only the first page, so 20 results show "20 Ventas".
        textTotalSales.setText(sales.size() + " Ventas");
    }

    @Override
    public void successDataPagination(Object dataPagination) {
        // The footer comes off before the new rows are appended so they land where it was.
        // Clearing isLoading tells the scroll listener it may request again.
        adapter.removeLoadingFooter();
        isLoading = false;

        List<SaleDocument> listSale = ((List<SaleDocument>) dataPagination);
        sales.addAll(listSale);

        adapter.addAll(listSale);

        // The footer is added back unless this page is TOTAL_PAGES. For example, currentPage 100
        // with TOTAL_PAGES 100 sets isLastPage instead.
        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;

        // An empty page ends paging: the footer just added is removed again, and isLastPage stops
        // further requests.
        if (listSale.isEmpty()) {
            if (currentPage != TOTAL_PAGES) adapter.removeLoadingFooter();
            isLastPage = true;
        }

        // Counts every page received, because sales has each page appended to it.
        textTotalSales.setText(sales.size() + " Ventas");
    }

    @Override
    public void errorData() {
        showMessage(getString(R.string.error_sale_customer));
    }

    /**
     * Holds the sale rows and, while more pages may follow, one trailing empty SaleDocument that
     * stands for the progress footer.
     */
    public class SaleCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int ITEM = 0;
        private static final int LOADING = 1;

        private List<SaleDocument> sales;
        private Context context;
        /**
         * True while the last entry in sales is the footer placeholder; getItemViewType depends on
         * it.
         */
        private boolean isLoadingAdded = false;

        public SaleCustomerAdapter(Context context) {
            this.context = context;
            sales = new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            // Replaced with the parent's context, which onBindViewHolder uses to resolve the row
            // colors.
            context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            RecyclerView.ViewHolder viewHolder = null;

            // getItemViewType only returns ITEM or LOADING, so these two cases cover every holder
            // that is created.
            switch (viewType) {
                case ITEM:
                    viewHolder = getViewHolder(viewGroup, inflater);
                    break;
                case LOADING:
                    View view = inflater.inflate(R.layout.row_progress, viewGroup, false);
                    viewHolder = new LoadingVH(view);
                    break;
            }

            return viewHolder;
        }

        @NonNull
        private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
            RecyclerView.ViewHolder viewHolder;
            View v1 = inflater.inflate(R.layout.row_sale_customer, parent, false);
            viewHolder = new SaleCustomerViewHolder(v1);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Fetched before the type check; for the footer this is the empty placeholder, and it
            // is not used.
            final SaleDocument sale = getItem(position);

            switch (getItemViewType(position)) {
                case ITEM:
                    final SaleCustomerViewHolder viewHolder = (SaleCustomerViewHolder) holder;
                    // Holders are recycled, so each bind first collapses containerView and clears
                    // its tag; otherwise a row could appear already expanded from an earlier sale.
                    if (sale != null) {
                        // Bind Values on ViewHolder Views

                        viewHolder.containerView.setVisibility(View.GONE);
                        viewHolder.containerView.setTag(null);

                        // Only the text before the first space of getUpdateAt() is passed to
                        // newDateFormatter.
                        viewHolder.textDate.setText(StringUtils.newDateFormatter(sale.getUpdateAt().split(" ")[0]));

                        viewHolder.textItemCount.setText(String.valueOf(sale.getItems().length));
                        // The amount string is parsed with Float.valueOf and shown with the fixed
                        // "S/" symbol; text that is not a number throws NumberFormatException.
                        viewHolder.textAmount.setText(StringUtils.formatDecimalWithSign(Float.valueOf(sale.getAmount()), "S/"));
                        //Agregamos los items dentro del contenedor
                        viewHolder.viewNewItems.removeAllViews();

                        // viewNewItems was emptied just above, so rebinding a recycled holder does
                        // not stack item rows on top of old ones.
                        if (sale.getItems().length > 0) {
                            for (SaleDocument.ItemProduct item : sale.getItems()) {
                                View row = View.inflate(viewHolder.itemView.getContext(), R.layout.row_items_customer_sale, null);

                                TextView tviProductName = row.findViewById(R.id.tviProductName);
                                TextView tviQuantity = row.findViewById(R.id.tviQuantity);
                                TextView tviPrice = row.findViewById(R.id.tviPrice);

                                tviProductName.setText(item.getCode()+"/"+item.getCategoryName());
                                tviQuantity.setText(String.valueOf(Math.round(item.getQuantity())));
                                // The line total is price times quantity, so 2.5 × 3 shows 7.5,
                                // while the quantity above is rounded to a whole number.
                                Float total = item.getPrice()*item.getQuantity();
                                tviPrice.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));

                                viewHolder.viewNewItems.addView(row);
                            }
                        }

                        //Color de fondo según el estado de la venta
                        if (sale.getSaleStateId().equals("8")) {
                            // The state id is compared as a string: "8" gives red, "3" gives
                            // green, and any other value gives white.
                            viewHolder.viewRowSales.setBackgroundColor(context.getResources().getColor(R.color.colorRed1));
                        } else if (sale.getSaleStateId().equals("3")) {
                            viewHolder.viewRowSales.setBackgroundColor(context.getResources().getColor(R.color.colorGreen1));
                        } else {
                            viewHolder.viewRowSales.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        }
                        //toggle items visibility
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag serves as the expanded flag: when it is set, a tap
                                // collapses the row and clears it; otherwise a tap expands the row
                                // and sets it.
                                if (viewHolder.containerView.getTag() != null) {
                                    viewHolder.containerView.setTag(null);
                                    viewHolder.containerView.setVisibility(View.GONE);
                                } else {
                                    viewHolder.containerView.setVisibility(View.VISIBLE);
                                    viewHolder.containerView.setTag(1);
                                }
                            }
                        });
                    }
                    break;
                case LOADING:
                    //Do nothing
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the footer, and only while isLoadingAdded is true. For
            // example, 10 sales plus the footer make 11 entries, and position 10 is LOADING.
            return (position == sales.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }

        @Override
        public int getItemCount() {
            return sales == null ? 0 : sales.size();
        }

        public void add(SaleDocument itemSale) {
            sales.add(itemSale);
            // Each single insert is notified, so addAll animates its rows one by one.
            notifyItemInserted(sales.size() - 1);
        }

        public void addAll(List<SaleDocument> obs) {
            for (SaleDocument o : obs) {
                add(o);
            }
        }

        /**
         * Removes the first equal entry and notifies its position; an item that is not present is
         * ignored.
         */
        public void remove(SaleDocument o) {
            int position = sales.indexOf(o);
            if (position > -1) {
                sales.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Clears the footer flag first, then removes entries from the front one at a time,
         * notifying each removal.
         */
        public void clear() {
            isLoadingAdded = false;
            while (getItemCount() > 0) {
                remove(getItem(0));
            }
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }


        /**
         * The flag is set before the add so that, once the insert is notified, the new last
         * position already reports LOADING.
         */
        public void addLoadingFooter() {
            isLoadingAdded = true;
            add(new SaleDocument());
        }

        /**
         * Assumes the last entry is the placeholder and removes it; on an empty list getItem
         * throws IndexOutOfBoundsException.
         */
        public void removeLoadingFooter() {
            isLoadingAdded = false;
            int position = sales.size() - 1;
            SaleDocument ob = getItem(position);
            if (ob != null) {
                sales.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * The position must be within the list, or List.get throws.
         */
        public SaleDocument getItem(int position) {
            return sales.get(position);
        }

        /**
         * The footer holder keeps no views, and onBindViewHolder does nothing for it.
         */
        protected class LoadingVH extends RecyclerView.ViewHolder {

            public LoadingVH(View itemView) {
                super(itemView);
            }
        }

        /**
         * The row's binding class fills these fields when ButterKnife.bind runs in the
         * constructor.
         */
        protected class SaleCustomerViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text_date)
            TextView textDate;

            @BindView(R.id.text_item_count)
            TextView textItemCount;

            @BindView(R.id.text_amount)
            TextView textAmount;

            @BindView(R.id.containerItems)
            View containerView;

            @BindView(R.id.viewNewItems)
            LinearLayout viewNewItems;

            @BindView(R.id.viewRowSales)
            LinearLayout viewRowSales;

            public SaleCustomerViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
