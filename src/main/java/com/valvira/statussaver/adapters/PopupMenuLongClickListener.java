/*
 * Shows the same popup_menu on a long press of a video-list card, anchored to the card rather than
 * its menu button. The choice goes to LongPressMenuItemListener, which reads the adapter, holder,
 * item and position stored here.
 */
package com.valvira.statussaver.adapters;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valvira.statussaver.R;

class PopupMenuLongClickListener implements View.OnLongClickListener {

    final VideoListAdapter adapter;
    final VideoListAdapter.VideoViewHolder holder;
    final MediaItem item;
    final int position;

    PopupMenuLongClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, MediaItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }



    @Override
    public boolean onLongClick(View v) {
        // Anchoring to cardView places the menu at the pressed card.
        PopupMenu popup = new PopupMenu(adapter.activity, holder.cardView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new LongPressMenuItemListener(this));
        popup.show();
        // Returning true consumes the long press, so releasing the touch does not also trigger the
        // card's click listener.
        return true;
    }
}
