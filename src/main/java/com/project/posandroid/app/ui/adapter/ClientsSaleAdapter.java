/*
 * Lists clients as rows showing first name and last name, using the shared customer-sale row
 * layout. Each bound row's itemView is tagged with its ClientEntity, which is the only link from a
 * row back to its client, since no click handling is set here. The list is kept by reference from
 * the constructor and read on every bind and count.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.ClientEntity;

import java.util.ArrayList;
import java.util.List;

public class ClientsSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClientEntity> clients = new ArrayList<>();

    private final Context context;

    public ClientsSaleAdapter(List<ClientEntity> clients, Context context) {
        this.clients = clients;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_customer_sale, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            ClientEntity clientEntity = clients.get(i);
            if (clientEntity != null) {
                holder.itemView.setTag(clientEntity);
                // Example: name "A" and lastname "B" show "A B"; String.format prints a null part
                // as the word null.
                holder.tviCustomerSale.setText(String.format("%s %s", clientEntity.getName(), clientEntity.getLastname()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tviCustomerSale;


        public ViewHolder(View v) {
            super(v);
            // Looked up with findViewById, so the id must exist in row_customer_sale.
            tviCustomerSale = v.findViewById(R.id.tviCustomerSale);
        }
    }
}
