/*
 * Shows a product list as transfer request rows, each with the product code, its stock, a
 * background that alternates by position and a state label. The state label is picked from the row
 * position alone (position % 3), not from product data. A selection list is read from the stored
 * user session and exposed through a getter, with private id lookups over it.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.view.RequestTransferView;

import java.util.ArrayList;
import java.util.List;

public class RequestTransferNotificationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ProductAdapter";

    private List<Product> arrayList;
    private List<Product> arraySelectList;


    private RequestTransferView requestTransferView;
    private final Context context;



    public RequestTransferNotificationAdapter(Context context1, List<Product> arrayList1, RequestTransferView requestTransferView) {
        arrayList = new ArrayList<>();
        arraySelectList = new ArrayList<>();
        context = context1;
        arrayList = arrayList1 ;
        this.requestTransferView = requestTransferView;
        // The selection starts as the product list of the stored user session.
        arraySelectList = new PreferencesHelper().getUserSession(context).getProductList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_transfer_request, parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder){
            ViewHolder mHolder = (ViewHolder) holder;
            final Product getProduct = getItem(position);

            if (getProduct != null) {


                //INICIAR LAS VISTAS EN SI MISMAS


                //Vista text count
                mHolder.tviName.setText(getProduct.getCode());
                mHolder.tviDate.setText("30/12/2016");
                mHolder.tviStock.setText(String.valueOf(getProduct.getStock()));

                // Even positions get rgb(250,250,250) and odd positions get white.
                mHolder.llaContent.setBackgroundColor(getColorForPosition(position));
                // The state comes from the position: position 4 gives 1 ("Aceptada"), and position
                // 5 gives 2 ("Rechazada", shape_round_red).
                mHolder.setState(position%3);

                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

        }

    }


    /**
     * Linear scan that returns the index of the first product with this id, or -1 when none
     * matches.
     */
    private int getProductPositionForId(int productId) {
        for (int i = 0; i < arraySelectList.size(); i++) {
            if(arraySelectList.get(i).getId() == productId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as getProductPositionForId, reporting only whether a match exists.
     */
    private boolean isSelect(int productId) {
        for (Product product : arraySelectList) {
            if (product.getId() == productId) {
                return true;
            }
        }
        return false;
    }

    public List<Product> getArraySelectList() {
        return arraySelectList;
    }

    /**
     * Replaces the displayed list and redraws every row.
     */
    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * A convenience method to get a Product at a particular position
     */
    private Product getItem(int position){
        // Throws if position is outside the list.
        return (arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;

        @BindView(R.id.tviDate)
        TextView tviDate;

        @BindView(R.id.tviStock)
        TextView tviStock;

        @BindView(R.id.llaContent)
        View llaContent;

        @BindView(R.id.tviState)
        TextView tviState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Values other than 0, 1 and 2 leave the label's text and background unchanged.
         */
        public void setState(int state){
            switch (state){
                case 0: // ESPERA
                    tviState.setText("Espera");
                    tviState.setBackgroundResource(R.drawable.shape_round_gray_2);
                    break;
                case 1:  // ACEPTADA
                    tviState.setText("Aceptada");
                    tviState.setBackgroundResource(R.drawable.shape_round_green);
                    break;
                case 2: // RECHAZADA
                    tviState.setText("Rechazada");
                    tviState.setBackgroundResource(R.drawable.shape_round_red);
                    break;

            }
        }
    }

    private int getColorForPosition(int position) {
        switch(position%2) {
            case 0:
                return Color.rgb(250,250,250);
            case 1:
                return Color.WHITE;
            default:
                return Color.GREEN;
        }
    }
}
