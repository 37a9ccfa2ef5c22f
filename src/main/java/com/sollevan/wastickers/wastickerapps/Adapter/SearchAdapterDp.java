/*
 * Shows sticker packs found by a search and opens StickerActivityDp for the tapped one, sometimes
 * after an interstitial ad. Each bind fills in the name, count, tray image and five previews
 * through Picasso, sized by screen-width bucket. The row's click listener draws a random number.
 * On about 30% of taps it loads an ad and waits until the ad fails or is closed before navigating;
 * otherwise passdata starts the activity at once. passdata copies the pack's fields and sticker
 * list into the intent's extras.
 */
package com.sollevan.wastickers.wastickerapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;
import com.sollevan.wastickers.wastickerapps.R;
import com.sollevan.wastickers.wastickerapps.StickerActivityDp;
import com.sollevan.wastickers.wastickerapps.UtilsDp;

import java.util.ArrayList;
import java.util.Random;

public class SearchAdapterDp extends RecyclerView.Adapter<SearchAdapterDp.ViewHolder>{

    private Context searchContext;
    private ArrayList<StickerPackDp> searchPackArrayList;
    private int Pheight, Pwidth;
    /**
     * A single shared ad: each tap that shows an ad replaces it with a new InterstitialAd, and the
     * listener reads it back once loading ends.
     */
    private InterstitialAd search_InterstitialAd;

    public SearchAdapterDp(Context sContext, ArrayList<StickerPackDp> searchpackArrayList){

        searchContext = sContext;
        searchPackArrayList = searchpackArrayList;
    }

