/*
 * Opens popup_menu, anchored to a status-list row's menu button, when that button is tapped. It
 * passes itself to OverflowMenuItemListener so the chosen action can reach the adapter, holder,
 * item and position captured here.
 */
package com.valvira.statussaver.adapters;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valvira.statussaver.R;

class OverflowMenuClickListener implements View.OnClickListener {

    final StatusListAdapter adapter;
    final StatusListAdapter.ViewHolder holder;
    final MediaItem item;
    final int position;

    OverflowMenuClickListener(StatusListAdapter adapter,StatusListAdapter.ViewHolder holder,MediaItem item,int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.item=item;
        this.position=position;


    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.activity, holder.menuButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        // A new item listener is made for each tap and is tied to this row's captured state.
        popup.setOnMenuItemClickListener(new OverflowMenuItemListener( this));

        popup.show();
    }


}
