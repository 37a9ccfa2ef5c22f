/*
 * Holds one pack's data as public fields that the activities and UtilsDp's JSON mapping read and
 * write directly; the getters only expose those same fields.
 */
package com.sollevan.wastickers.wastickerapps.Model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A sticker pack: its identifier, name, tray image and stickers, and whether WhatsApp has taken
 * it in (whitelisted).
 */
public class StickerPackDp {

    public String identifier;
    public String name;
    public String trayImageFile;
    public Uri trayImageUri;
    public ArrayList<StickerDp> stickers;
    /**
     * Left false by the constructor; UtilsDp sets it from stored JSON and the saved packs screen
     * sets it on a RESULT_OK answer.
     */
    public boolean isWhitelisted;

    public StickerPackDp(String identifier, String name, String trayImageFile,
                         ArrayList<StickerDp> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.trayImageFile = trayImageFile;
        // Parsed once here, so reassigning trayImageFile later leaves trayImageUri unchanged.
        trayImageUri = Uri.parse(trayImageFile);
        this.stickers = stickers;
    }

    public String getName() {
        return name;
    }

    public ArrayList<StickerDp> getStickers() {
        return stickers;
    }

    public StickerDp getSticker(int index) {
        return stickers.get(index);
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }
}
