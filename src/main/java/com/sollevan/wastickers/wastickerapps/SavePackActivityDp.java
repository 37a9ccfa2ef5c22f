/*
 * Shows the saved packs from SharedPreferences and acts on each row's two buttons, which the
 * adapter reports back through this activity. Every change edits the savedPacks list, writes the
 * whole list back through UtilsDp.setSavedPacks and then notifies the adapter at the same index,
 * so the screen and storage stay in step.
 */
package com.sollevan.wastickers.wastickerapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sollevan.wastickers.wastickerapps.Adapter.SavePackAdapterDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import java.util.ArrayList;

/**
 * The saved packs. Add asks WhatsApp to take a pack in and keeps it whitelisted when WhatsApp
 * answers RESULT_OK; delete drops it from the saved packs.
 */
public class SavePackActivityDp extends Activity implements
        SavePackAdapterDp.OnAddButtonClickedListener, SavePackAdapterDp.OnDeleteButtonClickedListener {

    /**
     * Loaded once in onCreate; positions in this list serve both as request codes and as adapter
     * positions.
     */
    private ArrayList<StickerPackDp> savedPacks;
    private SavePackAdapterDp savePackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savepack);

        savedPacks = UtilsDp.getSavedPacks(this);
        savePackAdapter = new SavePackAdapterDp(this, savedPacks, this, this);
        RecyclerView savepack_recyclerview = findViewById(R.id.savepack_recyclerview);
        savepack_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        savepack_recyclerview.setAdapter(savePackAdapter);
    }

    @Override
    public void onAddButtonClicked(StickerPackDp stickerPack) {
        // The indexOf below compares with equals, which StickerPackDp doesn't override, so the
        // pack is found only when the adapter hands back the same object that is held in
        // savedPacks.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_name", stickerPack.name);
        intent.putExtra("sticker_pack_authority", getPackageName() + ".stickercontentprovider");
        // The request code is the pack's position, so the answer finds its pack again.
        startActivityForResult(intent, savedPacks.indexOf(stickerPack));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other answer changes nothing, so the add button stays as it was.
        if (resultCode == RESULT_OK) {
            savedPacks.get(requestCode).isWhitelisted = true;
            UtilsDp.setSavedPacks(this, savedPacks);
            savePackAdapter.notifyItemChanged(requestCode);
        }
    }

    @Override
    public void onDeleteButtonClicked(StickerPackDp stickerPack) {
        // The index is taken before removal so notifyItemRemoved gets the position the row had;
        // removing the second of three packs, for example, reports position 1 and leaves two.
        int position = savedPacks.indexOf(stickerPack);
        savedPacks.remove(position);
        UtilsDp.setSavedPacks(this, savedPacks);
        savePackAdapter.notifyItemRemoved(position);
    }
}
