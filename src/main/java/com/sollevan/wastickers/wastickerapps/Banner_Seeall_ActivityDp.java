/*
 * Builds one banner's see-all screen from the launching intent: the title goes straight to the
 * header, the keyword filters a fresh read of the catalogue packs, and the matches feed a vertical
 * list through SearchAdapterDp.
 */
package com.sollevan.wastickers.wastickerapps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sollevan.wastickers.wastickerapps.Adapter.SearchAdapterDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A banner's see-all screen: its title, and the catalogue packs whose name holds its keyword,
 * ignoring case.
 */
public class Banner_Seeall_ActivityDp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_seeall);

        ((TextView) findViewById(R.id.seeall_title))
                .setText(getIntent().getStringExtra("banner_title"));

        // Keyword and names are both lower-cased with Locale.ROOT, so the match ignores case the
        // same way under every device locale; for instance CAT becomes cat and matches Funny Cats
        // and Cat Memes.
        String keyword = getIntent().getStringExtra("banner_keyword").toLowerCase(Locale.ROOT);
        ArrayList<StickerPackDp> foundPacks = new ArrayList<>();
        for (StickerPackDp pack : UtilsDp.getCataloguePacks(this)) {
            // An empty keyword is contained in every name, so it would list the whole catalogue.
            if (pack.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                foundPacks.add(pack);
            }
        }

        RecyclerView seeall_recyclerview = findViewById(R.id.seeall_recyclerview);
        seeall_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        seeall_recyclerview.setAdapter(new SearchAdapterDp(this, foundPacks));
    }
}
