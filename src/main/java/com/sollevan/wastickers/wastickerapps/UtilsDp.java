/*
 * Gives every screen its data: readCatalogue opens and parses assets/catalogue.json on each call
 * and hands one array to getBanners or, through toPacks, to getCataloguePacks. Saved packs travel
 * the other way in the same JSON form: setSavedPacks turns the list into one string under a single
 * SharedPreferences key and getSavedPacks parses it back through toPacks, so a stored list always
 * replaces the previous one whole.
 */
package com.sollevan.wastickers.wastickerapps;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevan.wastickers.wastickerapps.Model.BannerPackDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Preview sizes, the catalogue that ships in assets/catalogue.json, and the saved packs, kept on
 * the device as JSON in SharedPreferences.
 */
public class UtilsDp {

    // Sticker preview sizes in pixels for screens up to 320 dp wide, up to 480 dp, and wider.
    public static final int PImageWidth320 = 100;
    public static final int PImageHeight320 = 100;
    public static final int PImageWidth480 = 150;
    public static final int PImageHeight480 = 150;
    public static final int PImageWidth600 = 200;
    public static final int PImageHeight600 = 200;

    /**
     * Used both as the preferences file name and as the key of the single string inside it.
     */
    private static final String SAVED_PACKS = "saved_packs";

    private static JSONArray readCatalogue(Context context, String key) {
        try (InputStream in = context.getAssets().open("catalogue.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the entire
            // file is parsed and only the requested top-level array is kept.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray(key);
        } catch (IOException | JSONException e) {
            // I/O and parse failures become an unchecked exception, so callers need no try block,
            // but a broken asset stops the caller.
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    public static ArrayList<BannerPackDp> getBanners(Context context) {
        JSONArray array = readCatalogue(context, "banners");
        ArrayList<BannerPackDp> banners = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject banner = array.optJSONObject(i);
            // optString yields an empty string for a missing key instead of throwing.
            banners.add(new BannerPackDp(banner.optString("image"), banner.optString("title"),
                    banner.optString("keyword")));
        }
        return banners;
    }

    public static ArrayList<StickerPackDp> getCataloguePacks(Context context) {
        return toPacks(readCatalogue(context, "packs"));
    }

    // Catalogue packs and saved packs share one JSON form; only saved ones carry "whitelisted".
    private static ArrayList<StickerPackDp> toPacks(JSONArray array) {
        ArrayList<StickerPackDp> packs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject pack = array.optJSONObject(i);
            JSONArray files = pack.optJSONArray("stickers");
            ArrayList<StickerDp> stickers = new ArrayList<>();
            for (int j = 0; j < files.length(); j++) {
                stickers.add(new StickerDp(files.optString(j)));
            }
            StickerPackDp stickerPack = new StickerPackDp(pack.optString("identifier"),
                    pack.optString("name"), pack.optString("tray"), stickers);
            // optBoolean gives false when the key is absent, so catalogue packs come out not
            // whitelisted.
            stickerPack.isWhitelisted = pack.optBoolean("whitelisted");
            packs.add(stickerPack);
        }
        return packs;
    }

    private static SharedPreferences savedPrefs(Context context) {
        return context.getSharedPreferences(SAVED_PACKS, Context.MODE_PRIVATE);
    }

    public static ArrayList<StickerPackDp> getSavedPacks(Context context) {
        try {
            // Before anything is stored, the default "[]" yields an empty list.
            return toPacks(new JSONArray(savedPrefs(context).getString(SAVED_PACKS, "[]")));
        } catch (JSONException e) {
            throw new IllegalStateException(SAVED_PACKS, e);
        }
    }

    public static void setSavedPacks(Context context, List<StickerPackDp> packs) {
        JSONArray array = new JSONArray();
        try {
            for (StickerPackDp pack : packs) {
                JSONArray files = new JSONArray();
                for (StickerDp sticker : pack.stickers) {
                    files.put(sticker.image_file);
                }
                // Writes the same keys toPacks reads, so a pack read back keeps its identifier,
                // name, tray, sticker files and whitelisted flag.
                array.put(new JSONObject().put("identifier", pack.identifier)
                        .put("name", pack.name).put("tray", pack.trayImageFile)
                        .put("stickers", files).put("whitelisted", pack.isWhitelisted));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(SAVED_PACKS, e);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getSavedPacks straight after sees the new list.
        savedPrefs(context).edit().putString(SAVED_PACKS, array.toString()).apply();
    }
}
