package com.sollevan.wastickers.wastickerapps.Adapter;

import android.content.Context;

import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's vertical list of sticker packs. Its rows and taps are the search rows'.
 */
public class StickerListAdapterDp extends SearchAdapterDp {

    public StickerListAdapterDp(Context context, List<StickerPackDp> sticker_packList) {
        super(context, new ArrayList<>(sticker_packList));
    }
}
