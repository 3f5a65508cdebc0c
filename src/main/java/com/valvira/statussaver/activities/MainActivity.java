/*
 * Builds two lists and fills them from storage: statuses as plain rows, and saved files as
 * two-column cards wrapped by NativeAdAdapter. The two ArrayLists go to the adapters by reference.
 * loadFiles therefore refills them in place and then only notifies both adapters. RenameDialog
 * calls loadFiles again after a rename.
 */
package com.valvira.statussaver.activities;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvira.statussaver.R;
import com.valvira.statussaver.adapters.MediaItem;
import com.valvira.statussaver.adapters.NativeAdAdapter;
import com.valvira.statussaver.adapters.StatusListAdapter;
import com.valvira.statussaver.adapters.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the statuses folder in rows and the saved folder in cards, with ads between the cards.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both folders are relative to the external storage root.
     */
    public static final String STATUSES_FOLDER = "WhatsApp/Media/.Statuses";
    public static final String SAVED_FOLDER = "StatusSaver";

    private final ArrayList<MediaItem> statuses = new ArrayList<>();
    private final ArrayList<MediaItem> saved = new ArrayList<>();
    private RecyclerView statusList;
    private RecyclerView savedGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusList = findViewById(R.id.statuses);
        statusList.setLayoutManager(new LinearLayoutManager(this));
        statusList.setAdapter(new StatusListAdapter(this, statuses));

        // The same two-column manager goes to the ad builder; NativeAdTest shows that a
        // three-column one is refused.
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        savedGrid = findViewById(R.id.saved);
        savedGrid.setLayoutManager(grid);
        savedGrid.setAdapter(NativeAdAdapter.AdAdapterBuilder
                .of(getString(R.string.placement_id), new VideoListAdapter(this, saved))
                .setGridLayoutManager(grid).build());
        // Runs last, because loadFiles notifies the adapters through getAdapter(), which is null
        // until they are set.
        loadFiles();
    }

    /**
     * Reads both folders into the lists, as at the start and after a rename.
     */
    public void loadFiles() {
        listFiles(STATUSES_FOLDER, statuses);
        listFiles(SAVED_FOLDER, saved);
        statusList.getAdapter().notifyDataSetChanged();
        savedGrid.getAdapter().notifyDataSetChanged();
    }

    /**
     * The folder's files (not its folders) by name; a missing folder gives an empty list.
     */
    private static void listFiles(String folder, ArrayList<MediaItem> items) {
        items.clear();
        // listFiles() gives null when the folder is missing or is not a directory.
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        if (files == null) {
            return;
        }
        // Sorted by path, so the names decide the order of rows and cards.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                // Milliseconds become seconds, e.g. 1709640000000 becomes 1709640000.
                items.add(new MediaItem(file.getPath(), file.getName(), file.lastModified() / 1000));
            }
        }
    }
}
