/*
 * Renames a saved card through its menu and the rename dialog. It then checks the file, the card
 * title and the intent a tap starts, and finally checks that an empty name is refused.
 */
package com.valvira.statussaver.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valvira.statussaver.R;
import com.valvira.statussaver.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class RenameTest extends AppTest {

    @Test
    public void renameFromCardMenuRenamesTheFileAndTheCard() throws Exception {
        File old = file(MainActivity.SAVED_FOLDER, "clip.mp4");
        // The content is kept to prove that the rename moved the same bytes.
        byte[] bytes = Files.readAllBytes(old.toPath());
        start();

        rename("holiday.mp4");
        File renamed = new File(old.getParentFile(), "holiday.mp4");
        assertFalse(old.exists());
        assertArrayEquals(bytes, Files.readAllBytes(renamed.toPath()));
        // The card title drops the extension.
        assertEquals("holiday", text(CARDS, 0, R.id.title));
        item(CARDS, 0).performClick();
        assertTrue(nextStarted().getData().getPath().endsWith("/holiday.mp4"));

        // The empty name is refused, so holiday.mp4 stays.
        rename("");
        assertTrue(renamed.exists());
        assertEquals("Can't rename to \"\"", ShadowToast.getTextOfLatestToast());
    }

    private void rename(String name) {
        menu(item(CARDS, 0).findViewById(R.id.menu), "Rename");
        // The dialog is looked up by the tag "fragment_alert", the one the menu shows it under.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        EditText field = dialog.findViewById(android.R.id.edit);
        field.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's toast and the list refresh run before the asserts.
        idle();
    }
}
