/*
 * Builds the home screen: one vertical RecyclerView whose adapter receives the banners and the
 * catalogue packs, each read from the bundled catalogue through UtilsDp, plus a button that opens
 * the saved packs screen.
 */
package com.sollevan.wastickers.wastickerapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollevan.wastickers.wastickerapps.Adapter.MainAdapterDp;

/**
 * Home screen: the catalogue's banners and packs in MainAdapterDp's single row, and a button to
 * the saved packs.
 */
public class MainActivityDp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView main_recyclerview = findViewById(R.id.main_recyclerview);
        main_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both lists are parsed again from assets each time the activity is created; nothing is
        // cached between creations.
        main_recyclerview.setAdapter(new MainAdapterDp(this, UtilsDp.getBanners(this),
                UtilsDp.getCataloguePacks(this)));

        findViewById(R.id.main_saved_packs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved packs screen reads its own list from SharedPreferences, so no data
                // goes in the intent.
                startActivity(new Intent(MainActivityDp.this, SavePackActivityDp.class));
            }
        });
    }
}
