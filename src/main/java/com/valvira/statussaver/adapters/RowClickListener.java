/*
 * Opens a tapped status file. Paths ending in .gif start GifanimateActivity with the path as the
 * "gif" extra, and all others go to FileUtils.openFile. The activity comes from the adapter's
 * package-private field, so this class must stay in the adapter's package.
 */
package com.valvira.statussaver.adapters;

import android.content.Intent;
import android.view.View;

import com.valvira.statussaver.activities.GifanimateActivity;

import utils.FileUtils;

/**
 * Handles a plain tap on a StatusListAdapter row.
 */
class RowClickListener implements View.OnClickListener {
    final StatusListAdapter adapter;
    final MediaItem item;
    RowClickListener(StatusListAdapter adapter,MediaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View v) {
        // The suffix match is case-sensitive, so other files, including ".GIF", go to
        // FileUtils.openFile.
        if(item.getPath().endsWith(".gif")) {
            Intent intent = new Intent(adapter.activity, GifanimateActivity.class); // init the intent

            // The key must match the one GifanimateActivity reads.
            intent.putExtra("gif", item.getPath());
            adapter.activity.startActivity(intent);
        }else{
            FileUtils.openFile(item.getPath(), adapter.activity);
        }
    }
}
