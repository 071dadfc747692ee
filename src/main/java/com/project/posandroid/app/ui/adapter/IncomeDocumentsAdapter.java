/*
 * Shows IncomeDocument items in a RecyclerView with striped row backgrounds, each row giving the
 * document's series with a six-digit zero-padded id and its delivery date. The adapter picks the
 * row colour from the position, and the ViewHolder formats the text in bindData. The list given to
 * the constructor is used as is, so the RecyclerView sees later changes to it only after the
 * caller notifies the adapter.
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
import com.project.posandroid.domain.model.IncomeDocument;

import java.util.ArrayList;
import java.util.List;

public class IncomeDocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "IncomeDocumentsAdapter";
    private final Context context;
    private List<IncomeDocument> arrayList = new ArrayList<>();

    public IncomeDocumentsAdapter(Context context, List<IncomeDocument> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_income_document, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            IncomeDocument incomeDocument = getItem(position);
            // The background is set before the null check, so even a null entry's row gets its
            // stripe colour instead of one left over from recycling.
            viewHolder.mContainer.setBackgroundColor(getColorForPosition(position));
            if (incomeDocument != null) {
                viewHolder.bindData(incomeDocument);
            }
        }
    }

    private IncomeDocument getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Even positions get a near-white grey (250, 250, 250) and odd positions get white, so
     * positions 0, 1 and 2 show grey, white, grey.
     */
    private int getColorForPosition(int position) {
        switch (position % 2) {
            case 0:
                return Color.rgb(250, 250, 250);
            case 1:
                return Color.WHITE;
            default:
                return Color.GREEN;

        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        View mContainer;

        @BindView(R.id.code_document)
        TextView mCodeDocument;

        @BindView(R.id.last_update)
        TextView mLastUpdate;

        private IncomeDocument incomeDocument;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(IncomeDocument incomeDocument){
            String dateTimeDeliver = incomeDocument.getDeliveryDate();

            // The delivery date is shown exactly as it arrives, with no reformatting.
            String lastUpdate = dateTimeDeliver;

            mLastUpdate.setText(lastUpdate);

            // Pads the id to six digits by prefixing five zeros and keeping the last six
            // characters. Id 42 gives 0000042, cut to 000042; id 1234567 gives 000001234567, cut
            // to 234567, so ids longer than six digits lose their leading digits.
            String completeDocumentNumber = "00000" + incomeDocument.getId();
            if(completeDocumentNumber.length() > 6){
                completeDocumentNumber = completeDocumentNumber.substring(completeDocumentNumber.length() - 6, completeDocumentNumber.length());
            }

            mCodeDocument.setText(incomeDocument.getSerie() + " - " + completeDocumentNumber);

            // The document is kept on the row view so code holding only the view can get it back.
            this.itemView.setTag(incomeDocument);

            this.incomeDocument = incomeDocument;
        }
    }

}
