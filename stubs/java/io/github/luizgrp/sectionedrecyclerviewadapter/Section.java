// Stand-in for SectionedRecyclerViewAdapter's Section (io.github.luizgrp.sectionedrecyclerviewadapter
// is not served): a small working replacement with only the members this app calls, written from its
// callers. One block of rows in a SectionedRecyclerViewAdapter: an optional header, then its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    final SectionParameters parameters;
    private boolean hasHeader;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
        this.hasHeader = parameters.headerResourceId != null;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    /** A section built with a header layout can leave its header out; one without cannot show one. */
    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader && parameters.headerResourceId != null;
    }

    /** The number of rows the section takes: its items, and its header when shown. */
    public final int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
