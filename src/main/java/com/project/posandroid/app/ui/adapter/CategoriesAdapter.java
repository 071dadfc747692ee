/*
 * Shows categories from a Realm collection as rows that mark which ones are selected and report
 * taps to a listener. A row counts as selected when its category id matches an entry in
 * arraySelect; selected rows get the highlighted background and white text, others the plain
 * background and black text. Each row carries its CategoryRealm as the container's tag, so the
 * click handler set once per holder passes the current item on. setListener must be called before
 * any row is tapped.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.model.CategoryRealm;
import com.project.posandroid.domain.model.CategoryProduct;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RealmRecyclerViewAdapter<CategoryRealm, RecyclerView.ViewHolder> {

    public OnCategoryListener getListener() {
        return listener;
    }

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    private OnCategoryListener listener;
    private List<CategoryProduct> arraySelect = new ArrayList<>();
    private Context context;

    public CategoriesAdapter(@Nullable OrderedRealmCollection<CategoryRealm> data, List<CategoryProduct> arrayCategories,
                             Context context) {
        // The false flag turns off the Realm adapter's automatic refresh on data changes, so
        // updates need an explicit notify call.
        super(data, false);
        this.context = context;
        // A null selection list becomes an empty one so categoriesSelection can always iterate; a
        // given list is stored by reference, not copied.
        if (arrayCategories != null) {
            arraySelect = arrayCategories;
        } else {
            arraySelect = new ArrayList<>();
        }
    }


    //--------------------------------------------------------------------------------------------
    // on create view holder
    //--------------------------------------------------------------------------------------------


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_product, viewGroup, false);
        return new CategoriesViewHolder(v);
    }

    //--------------------------------------------------------------------------------------------
    // on bind view holder
    //--------------------------------------------------------------------------------------------


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CategoriesViewHolder) {
            CategoriesViewHolder holder = (CategoriesViewHolder) viewHolder;
            CategoryRealm category = getData().get(i);
            // The container's tag carries the category for the click listener, which is attached
            // once per holder and so must read the item bound now rather than one captured
            // earlier.
            holder.llaContent.setTag(category);
            holder.tviCategories.setTag(i);
            if (category.getName() != null)
                holder.tviCategories.setText(category.getName());
            // Both branches set background and text colour, because a recycled holder may still
            // carry the other state from an earlier row.
            if (categoriesSelection(category.getId())) {
                holder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item_s));
                holder.tviCategories.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item));
                holder.tviCategories.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

    /**
     * Verifica si esta en la lista de seleccion
     */
    private boolean categoriesSelection(int categoriesId) {
        // Linear scan by id: with selected ids 3 and 7, id 7 returns true on the second element
        // and id 5 returns false after both; a null list counts as nothing selected.
        if (arraySelect != null) {
            for (CategoryProduct categories : arraySelect) {
                if (categories.getId() == categoriesId)
                    return true;
            }
        }
        return false;
    }


    public List<CategoryProduct> getArraySelect() {
        return arraySelect;
    }

    public void setArraySelect(List<CategoryProduct> arraySelect) {
        // Replaces the selection list; rows change colour only when they are rebound, for example
        // after notifyDataSetChanged.
        this.arraySelect = arraySelect;
    }

    //--------------------------------------------------------------------------------------------
    // categories holder
    //--------------------------------------------------------------------------------------------


    class CategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviNameCategory)
        TextView tviCategories;
        @BindView(R.id.llaContent)
        View llaContent;

        CategoriesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // init must run after ButterKnife.bind, since it uses llaContent.
            init();
        }

        private void init() {
            llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CategoryRealm category = (CategoryRealm) llaContent.getTag();
                    // Reads the tag set in onBindViewHolder, so the category is the one the row
                    // currently shows; the listener is whatever setListener last stored.
                    listener.onCategoryClick(category);
                }
            });
        }
    }


    //--------------------------------------------------------------------------------------------
    // category listener
    //--------------------------------------------------------------------------------------------


    public interface OnCategoryListener {
        void onCategoryClick(CategoryRealm category);
    }
}
