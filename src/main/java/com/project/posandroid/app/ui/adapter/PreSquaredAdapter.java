/*
 * Lists cash-closing records as tappable rows and can delete a sale through the sales API. Each
 * bind fills a row from one DataCashClosingEntity: a time taken from its creation text, a green or
 * yellow background from its out-of-money flag, and three amounts with a currency sign. Tapping
 * the row opens PreSquaredPieChartActivity with that record. cancelSaleDocument sends the delete
 * request asynchronously and, on success, removes the item from the adapter's list and passes the
 * list to the attached SaleDocumentView, which also gets loading and error callbacks when it is
 * set.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.PreSquaredPieChartActivity;
import com.project.posandroid.data.entity.DataCashClosingEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SaleDocumentView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSquaredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";
    private final Context context;
    /**
     * Holds the caller's list itself, so removals here also change the list the caller passed in.
     */
    private List<DataCashClosingEntity> arrayList = new ArrayList<>();
    private Activity activity;
    private Realm realm;
    private boolean delete;
    /**
     * Every row click reuses this one Bundle; each click overwrites the same two keys and keeps
     * anything else the caller put in it.
     */
    private Bundle bundle;
    /**
     * Read once from preferences; its device token authorizes the delete request.
     */
    private User user;
    private static final String FLOW_COTIZ = "cot";
    /**
     * Optional; while it is null, the delete path runs without any loading, message or list
     * callbacks.
     */
    private SaleDocumentView view;

    public PreSquaredAdapter(Context context, List<DataCashClosingEntity> saleDocuments, Activity activity, Realm realm, boolean delete, Bundle bundle) {
        this.context = context;
        this.arrayList = saleDocuments;
        this.activity = activity;
        this.realm = realm;
        this.delete = delete;
        this.bundle = bundle;
        user = new PreferencesHelper().getUserSession(context);
    }

    public SaleDocumentView getView() {
        return view;
    }

    public void setView(SaleDocumentView view) {
        this.view = view;
    }

    /**
     * indexOf finds the first element equal to the argument. If there is none it returns -1 and
     * nothing changes; otherwise the row at that index is removed and announced, so RecyclerView
     * animates just that row.
     */
    public void removeSaleDocument(SaleDocument saleDocument) {
        int indexSaleDocument = arrayList.indexOf(saleDocument);
        if (indexSaleDocument != -1) {
            arrayList.remove(indexSaleDocument);
            notifyItemRemoved(indexSaleDocument);
        }
    }

    public DataCashClosingEntity getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale_presquared, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final DataCashClosingEntity saleDocument = getItem(position);
            if (saleDocument != null) {

                viewHolder.itemView.setTag(saleDocument);

                // Shows the text after the first space of createdAt; a value with no space makes
                // index 1 throw ArrayIndexOutOfBoundsException.
                viewHolder.tviName.setText(saleDocument.getCreatedAt().split(" ")[1]);

                // Only a flag of exactly 1 gives green; 0 or any other value gives yellow.
                if (saleDocument.getOutOfMoney() == 1){
                    viewHolder.llaContent.setBackgroundResource(R.color.colorGreen1);
                } else {
                    viewHolder.llaContent.setBackgroundResource(R.color.colorYellow1);
                }

                String moneySymbol = "$";
                // PEN in any letter case shows S/, and every other currency code shows $.
                if (saleDocument.getCurrency().equalsIgnoreCase("PEN"))
                    moneySymbol = "S/";
                // The amounts arrive as strings and go through Float.parseFloat, so a non-numeric
                // value throws NumberFormatException. tviRealAmount shows getAmount, tviTipoVenta
                // shows getRealAmount and tviQuantity shows getSalesAmount.
                viewHolder.tviRealAmount.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), moneySymbol));
                viewHolder.tviTipoVenta.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getRealAmount()), moneySymbol));
                viewHolder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getSalesAmount()), moneySymbol));

                // Set on every bind, replacing the old listener, so a recycled row opens the
                // record it now shows.
                viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PreSquaredPieChartActivity.class);
                        bundle.putSerializable("DATA_CASH_CLOSING", saleDocument);
                        bundle.putString("SALES_DATE", StringUtils.getDateTodayWithMeridianHour(saleDocument.getCreatedAt()));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Shows loading first, then enqueues the request so it runs asynchronously; the row leaves the
     * list only after the server answers.
     */
    private void cancelSaleDocument(int saleDeleted, final SaleDocumentRaw saleDocumentRaw, final SaleDocument saleDocument) {
        if (view != null) {
            view.showLoading();
        }
        Call<SaleDocumentEntity> call = ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).deleteSaleDocumentById(saleDeleted, saleDocumentRaw);
        call.enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                Log.v(TAG, "body " + response.body());
                // Only a successful HTTP status removes the document, and removal also needs a
                // view to be set; any other status just ends loading.
                if (response.isSuccessful()) {
                    if (view != null) {
                        removeSaleDocument(saleDocument);
                        view.onChangedSales(arrayList);
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }

            }

            // Reached when no response arrives, such as on a network error; the user sees a
            // message only if a view is attached.
            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                if (view != null) {
                    view.showMessage("No se pudo borrar la venta");
                    view.hideLoading();
                }
            }
        });
    }


    /**
     * ButterKnife.bind fills the annotated fields from the row view; without that call they stay
     * null and onBindViewHolder fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.tviTipoVenta)
        TextView tviTipoVenta;
        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.tviRealAmount)
        TextView tviRealAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
