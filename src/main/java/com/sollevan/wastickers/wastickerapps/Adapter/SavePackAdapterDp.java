/*
 * Lists saved sticker packs. Each row shows the pack's name, sticker count and tray icon, up to
 * five sticker previews, and add and delete buttons. onBindViewHolder picks a preview size from
 * the screen width in dp, loads the images through Picasso, then wires both buttons. Taps are not
 * handled here: they go to the two listener interfaces given to the constructor, each receiving
 * the tapped StickerPackDp. For a pack that reports itself whitelisted, the add button becomes a
 * green check that can't be clicked.
 */
package com.sollevan.wastickers.wastickerapps.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sollevan.wastickers.wastickerapps.Model.StickerPackDp;
import com.sollevan.wastickers.wastickerapps.R;
import com.sollevan.wastickers.wastickerapps.UtilsDp;

import java.util.List;

public class SavePackAdapterDp extends RecyclerView.Adapter<SavePackAdapterDp.ViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder and held by reference, so the caller's changes
     * appear once the adapter is notified.
     */
    public List<StickerPackDp> sticker_save_list;
    public Context contextsp;
    /**
     * Both listeners are called without a null check, so each must be supplied before any row is
     * tapped.
     */
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    private final OnDeleteButtonClickedListener onDeleteButtonClickedListener;
    /**
     * Preview size in pixels, recomputed on every bind from the UtilsDp constants for the current
     * width bucket.
     */
    private int Pheight,Pwidth;

    public SavePackAdapterDp(Context context, List<StickerPackDp> sticker_pack,
                             OnAddButtonClickedListener onAddButtonClickedListener,
                             OnDeleteButtonClickedListener onDeleteButtonClickedListener){
        sticker_save_list = sticker_pack;
        contextsp = context;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
        this.onDeleteButtonClickedListener = onDeleteButtonClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.savepack_list_item_sticker, parent, false);
        ViewHolder mViewHolder = new ViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StickerPackDp pack = sticker_save_list.get(position);

        holder.svp_pack_title.setText(sticker_save_list.get(position).name);
        // The count is the number of stickers in the pack, so a pack of 7 shows "7 Stickers".
        holder.svp_pack_size.setText(sticker_save_list.get(position).getStickers().size() +" Stickers");

        DisplayMetrics metrics = contextsp.getResources().getDisplayMetrics();
        // Width in dp decides the bucket: 720 px at density 2.0 is 360 dp, which takes the 480
        // constants.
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

        // A null tray URI skips this load and leaves svp_img_try as it was.
        if (pack.trayImageUri !=null){
            // sticker_error is shown both while loading and if the load fails; the tray image is
            // not resized.
            Picasso.with(contextsp).load(sticker_save_list.get(position).trayImageUri)
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_img_try);
        }

        // Each preview slot is loaded only if the pack has a sticker at that index. A pack of
        // three stickers fills slots one to three and never calls getSticker(3) or getSticker(4).
        // Slots four and five are then emptied, so a recycled row keeps no earlier pack's previews.
        if(pack.getStickers().size()>0) {
            Picasso.with(contextsp).load(sticker_save_list.get(position).getSticker(0).uri)
                    .resize( Pwidth, Pheight).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_one);
        }

        if(pack.getStickers().size()>1) {
            Picasso.with(contextsp).load(sticker_save_list.get(position).getSticker(1).uri)
                    .resize( Pwidth, Pheight).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_two);
        }

        if(pack.getStickers().size()>2) {
            Picasso.with(contextsp).load(sticker_save_list.get(position).getSticker(2).uri)
                    .resize( Pwidth, Pheight).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_three);
        }

        if(pack.getStickers().size()>3) {
            Picasso.with(contextsp).load(sticker_save_list.get(position).getSticker(3).uri)
                    .resize( Pwidth, Pheight).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_four);
        } else {
            Picasso.with(contextsp).cancelRequest(holder.svp_four);
            holder.svp_four.setImageDrawable(null);
        }

        if(pack.getStickers().size()>4) {
            Picasso.with(contextsp).load(sticker_save_list.get(position).getSticker(4).uri)
                    .resize( Pwidth, Pheight).placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error).into(holder.svp_five);
        } else {
            Picasso.with(contextsp).cancelRequest(holder.svp_five);
            holder.svp_five.setImageDrawable(null);
        }

        // Both buttons are rebound on every bind, so a recycled row acts on its current pack and
        // not on the one it showed before.
        setAddButton(holder.iv_svp_add, pack);

        setDeleteButton(holder.iv_svp_delete,pack);
    }

    /**
     * Hands the pack captured at bind time to the delete listener; removing it from
     * sticker_save_list is left to the caller.
     */
    private void setDeleteButton(ImageView iv_svp_delete, final StickerPackDp pack) {
        iv_svp_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClickedListener.onDeleteButtonClicked(pack);
            }
        });
    }

    private void setAddButton(ImageView iv_svp_add, final StickerPackDp pack) {
        // A whitelisted pack gets a check mark, and its listener is cleared, because a recycled
        // view may still carry an add listener from another pack.
        if (pack.getIsWhitelisted()) {
            iv_svp_add.setImageResource(R.drawable.ic_checkmark_green);
            iv_svp_add.setOnClickListener(null);
            // This must come after setOnClickListener, which marks a view clickable even when the
            // listener is null.
            iv_svp_add.setClickable(false);
        } else {
            iv_svp_add.setImageResource(R.drawable.ic_cp_add2);
            // Setting a listener makes the view clickable again, undoing setClickable(false) left
            // by an earlier whitelisted bind.
            iv_svp_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddButtonClickedListener.onAddButtonClicked(pack);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return sticker_save_list.size();
    }

    /**
     * Implemented by the owner of the list; the adapter only forwards the tapped pack.
     */
    public interface OnDeleteButtonClickedListener {
        void onDeleteButtonClicked(StickerPackDp stickerPack);
    }

    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPackDp stickerPack);
    }

    /**
     * Holds the row's views from savepack_list_item_sticker, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView svp_pack_title,svp_pack_size;
        ImageView svp_img_try,svp_one,svp_two,svp_three,svp_four,svp_five,iv_svp_add,iv_svp_delete;
        LinearLayout svp_ll1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            svp_pack_title = itemView.findViewById(R.id.svp_pack_title);
            svp_pack_size = itemView.findViewById(R.id.svp_pack_size);
            svp_img_try = itemView.findViewById(R.id.svp_img_try);
            svp_one = itemView.findViewById(R.id.svp_one);
            svp_two = itemView.findViewById(R.id.svp_two);
            svp_three = itemView.findViewById(R.id.svp_three);
            svp_four = itemView.findViewById(R.id.svp_four);
            svp_five = itemView.findViewById(R.id.svp_five);
            iv_svp_add = itemView.findViewById(R.id.iv_svp_add);
            iv_svp_delete = itemView.findViewById(R.id.iv_svp_delete);
            svp_ll1 = itemView.findViewById(R.id.svp_ll1);
        }
    }
}
