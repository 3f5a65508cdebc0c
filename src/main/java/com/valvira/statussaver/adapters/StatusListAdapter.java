/*
 * Shows the statuses folder as rows holding the file name and a menu button. The items list is the
 * one MainActivity refills, so the adapter only reads it. Listeners made at each bind carry the
 * item, and the overflow listener also gets the holder and position.
 */
package com.valvira.statussaver.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvira.statussaver.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the statuses folder: the file's name and a menu button.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.ViewHolder> {
    /**
     * Set by the delete menu listener to the file it deletes.
     */
    File currentFile;
    /**
     * Shared with MainActivity, which clears and refills it before notifying.
     */
    ArrayList<MediaItem> items;
    /**
     * Used by the listeners to start activities.
     */
    Activity activity;

    public StatusListAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.name.setText(item.getName());
        // New listeners at each bind, because a recycled holder must drop the item it showed
        // before.
        holder.itemView.setOnClickListener(new RowClickListener(this, item));
        // The position is the one at bind time; it no longer matches if items change without a
        // rebind.
        holder.menuButton.setOnClickListener(new OverflowMenuClickListener(this, holder, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton menuButton;
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            menuButton = itemView.findViewById(R.id.menu);
        }
    }
}
