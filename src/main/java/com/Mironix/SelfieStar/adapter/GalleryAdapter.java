/*
 * Binds a list of photo entries to grid cells, each showing a downscaled thumbnail and a selection
 * mark. While nothing is selected, a tap is passed to the callback's onClick. Once a long press
 * has selected an entry, taps toggle selection instead. Selection is kept both in each entry's
 * isSelected flag and in selectedPaths, and toggleSelection updates the two together before it
 * redraws and reports the change.
 */
package com.Mironix.SelfieStar.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Mironix.SelfieStar.R;
import com.Mironix.SelfieStar.model.Gallery;
import com.Mironix.SelfieStar.utility.ICallBackClick;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private static final int THUMB_SIZE = 200;
    private final Context context;
    private final ArrayList<Gallery> galleryList;
    private final ICallBackClick callBackClick;
    /**
     * Public, so the owner can read or clear the selection; whether it is empty decides if a tap
     * opens an entry or toggles it.
     */
    public ArrayList<Gallery> selectedPaths = new ArrayList<Gallery>();

    public GalleryAdapter(Context context, ArrayList<Gallery> galleryList, ICallBackClick callBackClick) {
        this.context = context;
        this.galleryList = galleryList;
        this.callBackClick = callBackClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gallery gallery = galleryList.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, so the sample size is chosen without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(gallery.getImgPath(), options);
        // The shorter side is divided by THUMB_SIZE, with a floor of 1: a 4000x3000 photo gives
        // 3000/200 = 15, and a 150-pixel-wide one gives 0, raised to 1 for full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
        options.inJustDecodeBounds = false;
        holder.imgThumb.setImageBitmap(BitmapFactory.decodeFile(gallery.getImgPath(), options));
        holder.imgSelected.setVisibility(gallery.isSelected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection, a tap is an open request; otherwise it toggles the entry, so
                // a second tap on a marked entry unmarks it.
                if (selectedPaths.isEmpty()) {
                    callBackClick.onClick(gallery);
                } else {
                    toggleSelection(gallery);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(gallery);
                return true;
            }
        });
    }

    private void toggleSelection(Gallery gallery) {
        gallery.isSelected = !gallery.isSelected;
        if (gallery.isSelected) {
            selectedPaths.add(gallery);
        } else {
            selectedPaths.remove(gallery);
        }
        // Every cell is redrawn because the mark state lives on the model entries, not in the
        // holders.
        notifyDataSetChanged();
        // onLongClick is reported after every toggle, from a long press or a tap, so the owner
        // hears of each selection change.
        callBackClick.onLongClick(gallery);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final ImageView imgSelected;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
