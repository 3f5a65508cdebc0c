/*
 * Base of the Robolectric tests. setUpHost empties a fixed storage folder before each test, file
 * writes fixtures into it, and start launches MainActivity on that storage. The other helpers find
 * laid-out views in the two lists, drive popup menus and read the intents the activity started.
 * They drain the main looper with idle around their actions, so posted work such as list layout or
 * an ad's answer has run before the asserts.
 */
package com.valvira.statussaver.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.valvira.statussaver.R;
import com.valvira.statussaver.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the launcher activity on files of the tests' own, and acts on its lists as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public abstract class AppTest {
    /**
     * The tall screen qualifier on the class lays out more items, and
     * findViewHolderForAdapterPosition only finds laid-out ones.
     */
    static final int ROWS = R.id.statuses;
    static final int CARDS = R.id.saved;

    MainActivity activity;

    @Before
    public void setUpHost() throws IOException {
        // A device creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The storage stays at one path, as on a device, since FileProvider keeps the first root
        // it resolves.
        Path storage = Paths.get("target", "storage").toAbsolutePath();
        if (Files.exists(storage)) {
            try (Stream<Path> paths = Files.walk(storage)) {
                // Reverse order visits children before their folders, so each folder is already
                // empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    static File file(String folder, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // Each file holds its own name as bytes, so its size equals the name's length.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    void start() {
        // setup() takes the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    View item(int listId, int position) {
        // Gives null for a position that is not laid out, which throws here.
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int listId, int position, int viewId) {
        return ((TextView) item(listId, position).findViewById(viewId)).getText().toString();
    }

    /** Opens the popup menu from the given view and clicks the item with the given title. */
    static void menu(View opener, String title) {
        opener.performClick();
        pick(title);
    }

    /** Clicks the item with the given title in the popup menu that is showing. */
    static void pick(String title) {
        idle();
        // The most recent popup, i.e. the menu the preceding click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getTitle().equals(title)) {
                // No break: every item with the title is clicked.
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        idle();
    }

    Intent nextStarted() {
        // Each call takes the next started intent off the queue, so repeated calls see the intents
        // in order.
        return shadowOf(activity).getNextStartedActivity();
    }

}
