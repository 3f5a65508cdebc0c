/*
 * Handles the choice from the popup opened by a video-list card's menu button, using the
 * VideoListAdapter, item and position kept in the owning PopupMenuClickListener. Each id is tested
 * in its own if. Play opens a ".gif" in GifanimateActivity under the "gif" extra and anything else
 * via FileUtils.openFile. Rename shows RenameDialog, share calls FileUtils.shareFile, and delete
 * removes the file and its row.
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

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuClickListener owner;

    PopupItemClickListener(PopupMenuClickListener owner){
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
            // Throws ClassCastException if the adapter's activity is not a FragmentActivity.
            FragmentManager fm = ((FragmentActivity) owner.adapter.activity).getSupportFragmentManager();
            DialogFragment alertDialog = RenameDialog.newInstance(owner.item.getPath());
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");

        }
        if (item.getItemId() == R.id.menu_share) {
            FileUtils.shareFile(owner.item.getPath(), owner.adapter.activity);
        }
        if (item.getItemId() == R.id.menu_delete) {
            // The adapter's currentFile field is reused here, replacing whatever the last bind
            // left in it.
            owner.adapter.currentFile = new File(owner.item.getPath());
            if (owner.adapter.currentFile.exists()) {
                if (owner.adapter.currentFile.delete()) {
                    // The scan request sits in a try, so a failure to broadcast does not stop the
                    // row from being removed below.
                    try {
                        // The media scanner reads file URIs only, on every version.
                        Uri fileUri = Uri.fromFile(owner.adapter.currentFile);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                fileUri);
                        owner.adapter.activity.sendBroadcast(scanIntent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    owner.adapter.items.remove(owner.position);
                    owner.adapter.notifyItemRemoved(owner.position);
                    // Rows from this position onward are rebound, so the listeners on later rows
                    // pick up their shifted positions.
                    owner.adapter.notifyItemRangeChanged(owner.position, owner.adapter.items.size());

                }

            }
        }
        return true;
    }
}
