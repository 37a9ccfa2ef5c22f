/*
 * Robolectric tests that lay out the home screen from the bundled catalogue and check the banner
 * strip, the pack rows and the see-all screen a banner tap starts. The list helper is shared:
 * PackTest and SavedPacksTest reuse it to settle a screen and find a RecyclerView.
 */
package com.sollevan.wastickers.wastickerapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevan.wastickers.wastickerapps.Adapter.MainAdapterDp;
import com.sollevan.wastickers.wastickerapps.Model.BannerPackDp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The home screen over the catalogue, and a banner's see-all screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static RecyclerView list(View root, int id) {
        // Running queued main looper work first lets pending layout happen, so the returned list
        // already has its children.
        shadowOf(Looper.getMainLooper()).idle();
        return root.findViewById(id);
    }

    static String rowName(RecyclerView list, int position) {
        // Reads the name label of the laid-out child at that index.
        return ((TextView) list.getChildAt(position).findViewById(R.id.sh_sticker_name))
                .getText().toString();
    }

    @Test
    public void homeShowsBannersAndPacksAndABannerTapOpensItsSeeAllScreen() {
        MainActivityDp home = Robolectric.setupActivity(MainActivityDp.class);
        // The home list's single row holds both the banner strip and the pack list.
        View row = list(home.getWindow().getDecorView(), R.id.main_recyclerview).getChildAt(0);
        RecyclerView banners = list(row, R.id.banner_recyclerview);
        RecyclerView packs = list(row, R.id.sticker_recyclerview);

        assertEquals(2, banners.getAdapter().getItemCount());
        // Three catalogue packs, all laid out as children; the second is Cute Dogs with five
        // stickers.
        assertEquals(3, packs.getChildCount());
        assertEquals("Cute Dogs", rowName(packs, 1));
        assertEquals("5 Stickers", ((TextView) packs.getChildAt(1)
                .findViewById(R.id.sh_size_sticker)).getText().toString());

        // Tapping the second banner must start the see-all screen with that banner's title and
        // keyword as extras.
        banners.getChildAt(1).findViewById(R.id.banner_image).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(Banner_Seeall_ActivityDp.class.getName(), seeAll.getComponent().getClassName());
        assertEquals("Dogs", seeAll.getStringExtra("banner_title"));
        assertEquals("dog", seeAll.getStringExtra("banner_keyword"));
    }

    @Test
    public void seeAllListsJustThePacksItsKeywordFindsIgnoringCase() {
        // An upper-case keyword checks that matching ignores case.
        Intent intent = new Intent().putExtra("banner_title", "Cats").putExtra("banner_keyword", "CAT");
        Banner_Seeall_ActivityDp seeAll = Robolectric.buildActivity(Banner_Seeall_ActivityDp.class,
                intent).setup().get();
        RecyclerView packs = list(seeAll.getWindow().getDecorView(), R.id.seeall_recyclerview);

        assertEquals("Cats", ((TextView) seeAll.findViewById(R.id.seeall_title)).getText().toString());
        // Only two of the three catalogue packs have cat in their name.
        assertEquals(2, packs.getChildCount());
        assertEquals("Funny Cats", rowName(packs, 0));
        assertEquals("Cat Memes", rowName(packs, 1));

        // Cat Memes holds three stickers: a row that showed six keeps no fourth or fifth preview.
        packs.getAdapter().onBindViewHolder(packs.getChildViewHolder(packs.getChildAt(0)), 1);
        assertNotNull(((ImageView) packs.getChildAt(0).findViewById(R.id.sh_sticker_three)).getDrawable());
        assertNull(((ImageView) packs.getChildAt(0).findViewById(R.id.sh_sticker_four)).getDrawable());
        assertNull(((ImageView) packs.getChildAt(0).findViewById(R.id.sh_sticker_five)).getDrawable());
    }

    @Test
    public void withNoBannersTheStripIsHidden() {
        MainActivityDp home = Robolectric.setupActivity(MainActivityDp.class);
        RecyclerView main = home.findViewById(R.id.main_recyclerview);
        // Swapping in an adapter with an empty banner list exercises the case with no banners.
        main.setAdapter(new MainAdapterDp(home, new ArrayList<BannerPackDp>(),
                UtilsDp.getCataloguePacks(home)));
        // list is called on main itself, since findViewById matches the view's own id; it just
        // idles the looper so the new adapter lays out.
        View row = list(main, R.id.main_recyclerview).getChildAt(0);

        assertEquals(View.GONE, row.findViewById(R.id.banner_recyclerview).getVisibility());
        // Hiding the strip must not affect the three pack rows.
        assertEquals(3, list(row, R.id.sticker_recyclerview).getChildCount());
    }
}
