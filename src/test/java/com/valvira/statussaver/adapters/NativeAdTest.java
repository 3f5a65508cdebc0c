/*
 * Checks the ad slot that NativeAdAdapter adds to the saved-files grid. With a placement id, the
 * fifth position shows NativeAd's texts. With an empty placement id, the slot is hidden.
 */
package com.valvira.statussaver.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.AdOptionsView;
import com.valvira.statussaver.R;
import com.valvira.statussaver.activities.MainActivity;

import org.junit.Test;

import java.util.ArrayList;

public class NativeAdTest extends AppTest {

    @Test
    public void loadedAdFillsTheFifthPositionOfTheGrid() throws Exception {
        for (int i = 1; i <= 6; i++) {
            file(MainActivity.SAVED_FOLDER, i + ".jpg");
        }
        start();
        // Six cards plus one ad slot give 7.
        assertEquals(7, list(CARDS).getAdapter().getItemCount());
        NativeAdAdapter.AdViewHolder ad = (NativeAdAdapter.AdViewHolder) list(CARDS).findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, ad.container.getVisibility());
        assertEquals("Sample advertiser", ad.title.getText().toString());
        assertEquals("Sponsored", ad.socialContext.getText().toString());
        // NativeAd's body ends with the placement id, so this checks the placement_id resource.
        assertEquals("A sample ad for status_saver_grid", ad.body.getText().toString());
        assertEquals("Learn more", ad.callToAction.getText().toString());
        assertTrue(ad.adChoicesContainer.getChildAt(0) instanceof AdOptionsView);
        // Cards keep their order around the slot: position 3 shows file 4 and position 5 shows
        // file 5.
        assertEquals("4", text(CARDS, 3, R.id.title));
        assertEquals("5", text(CARDS, 5, R.id.title));
    }

    @Test
    public void failedLoadHidesTheSlotAndAGridOfThreeColumnsIsRefused() throws Exception {
        // Four cards are enough for the slot to take position 4.
        for (int i = 1; i <= 4; i++) {
            file(MainActivity.SAVED_FOLDER, i + ".jpg");
        }
        start();
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            items.add(new MediaItem("/" + i + ".jpg", i + ".jpg", 0L));
        }
        VideoListAdapter cards = new VideoListAdapter(activity, items);
        // NativeAd answers an empty placement id with an error instead of an ad.
        list(CARDS).setAdapter(NativeAdAdapter.AdAdapterBuilder.of("", cards).build());
        // Runs NativeAd's posted answer before the check.
        idle();
        NativeAdAdapter.AdViewHolder ad = (NativeAdAdapter.AdViewHolder) list(CARDS).findViewHolderForAdapterPosition(4);
        assertEquals(View.GONE, ad.container.getVisibility());

        GridLayoutManager threeColumns = new GridLayoutManager(activity, 3);
        // The builder refuses a three-column grid with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> NativeAdAdapter.AdAdapterBuilder.of("id", cards).setGridLayoutManager(threeColumns).build());
    }
}
