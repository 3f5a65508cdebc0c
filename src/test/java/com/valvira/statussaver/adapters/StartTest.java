/*
 * Checks the first screen: every file of the statuses folder as a row, the saved files as cards
 * with title, date, size and thumbnail, and the ad slot after them.
 */
package com.valvira.statussaver.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.valvira.statussaver.R;
import com.valvira.statussaver.activities.MainActivity;

import org.junit.Test;

import java.io.File;

public class StartTest extends AppTest {

    @Test
    public void listsStatusesInRowsAndSavedFilesInCardsWithAnAdSlot() throws Exception {
        file(MainActivity.STATUSES_FOLDER, "a.mp4");
        file(MainActivity.STATUSES_FOLDER, "b.jpg");
        // The subfolder is left out of the rows, which list files only, so three rows remain.
        new File(file(MainActivity.STATUSES_FOLDER, "c.jpg").getParentFile(), "folder").mkdir();
        String[] saved = {"a_long_song_name_from_today.mp3", "doc.pdf", "movie.mp4", "photo.jpg"};
        for (String name : saved) {
            // 5 March 2024, noon UTC
            file(MainActivity.SAVED_FOLDER, name).setLastModified(1709640000000L);
        }
        start();

        assertEquals(3, list(ROWS).getAdapter().getItemCount());
        assertEquals("a.mp4", text(ROWS, 0, R.id.title));
        assertEquals("b.jpg", text(ROWS, 1, R.id.title));
        assertEquals("c.jpg", text(ROWS, 2, R.id.title));

        // Titles drop the extension; the first one is cut to its first 20 characters.
        String[] titles = {"a_long_song_name_fro", "doc", "movie", "photo"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(CARDS, i, R.id.title));
            // Noon UTC keeps the shown day the same in time zones within twelve hours of UTC.
            assertEquals("05 Mar", text(CARDS, i, R.id.lastmodifed));
            // Sizes equal the name length, since file() writes the name; "doc.pdf" gives "7 B".
            assertEquals(saved[i].length() + " B", text(CARDS, i, R.id.size));
        }
        assertEquals(R.drawable.music, thumbnail(0));
        assertEquals(R.drawable.pdf, thumbnail(1));
        // The video card shows the play icon and the photo card does not.
        assertEquals(View.VISIBLE, item(CARDS, 2).findViewById(R.id.iconplayer).getVisibility());
        assertEquals(View.GONE, item(CARDS, 3).findViewById(R.id.iconplayer).getVisibility());
        assertTrue(list(CARDS).findViewHolderForAdapterPosition(4) instanceof NativeAdAdapter.AdViewHolder);
    }

    private int thumbnail(int position) {
        ImageView view = item(CARDS, position).findViewById(R.id.imageView);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
