/*
 * Hosts two nested lists inside a single outer row. getItemCount is fixed at one, so
 * onBindViewHolder runs for that lone row and wires both lists into it: a horizontal banner list
 * and a vertical sticker-pack list. The banner and sticker lists given to the constructor are
 * passed on unchanged to BannerAdapterDp and StickerListAdapterDp. When there are no banners, the
 * banner strip is hidden and only the sticker list is set up.
 */
package com.sollevan.wastickers.wastickerapps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevan.wastickers.wastickerapps.Model.BannerPackDp;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;
import com.sollevan.wastickers.wastickerapps.R;

import java.util.List;

public class MainAdapterDp extends RecyclerView.Adapter<MainAdapterDp.ViewHolder>{

    Context mContext;
    private List<StickerPackDp> mainadapter_stickerPackList;
    private List<BannerPackDp> mainadapter_bannerPackList;

    public MainAdapterDp (Context context, List<BannerPackDp> banner_packList, List<StickerPackDp> sticker_packList) {

        mContext = context;
        mainadapter_stickerPackList = sticker_packList;
        mainadapter_bannerPackList = banner_packList;
    }

    @NonNull
    @Override
    public MainAdapterDp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiple_recylcerview, parent, false);
        return new MainAdapterDp.ViewHolder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MainAdapterDp.ViewHolder holder, final int position) {

        // An empty banner list would leave a blank horizontal strip, so the view is hidden instead
        // of being given an adapter.
        if (!mainadapter_bannerPackList.isEmpty()) {
            // Each bind builds its own layout manager for each inner list, because a LayoutManager
            // can be attached to only one RecyclerView at a time.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.banner_recyclerview.setLayoutManager(layoutManager);
            // setHasFixedSize tells RecyclerView that adapter changes won't alter this view's own
            // size, so it can skip asking the parent for a new layout.
            holder.banner_recyclerview.setHasFixedSize(true);
            holder.banner_recyclerview.setItemAnimator(new DefaultItemAnimator());

            BannerAdapterDp mBannerAdapter = new BannerAdapterDp(mContext, mainadapter_bannerPackList,
                    mainadapter_stickerPackList);
            holder.banner_recyclerview.setAdapter(mBannerAdapter);
        } else {
            holder.banner_recyclerview.setVisibility(View.GONE);
        }

        // The sticker list is always set up, even when the sticker list is empty.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.sticker_recyclerview.setLayoutManager(layoutManager);
        holder.sticker_recyclerview.setHasFixedSize(true);
        holder.sticker_recyclerview.setItemAnimator(new DefaultItemAnimator());

        StickerListAdapterDp mStickerListAdapter = new StickerListAdapterDp(mContext,
                mainadapter_stickerPackList);
        holder.sticker_recyclerview.setAdapter(mStickerListAdapter);
    }

    @Override
    public int getItemCount() {
        // Always one row, and that row holds both inner lists, so position is never read in
        // onBindViewHolder.
        return 1;
    }

    /**
     * Holds the two inner RecyclerViews found in multiple_recylcerview.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView banner_recyclerview;
        RecyclerView sticker_recyclerview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            banner_recyclerview = itemView.findViewById(R.id.banner_recyclerview);
            sticker_recyclerview = itemView.findViewById(R.id.sticker_recyclerview);
        }
    }
}
