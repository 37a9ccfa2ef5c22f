/*
 * Robolectric tests of the step from a pack row to the pack screen and from there to the saved
 * packs. The first taps the first home row many times and checks that every resulting launch
 * carries Funny Cats' extras; the second builds those extras by hand, opens the pack screen and
 * presses save twice.
 */
package com.sollevan.wastickers.wastickerapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sollevan.wastickers.wastickerapps.Model.StickerDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A row tap opens the pack screen, which shows the pack and saves it. */
@RunWith(RobolectricTestRunner.class)
public class PackTest {

    @Test
    public void everyRowTapEndsInThePackScreenWithOrWithoutAnAd() {
        MainActivityDp home = Robolectric.setupActivity(MainActivityDp.class);
        RecyclerView main = HomeTest.list(home.getWindow().getDecorView(), R.id.main_recyclerview);
        RecyclerView packs = HomeTest.list(main.getChildAt(0), R.id.sticker_recyclerview);

        // About three taps in ten go through the ad stand-in, which answers on the main looper.
        for (int tap = 0; tap < 20; tap++) {
            // Taps the card of the first row, Funny Cats.
            packs.getChildAt(0).findViewById(R.id.sh_card_view).performClick();
            // Idling runs any callback posted to the main looper, so a launch that waits for one
            // has happened before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the launch off Robolectric's queue, so each pass checks
            // only its own tap.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(StickerActivityDp.class.getName(), intent.getComponent().getClassName());
            assertEquals("Funny Cats", intent.getStringExtra("cat_name"));
            assertEquals("1", intent.getStringExtra("cat_identifier"));
            assertEquals(6, intent.getIntExtra("cat_size", 0));
            ArrayList<StickerDp> stickers = intent.getParcelableArrayListExtra("cat_sticker");
            // The sixth sticker's file name checks that the list arrived complete and in order.
            assertEquals("file:///android_asset/sticker_6.png", stickers.get(5).image_file);
        }
    }

    @Test
    public void packScreenShowsThePackAndSavesItOncePerIdentifier() {
        // The extras mirror a row tap's: name, tray file, sticker count, identifier and the
        // Parcelable sticker list.
        StickerPackDp pack = UtilsDp.getCataloguePacks(RuntimeEnvironment.getApplication()).get(0);
        Intent intent = new Intent().putExtra("cat_name", pack.name)
                .putExtra("cat_icon", pack.trayImageFile).putExtra("cat_size", pack.stickers.size())
                .putExtra("cat_identifier", pack.identifier)
                .putParcelableArrayListExtra("cat_sticker", pack.stickers);
        StickerActivityDp screen = Robolectric.buildActivity(StickerActivityDp.class, intent)
                .setup().get();

        assertEquals("Funny Cats", ((TextView) screen.findViewById(R.id.sticker_name)).getText().toString());
        assertEquals("6 Stickers", ((TextView) screen.findViewById(R.id.sticker_size)).getText().toString());
        // One grid cell per sticker.
        assertEquals(6, ((GridLayout) screen.findViewById(R.id.sticker_grid)).getChildCount());

        screen.findViewById(R.id.sticker_save).performClick();
        // The second save finds the identifier already stored, so the stored list stays at one
        // pack.
        screen.findViewById(R.id.sticker_save).performClick();
        // Every save click opens the saved packs screen, whether a pack was added or not.
        assertEquals(SavePackActivityDp.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ArrayList<StickerPackDp> saved = UtilsDp.getSavedPacks(screen);
        assertEquals(1, saved.size());
        assertEquals("Funny Cats", saved.get(0).name);
        assertEquals(6, saved.get(0).stickers.size());
    }
}
