/*
 * Robolectric tests of the saved packs screen over the three catalogue packs stored as saved ones.
 * They check the intent the add button sends, that only a RESULT_OK answer marks the row and the
 * stored pack whitelisted, that delete drops both row and stored pack, and that a rebound row
 * clears previews a shorter pack lacks.
 */
package com.sollevan.wastickers.wastickerapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The saved packs, added to WhatsApp or deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedPacksTest {

    /**
     * A null list keeps what is stored, which lets a test reopen the screen to check persistence.
     */
    private static RecyclerView openSavedPacks(ArrayList<StickerPackDp> packs) {
        if (packs != null) {
            // Stored before the activity is created, since its onCreate reads the saved packs.
            UtilsDp.setSavedPacks(RuntimeEnvironment.getApplication(), packs);
        }
        SavePackActivityDp screen = Robolectric.setupActivity(SavePackActivityDp.class);
        return HomeTest.list(screen.getWindow().getDecorView(), R.id.savepack_recyclerview);
    }

    private static int imageOf(View row, int id) {
        // Robolectric records which resource a drawable came from, so the icon shown can be
        // compared by resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addSendsTheWhatsAppIntentAndAnOkAnswerKeepsThePackWhitelisted() {
        RecyclerView list = openSavedPacks(UtilsDp.getCataloguePacks(RuntimeEnvironment.getApplication()));
        View addButton = list.getChildAt(1).findViewById(R.id.iv_svp_add);
        // Row 1 is Cute Dogs, not yet whitelisted, so it shows the add icon.
        assertEquals(R.drawable.ic_cp_add2, imageOf(list.getChildAt(1), R.id.iv_svp_add));

        addButton.performClick();
        Activity screen = (Activity) list.getContext();
        // The launch carries request code 1, the pack's index, and is what the results below
        // answer.
        Intent sent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.getAction());
        assertEquals("2", sent.getStringExtra("sticker_pack_id"));
        assertEquals("Cute Dogs", sent.getStringExtra("sticker_pack_name"));
        assertNotNull(sent.getStringExtra("sticker_pack_authority"));

        // A cancelled answer must leave the add icon in place.
        shadowOf(screen).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_cp_add2, imageOf(HomeTest.list(list, R.id.savepack_recyclerview)
                .getChildAt(1), R.id.iv_svp_add));

        shadowOf(screen).receiveResult(sent, Activity.RESULT_OK, null);
        // The row turns at once, and stays so when the screen is opened again.
        for (RecyclerView shown : new RecyclerView[] {
                HomeTest.list(list, R.id.savepack_recyclerview), openSavedPacks(null)}) {
            // The checkmark replaces the add icon and the button stops taking clicks, while row 0
            // keeps its add icon.
            assertEquals(R.drawable.ic_checkmark_green, imageOf(shown.getChildAt(1), R.id.iv_svp_add));
            assertFalse(shown.getChildAt(1).findViewById(R.id.iv_svp_add).isClickable());
            assertEquals(R.drawable.ic_cp_add2, imageOf(shown.getChildAt(0), R.id.iv_svp_add));
        }
    }

    @Test
    public void deleteRemovesTheRowAndTheStoredPack() {
        RecyclerView list = openSavedPacks(UtilsDp.getCataloguePacks(RuntimeEnvironment.getApplication()));
        // Deletes row 0, Funny Cats.
        list.getChildAt(0).findViewById(R.id.iv_svp_delete).performClick();
        // Idles the looper so the removal is laid out.
        HomeTest.list(list, R.id.savepack_recyclerview);

        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<StickerPackDp> saved = UtilsDp.getSavedPacks(list.getContext());
        assertEquals(2, saved.size());
        // Cute Dogs moves up to index 0 in storage.
        assertEquals("Cute Dogs", saved.get(0).name);
    }

    @Test
    public void aRowThatShowedSixStickersShowsJustThreeForAPackOfThree() {
        RecyclerView list = openSavedPacks(UtilsDp.getCataloguePacks(RuntimeEnvironment.getApplication()));
        View row = list.getChildAt(0);
        // Binds position 2, Cat Memes with three stickers, into the row that showed Funny Cats'
        // six.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), 2);

        assertNotNull(((ImageView) row.findViewById(R.id.svp_three)).getDrawable());
        // The fourth and fifth previews must be cleared, not left over from the earlier pack.
        assertNull(((ImageView) row.findViewById(R.id.svp_four)).getDrawable());
        assertNull(((ImageView) row.findViewById(R.id.svp_five)).getDrawable());
    }
}
