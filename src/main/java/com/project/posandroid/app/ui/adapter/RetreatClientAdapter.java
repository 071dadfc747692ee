/*
 * Lists clients in a RecyclerView and lets the user mark at most one of them. The single selection
 * lives in isSelected and selectedCustomer. onBindViewHolder reads them to color each row, and a
 * row's click listener updates them. Each click reports the tapped client and the current
 * selection flag to the RetreatDocumentsView. Rows show a person's full name or a business name in
 * bold. Helper methods let the caller replace, append to, prune or clear the list.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.view.RetreatDocumentsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for list customers in retreat document
 *
 */
public class RetreatClientAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder ignores the view type, so LOADING and ITEM positions both get the same
     * client row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * clear resets this to false.
     */
    private boolean isLoadingAdded = false;
    private boolean isSelected = false;
    /**
     * Compared by reference in onBindViewHolder, so a different but equal Client object is not
     * shown as selected.
     */
    private Client selectedCustomer;

    private Context context;
    private User user;
    private RetreatDocumentsView retreatDocumentsView;

    private List<Client> customers;

    public RetreatClientAdapter(Context context, RetreatDocumentsView retreatDocumentsView) {
        this.context = context;
        this.user = new PreferencesHelper().getUserSession(context);
        this.customers = new ArrayList<>();

        this.retreatDocumentsView = retreatDocumentsView;
    }

    /**
     * Sets all customers to the list
     *
     * @param customers
     */
    public void setCustomers(List<Client> customers) {
        // Replaces the list reference without notifying the RecyclerView, so rows refresh only
        // after a notify call made elsewhere.
        this.customers = customers;
    }

    public List<Client> getCustomers() {
        return this.customers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        holder = getViewHolder(parent, inflater);

        return holder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.row_client_swipeable_content, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder cast below assumes the ViewHolder type, which holds because
        // onCreateViewHolder creates nothing else.
        final Client customer = customers.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.itemView.setTag(customer);

        // Type 1 shows first and last name; any other value shows the business name. Html.fromHtml
        // renders the bold tags.
        if (customer.getFlagTypePerson() == 1) {
            String html = "<b>" + customer.getName() + " " + customer.getLastname() + "</b>";
            viewHolder.tviPrice.setText(Html.fromHtml(html));
        } else {
            String html = "<b>" + customer.getRzSocial() + "</b>";
            viewHolder.tviPrice.setText(Html.fromHtml(html));
        }

        // The quantity view from the shared row layout is always hidden for clients.
        viewHolder.tviQuantity.setVisibility(View.GONE);

        // Tag 0 marks the row unselected and 1 marks it selected. It is set on every bind from the
        // selected client, so a recycled holder shows the state of the client it now displays.
        boolean selectedRow = isSelected && customer == selectedCustomer;
        viewHolder.llaContent.setTag(selectedRow ? 1 : 0);
        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(selectedRow ? R.color.colorBlue2 : R.color.colorWhite));
        viewHolder.tviPrice.setTextColor(context.getResources().getColor(selectedRow ? R.color.colorWhite : R.color.colorBlack));

        viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: tapping row A with nothing selected takes the first branch and selects
                // A. Tapping A again takes the second branch and clears the selection. Tapping row
                // B while A is selected matches neither branch, shows the message below, and still
                // reports B with the flag true.
                if (viewHolder.llaContent.getTag().equals(0) && !isSelected) {
                    isSelected = true;
                    selectedCustomer = customer;
                    viewHolder.llaContent.setTag(1);
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorBlue2));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (viewHolder.llaContent.getTag().equals(1) && isSelected) {
                    isSelected = false;
                    selectedCustomer = null;
                    viewHolder.llaContent.setTag(0);
                    viewHolder.llaContent.setBackground(context.
                            getResources().getDrawable(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }

                // A tag of 0 together with isSelected can only mean another row holds the
                // selection, since the first branch did not run.
                if (viewHolder.llaContent.getTag().equals(0) && isSelected){
                    retreatDocumentsView.showMessage("Ya hay un cliente seleccionado");
                }

                // Called on every click, including a rejected one, so the view must read the flag
                // together with the client.
                retreatDocumentsView.clientSelected(customer, isSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return customers == null ? 0 : customers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // LOADING is returned only for the last position, and only while isLoadingAdded is set.
        return (position == customers.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers
   -------------------------------------------------------------------------------------------------------------------
    */

    /**
     * Add customer to last
     *
     * @param customer
     */
    public void add(Client customer) {
        // Appends and notifies the new last index, so only the new row is bound.
        customers.add(customer);
        notifyItemInserted(customers.size() - 1);
    }

    /**
     * Remove the customer from list
     *
     * @param customer
     */
    public void remove(Client customer) {
        // Removes the first client equal to the argument; one that is absent leaves the list and
        // RecyclerView unchanged.
        int position = customers.indexOf(customer);
        if (position > -1) {
            customers.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes rows one at a time from the front, each with its own removal notice. The selection
     * fields are left as they were.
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

    public Client getItem(int position) {
        return customers.get(position);
    }

    /*
 View Holders
 _________________________________________________________________________________________________
  */

    /**
     * Display item of list
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.llaContent)
        View llaContent;

        /**
         * ButterKnife.bind fills tviPrice, tviQuantity and llaContent through the matching
         * ViewBinding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Progress bar
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }

}
