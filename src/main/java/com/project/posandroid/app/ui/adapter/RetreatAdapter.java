/*
 * Shows sale documents in a RecyclerView, one swipeable row each with the time, the first client's
 * name and the signed amount. Row colors come from the sale state and the cash desk pre-closing
 * id. Rows are bound by position from the list the caller passed in, and tapping a row opens a
 * detail dialog. The list is kept by reference, so removeSaleDocument changes the caller's list
 * and notifies the RecyclerView of the removed position. cancelSaleDocument asks the server to
 * delete a document; on success it removes the item and hands the updated list to the attached
 * SaleDocumentView.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SaleDocumentView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for retreat document view
 *
 */
public class RetreatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";
    private static final String FLOW_COTIZ = "cot";

    /**
     * Used for the user session lookup in the constructor, for resolving row colors and as the
     * dialog's context.
     */
    private final Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so both sides see every
     * removal.
     */
    private List<SaleDocument> arrayList = new ArrayList<>();

    private CustomDialog customDialog;
    private Activity activity;
    private Realm realm;
    private SaleDocumentView view;
    /**
     * Picks a branch in onCreateViewHolder, but both branches inflate the same swipeable row
     * layout.
     */
    private boolean delete;
    /**
     * Read once from stored preferences at construction; its device token authorizes the delete
     * request.
     */
    private User user;


    public RetreatAdapter(Context context, List<SaleDocument> arrayList, Activity activity, Realm realm, boolean delete) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        this.realm = realm;
        this.delete = delete;
        this.user = new PreferencesHelper().getUserSession(this.context);
    }

    public SaleDocumentView getView() {
        return view;
    }

    /**
     * The view may stay null. Every use checks for null first, so without a view no loading state
     * or message is shown, and a successful delete does not remove the row.
     */
    public void setView(SaleDocumentView view) {
        this.view = view;
    }

    /**
     * indexOf relies on SaleDocument.equals and removes only the first match; an absent document
     * changes nothing and sends no notification.
     */
    public void removeSaleDocument(SaleDocument saleDocumentObject) {
        int index = arrayList.indexOf(saleDocumentObject);

        if (index != -1) {
            arrayList.remove(index);
            // Notifying with the index just removed keeps the RecyclerView's positions in step
            // with the list.
            notifyItemRemoved(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (delete) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View convertView =
                    layoutInflater.inflate(R.layout.row_sale_swipeable_content, parent, false);
            return new ViewHolder(convertView);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View view = layoutInflater.inflate(R.layout.row_sale_swipeable_content, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final SaleDocument saleDocument = this.getItem(pos);

            if (saleDocument != null) {
                viewHolder.itemView.setTag(saleDocument);

                // Shows only the second space-separated part of createAt, so "A B" displays "B"; a
                // value with no space makes arrayDateTime[1] throw ArrayIndexOutOfBoundsException.
                String[] arrayDateTime = saleDocument.getCreateAt().split(" ");
                viewHolder.tviName.setText(arrayDateTime[1]);

                // Only the first entry of the client array is shown; an empty array throws here.
                viewHolder.tviPrice.setText(saleDocument.getDataClient()[0].getName());

                String symbol = "";
                // Only "PEN", in any letter case, gets the "S/" sign; every other currency code is
                // shown with "$".
                if (saleDocument.getCurrency().equalsIgnoreCase("PEN")) {
                    symbol = "S/";
                } else {
                    symbol = "$";
                }

                // The amount is stored as a string; text that is not a number makes
                // Float.parseFloat throw NumberFormatException while binding.
                String fAmount = StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), symbol);
                viewHolder.tviQuantity.setText(fAmount);

                // State 8 gets the alternate icon, a red background and white text; any other
                // state gets white with black text. Both branches set every color, so a recycled
                // row never keeps the previous document's colors.
                if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
                    viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_rda_nomdpi);
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorRed4));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_rdamdpi);
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }

                // A non-empty pre-closing id replaces the state background with gray and white
                // text, applied after the state colors. The icon chosen by the state stays.
                if (saleDocument.getCashDeskPreClosingId().length() > 0) {

                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                // A new listener is set on each bind and captures this row's document, so a
                // recycled row opens the dialog for the document it now shows.
                viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both dialog callbacks are empty, so accepting or cancelling the detail
                        // dialog triggers no action in this adapter.
                        customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                            @Override
                            public void onAcceptDialog(int dialog) {

                            }

                            @Override
                            public void onCancelDialog(int dialog) {

                            }
                        });

                        customDialog.createOutcomeDetail(context, saleDocument.getCommentary(),
                                Float.parseFloat(saleDocument.getAmount()),
                                saleDocument.getCreateAt(), saleDocument.getDataClient()[0].getName(), "").show();
                    }
                });
            }

        }
    }

    /**
     * Shows the loading state first, then sends the delete request asynchronously. Retrofit on
     * Android delivers the callbacks on the main thread, which allows them to touch the adapter
     * and the view.
     */
    private void cancelSaleDocument(int cashDeskId, SaleDocumentRaw saleDocumentRaw,
                                    final SaleDocument saleDocumentObject) {

        if (this.view != null)
            this.view.showLoading();

        ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).
                deleteSaleDocumentById(cashDeskId, saleDocumentRaw).
                enqueue(new Callback<SaleDocumentEntity>() {

                    @Override
                    public void onResponse(Call<SaleDocumentEntity> call,
                                           final Response<com.project.posandroid.data.entity.SaleDocumentEntity>
                                                   response) {
                        Log.v(TAG, "body " + response.body());

                        // Only a 2xx response removes the document. Any other status leaves the
                        // list unchanged and shows no message, but the loading state is still
                        // hidden below.
                        if (response.isSuccessful()) {
                            if (view != null) {
                                removeSaleDocument(saleDocumentObject);

                                /**
                                 * Notify the view about the change of sales
                                 */
                                view.onChangedSales(arrayList);
                            }
                        }

                        // Runs for both successful and unsuccessful responses, so the loading
                        // state started above always ends.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                        // Network or conversion failures leave the list unchanged and show the
                        // failure message.
                        if (view != null) {
                            view.showMessage("No se pudo borrar la venta");
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list rather than returning null.
     */
    public SaleDocument getItem(int pos) {
        return arrayList.get(pos);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
     * annotated fields through the matching ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.iviTipoVenta)
        ImageView iviTipoVenta;
        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.llayout_name)
        LinearLayout llayout_name;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
