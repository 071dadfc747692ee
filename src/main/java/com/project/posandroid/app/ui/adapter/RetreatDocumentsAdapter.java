/*
 * Lists retreat documents in a RecyclerView with alternating row backgrounds. Each row shows the
 * delivery date and a code made of the series and a zero-padded six-digit id. onBindViewHolder
 * picks the stripe color by position and passes the document to the holder's bindData, which fills
 * the text views and tags the row. The list is kept by reference from the caller.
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
import com.project.posandroid.domain.model.RetreatDocument;
import com.project.posandroid.utils.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for list of retreat documents
 *
 */
public class RetreatDocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RetreatDocumentsAdapter";

    private final Context context;
    /**
     * Replaced by the caller's list in the constructor, so changes made by the caller show up
     * after a notify call.
     */
    private List<RetreatDocument> arrayList = new ArrayList<>();

    private CustomDialog customDialog;

    public RetreatDocumentsAdapter(Context context, List<RetreatDocument> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_retreat_document, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final RetreatDocument retreatDocument = getItem(position);

            // The stripe is set before the null check, so a null entry still gets its position's
            // background.
            viewHolder.mContainer.setBackgroundColor(getColorForPosition(position));

            if (retreatDocument != null) {
                viewHolder.bindData(retreatDocument);
            }
        }
    }

    private RetreatDocument getItem(int pos) {
        return arrayList.get(pos);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private int getColorForPosition(int position) {
        // RecyclerView positions are never negative, so only the even and odd cases occur; the
        // default branch is reached only for a negative argument.
        switch (position % 2) {
            case 0:
                // even
                return Color.rgb(250, 250, 250);
            case 1:
                // odd
                return Color.WHITE;
            default:
                return Color.GREEN;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.last_update)
        TextView mLastUpdate;
        @BindView(R.id.code_document)
        TextView mCodeDocument;
        @BindView(R.id.container)
        View mContainer;

        private RetreatDocument retreatDocument;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(RetreatDocument retreatDocument) {

            mLastUpdate.setText(retreatDocument.getDeliveryDate());

            //pad the id with zeros and keep its last six digits

            String sId = "00000" + retreatDocument.getId();

            if (sId.length() > 6) {
                sId = sId.substring(sId.length() - 6, sId.length());
            }

            // Produces text such as "S1 - 000042" for series S1 and id 42.
            mCodeDocument.setText(retreatDocument.getSerie() + " - " + sId);

            // The row view carries the bound document as its tag, and the holder keeps the same
            // document in its field.
            itemView.setTag(retreatDocument);
            this.retreatDocument = retreatDocument;
        }

    }
}
