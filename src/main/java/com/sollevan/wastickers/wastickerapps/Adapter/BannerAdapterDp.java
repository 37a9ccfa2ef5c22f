/*
 * Shows banner images in a RecyclerView, one row per BannerPackDp, and opens
 * Banner_Seeall_ActivityDp with the tapped banner's title and keyword. onCreateViewHolder inflates
 * banner_list, and the ViewHolder finds the image and its progress bar. onBindViewHolder picks a
 * target bitmap size from the screen width in dp, has Picasso load the image, and hides the
 * spinner once the image arrives. The item count follows the banner list passed in, which is held
 * by reference.
 */
package com.sollevan.wastickers.wastickerapps.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.sollevan.wastickers.wastickerapps.Banner_Seeall_ActivityDp;
import com.sollevan.wastickers.wastickerapps.Model.BannerPackDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;
import com.sollevan.wastickers.wastickerapps.R;

import java.util.List;

public class BannerAdapterDp extends RecyclerView.Adapter<BannerAdapterDp.ViewHolder> {

    private List<BannerPackDp> bannerPackList;
    private Context mContext;
    /**
     * Target size for Picasso, reset on every bind from the screen width, so it always matches the
     * current bucket.
     */
    private int Pheight, Pwidth;
    private List<StickerPackDp> mainadapter_stickerPackList;

    public BannerAdapterDp(Context context, List<BannerPackDp> banner_packList, List<StickerPackDp> sticker_packList){
        mContext = context;
        bannerPackList = banner_packList;
        mainadapter_stickerPackList = sticker_packList;
    }

    @NonNull
    @Override
    public BannerAdapterDp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_list, parent, false);
        return new BannerAdapterDp.ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BannerAdapterDp.ViewHolder holder,
                                 final int position) {

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Screen width in dp, truncated: 1080 px at density 3.0 gives 360 dp, which falls in the
        // middle bucket and asks for 750 by 375.
        int width = (int) (metrics.widthPixels / metrics.density);

        // Each bucket keeps a 2:1 ratio: up to 320 dp asks for 500x250, up to 480 for 750x375, and
        // wider screens for 1000x500.
        if (width <= 320) {
            Pwidth = 500;
            Pheight = 250;
        } else if (width > 320 && width <= 480) {
            Pwidth = 750;
            Pheight = 375;
        } else {
            Pwidth = 1000;
            Pheight = 500;
        }

        // onlyScaleDown makes resize shrink only images larger than the target, so a smaller
        // source keeps its own size.
        Picasso.with(mContext).load(bannerPackList.get(position).bannerimage)
                .resize(Pwidth,Pheight).onlyScaleDown().into(holder.banner_image, new Callback() {
            @Override
            public void onSuccess() {
                holder.banner_progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // On failure the progress bar stays visible, because no image took its place.
                holder.banner_progressbar.setVisibility(View.VISIBLE);
            }
        });

        holder.banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Banner_Seeall_ActivityDp.class);
                // NEW_TASK lets startActivity work when mContext is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Title and keyword are read from the list at click time, using the position
                // captured when the row was bound.
                intent.putExtra("banner_title",bannerPackList.get(position).bannertitle);
                intent.putExtra("banner_keyword",bannerPackList.get(position).bannerkeyword);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bannerPackList.size();
    }

    /**
     * Caches the banner image and its progress bar from banner_list, so a bind doesn't search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView banner_image;
        ProgressBar banner_progressbar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            banner_image = itemView.findViewById(R.id.banner_image);
            banner_progressbar = itemView.findViewById(R.id.banner_progressbar);
        }
    }
}
