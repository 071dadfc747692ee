/*
 * Shows SaleDocument items in a RecyclerView, one row per document with its series-number, payment
 * type name and amount with a currency sign, tinted by sale state and by cash desk pre-closing.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the list given to
 * the constructor, and tapping a row opens an income-detail dialog. The list is kept by reference,
 * so removeSaleDocument changes the caller's list too. A SaleDocumentView attached through setView
 * receives loading, message and list-changed callbacks while a delete request in
 * cancelSaleDocument runs.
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

public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag for the response body printed in cancelSaleDocument.
     */
    private static final String TAG = "SaleAdapter";
    private static final String FLOW_COTIZ = "cot";
    private final Context context;
    private Activity activity;
    private List<SaleDocument> arrayList = new ArrayList<>();
    private Realm realm;
    private boolean delete;
    /**
     * Replaced by a new dialog on every row tap; only the latest one is kept here.
     */
    private CustomDialog customDialog;
    private SaleDocumentView view;
    private User user;

    public IncomeAdapter(Context context, List<SaleDocument> arrayList, Activity activity, Realm realm, boolean delete) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        this.realm = realm;
        this.delete = delete;
        // The session user is read once at construction; its device token authorizes the delete
        // request in cancelSaleDocument.
        this.user = new PreferencesHelper().getUserSession(context);
    }

    public SaleDocumentView getView() {
        return view;
    }

    public void setView(SaleDocumentView view) {
        this.view = view;
    }

    /**
     * Finds the document with indexOf, which uses SaleDocument's equals; when it is absent (-1)
     * nothing changes and no notification is sent. For example, removing index 2 of five items
     * shifts the last two up and tells the RecyclerView to animate just that one removal.
     */
    public void removeSaleDocument(SaleDocument sd) {
        int position = this.arrayList.indexOf(sd);
        if (position != -1) {
            this.arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sale_swipeable_content, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final SaleDocument saleDocument = getItem(position);

            if (saleDocument != null) {
                // The document is kept on the row view so code holding only the view can get it
                // back.
                viewHolder.itemView.setTag(saleDocument);

                // Series and number are joined by a dash, e.g. series F001 and number 25 show
                // F001-25.
                viewHolder.tviName.setText(saleDocument.getSerie() + "-" + saleDocument.getNumber());
                viewHolder.tviPrice.setText(saleDocument.getTypePaymentName());
                String currency = "";
                // Only PEN, compared ignoring case, maps to S/; any other code, such as USD, gets
                // $. getCurrency must not return null here.
                if (saleDocument.getCurrency().equalsIgnoreCase("PEN")) currency = "S/";
                else currency = "$";
                // The amount arrives as a string and is parsed to float before formatting; a
                // non-numeric amount throws NumberFormatException while binding.
                viewHolder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), currency));

                // sale state 8: annulled sale
                if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
                    // Annulled rows get a red background, the alternate icon and white text on all
                    // three labels.
                    viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorRed4));
                    viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_ida_nomdpi);
                    viewHolder.tviName.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                } else {
                    // Each property set in the annulled branch is set again here, because a
                    // recycled holder may still carry the red background, icon and white text from
                    // an earlier annulled row.
                    viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_idamdpi);
                    viewHolder.tviName.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviPrice.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviQuantity.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
                }
                // This runs after the state colours so it overrides them: any non-empty
                // pre-closing id turns the row grey with white text but keeps the icon chosen
                // above. An annulled row that is also pre-closed therefore shows grey, not red.
                // The id must not be null.
                if (saleDocument.getCashDeskPreClosingId().length() > 0) {
                    viewHolder.llaContent.setBackgroundColor(this.context.getResources().getColor(R.color.colorGray10));
                    viewHolder.tviName.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                }
                viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both listener callbacks are empty, so the adapter takes no action when
                        // the dialog is accepted or cancelled.
                        customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                            @Override
                            public void onAcceptDialog(int position) {

                            }

                            @Override
                            public void onCancelDialog(int position) {

                            }
                        });
                        // The detail receives the commentary, the amount parsed again from its
                        // string, and the creation time.
                        customDialog.createIncomeDetail(context, saleDocument.getCommentary(), Float.parseFloat(saleDocument.getAmount()), saleDocument.getCreateAt()).show();
                    }
                });

            }
        }
    }

    /**
     * Asks the sales API to delete documentId with saleDocumentRaw as the request body, authorized
     * by the session user's device token. The call is enqueued, so the callbacks run later and
     * read view and arrayList as they are then, not as they were when the request started.
     */
    private void cancelSaleDocument(int documentId, SaleDocumentRaw saleDocumentRaw, final SaleDocument saleDocumentObject){
        if(this.view != null){
            this.view.showLoading();
        }
        final Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).deleteSaleDocumentById(documentId, saleDocumentRaw);
        call.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                Log.v(TAG, "body "+response.body());
                // Only a successful HTTP status removes the row, and only while a view is
                // attached; the updated list is then handed to that view. Loading is hidden after
                // every response, successful or not.
                if (response.isSuccessful()) {
                    if(view != null){
                       removeSaleDocument(saleDocumentObject);
                       view.onChangedSales(arrayList);
                    }
                }
                if(view != null){
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                // Network or conversion failures show a failure message; with no view attached, a
                // failure leaves no trace.
                if(view != null){
                    view.showMessage("No se pudo borrar la venta");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, so the null check in
     * onBindViewHolder only covers null entries.
     */
    public SaleDocument getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.llayout_name)
        LinearLayout llayout_name;
        @BindView(R.id.iviTipoVenta)
        ImageView iviTipoVenta;
        @BindView(R.id.llaContent)
        View llaContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
