/*
 * Supplies one cell per GridItem to a grid, showing the item's title and a drawable found by its
 * imageName. Cells are recycled through a GridViewHolder stored as the view's tag, so findViewById
 * runs only when a new cell is inflated.
 */
package com.evbedex.learnfrance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbedex.learnfrance.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    Context context = null;
    int layoutResource;
    ArrayList<GridItem> items;

    static class GridViewHolder {
        TextView label;
        ImageView icon;
    }

    public GridAdapter(Context context, ArrayList<GridItem> items, int layoutResource) {
        this.context = context;
        this.layoutResource = layoutResource;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public GridItem getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder gridViewHolder;
        if (view == null) {
            gridViewHolder = new GridViewHolder();
            // Passing false leaves attaching the new view to the grid itself.
            view = LayoutInflater.from(this.context).inflate(this.layoutResource, viewGroup, false);
            gridViewHolder.icon = (ImageView) view.findViewById(R.id.img_grid_item);
            gridViewHolder.label = (TextView) view.findViewById(R.id.txt_grid_item);
            view.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) view.getTag();
        }
        // Falls back to a default icon when the named drawable does not exist.
        int identifier = this.context.getResources().getIdentifier(this.items.get(i).imageName, "drawable", this.context.getPackageName());
        // getIdentifier returns 0 when the name is unknown, so any positive value is a real
        // drawable.
        if (identifier > 0) {
            gridViewHolder.icon.setImageResource(identifier);
        } else {
            gridViewHolder.icon.setImageResource(R.drawable.ic_general_conversation);
        }
        gridViewHolder.label.setText(this.items.get(i).title);
        // Lets long titles fade at the edge instead of ending in a hard cut.
        gridViewHolder.label.setHorizontalFadingEdgeEnabled(true);
        view.invalidate();
        return view;

    }
}
