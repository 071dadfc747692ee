/*
 * Shows a paged list of customers with a pull-to-refresh spinner, a total count and a tap-through
 * to a detail screen. Each time the fragment resumes, the paging state is reset and page 1 is
 * requested from a QuotaPresenter with the session user's device token. Results come back through
 * quotaSuccess or quotaError. Scrolling to the end requests the next page, and the adapter shows a
 * progress footer row while that page loads. Paging is tracked in the shared fields currentPage,
 * isLoading and isLastPage.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailQuotaActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.CustomerEntity;
import com.project.posandroid.data.rest.entity.response.QuotaResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.QuotaPresenter;
import com.project.posandroid.utils.PaginationScrollListener;
import com.project.posandroid.view.OnCustomerListener;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.QuotaView;

import java.util.ArrayList;
import java.util.List;

public class QuotaFragment extends BaseFragment implements QuotaView, OnCustomerListener{

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.textCountCustomer)
    TextView textCountCustomer;

    @BindView(R.id.textTotal)
    TextView textTotal;

    @BindView(R.id.textMessage)
    TextView textMessage;

    @BindView(R.id.rviCustomers)
    RecyclerView rviCustomers;

    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private OnDashboardListener mListener;

    private CustomerAdapter adapter;
    private QuotaPresenter presenter;
    private User user;
    /**
     * After page 1 this list refers to the response's own list, and later pages are appended to
     * it. The adapter keeps a separate list that it fills through addAll.
     */
    private List<CustomerEntity> customers = new ArrayList<>();

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Used as the page cap. The scroll listener reports it as the total page count, and in
     * quotaSuccess reaching it stops the footer from being re-added.
     */
    private int TOTAL_PAGES = 1000;
    private static final int PAGE_START = 1;
    private int currentPage = PAGE_START;

    public static QuotaFragment newInstance() {
        return new QuotaFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session user is read once, when the view is created, and its device token is used
        // for every page request.
        user = new PreferencesHelper().getUserSession(container.getContext());
        View view = inflater.inflate(R.layout.fragment_quota, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full reload happens on every resume. Paging flags go back to page 1, and the adapter
        // is emptied, with its footer flag reset, before page 1 is fetched again. presenter is
        // null only before initUI has run.
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        if(adapter != null){
            adapter.clear();
        }
        if (presenter != null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the presenter so its callbacks no longer reach this view.
        presenter.detachView();
    }

    private void initUI() {
        initStatusBarTranslucent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rviCustomers.setLayoutManager(linearLayoutManager);
        // The adapter gets this fragment as its listener before any rows exist, so selectItem can
        // be called from the first bound row.
        adapter = new CustomerAdapter(getActivity());
        adapter.setListener(this);
        rviCustomers.setItemAnimator(new DefaultItemAnimator());
        rviCustomers.setAdapter(adapter);

        presenter = new QuotaPresenter();
        presenter.attachedView(this);
        presenter.setContext(getActivity());

        // At the list end the page number is bumped and that page is fetched after a one-second
        // delay. isLoading is set first and cleared in quotaSuccess or quotaError for later pages.
        rviCustomers.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the delay, so further scrolling during that second does
                // not start a second request for the next page.
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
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

        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.openDrawer();
                }
            }
        });
    }

    private void loadData() {
        // Requests whatever page currentPage holds when the call runs. For later pages that is the
        // value after loadMoreItems has incremented it.
        presenter.getCustomerPagination(currentPage, user.getTokenDevice());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener, because the drawer button calls
        // openDrawer on it. Any other host makes attach throw.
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
        // The spinner is shown only for page 1. Later pages show progress through the footer row
        // instead.
        if(currentPage == 1){
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // After page 1 finishes loading, the swipe gesture is also disabled, so fresh data comes
        // only from the reload in onResume.
        if(currentPage == 1){
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void quotaSuccess(Object object) {
        QuotaResponse response = (QuotaResponse) object;

        // On page 1 a footer is added and then removed again if fewer than 10 rows came back. For
        // example, 7 customers give 7 rows plus a footer, then the footer is dropped and
        // isLastPage is set. With 10 customers the footer stays, and scrolling loads page 2.
        if(currentPage == 1){
            if(response.getData().size() > 0){
                customers = response.getData();
                adapter.addAll(customers);
                if(currentPage <= TOTAL_PAGES){
                    adapter.addLoadingFooter();
                }
                else{
                    isLastPage = true;
                }

                if(response.getData().size() < 10){
                    adapter.removeLoadingFooter();
                    isLastPage = true;
                }
                textMessage.setVisibility(View.GONE);
                rviCustomers.setVisibility(View.VISIBLE);
            }
            else{
                // An empty page 1 hides the list and shows the message view instead.
                textMessage.setVisibility(View.VISIBLE);
                rviCustomers.setVisibility(View.GONE);
            }
        }
        else{
            // For a later page, the old footer is removed before the new rows are appended, so it
            // does not end up in the middle of the list. A new footer is then added unless the
            // page cap has been reached.
            adapter.removeLoadingFooter();
            isLoading = false;
            customers.addAll(response.getData());
            adapter.addAll(response.getData());
            if(currentPage != TOTAL_PAGES){
                adapter.addLoadingFooter();
            }
            else{
                isLastPage = true;
            }

            // An empty later page removes the footer that was just added and marks the list as
            // finished, so scrolling stops asking for pages.
            if(response.getData().size() == 0){
                if(currentPage != TOTAL_PAGES) adapter.removeLoadingFooter();
                isLastPage = true;
            }
        }

        // The count label shows the total reported by the response, not the number of rows loaded
        // so far.
        textCountCustomer.setText("# "+String.valueOf(response.getTotal()));
    }

    @Override
    public void quotaError() {
        showMessage(getString(R.string.message_error_customer));
        // A failure on page 1, or one that happens outside a scroll-triggered load, only shows the
        // toast.
        if(currentPage > PAGE_START && isLoading){
            // The footer stays in place so the same page is requested again on the next scroll.
            currentPage -= 1;
            isLoading = false;
        }
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void selectItem(Object object) {
        CustomerEntity customerEntity = (CustomerEntity) object;
        Bundle arguments =  new Bundle();
        // The chosen customer is passed to DetailQuotaActivity as a Serializable under the key
        // "customer_quota".
        arguments.putSerializable("customer_quota", customerEntity);
        nextData(DetailQuotaActivity.class, arguments, true);
    }

    @Override
    public void openDialogCalendar(Object object) {

    }

    /**
     * Renders the customer rows plus an optional progress footer. The footer is a blank
     * CustomerEntity added as the last element of the list, and isLoadingAdded marks that last
     * position as the LOADING view type.
     */
    public class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private static final int ITEM = 0;
        private static final int LOADING = 1;
        private Context context;
        private List<CustomerEntity> customers;
        private boolean isLoadingAdded = false;
        private OnCustomerListener listener;

        public CustomerAdapter(Context context) {
            this.context = context;
            this.customers = new ArrayList<>();
        }

        public OnCustomerListener getListener() {
            return listener;
        }

        public void setListener(OnCustomerListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case ITEM:
                    viewHolder = getViewHolder(parent, layoutInflater);
                    break;
                case LOADING:
                    View v2 = layoutInflater.inflate(R.layout.row_progress, parent, false);
                    viewHolder = new LoadingVH(v2);
                    break;
            }
            return viewHolder;
        }

        @NonNull
        private RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
            RecyclerView.ViewHolder viewHolder;
            View v1 = inflater.inflate(R.layout.row_customer_quota, parent, false);
            viewHolder = new ViewHolder(v1);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer position also reads its blank entity here, but the LOADING branch binds
            // nothing to it.
            CustomerEntity customer = customers.get(position);

            switch (getItemViewType(position)) {
                case ITEM:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    if(customer != null){
                        String data = "";
                        // When getFlagTypePerson is 1, the row shows the name plus lastname in
                        // bold, then DNI and address. Any other value shows the business name in
                        // bold, then RUC and address.
                        if(customer.getFlagTypePerson() == 1){
                            data = "<b>"+customer.getName()+" "+customer.getLastname()+"</b> </br>"+customer.getDni()+" - "+customer.getAddress();
                        }
                        else{
                            data = "<b>"+customer.getRzSocial()+"</b></br>"+customer.getRuc()+" - "+customer.getAddress();
                        }

                        Spanned html = Html.fromHtml(data);
                        viewHolder.textCustomerData.setText(html);
                        // The quantity shown is the number of entries in the customer's quota
                        // payment list.
                        viewHolder.tviQuantity.setText(String.valueOf(customer.getQuotaPayments().size()));

                        // The click listener is replaced on every bind and captures that row's
                        // customer, so a recycled view always reports its current customer.
                        viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.selectItem(customer);
                            }
                        });
                    }
                    break;
                case LOADING:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return customers == null ? 0 : customers.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last row, and only while the footer flag is set, is a footer. For example,
            // with 11 rows and the flag on, position 10 is LOADING and positions 0 to 9 are ITEM.
            return (position == customers.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }

        public void add(CustomerEntity retroPhoto) {
            customers.add(retroPhoto);
            notifyItemInserted(customers.size() - 1);
        }

        public void addAll(List<CustomerEntity> moveResults) {
            // Each customer is inserted and notified one at a time, so the RecyclerView receives
            // one insert event per row.
            for (CustomerEntity result : moveResults) {
                add(result);
            }
        }

        public void remove(CustomerEntity r) {
            // The row is found with indexOf, so the first equal entry is the one removed. An
            // entity that is not in the list leaves the adapter unchanged.
            int position = customers.indexOf(r);
            if (position > -1) {
                customers.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            // The footer flag is reset before the list is emptied from the front with one removal
            // event per row.
            isLoadingAdded = false;
            while (getItemCount() > 0) {
                remove(getItem(0));
            }
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }

        public void addLoadingFooter() {
            // The flag is set before the blank entity is added, so the new last row is already
            // treated as LOADING when the insert is notified.
            isLoadingAdded = true;
            add(new CustomerEntity());
        }

        public void removeLoadingFooter() {
            isLoadingAdded = false;
            // Whatever row is last gets removed, so callers must only call this while a footer is
            // present. On an empty list, getItem throws IndexOutOfBoundsException.
            int position = customers.size() - 1;
            CustomerEntity item = getItem(position);
            if (item != null) {
                customers.remove(position);
                notifyItemRemoved(position);
            }
        }

        public CustomerEntity getItem(int position) {
            return customers.get(position);
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.textCustomerData)
            TextView textCustomerData;

            @BindView(R.id.tviQuantity)
            TextView tviQuantity;

            @BindView(R.id.llaContent)
            View llaContent;

            /**
             * ButterKnife.bind fills the three annotated fields from the row_customer_quota
             * layout.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the row_progress footer view. Nothing in it is bound or updated.
         */
        protected class LoadingVH extends  RecyclerView.ViewHolder {

            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }
}
