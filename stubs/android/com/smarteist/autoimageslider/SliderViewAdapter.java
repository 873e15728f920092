// Stand-in for the adapter type of com.smarteist:autoimageslider (SliderViewAdapter).
// The library is not served by any package registry that machines here can reach. A SliderView
// asks its adapter for one page at a time: onCreateViewHolder, then onBindViewHolder with the
// page's position.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** The page at position, as SliderView shows it. */
    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
