/*
 * Shows one group of wallpaper materials in a three-column grid with full-width ad rows, and opens
 * the detail screen for a tapped item, sometimes after an ad. setupViews reads the arguments and
 * creates the view model and adapter. observeViewModel depends on both, so it needs setupViews to
 * have run first. Material list updates are copied into the adapter's differ and toggle an empty
 * layer. A tap stores the position and material, then onItemSelected uses remote config and a
 * persisted tap counter to decide whether an interstitial or native ad comes first. Either ad path
 * ends in openDetail, through the interstitial's close callback or through onActivityResult with
 * request code 34 while awaitingAd is set.
 */
package com.live.wallpaper.glitter.wallpaper.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdManager;
import com.live.wallpaper.glitter.wallpaper.base.BaseFragment;
import com.live.wallpaper.glitter.wallpaper.data.model.HomeWallpaper;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.wallpaper.glitter.wallpaper.ui.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallpaperListFragment extends BaseFragment {

    public WallPaperListAdapter adapter;
    public ProgressDialog progressDialog;
    public WallPaperListViewModel viewModel;

    public int materialType;
    public int groupIndex;
    /**
     * Passed to WallpaperDetailActivity.start together with the material type, group index and
     * favorites flag.
     */
    public int selectedPosition;
    public boolean favoritesOnly;
    /**
     * True only while a native ad shown by showAdInFragment is expected to return through
     * onActivityResult.
     */
    public boolean awaitingAd;
    /**
     * Set on each tap before onItemSelected runs. openDetail does nothing while it is null or has
     * type -1.
     */
    public WallPaperMaterial selectedMaterial;

    /**
     * setupViews reads these keys back; if a key is missing, the group index and material type
     * fall back to 0 and the favorites flag to false.
     */
    public static WallpaperListFragment newInstance(int wallpaperType, int groupIndex, boolean favoritesOnly) {
        Bundle bundle = new Bundle();
        WallpaperListFragment fragment = new WallpaperListFragment();
        bundle.putInt("material_type", wallpaperType);
        bundle.putInt("material_group_index", groupIndex);
        bundle.putBoolean("is_favorite", favoritesOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public ViewBinding createViewBinding() {
        return FragmentWallpaperListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeViewModel() {
        viewModel.materialsLiveData.observe(getViewLifecycleOwner(), this::onMaterialsChanged);
        viewModel.repository.phonePreview.observe(getViewLifecycleOwner(),
                showDates -> adapter.setShowDates(showDates));
        // Any home wallpaper change triggers a rebind of every row; the new value itself is not
        // used.
        viewModel.repository.homeWallpaper.observe(getViewLifecycleOwner(), this::onHomeWallpaperChanged);
    }

    @Override
    public void setupViews() {
        Bundle args = getArguments();
        // With no arguments the three fields keep their defaults of 0, 0 and false.
        if (args != null) {
            groupIndex = args.getInt("material_group_index", 0);
            materialType = args.getInt("material_type");
            favoritesOnly = args.getBoolean("is_favorite", false);
        }

        viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Processing...");
        // The grid has three spans. getSpanSize returns 3 for view type 1, so an ad row fills a
        // whole row, and every other cell takes one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                requireContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ad rows take the full width
                if (adapter.getItemViewType(position) == 1) {
                    return 3;
                }
                return 1;
            }
        });

        ((FragmentWallpaperListBinding) binding).recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WallPaperListAdapter(requireContext(), materialType);
        adapter.adRowInterval = 3;
        adapter.spanCount = 2;
        // The left padding is reused as each item's offset. Ad rows get it only on the left and
        // right, while grid cells get it on all four sides; for example, with padding 8 a cell
        // sits inside an 8 px margin on every side.
        int padding = ((FragmentWallpaperListBinding) binding).recyclerView.getPaddingLeft();

        ((FragmentWallpaperListBinding) binding).recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position =
                        ((RecyclerView.LayoutParams) view.getLayoutParams())
                                .getViewLayoutPosition();
                if (adapter.getItemViewType(position) == 1) {
                    outRect.set(padding, 0, padding, 0);
                } else {
                    outRect.set(padding, padding, padding, padding);
                }
            }
        });

        ((FragmentWallpaperListBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentWallpaperListBinding) binding).recyclerView.setAdapter(adapter);
        // The tap handler stores the selection first, because openDetail reads the fields rather
        // than taking parameters.
        adapter.setOnItemClickListener((position, material) -> {
            selectedMaterial = material;
            selectedPosition = position;
            onItemSelected();
        });
    }

    public void onHomeWallpaperChanged(HomeWallpaper homeWallpaper) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public final void openDetail() {
        // Items with type -1 never open the detail screen, and a fragment without a context does
        // nothing.
        if (selectedMaterial != null &&
                selectedMaterial.getType() != -1 &&
                getContext() != null) {
            
            WallpaperDetailActivity.start(getContext(), materialType, groupIndex, selectedPosition, favoritesOnly);

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            HashMap<String, String> params = new HashMap<>();
            params.put("name", selectedMaterial.getName());
            String event;
            // Material types 1, 2 and 3 each get their own list event; any other type, including
            // the default 0, gets the general one.
            switch (materialType) {
                case 1:
                    event = "4K_list_Click";
                    break;
                case 2:
                    event = "4D_list_Click";
                    break;
                case 3:
                    event = "LIve_list_Click";
                    break;
                default:
                    event = "Wallpaper_list_Click";
                    break;
            }
            FlurryAgent.logEvent(event, params);

            // The same name map goes to Firebase as one serializable bundle entry under the event
            // w_click.
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", params);
            firebaseAnalytics.logEvent("w_click", bundle);
        }
    }

    public final void onMaterialsChanged(List<WallPaperMaterial> materials) {
        if (materials.size() > 0) {
            ((FragmentWallpaperListBinding) binding).emptyLayer.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperListBinding) binding).emptyLayer.setVisibility(View.VISIBLE);
        }
        // Each submission is a fresh copy of the list, so the differ never receives the instance
        // it already holds.
        adapter.differ.submitList(new ArrayList<>(materials));
    }

    public void onItemSelected() {
        // Cleared so that state left from an earlier tap cannot make onActivityResult open the
        // detail screen.
        awaitingAd = false;
        try {
            if (JsonConfig.isInRollout("mw_as_js", "click_as")) {
                int freq = JsonConfig.getIntConfig("mw_as_js", "click_interval");
                int clicks = SPUtils.getInstance("", 0).getInt("theme_click", 0);
                // With click_interval 2 the divisor is 3, so taps made when the counter is 0, 3, 6
                // and so on try an ad, and the others open directly. A click_interval of -1 makes
                // the modulo throw, and the catch then opens the detail screen.
                if (clicks % (freq + 1) == 0) {
                    // When click_st is disabled the native ad is tried first and the interstitial
                    // second; otherwise the interstitial is tried first and the native ad second.
                    if (JsonConfig.isDisabledFor("click_st")) {
                        awaitingAd = true;
                        // The flag is set before the native ad so that onActivityResult recognises
                        // its return.
                        boolean adShown = NativeAdManager.getInstance().showAdInFragment(this, "wallpaper_list");
                        if (!adShown) {
                            awaitingAd = false;
                            // The flag is cleared before the interstitial because its close
                            // callback, not onActivityResult, opens the detail screen.
                            adShown = InterstitialAdManager.getInstance().showAd(getHostActivity(), new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {
                                    continueToDetail(WallpaperListFragment.this);
                                }
                            }, "wallpaper_list");
                        }
                        // If neither ad could be shown, the detail screen opens at once.
                        if (!adShown) {
                            openDetail();
                        }
                    } else {
                        awaitingAd = false;
                        boolean adShown = InterstitialAdManager.getInstance().showAd(getHostActivity(), new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                continueToDetail(WallpaperListFragment.this);
                            }
                        }, "wallpaper_list");
                        if (!adShown) {
                            awaitingAd = true;
                            adShown = NativeAdManager.getInstance().showAdInFragment(this, "wallpaper_list");
                        }
                        if (!adShown) {
                            awaitingAd = false;
                            openDetail();
                        }
                    }
                } else {
                    openDetail();
                }
                // The counter grows on every tap that reaches this line, whether or not an ad was
                // tried. An exception thrown earlier skips the increment.
                SPStaticUtils.put("theme_click", clicks + 1);
            } else {
                openDetail();
            }
        } catch (Exception e) {
            openDetail();
        }
    }

    /**
     * Called from the anonymous AdListener callbacks to reach openDetail on this fragment.
     */
    public static void continueToDetail(WallpaperListFragment fragment) {
        fragment.openDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 34 opens the detail screen. Any other result received while awaiting
        // still clears the flag, so a later result cannot open it.
        if (awaitingAd) {
            if (requestCode == 34) {
                openDetail();
            }
            awaitingAd = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null when the view is destroyed before setupViews has run.
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Ad loading is switched off while paused and switched back on in onResume; the flag
            // and the scheduled load change together.
            adapter.pendingAdLoad = false;
            adapter.scheduleAdLoad(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.pendingAdLoad = true;
            adapter.scheduleAdLoad(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
