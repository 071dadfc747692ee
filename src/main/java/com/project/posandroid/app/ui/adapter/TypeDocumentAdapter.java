/*
 * Lists document types as rows, each with a colored badge showing the type code, a document
 * number, and a total formatted with a currency sign. onBindViewHolder reads each TypeDocument and
 * chooses the badge drawable by its type code, the currency symbol by its currency, and the text
 * color by getTypeDoc. The adapter keeps the caller's list object, so itemsClear empties that same
 * list.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.TypeDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TypeDocument> arrayList = new ArrayList<>();
    private User user;

    public TypeDocumentAdapter(Context context, List<TypeDocument> sellers) {
        this.mContext = context;
        this.arrayList = sellers;
        this.user = new PreferencesHelper().getUserSession(context);
    }

    /**
     * Empties the list shared with the caller, then redraws all rows through a full data-set
     * notification.
     */
    public void itemsClear() {
        this.arrayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_document, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            TypeDocument typeDocument = getItem(position);
            if (typeDocument != null) {
                // The tag is overwritten on each bind, so it always holds the item the row
                // currently shows.
                holder.itemView.setTag(typeDocument);
                // Stays 0 for any code outside the switch, and setBackgroundResource(0) then
                // removes the badge background.
                int drawable = 0;
                // Only the eight known codes are written to tviName; for any other code the text
                // is cleared.
                if (validateTypeDocument(typeDocument.getTypeDocumentCode())) {
                    holder.tviName.setText(typeDocument.getTypeDocumentCode());
                } else {
                    holder.tviName.setText("");
                }

                // S/ is the default; only a currency equal to USD, ignoring case, switches to $
                // (so "usd" also gives $). getCurrency must not return null on this path.
                String simbol = "S/";
                if (typeDocument.getCurrency().equalsIgnoreCase("USD")) {
                    simbol = "$";
                }
                // A string switch compares with equals and is case-sensitive; a null code would
                // already have thrown in validateTypeDocument.
                switch (typeDocument.getTypeDocumentCode()) {
                    case "NVT":
                        drawable = R.drawable.shape_circle_filter6;
                        break;
                    case "BLT":
                        drawable = R.drawable.shape_circle_filter8;
                        break;
                    case "FAC":
                        drawable = R.drawable.shape_circle_filter9;
                        break;
                    case "IDA":
                        drawable = R.drawable.shape_circle_blue1;
                        break;
                    case "RDA":
                        drawable = R.drawable.shape_circle_blue2;
                        break;
                    case "GTO":
                        drawable = R.drawable.shape_circle_gray4;
                        break;
                    case "ACT":
                        drawable = R.drawable.shape_circle_rosa;
                        break;
                    case "APT":
                        drawable = R.drawable.shape_circle_green1;
                        break;
                }
                // Appending an empty string turns the cDoc value into text whatever its type.
                holder.tviCode.setText(typeDocument.getcDoc() + "");
                // Type 2 colors both the code and the total with colorfilter1; every other type
                // uses black. Both branches set the colors on each bind, because a recycled holder
                // may still carry the other color.
                if (typeDocument.getTypeDoc() == 2) {
                    holder.tviCode.setTextColor(mContext.getResources().getColor(R.color.colorfilter1));
                    holder.tviTotal.setTextColor(mContext.getResources().getColor(R.color.colorfilter1));
                    holder.tviTotal.setText(StringUtils.formatDecimalWithSign(typeDocument.getTotal(), simbol));
                } else {
                    holder.tviTotal.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    holder.tviCode.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    holder.tviTotal.setText(StringUtils.formatDecimalWithSign(typeDocument.getTotal(), simbol));
                }

                // Applied after the switch, so the badge always matches this item's code, or has
                // no background at all.
                holder.tviName.setBackgroundResource(drawable);
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public TypeDocument getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviTotal)
        TextView tviTotal;
        @BindView(R.id.llaContent)
        LinearLayout llaContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Accepts exactly the eight codes the badge switch knows, compared case-sensitively. For
     * example, "FAC" passes but "fac" fails, which blanks the name and leaves drawable at 0.
     */
    private boolean validateTypeDocument(String typeDocumentCode) {
        if (typeDocumentCode.equals("NVT")) return true;
        if (typeDocumentCode.equals("BLT")) return true;
        if (typeDocumentCode.equals("FAC")) return true;
        if (typeDocumentCode.equals("IDA")) return true;
        if (typeDocumentCode.equals("RDA")) return true;
        if (typeDocumentCode.equals("GTO")) return true;
        if (typeDocumentCode.equals("ACT")) return true;
        return typeDocumentCode.equals("APT");
    }
}
