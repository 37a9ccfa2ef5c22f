/*
 * Renders one pack entirely from intent extras, with no catalogue lookup: header text and tray
 * icon, then a grid of square sticker previews loaded by Picasso. The save button reads the stored
 * packs, appends this pack if no stored pack shares its identifier, writes them back and opens the
 * saved packs screen either way.
 */
package com.sollevan.wastickers.wastickerapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sollevan.wastickers.wastickerapps.Model.StickerDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import java.util.ArrayList;

/**
 * A pack's screen, built from the extras that SearchAdapterDp.passdata puts: name, tray icon,
 * sticker count and stickers. Save keeps the pack among the saved packs, once per identifier,
 * and opens them.
 */
public class StickerActivityDp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        final Intent intent = getIntent();
        final String cat_name = intent.getStringExtra("cat_name");
        final String cat_icon = intent.getStringExtra("cat_icon");
        final ArrayList<StickerDp> cat_sticker = intent.getParcelableArrayListExtra("cat_sticker");

        ((TextView) findViewById(R.id.sticker_name)).setText(cat_name);
        ((TextView) findViewById(R.id.sticker_size))
                .setText(intent.getIntExtra("cat_size", 0) + " Stickers");
        // A missing or failing tray icon shows the sticker_error drawable instead.
        Picasso.with(this).load(cat_icon).error(R.drawable.sticker_error)
                .into((ImageView) findViewById(R.id.sticker_tray));

        GridLayout sticker_grid = findViewById(R.id.sticker_grid);
        // Each cell is square, the screen width split evenly over the grid's columns; for instance
        // 1080 pixels over 4 columns gives 270-pixel cells.
        int size = getResources().getDisplayMetrics().widthPixels / sticker_grid.getColumnCount();
        for (StickerDp sticker : cat_sticker) {
            ImageView sticker_image = new ImageView(this);
            // One ImageView per sticker, so the grid's child count equals the number of stickers
            // passed in.
            sticker_grid.addView(sticker_image, size, size);
            Picasso.with(this).load(sticker.image_file).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(sticker_image);
        }

        findViewById(R.id.sticker_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time from the same intent; the pack is rebuilt from the extras
                // rather than looked up.
                String identifier = intent.getStringExtra("cat_identifier");
                ArrayList<StickerPackDp> savedPacks = UtilsDp.getSavedPacks(StickerActivityDp.this);
                boolean saved = false;
                for (StickerPackDp pack : savedPacks) {
                    // The loop checks every stored pack; saved turns true once any identifier
                    // matches and stays true.
                    saved |= pack.identifier.equals(identifier);
                }
                if (!saved) {
                    // The rebuilt pack starts not whitelisted, so the saved packs screen offers to
                    // add it.
                    savedPacks.add(new StickerPackDp(identifier, cat_name, cat_icon, cat_sticker));
                    UtilsDp.setSavedPacks(StickerActivityDp.this, savedPacks);
                }
                startActivity(new Intent(StickerActivityDp.this, SavePackActivityDp.class));
            }
        });
    }
}
