/*
 * Shows a list of wallpaper materials, one full item each, and keeps a GL surface rendering only
 * for the selected position. The list lives in an AsyncListDiffer. setSelectedPosition stops the
 * previously rendering holder, then refreshSelection looks up the holder at the new position. If
 * that holder is not laid out yet, onBindViewHolder starts it when the position is bound. The time
 * and date strings are formatted once at construction and written into each holder as it is
 * created, and the "phone_preview" preference decides on every bind whether they are shown.
 */
package com.live.wallpaper.glitter.wallpaper.ui.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ItemWallpaperDetailBinding;

import com.live.wallpaper.glitter.wallpaper.settings.SettingsManager;
import common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperDetailAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<WallpaperDetailViewHolder> holders;
    /**
     * The radius is 35 dp, converted to pixels once in the constructor.
     */
    public final float cornerRadius;

    /**
     * Both checks use equals. An item whose contents changed therefore counts as a different item,
     * and the diff reports a removal plus an insertion rather than a change.
     */
    public final DiffUtil.ItemCallback<WallPaperMaterial> materialCallback = new DiffUtil.ItemCallback<WallPaperMaterial>() {

        @Override
        public boolean areItemsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }

    };
    /**
     * Passing this adapter makes the differ post its computed insert, remove and move
     * notifications straight to it. getItemCount and binding read differ.getCurrentList().
     */
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(this, materialCallback);
    public boolean phonePreview = true;
    /**
     * Holder whose surface is currently rendering; null means no holder is rendering yet, which
     * lets onBindViewHolder claim the selected position.
     */
    public WallpaperDetailViewHolder selectedHolder;
    /**
     * Starts at 0, so the first item is treated as selected before any call to
     * setSelectedPosition.
     */
    public int selectedPosition;
    public View parentView;
    public RecyclerView recyclerView;
    public String timeText;
    public String dateText;

    public WallPaperDetailAdapter(Context context) {
        this.context = context;
        holders = new ArrayList<>();
        // This overrides the field initializer; when the preference has never been stored the
        // value is false and the time and date views are hidden.
        phonePreview = SettingsManager.Holder.INSTANCE.preferences.sharedPreferences.getBoolean("phone_preview", false);
        cornerRadius = DisplayUtils.dpToPx(35.0F);

        long nowMillis = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(context, nowMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        // The strings are fixed at construction time and do not update while the adapter lives.
        timeText = DateUtils.formatDateTime(context, nowMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
    }

    @Nullable
    public WallPaperMaterial getMaterial(int position) {
        List<WallPaperMaterial> dataList = differ.getCurrentList();
        // Out-of-range positions give null instead of throwing; with 5 items, positions -1 and 5
        // both return null.
        if (position < 0 || position >= dataList.size()) {
            return null;
        } else {
            return dataList.get(position);
        }
    }

    @NonNull
    public WallpaperDetailViewHolder createViewHolder(@NonNull ViewGroup parent) {
        ItemWallpaperDetailBinding binding = ItemWallpaperDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        WallpaperDetailViewHolder holder = new WallpaperDetailViewHolder(binding);
        // Each created holder is appended to holders, so the list grows with the number of holders
        // the RecyclerView inflates.
        holders.add(holder);
        return holder;
    }

    public void setSelectedPosition(int position) {
        // Because selectedPosition starts at 0, calling this with 0 on a fresh adapter returns
        // here, and rendering for item 0 is left to onBindViewHolder.
        if (selectedPosition == position) return;
        selectedPosition = position;
        if (selectedHolder != null) {
            // The old surface is stopped before the new one starts, so at most one surface renders
            // through this path.
            selectedHolder.binding.itemGlsurface.stopRender();
            selectedHolder = null;
        }
        refreshSelection();
    }

    public void refreshSelection() {
        if (recyclerView != null) {
            // Gives null if the position is not laid out or the layout is pending; selectedHolder
            // then stays null, and the next bind of that position starts rendering.
            WallpaperDetailViewHolder holder = (WallpaperDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            selectedHolder = holder;
            if (holder != null) {
                // Stays a no-op while the adapter is not attached, since recyclerView is null
                // then.
                holder.binding.itemGlsurface.startRender(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        ViewParent parent = recyclerView.getParent();
        // The parent is kept only when it is a View; otherwise parentView keeps its previous
        // value.
        if (parent instanceof View) {
            parentView = (View) parent;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperDetailViewHolder viewHolder = (WallpaperDetailViewHolder) holder;
        // The position comes from the RecyclerView and is within the differ's current list.
        WallPaperMaterial material = differ.getCurrentList().get(position);
        if (phonePreview) {
            viewHolder.binding.itemDate.setVisibility(View.VISIBLE);
            viewHolder.binding.itemTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.itemDate.setVisibility(View.GONE);
            viewHolder.binding.itemTime.setVisibility(View.GONE);

        }
        if (material != null) {
            viewHolder.binding.itemGlsurface.setMaterial(material);
        }

        // Only fills an empty selection, so binding another holder for the same position while one
        // is already rendering starts no second surface.
        if (position == selectedPosition && selectedHolder == null) {
            selectedHolder = viewHolder;
            viewHolder.binding.itemGlsurface.startRender(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the reference turns refreshSelection into a no-op until the adapter is attached
        // again.
        this.recyclerView = null;
    }

    /**
     * Inner class, so it reads the adapter's timeText and dateText when constructed.
     */
    public class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperDetailBinding binding;

        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // Text is set once here, not on bind; a recycled holder keeps the strings from when it
            // was created.
            binding.itemTime.setText(timeText);
            binding.itemDate.setText(dateText);
        }
    }
}
