/*
 * Runs the action picked from a status-list row's overflow menu against the StatusListAdapter,
 * item and position held by the owning OverflowMenuClickListener. A ".gif" path plays in
 * GifanimateActivity and other files open through FileUtils.openFile. Rename shows a RenameDialog,
 * share passes the path to FileUtils.shareFile, and delete erases the file before dropping its
 * row.
 */
package com.valvira.statussaver.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valvira.statussaver.R;
import com.valvira.statussaver.RenameDialog;
import com.valvira.statussaver.activities.GifanimateActivity;

import java.io.File;

import utils.FileUtils;

class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener  {
    final OverflowMenuClickListener owner;

    OverflowMenuItemListener(OverflowMenuClickListener owner){
        this.owner=owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_play) {
            if(owner.item.getPath().endsWith(".gif")) {
                Intent intent = new Intent(owner.adapter.activity, GifanimateActivity.class); // init the intent

                intent.putExtra("gif", owner.item.getPath());
                owner.adapter.activity.startActivity(intent);
            }else{
                FileUtils.openFile(owner.item.getPath(), owner.adapter.activity);
            }
        }

        if (item.getItemId() == R.id.menu_rename) {
            // Requires the adapter's activity to be a FragmentActivity; any other activity makes
            // this cast throw.
            FragmentManager fm = ((FragmentActivity) owner.adapter.activity).getSupportFragmentManager();
            DialogFragment alertDialog = RenameDialog.newInstance(owner.item.getPath());
            // Making the dialog non-cancelable stops back presses and outside touches from closing
            // it.
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");

        }
        if (item.getItemId() == R.id.menu_share) {
            FileUtils.shareFile(owner.item.getPath(), owner.adapter.activity);
        }
        if (item.getItemId() == R.id.menu_delete) {
            owner.adapter.currentFile = new File(owner.item.getPath());
            if (owner.adapter.currentFile.exists()) {
                // When delete() returns false, nothing else changes: no broadcast is sent and the
                // row stays.
                if (owner.adapter.currentFile.delete()) {
                    try {
                        // The media scanner reads file URIs only, on every version.
                        Uri fileUri = Uri.fromFile(owner.adapter.currentFile);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                fileUri);
                        owner.adapter.activity.sendBroadcast(scanIntent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    // The list index is the position saved when the row was bound, and the range
                    // notice covers that position up to the list's new size.
                    owner.adapter.items.remove(owner.position);
                    owner.adapter.notifyItemRemoved(owner.position);
                    owner.adapter.notifyItemRangeChanged(owner.position, owner.adapter.items.size());

                }

            }
        }
        // Every menu click is consumed.
        return true;
    }
}
