/*
 * Drives the Share and Delete menu items on rows and cards. It checks the resulting files, list
 * contents, chooser intent and media-scanner broadcasts.
 */
package com.valvira.statussaver.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvira.statussaver.R;
import com.valvira.statussaver.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class ShareDeleteTest extends AppTest {

    @Test
    public void shareFromRowMenuSendsTheFileThroughAChooser() throws Exception {
        file(MainActivity.STATUSES_FOLDER, "photo.jpg");
        start();
        menu(item(ROWS, 0).findViewById(R.id.menu), "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The .jpg extension maps to image/jpeg through MimeTypeMap.
        assertEquals("image/jpeg", send.getType());
        // FileProvider puts the name of the external-storage root after the authority, then the
        // path below that root.
        assertEquals("content://com.valvira.statussaver.provider/external/WhatsApp/Media/.Statuses/photo.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void deleteFromCardMenusRemovesOnlyThatFileAndCard() throws Exception {
        File[] files = new File[4];
        for (int i = 0; i < 4; i++) {
            // Creates a.jpg, b.gif, c.jpg and d.jpg, so card 1 is the GIF.
            files[i] = file(MainActivity.SAVED_FOLDER, (char) ('a' + i) + (i == 1 ? ".gif" : ".jpg"));
        }
        start();
        // Four cards and the ad slot at position 4 give 5.
        assertEquals(5, list(CARDS).getAdapter().getItemCount());

        menu(item(CARDS, 1).findViewById(R.id.menu), "Delete");
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists() && files[3].exists());
        // Three cards remain and the count is 3, so no ad slot is counted now.
        assertEquals(3, list(CARDS).getAdapter().getItemCount());
        assertEquals("c", text(CARDS, 1, R.id.title));
        // The holder now at position 1 shows c.jpg, so its GIF mark was cleared on rebinding.
        assertEquals(View.GONE, item(CARDS, 1).findViewById(R.id.iconplayergif).getVisibility());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        // The deletion is announced to the media scanner with the deleted file's URI.
        assertEquals(Uri.fromFile(files[1]), broadcasts.get(0).getData());

        // A long click on the card opens the same menu as its menu button.
        item(CARDS, 1).performLongClick();
        pick("Delete");
        assertFalse(files[2].exists());
        assertTrue(files[0].exists() && files[3].exists());
        // Each deletion adds one broadcast, in order.
        assertEquals(Uri.fromFile(files[2]), broadcasts.get(1).getData());
    }

    @Test
    public void deleteFromRowMenuRemovesOnlyThatFileAndRow() throws Exception {
        File first = file(MainActivity.STATUSES_FOLDER, "a.jpg");
        File second = file(MainActivity.STATUSES_FOLDER, "b.jpg");
        start();
        menu(item(ROWS, 0).findViewById(R.id.menu), "Delete");
        assertFalse(first.exists());
        assertTrue(second.exists());
        // Rows have no ad slot, so one remaining file gives a count of 1.
        assertEquals(1, list(ROWS).getAdapter().getItemCount());
        assertEquals("b.jpg", text(ROWS, 0, R.id.title));
    }
}
