/*
 * Lays out wallpaper thumbnails in a grid. When a rollout check creates a native ad loader, it
 * also inserts an ad cell after every adRowInterval full rows. getItemCount, getItemViewType and
 * MyViewHolder.getMaterialIndex share one period of adRowInterval * spanCount + 1 positions to
 * convert between adapter positions and material indices. A scroll listener hands the visible
 * range to the loader and, once scrolling stops and pendingAdLoad is set, activates it 500 ms
 * later through the main-thread handler. releaseAds destroys the loaded ads and drops the loader,
 * after which the adapter behaves as a plain list.
 */
package com.live.wallpaper.glitter.wallpaper.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ItemWallpaperListBinding;

import app.ads.AdSlotManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdAdapter;
import app.ads.loader.NativeAdItem;
import app.ui.listener.OnItemClickListener;
import common.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<MyViewHolder> holders;
    /**
     * Both checks use equals, so a changed material is diffed as a removal plus an insertion, not
     * as a change.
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
     * The differ posts its update notifications straight to this adapter; all counts and bindings
     * read differ.getCurrentList().
     */
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(this, materialCallback);
    /**
     * 8 dp in pixels; it is used as the rounded-corner radius of each thumbnail.
     */
    public int itemSpacing;
    public OnItemClickListener<WallPaperMaterial> itemClickListener;
    public int spanCount = 3;
    /**
     * Number of full material rows between ad cells; with spanCount 3 this gives one ad after
     * every 6 materials.
     */
    public int adRowInterval = 2;
    public AdSlotManager nativeAdLoader;
    public GridLayoutManager layoutManager;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public RecyclerView.OnScrollListener scrollListener;
    public RecyclerView recyclerView;
    public boolean showDates;
    public Handler handler;
    public String timeText;
    public String dateText;
    /**
     * Passed to scheduleAdLoad when scrolling goes idle, so ads are activated only while this is
     * true.
     */
    public boolean pendingAdLoad;
    /**
     * Non-null while an activation is posted or has run and not yet been cleared by
     * scheduleAdLoad(false).
     */
    public Runnable adLoadRunnable;

    public WallPaperListAdapter(Context context, int materialType) {
        this.context = context;
        itemSpacing = DisplayUtils.dpToPx(8.0F);
        holders = new ArrayList<>();
        // Bound to the main looper, so the delayed activation runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        showDates = false;

        long nowMillis = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, nowMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, nowMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);


        // Only when this check passes does nativeAdLoader exist; every ad path below checks it for
        // null.
        if (JsonConfig.isInRollout("mw_as_js", "list_native_as")) {
            nativeAdLoader = new NativeAdAdapter(this.context);
            nativeAdLoader.listener = new AdSlotManager.AdSlotListener() {
                @Override
                public void notifyDataSetChanged(int position) {
                    // A loaded ad refreshes the cell of the position that asked for it.
                    notifyItemChanged(position);
                }
            };
        }
    }

    /**
     * The click listener is cleared first, so taps on cells after release do nothing.
     */
    public void releaseAds() {
        itemClickListener = null;
        if (nativeAdLoader != null) {
            AdSlotManager loader = nativeAdLoader;
            // The loader is flagged released and loses its context and listener, so a late ad load
            // can no longer reach this adapter through notifyItemChanged.
            loader.released = true;
            loader.context = null;
            loader.listener = null;
            for (Iterator iterator = loader.adViews.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Each key holds the loaded NativeAd, which is destroyed; the value is the view
                // that showed it.
                com.google.android.gms.ads.nativead.NativeAd nativeAd = ((NativeAdItem) entry.getKey()).nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                View adView = (View) entry.getValue();
                // Emptying the parent detaches the ad view from whatever cell container still
                // holds it.
                if (adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
            }
            loader.adItems.clear();
            loader.adViews.clear();
            // With the loader gone, getItemCount, getItemViewType and getMaterialIndex fall back
            // to the material list alone.
            nativeAdLoader = null;
        }
    }

    public void scheduleAdLoad(boolean start) {
        if (nativeAdLoader == null) {
            return;
        }
        if (start) {
            // Only one activation is posted at a time. Because the runnable is not cleared after
            // it runs, further start calls post nothing until scheduleAdLoad(false) clears it.
            if (adLoadRunnable == null) {
                adLoadRunnable = () -> {
                    nativeAdLoader.setActive(true);
                };
                // The 500 ms delay means a brief pause between scrolls never activates the loader.
                handler.postDelayed(adLoadRunnable, 500);
            }
        } else {
            // Stopping cancels any pending activation and deactivates the loader at once.
            if (adLoadRunnable != null) {
                handler.removeCallbacks(adLoadRunnable);
                adLoadRunnable = null;
            }
            nativeAdLoader.setActive(false);
        }
    }

    public void setShowDates(boolean showDates) {
        // The strings are refreshed on every call, even when the flag is unchanged, so cells bound
        // afterwards show the current time.
        long nowMillis = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(this.context, nowMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(this.context, nowMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        if (this.showDates == showDates) return;
        this.showDates = showDates;
        // Holders already created are updated directly instead of being rebound; holders bound
        // later read showDates in onBindViewHolder.
        if (showDates) {
            for (MyViewHolder holder : holders) {
                holder.binding.itemTime.setText(timeText);
                holder.binding.itemDate.setText(dateText);
                holder.binding.itemTime.setVisibility(View.VISIBLE);
                holder.binding.itemDate.setVisibility(View.VISIBLE);
            }
        } else {
            for (MyViewHolder holder : holders) {
                holder.binding.itemTime.setVisibility(View.GONE);
                holder.binding.itemDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs layoutManager, which is set only in onAttachedToRecyclerView when the ad loader
     * exists.
     */
    public final void updateVisibleRange() {
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (nativeAdLoader != null) {
            nativeAdLoader.firstIndex = firstVisiblePosition;
            nativeAdLoader.lastIndex = lastVisiblePosition;
        }
    }

    @Override
    public int getItemCount() {
        // One ad per adRowInterval full rows, using integer division. With 20 materials, spanCount
        // 3 and adRowInterval 2 that is 20/3 = 6 rows, 6/2 = 3 ads, so 23 items.
        return nativeAdLoader != null ? differ.getCurrentList().size() + differ.getCurrentList().size() / spanCount / adRowInterval : differ.getCurrentList().size();
    }

    /**
     * With spanCount 3 and adRowInterval 2 the period is 7, and positions 6, 13 and 20 are ads.
     * Positions 1 to 5 give negative non-zero remainders, for example (1 - 6) % 7 = -5, so they
     * stay material cells.
     */
    @Override
    public int getItemViewType(int position) {
        if (nativeAdLoader == null) {
            return 0;
        } else {
            // One ad slot after every adRowInterval full rows
            return (position > 0 && (position - adRowInterval * spanCount) % (adRowInterval * spanCount + 1) == 0) ? 1 : 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (nativeAdLoader != null) {
            // The layout manager must be a GridLayoutManager here, or this cast fails.
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Posted so the first and last visible positions are read after the RecyclerView has
            // laid out its children.
            this.recyclerView.post(this::updateVisibleRange);

            // The listener is created once and reused when the adapter is attached again;
            // onDetachedFromRecyclerView removes it.
            if (scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Only the idle state refreshes the visible range and may schedule
                        // activation; dragging or settling cancels any pending activation and
                        // deactivates the loader.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            if (nativeAdLoader != null) {
                                nativeAdLoader.firstIndex = firstVisiblePosition;
                                nativeAdLoader.lastIndex = lastVisiblePosition;

                            }
                            scheduleAdLoad(pendingAdLoad);
                        } else {
                            scheduleAdLoad(false);
                        }
                    }
                };
            }
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
            // A recycled ad cell may still hold the ad of its previous position, so it is emptied
            // first.
            viewHolder.adContainer.removeAllViews();
            if (nativeAdLoader != null) {
                int adIndex = viewHolder.getBindingAdapterPosition();
                // The loader returns null when it has no ad ready for this position; it later
                // reports the position through its listener, which rebinds the cell.
                View adView = nativeAdLoader.loadAd(adIndex);
                if (adView != null) {
                    final ViewGroup container = viewHolder.adContainer;
                    // A view can have only one parent, so an ad view still inside another recycled
                    // cell is detached before it is added here.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    container.addView(adView);
                }
            }
        } else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Converts the adapter position to a material index. With period 7, position 14 maps
            // to 14 - 15/7 = 12.
            int materialIndex = viewHolder.getMaterialIndex(position);
            WallPaperMaterial material = differ.getCurrentList().get(materialIndex);

            if (showDates) {
                viewHolder.binding.itemTime.setText(timeText);
                viewHolder.binding.itemDate.setText(dateText);
                viewHolder.binding.itemDate.setVisibility(View.VISIBLE);
                viewHolder.binding.itemTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.itemDate.setVisibility(View.GONE);
                viewHolder.binding.itemTime.setVisibility(View.GONE);
            }

            RequestBuilder<Drawable> options = Glide.with(viewHolder.binding.itemImg).load(material.getSmallImg());

            // The image is center-cropped first and then rounded with a radius of itemSpacing; the
            // placeholder shows until Glide delivers the image.
            options = options.placeholder(R.drawable.drawable_image_place_holder)
                    .transform(new CenterCrop(), new RoundedCorners(itemSpacing));

            options.into(viewHolder.binding.itemImg);

            // Only an is_hot value of exactly 1 shows the flag; every other value hides it, which
            // also resets recycled cells.
            if (material.getIs_hot() == 1) {
                viewHolder.binding.itemVipFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.itemVipFlag.setVisibility(View.GONE);

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ad layout is inflated only for view type 1 while the loader exists; anything else
        // gets a material cell that is tracked in holders.
        if (nativeAdLoader == null || viewType != 1) {
            ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(LayoutInflater.from(context), parent, false);
            MyViewHolder holder = new MyViewHolder(binding);
            holders.add(holder);
            return holder;
        } else {
            View adView = LayoutInflater.from(context).inflate(R.layout.item_list_native_ad, parent, false);
            return new NativeAdViewHolder(adView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            // The listener is removed from the stored RecyclerView before that reference is
            // cleared.
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener<WallPaperMaterial> listener) {
        itemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperListBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.rootView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // A click during a layout change can give NO_POSITION (-1), which maps to -1 -
                    // 0 = -1 and is rejected by the bounds check.
                    int materialIndex = getMaterialIndex(getBindingAdapterPosition());
                    if (materialIndex >= 0 && materialIndex < differ.getCurrentList().size()) {
                        itemClickListener.onItemClick(materialIndex, differ.getCurrentList().get(materialIndex));
                    }
                }
            });
        }

        // Maps an adapter position to an index in the material list, skipping ad slots
        public final int getMaterialIndex(int position) {
            // With period 7, positions 0 to 5 map to themselves, position 7 maps to 6 and position
            // 12 maps to 11; ad positions such as 6 are never passed here.
            return nativeAdLoader == null ? position : position - ((position + 1) / (adRowInterval * spanCount + 1));
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup adContainer;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every ad view that onBindViewHolder places goes inside this container.
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }
}
