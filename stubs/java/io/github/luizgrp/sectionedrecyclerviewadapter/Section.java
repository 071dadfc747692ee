/* Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (the library is not served): one section of a SectionedRecyclerViewAdapter, an optional header followed by its items. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    /**
     * Only the item and header layouts are kept here; the library's section also has footer,
     * loading, failed and empty layouts and a load state, none of which exist in this stub.
     */
    private final int itemResourceId;
    private final Integer headerResourceId;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    final boolean isVisible() {
        return visible;
    }

    final boolean hasHeader() {
        return headerResourceId != null;
    }

    final int getItemResourceId() {
        return itemResourceId;
    }

    final int getHeaderResourceId() {
        return headerResourceId;
    }

    final int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
