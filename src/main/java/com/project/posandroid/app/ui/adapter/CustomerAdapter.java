/*
 * Shows a paged list of customers as swipeable rows, with an optional progress footer kept as a
 * blank Client at the end of the same list. The isLoadingAdded flag makes getItemViewType treat
 * the last position as that footer, so the flag and the trailing entry are set and dropped
 * together. Taps on a row and on its edit button pass the customer to the ClientView with an
 * action code. A long press sends a delete request to the remote API and removes the row only when
 * the reply succeeds.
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
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ClientView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Client> customers;
    /**
     * Receives row selections and delete messages; it must be set before any row is tapped, since
     * the click listeners call it without a null check.
     */
    private ClientView clientView;
    private Realm realm;
    /**
     * Session user, read once in the constructor; its device token authorizes the delete request.
     */
    private User user;

    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the layout by them.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * isLoadingAdded marks the last list entry as the footer; visibilityLoading shows or hides the
     * footer's content while the footer row stays in place.
     */
    private boolean isLoadingAdded = false, visibilityLoading = true;

    public CustomerAdapter(Context context) {
        this.context = context;
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(context);
        customers = new ArrayList<>();
    }

    /**
     * notifyDataSetChanged rebinds every row, which is how an existing footer picks up the new
     * visibility.
     */
    public void setVisibilityLoading(boolean visibilityLoading){
        this.visibilityLoading = visibilityLoading;
        notifyDataSetChanged();
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setClientView(ClientView clientView) {
        this.clientView = clientView;
    }

    public ClientView getClientView() {
        return clientView;
    }

    /**
     * The list is kept, not copied, so add, remove and clear later change the caller's list too.
     */
    public void setCustomers(List<Client> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    public List<Client> getCustomers() {
        return customers;
    }

    /**
     * Any viewType other than ITEM or LOADING returns null; getItemViewType produces only these
     * two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View viewLoading = layoutInflater.inflate(R.layout.row_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View viewCustomer = inflater.inflate(R.layout.row_client_swipeable, parent, false);
        viewHolder = new ViewHolder(viewCustomer);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check, so for the footer it is the blank Client added
        // by addLoadingFooter.
        final Client customer = customers.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;
                if (customer != null) {
                    viewHolder.itemView.setTag(customer);
                    // Closes a swipe menu left open when this reused view showed another customer.
                    viewHolder.swipeContent.smoothCloseBeginMenu();
                    // person type: 1 and 3 show name and last name, 2 shows the business name
                    switch (customer.getFlagTypePerson()){
                        case 1:
                            // Html.fromHtml renders the bold tags and the br break, so the row
                            // shows the full name in bold with the last sale on a second line.
                            String rowData = "<b>" + customer.getName() + " " + customer.getLastname() + "</b><br/>" +
                                    customer.getLast_sale();
                            viewHolder.tviPrice.setText(Html.fromHtml(rowData));
                            break;
                        case 2:
                            String rowData2 = "<b>" + customer.getRzSocial() + "</b><br/>" +
                                    customer.getLast_sale();
                            viewHolder.tviPrice.setText(Html.fromHtml(rowData2));
                            break;
                        case 3:
                            String rowData3 = "<b>" + customer.getName() + " " + customer.getLastname() + "</b><br/>" +
                                    customer.getLast_sale();
                            viewHolder.tviPrice.setText(Html.fromHtml(rowData3));
                            break;
                    }

                    // The total arrives as a string and is parsed to float first; a non-numeric
                    // string throws NumberFormatException here.
                    if (customer.getTotal_consume() != null){
                        viewHolder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(customer.getTotal_consume()), "S/"));
                    }
                    // Action code 2 is sent for the edit button and 1 for a tap on the row body;
                    // what each code does is up to the ClientView.
                    viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clientView.itemSelect(customer, 2);
                        }
                    });
                    viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clientView.itemSelect(customer, 1);
                        }
                    });
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    viewHolder.llaContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            deleteCustomer((int) customer.getId(), customer);
                            return true;
                        }
                    });
                }
                break;
            case LOADING:
                // The footer row is not removed here; only its content is shown or set to GONE
                // according to visibilityLoading.
                LoadingVH loadingVH = (LoadingVH) holder;
                if (visibilityLoading){
                    loadingVH.flaContent.setVisibility(View.VISIBLE);
                }else{
                    loadingVH.flaContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return customers == null ? 0 : customers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 entries and the footer added, position 9 is LOADING and positions 0 to 8 are
        // ITEM; without the flag all ten are ITEM.
        return (position == customers.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.btn_editar)
        View btnEdit;
        @BindView(R.id.row_swipe_content)
        SwipeHorizontalMenuLayout swipeContent;
        @BindView(R.id.llaContent)
        View llaContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        @BindView(R.id.flaContent)
        View flaContent;

        public LoadingVH(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * id goes into the delete request; customer is the object removed from the list on success.
     */
    private void deleteCustomer(int id, final Client customer){
        // Clients with a total consume above 0 are never sent for deletion. A null total counts
        // as no consume.
        if (customer.getTotal_consume() != null && Float.parseFloat(customer.getTotal_consume()) > 0){
            clientView.showMessage("El cliente no se puede borrar debido a que tiene ventas realizadas.");
        }else{
            // The request carries the session user's device token; enqueue runs it in the
            // background, so by the time the reply arrives the row may have moved, which is why
            // removal goes by object rather than position.
            Call<ClientEntity> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).deleteCustomers(id);
            call.enqueue(new Callback<ClientEntity>() {
                @Override
                public void onResponse(Call<ClientEntity> call, Response<ClientEntity> response) {
                    // onResponse runs for every HTTP status the server returns, so the row is
                    // removed only for a successful status. onFailure covers only calls that got no
                    // response.
                    if (clientView != null) clientView.hideLoading();
                    if (response.isSuccessful()) {
                        remove(customer);
                    } else if (clientView != null) {
                        clientView.showMessage("No se puede borrar cliente");
                    }
                }

                @Override
                public void onFailure(Call<ClientEntity> call, Throwable t) {
                    if (clientView != null) clientView.showMessage("No se puede borrar cliente");
                }
            });
        }
    }

    /**
     * Appends at the end and notifies only that position, so existing rows are not rebound.
     */
    public void add(Client client) {
        customers.add(client);
        notifyItemInserted(customers.size() - 1);
    }

    public void addAll(List<Client> mcList) {
        for (Client mc : mcList) {
            add(mc);
        }
    }

    /**
     * Finds the entry with indexOf, which relies on Client.equals; a client that is not in the
     * list is ignored.
     */
    public void remove(Client client) {
        int position = customers.indexOf(client);
        if (position > -1) {
            customers.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first so that no row reports LOADING while entries are removed one by
     * one from the front, each with its own removal notice.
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
     * The flag is set before the blank Client is appended, so the new last position is created as
     * a LOADING row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Client());
    }

    /**
     * Clears the flag, then drops whatever entry is last and notifies its removal; on an empty
     * list only the flag changes.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (customers.size() > 0) {
            int position = customers.size() - 1;
            Client item = getItem(position);

            if (item != null) {
                customers.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public Client getItem(int position) {
        return customers.get(position);
    }
}