    @NonNull
    @Override
    public SearchAdapterDp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sh_list_item_sticker, parent, false);
        return new SearchAdapterDp.ViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.sh_name.setText(searchPackArrayList.get(position).getName());
        // The count is the size of the pack's sticker list, so 5 stickers shows "5 Stickers".
        holder.sh_size.setText(searchPackArrayList.get(position).getStickers().size()+" Stickers");

        DisplayMetrics metrics = searchContext.getResources().getDisplayMetrics();
        // Width in dp picks the preview size: 1440 px at density 3.5 is 411 dp, which takes the
        // 480 constants.
        int width = (int) (metrics.widthPixels / metrics.density);

        if(width<=320) {
            Pwidth  = UtilsDp.PImageWidth320;
            Pheight = UtilsDp.PImageHeight320;
        }
        else if(width>320 && width<=480) {
            Pwidth  = UtilsDp.PImageWidth480;
            Pheight = UtilsDp.PImageHeight480;
        }
        else{
            Pwidth = UtilsDp.PImageWidth600;
            Pheight = UtilsDp.PImageHeight600;
        }

        // The tray image is loaded from trayImageFile without a resize, with sticker_error shown
        // while loading and on failure.
        Picasso.with(searchContext).load(searchPackArrayList.get(position).trayImageFile)
                .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                .into(holder.sh_img_try);

        // A pack holds at least three stickers. The fourth and fifth slots are loaded only if the
        // pack has a sticker there, and are emptied otherwise, as a recycled row may hold others.
        Picasso.with(searchContext).load(searchPackArrayList.get(position).stickers.get(0).image_file)
                .resize(Pwidth,Pheight)
                .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                .into(holder.sh_imone);

        Picasso.with(searchContext).load(searchPackArrayList.get(position).stickers.get(1).image_file)
                .resize(Pwidth,Pheight)
                .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                .into(holder.sh_imtwo);

        Picasso.with(searchContext).load(searchPackArrayList.get(position).stickers.get(2).image_file)
                .resize(Pwidth,Pheight)
                .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                .into(holder.sh_imthree);

        if(searchPackArrayList.get(position).stickers.size()>3) {
            Picasso.with(searchContext).load(searchPackArrayList.get(position).stickers.get(3).image_file)
                    .resize(Pwidth,Pheight)
                    .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                    .into(holder.sh_imfour);
        } else {
            Picasso.with(searchContext).cancelRequest(holder.sh_imfour);
            holder.sh_imfour.setImageDrawable(null);
        }

        if(searchPackArrayList.get(position).stickers.size()>4) {
            Picasso.with(searchContext).load(searchPackArrayList.get(position).stickers.get(4).image_file)
                    .resize(Pwidth,Pheight)
                    .placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                    .into(holder.sh_imfive);
        } else {
            Picasso.with(searchContext).cancelRequest(holder.sh_imfive);
            holder.sh_imfive.setImageDrawable(null);
        }



        // A new Random is made per bind, and each tap draws from the generator of the row it was
        // bound for.
        final Random generator = new Random();

        holder.sh_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // nextFloat is uniform in [0, 1), so this holds on about 3 taps in 10.
                if(generator.nextFloat()<= 0.3f) {

                    // The ad SDK is initialised with the app ID on every tap that shows an ad,
                    // before the request is built.
                    MobileAds.initialize(searchContext, searchContext.getString(R.string.admob_app_id));

                    search_InterstitialAd = new InterstitialAd(searchContext);
                    search_InterstitialAd.setAdUnitId(searchContext.getString(R.string.interstitial_unit_id));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    search_InterstitialAd.loadAd(adRequest);
                    // The listener decides when navigation happens: after a failed load, or after
                    // the user closes a shown ad.
                    search_InterstitialAd.setAdListener(new AdListener(){

                        @Override
                        public void onAdLoaded() {

                            // show is only called once the load has finished successfully.
                            if(search_InterstitialAd.isLoaded()) {
                                search_InterstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed ad still leads on to the pack, so the tap is never lost.
                            super.onAdFailedToLoad(errorCode);

                            passdata(searchPackArrayList,position);
                        }

                        @Override
                        public void onAdClosed() {

                            // Navigation waits until the ad is dismissed, so the sticker screen
                            // opens after it and not underneath it.
                            passdata(searchPackArrayList,position);
                        }
                    });
                }else{
                    passdata(searchPackArrayList,position);
                }
            }
        });
    }

    /**
     * Builds the intent for the pack at index i: name, tray file, sticker count and identifier as
     * separate extras, the identifier again under sticker_pack, and the stickers as a parcelable
     * list in a bundle.
     */
    private void passdata(ArrayList<StickerPackDp> packlist, int i) {
        Intent intent = new Intent(searchContext, StickerActivityDp.class);
        // NEW_TASK lets startActivity work even when searchContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cat_name", packlist.get(i).name);
        intent.putExtra("cat_icon", packlist.get(i).trayImageFile);
        intent.putExtra("cat_size", packlist.get(i).stickers.size());
        intent.putExtra("cat_identifier", packlist.get(i).identifier);

        intent.putExtra("sticker_pack", packlist.get(i).identifier);
        Bundle bundle = new Bundle();
        // putParcelableArrayList accepts this because stickers is an ArrayList of Parcelable
        // items, so the list is passed whole to StickerActivityDp.
        bundle.putParcelableArrayList("cat_sticker", packlist.get(i).stickers);
        intent.putExtras(bundle);
        searchContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One row per search result, taken from the list passed to the constructor.
        return searchPackArrayList.size();
    }

    /**
     * Holds the row's views from sh_list_item_sticker; sh_cardView is the tap target for the whole
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sh_name, sh_size;
        ImageView sh_imone, sh_imtwo, sh_imthree, sh_imfour, sh_imfive, sh_rightarrow, sh_img_try;
        LinearLayout sh_cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sh_name = itemView.findViewById(R.id.sh_sticker_name);
            sh_size = itemView.findViewById(R.id.sh_size_sticker);
            sh_imone = itemView.findViewById(R.id.sh_sticker_one);
            sh_imtwo = itemView.findViewById(R.id.sh_sticker_two);
            sh_imthree = itemView.findViewById(R.id.sh_sticker_three);
            sh_imfour = itemView.findViewById(R.id.sh_sticker_four);
            sh_imfive = itemView.findViewById(R.id.sh_sticker_five);
            sh_rightarrow = itemView.findViewById(R.id.sh_rightarrow);
            sh_cardView = itemView.findViewById(R.id.sh_card_view);
            sh_img_try = itemView.findViewById(R.id.sh_img_try);
        }
    }
}
