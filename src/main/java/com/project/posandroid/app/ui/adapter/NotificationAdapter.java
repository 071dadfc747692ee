/*
 * Shows notification entities as swipeable rows, each with accept and reject buttons. Either
 * button sends a request for the item's transfer id; on a successful response the row is removed
 * and the remaining list is passed to the NotificationView. Items enter through add or addAll and
 * leave through remove, removeSaleDocument or clear, each paired with the matching notifyItem
 * call. Tapping a row's content toggles its entity in the selections list, and rows are colored as
 * selected only while selectedAll is 1. The device token of the session user read at construction
 * authorizes every request.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.NotificationArrivedEntity;
import com.project.posandroid.data.rest.entity.raw.PackOffRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.NotificationView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private NotificationView notificationView;
    /**
     * Selection display mode. Only the value 1 turns on highlighting of selected rows in
     * onBindViewHolder; any other value, including the initial -1, draws every row white.
     */
    private int selectedAll = -1;
    private final Context context;
    private List<NotificationArrivedEntity> arrayList;
    /**
     * Entities toggled by tapping rows. setSelections replaces this list with the caller's own
     * instance, so later taps add to and remove from that caller's list directly.
     */
    private List<NotificationArrivedEntity> selections = new ArrayList<>();
    /**
     * Read on every bind to enable or disable swiping on the row, so a change only affects rows
     * bound after it.
     */
    private boolean canDelete = true;

    private User user;
    /**
     * Verb inserted into the failure message. It is a single field shared by both request types,
     * so it holds whichever button was pressed last when a callback reads it.
     */
    private String message;

    public NotificationAdapter(Context context) {
        this.context = context;
        this.arrayList = new ArrayList<>();
        // The session is read once, and its device token is used for every request this adapter
        // sends.
        this.user = new PreferencesHelper().getUserSession(context);
    }


    public NotificationView getNotificationView() {
        return notificationView;
    }

    public void setNotificationView(NotificationView notificationView) {
        this.notificationView =notificationView;
    }

    /**
     * Finds the entry by equals and removes the first match. An item that is no longer in the
     * list, for example one already removed by clear, is ignored and nothing is notified.
     */
    public void removeSaleDocument(NotificationArrivedEntity saleDocument) {
        int position = arrayList.indexOf(saleDocument);
        if (position != -1) {
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot leaves it to the RecyclerView to add the row to the
        // parent.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_notification_swipeable, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final NotificationArrivedEntity item = getItem(position);
            if (item != null) {
                // Closes any swipe menu left open by the item this recycled holder showed before.
                viewHolder.swipeContent.smoothCloseBeginMenu();
                // Both tags are refreshed on every bind. The row click handler reads the current
                // entity back from tviCodigo's tag.
                viewHolder.tviDoc.setTag(position);
                viewHolder.tviCodigo.setTag(item);

                // Example: with selectedAll 1 and an item whose id matches an entry in selections,
                // the row turns colorBlue2 and llaContent keeps the item as its tag. The click
                // handler reads that non-null tag as "selected" and removes the item on the next
                // tap.
                if(selectedAll == 1) {
                    if(isSelect(item.getId())) {
                        viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorBlue2));
                        viewHolder.llaContent.setTag(item);
                    }
                    else{
                        viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
                        viewHolder.llaContent.setTag(null);
                    }
                }
                else{
                    viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.llaContent.setTag(null);
                }

                viewHolder.tviDoc.setText(String.valueOf(item.getNumber()));
                viewHolder.tviWarehouseOrigin.setText(item.getWarehouseOriginName());
                // Renders the item name, a line break, then the product code followed by the auto
                // bar code in parentheses, inside bold tags.
                viewHolder.tviCodigo.setText(Html.fromHtml(item.getName() + " <br/> <b>" + item.getProductCode() + " (" +item.getAutobarCode() + ")<b>"));
                viewHolder.tviQuantity.setText(String.valueOf(item.getQuantity()));

                // A fresh request body and a single detail carrying the product id are built on
                // each bind and captured by both button listeners. Each click fills in the
                // remaining detail fields and sets the body's detail list to just this one entry.
                final PackOffRaw raw = new PackOffRaw();
                final PackOffRaw.Details details = new PackOffRaw.Details();
                details.setProductId(String.valueOf(item.getProductId()));

                final List<PackOffRaw.Details> detailsList = new ArrayList<>();

                viewHolder.swipeContent.setSwipeEnable(isCanDelete());

                viewHolder.btnAceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accept sends reason "none", devolution "0" and status "3".
                        details.setReason("none");
                        details.setDevolution("0");
                        details.setStatus("3");
                        detailsList.clear();
                        detailsList.add(details);
                        raw.setDetails(detailsList);

                        message = "aceptar";
                        // The transfer id is parsed as an int here, so a non-numeric value throws
                        // NumberFormatException inside the click handler.
                        acceptNotification(Integer.parseInt(item.getTransferId()), raw, item);
                    }
                });

                viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reject sends the item's full quantity as the devolution, with reason
                        // "rechazo" and status "2".
                        details.setReason("rechazo");
                        details.setDevolution(item.getQuantity());
                        details.setStatus("2");
                        detailsList.clear();
                        detailsList.add(details);
                        raw.setDetails(detailsList);

                        cancelNotification(Integer.parseInt(item.getTransferId()), raw, item);
                        message = "rechazar";
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iviProduct)
        ImageView iviProduct;
        @BindView(R.id.tviDoc)
        TextView tviDoc;
        @BindView(R.id.tviCodigo)
        TextView tviCodigo;
        @BindView(R.id.tviWarehouseOrigin)
        TextView tviWarehouseOrigin;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.btn_aceptar)
        ImageButton btnAceptar;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.row_swipe_content)
        SwipeHorizontalMenuLayout swipeContent;
        @BindView(R.id.llaContent)
        LinearLayout llaContent;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.rlayout_origin)
        RelativeLayout rlayout_origin;


        public ViewHolder(View v) {
            super(v);
            // Fields must be bound before init, because init registers its click listener on
            // llaContent.
            ButterKnife.bind(this, v);
            init();
        }

        void init() {
            this.llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item left here by the latest onBindViewHolder for this holder,
                    // and the holder's current adapter position.
                    NotificationArrivedEntity notificationArrivedEntity = (NotificationArrivedEntity) tviCodigo.getTag();
                    int position = getAdapterPosition();
                    // The holder has no adapter position while it is being removed or while
                    // pending data changes have not been laid out yet; a tap in that state is
                    // dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // A non-null tag on llaContent means the row was drawn as selected. Either
                    // that tag or the entity's presence in selections removes the entity;
                    // otherwise the entity is added. notifyItemChanged then rebinds the row, but
                    // the color only reflects the change while selectedAll is 1.
                    if(llaContent.getTag() != null || selections.contains(notificationArrivedEntity)){
                        selections.remove(notificationArrivedEntity);
                    }
                    else{
                        selections.add(notificationArrivedEntity);
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }


    /**
     * Shows loading, then queues the accept request with the device token. On a successful
     * response it removes the item and passes the shortened list to the view; a non-successful
     * response or a failed call only shows the failure message.
     */
    private void acceptNotification(final int transferId, final PackOffRaw raw, final NotificationArrivedEntity item){
        if(notificationView != null){
            notificationView.showLoading();
        }

        ApiClient.getPosAndroidTokenInterfaceNew(user.getTokenDevice()).getAceptarNotification(transferId, raw).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(notificationView != null){
                    notificationView.hideLoading();
                }
                if(response.isSuccessful()){
                    // Removal goes through removeSaleDocument, so if the item has left the list in
                    // the meantime nothing is removed, and the view still receives the current
                    // list.
                    removeSaleDocument(item);
                    notificationView.showMessage("Transferencia aceptada");
                    notificationView.changeNotification(arrayList);
                }
                else{
                    notificationView.showMessage("No se pudo "+ message + " la notificación");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(notificationView != null){
                    notificationView.showMessage("No se pudo "+ message + " la notificación");
                    notificationView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as acceptNotification, but it calls the cancel endpoint and reports the rejected
     * message on success.
     */
    private void cancelNotification(final int transferId, final PackOffRaw raw, final NotificationArrivedEntity item){
        if(notificationView != null){
            notificationView.showLoading();
        }

        ApiClient.getPosAndroidTokenInterfaceNew(user.getTokenDevice()).getCancelarNotification(transferId, raw).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(notificationView != null){
                    notificationView.hideLoading();
                }
                if(response.isSuccessful()){
                    removeSaleDocument(item);
                    notificationView.showMessage("Transferencia rechazada");
                    notificationView.changeNotification(arrayList);
                }
                else{
                    notificationView.showMessage("No se pudo "+ message + " la notificación");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(notificationView != null){
                    notificationView.showMessage("No se pudo "+ message + " la notificación");
                    notificationView.hideLoading();
                }
            }
        });
    }



    /**
     * No bounds check is done here; position must lie between 0 and getItemCount() - 1.
     */
    private NotificationArrivedEntity getItem(final int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return (arrayList == null ? 0 : arrayList.size());
    }

    /**
     * Matches by id rather than by equals, checking each selection until one matches. A selection
     * whose id is null throws on the comparison.
     */
    private boolean isSelect(String id) {

        for(NotificationArrivedEntity item: selections) {
            if(item.getId().equals(id)){
                return true;
            }
        }
        return false;
    }
    /**
     * Only rows bound after this call use the new mode. Rows already on screen keep their color
     * until the adapter is notified.
     */
    public void setSelectedAll(int selectedAll) {
        this.selectedAll = selectedAll;
    }

    public int getSelectedAll() {
        return this.selectedAll;
    }

    /**
     * Stores the caller's list as it is, so row taps change that list directly.
     */
    public void setSelections(List<NotificationArrivedEntity> tranferProducts) {
        this.selections = tranferProducts;
    }

    public List<NotificationArrivedEntity> getSelections() {
        return this.selections;
    }
    // Helpers
    public void add(NotificationArrivedEntity r) {
        // Items are always appended, so after the add the new one sits at index size - 1.
        arrayList.add(r);
        notifyItemInserted(arrayList.size() - 1);
    }

    /**
     * Inserts items one at a time, sending one notifyItemInserted per element. An empty list
     * changes nothing.
     */
    public void addAll(List<NotificationArrivedEntity> postItems) {
        for (NotificationArrivedEntity result : postItems) {
            add(result);
        }
    }



    /**
     * Like removeSaleDocument, this removes the first equal entry and notifies its former
     * position.
     */
    public void remove(NotificationArrivedEntity resultado) {
        int position = arrayList.indexOf(resultado);
        if (position > -1) {
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes index 0 repeatedly, with one removal notification each, until the list is empty.
        // selections is left as it is.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
