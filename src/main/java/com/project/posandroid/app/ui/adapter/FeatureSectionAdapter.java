/*
 * One section of a sectioned RecyclerView. The header shows a feature title and the items show
 * that feature's values, each of which can be selected as a product filter. Every item row keeps a
 * state in its container's tag: 1 selected, 0 unselected, or 2 not applicable to the current
 * category. A click toggles between 1 and 0, updates the shared filters list in place and hands
 * the whole list to the listener. filter(query) narrows the displayed items with a Realm query and
 * hides the section when nothing matches.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.model.ItemFeature;
import com.project.posandroid.domain.model.CategoryProduct;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FeatureSectionAdapter extends StatelessSection  implements FilterableSection {

    /**
     * features is the full set; featureFilters is what is displayed. It starts as the same list
     * and is replaced by filter().
     */
    private RealmList<ItemFeature> features, featureFilters;
    private String title;
    private Context context;
    /**
     * The selected values. Clicks add to and remove from this same list object, so the caller's
     * list changes as well.
     */
    private List<CategoryProduct.ItemFeature> filters= new ArrayList<>();
    private OnItemFeatureListener listener;
    /**
     * categoryId decides whether a value applies to the current category; featureId is stamped
     * onto each new filter entry.
     */
    private int categoryId, featureId;

    public FeatureSectionAdapter(RealmList<ItemFeature> features, String title, Context context,
                                 List<CategoryProduct.ItemFeature> filters,
                                 OnItemFeatureListener listener,int categoryId, int featureId){
        super(new SectionParameters.Builder(R.layout.row_category_product)
                .headerResourceId(R.layout.row_feature_item)
                .build());

        this.features= features;
        this.featureFilters = features;
        this.title = title;
        this.context = context;
        this.filters = filters;
        this.listener = listener;
        this.categoryId = categoryId;
        this.featureId = featureId;
    }

    public void setListener(OnItemFeatureListener listener){
        this.listener = listener;
    };
    public OnItemFeatureListener getListener(){
        return listener;
    }
    public List<CategoryProduct.ItemFeature> getFilters(){
        return filters;
    }
    public void setFilters(List<CategoryProduct.ItemFeature> filters){
        this.filters = filters;
    }

    @Override
    public int getContentItemsTotal() {
        // The item count follows the filtered list, not the full one.
        return featureFilters.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final ItemFeature feature = featureFilters.get(position);
            // The feature is kept in the tag so the click handler can tell which item was tapped.
            itemHolder.mCategory.setTag(feature);
            // A name is a label followed by optional ';'-separated category ids, and only the
            // label is shown. For "Red;3;7" with categoryId 7, part "3" first sets state 2 in
            // blue, then "7" matches, applies the selection style, sets 0 or 1 and stops. With
            // categoryId 5 the row stays in state 2. A part that is not a number makes parseInt
            // throw.
            String[] names = feature.getName().split(";");
            itemHolder.mCategory.setText(names[0]);

            if(names.length>1){
                for(int i = 1; i<names.length;i++){
                    if(Integer.parseInt(names[i])==categoryId){
                        boolean isSelected = selectionItem(feature.getId());
                        if(isSelected){
                            itemHolder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item_s));
                            itemHolder.mCategory.setTextColor(context.getResources().getColor(R.color.colorWhite));
                            itemHolder.llaContent.setTag(1);
                        }else{
                            itemHolder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item));
                            itemHolder.mCategory.setTextColor(context.getResources().getColor(R.color.colorBlack));
                            itemHolder.llaContent.setTag(0);
                        }
                        break;
                    }else{
                        itemHolder.llaContent.setTag(2);
                        itemHolder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item));
                        itemHolder.mCategory.setTextColor(context.getResources().getColor(R.color.colorBlue2));
                    }

                }
            }else{
                // A name with no category ids applies to every category.
                boolean isSelected = selectionItem(feature.getId());
                if(isSelected){
                    itemHolder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item_s));
                    itemHolder.mCategory.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    itemHolder.llaContent.setTag(1);
                }else{
                    itemHolder.llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item));
                    itemHolder.mCategory.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    itemHolder.llaContent.setTag(0);
                }
            }
        }
    }

    /**
     * Returns the index of the first filter with this id, or -1 when there is none.
     */
    private int getCategoryPositionForId(String id){
        for(int i = 0; i<filters.size(); i++){
            CategoryProduct.ItemFeature filter = filters.get(i);
            if(filter.getId().equals(id)) return i;
        }
        return -1;
    }

    /**
     * A null filters list means nothing is selected.
     */
    private boolean selectionItem(String id){
        if(filters!=null){
            for(CategoryProduct.ItemFeature feature : filters){
                if(id.equals(feature.getId())) return true;
            }
        }
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindHeaderViewHolder(holder);
        if(holder instanceof HeaderViewHolder){
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header shows the title up to its first '-', so "Color-12" shows "Color". A title
            // with no '-' is shown whole.
            String[] names = title.split("-");
            headerHolder.mFeature.setText(names[0]);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tviNameFeature)
        TextView mFeature;

        HeaderViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new FeatureSectionAdapter.HeaderViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tviNameCategory)
        TextView mCategory;
        @BindView(R.id.llaContent)
        View llaContent;


        /**
         * init must run after bind, because it uses llaContent.
         */
        ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            init();
        }

        private void init(){
            llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tags are set in onBindItemViewHolder, so the row must be bound before it
                    // can be clicked. A row in state 2 matches neither branch, so nothing changes,
                    // yet the listener is still called.
                    ItemFeature itemFeature = (ItemFeature) mCategory.getTag();
                    if(llaContent.getTag().equals(1)){
                        llaContent.setTag(0);
                        int i = getCategoryPositionForId(itemFeature.getId());
                        if(i!=-1){
                            filters.remove(i);
                        }
                        llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item));
                        mCategory.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    }else if(llaContent.getTag().equals(0)){
                        llaContent.setTag(1);
                        // The new entry copies the id and the full name, including its ';' parts,
                        // and records this section's featureId.
                        CategoryProduct.ItemFeature filter = new CategoryProduct.ItemFeature();
                        filter.setId(itemFeature.getId());
                        filter.setName(itemFeature.getName());
                        filter.setFeatureId(featureId);
                        filters.add(filter);
                        llaContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_content_item_s));
                        mCategory.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }

                    // Called on every click without a null check, and always receives the same
                    // list object.
                    listener.onItemListener(filters);
                }
            });
        }
    }

    @Override
    public void filter(String query) {
        // TextUtils.isEmpty treats null like "", so either one restores the full list and shows
        // the section.
        if (TextUtils.isEmpty(query)) {
            featureFilters = features;
            setVisible(true);
        } else {
            try{
                // Each query searches the full list, not the previous result. The match is on the
                // whole stored name, so the query "3" also matches "Red;3;7".
                final RealmResults<ItemFeature> data = features.where().contains("name", query.toLowerCase(), Case.INSENSITIVE).findAll();
                RealmList<ItemFeature> results = new RealmList<>();
                // The matches are copied into a new RealmList. If the query throws, featureFilters
                // keeps its previous contents, and visibility below follows those.
                results.addAll(data.subList(0, data.size()));
                featureFilters = results;
            }catch (Exception e){
                e.printStackTrace();
            }
            // The section is hidden when no value matches.
            setVisible(!featureFilters.isEmpty());
        }
    }

    public interface OnItemFeatureListener{
        void onItemListener(List<CategoryProduct.ItemFeature> filters);
    }

}
