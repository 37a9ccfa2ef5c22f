package com.sollevan.wastickers.wastickerapps.Model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker image. It is Parcelable so that a pack's stickers travel to the sticker screen as
 * a Parcelable list.
 */
public class StickerDp implements Parcelable {

    public String image_file;
    public Uri uri;

    public StickerDp(String image_file) {
        this.image_file = image_file;
        uri = Uri.parse(image_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_file);
    }

    public static final Creator<StickerDp> CREATOR = new Creator<StickerDp>() {
        @Override
        public StickerDp createFromParcel(Parcel in) {
            return new StickerDp(in.readString());
        }

        @Override
        public StickerDp[] newArray(int size) {
            return new StickerDp[size];
        }
    };
}
