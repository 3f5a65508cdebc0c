/*
 * Prints what MainActivity's two lists show for a storage folder given on the command line. For
 * each position it lays out the holder and collects the visible texts of its views.
 */
package com.valvira.statussaver.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

/**
 * The app's start on this host, not a test: `mvn test -Dtest=Start -Dstorage=DIR` starts the
 * launcher activity with DIR as external storage and prints what its two lists show.
 */
public class Start extends AppTest {

    @Test
    public void launch() {
        // Replaces the folder set by setUpHost; a missing storage property makes Paths.get throw.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage")).toAbsolutePath());
        start();
        print("Statuses", list(ROWS));
        print("Saved", list(CARDS));
    }

    private static void print(String heading, RecyclerView list) {
        System.out.println(heading + ":");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls first so the position is laid out and has a holder.
            list.scrollToPosition(i);
            idle();
            System.out.println("  " + i + ": " + shown(list.findViewHolderForAdapterPosition(i).itemView));
        }
    }

    /** The texts that a view shows, or nothing for a hidden one. */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
