/*
 * Screen for the daily gift: a card with the current gift and a receive button above a two-column
 * grid of all gifts. GiftRepository's LiveData drives it: currentMaterial feeds onMaterialLoaded,
 * and giftList feeds onListLoaded, which ends in updateUi. updateUi reads the next available time
 * to pick one of four button states and may start a CountDownTimer whose finish calls updateUi
 * again. The receive button either shows a reward ad or receives at once, while grid clicks may
 * show a native or interstitial ad before the detail screen opens. The adPending and
 * pendingReceive flags carry an unfinished action until onActivityResult, and position,
 * selectedMaterial and pendingMaterial are shared across these paths.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flurry.android.FlurryAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.live.wallpaper.fire.wallpaper.R;
import app.ads.loader.InterstitialAdManager;
import app.ads.loader.JsonConfig;
import app.ads.loader.NativeAdManager;
import app.ads.loader.RewardAdManager;
import app.gift.ads.BlurTransformation;
import app.gift.ads.GiftInterstitialClosedCallback;
import app.gift.ads.GiftInterstitialDismissCallback;
import app.gift.ads.GiftRewardCallback;
import com.live.wallpaper.glitter.wallpaper.base.BaseFragment;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.wallpaper.glitter.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;
import com.blankj.utilcode.util.SPStaticUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class GiftHomeFragment extends BaseFragment {

    public static GiftHomeFragment newInstance() {
        Bundle args = new Bundle();
        GiftHomeFragment instance = new GiftHomeFragment();
        instance.setArguments(args);
        return instance;
    }

    public GiftViewModel viewModel;
    public WallPaperListAdapter adapter;
    /**
     * Grayscale filter laid over the gift image and background while the gift cannot be received
     * for free.
     */
    public ColorMatrixColorFilter grayFilter;
    public RewardAdManager adLoader;
    /**
     * At most one timer runs: startCountdown cancels the old one before creating another, and
     * onPause cancels it.
     */
    public CountDownTimer countDownTimer;

    @NonNull
    @Override
    public ViewBinding createViewBinding() {
        return FragmentMainGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeData() {
        // All three observers use the fragment as lifecycle owner, so values are delivered only
        // while it is at least started.
        viewModel.appRepository.phonePreview.observe(this, showDate -> adapter.setShowDates(showDate));
        GiftRepository.currentMaterial.observe(this, this::onMaterialLoaded);
        GiftRepository.giftList.observe(this, this::onListLoaded);
    }

    @Override
    public void initView() {
        // Starts loading the reward ad here so one can be ready by the time the receive button
        // needs it.
        adLoader = RewardAdManager.getInstance(getContext());
        adLoader.loadAd();
        viewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        GiftRepository.INSTANCE.loadGifts();
        
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 drops all colour, giving the grayscale used for the unavailable states.
        colorMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);

        ((FragmentMainGiftBinding) binding).giftBtn.setOnClickListener(this::onReceiveClick);

        // Two columns, matching adapter.spanCount set below; the lookup lets view type 1 fill a
        // whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the whole row
                if (adapter.getItemViewType(position) == 1) {
                    return 2;
                }
                return 1;
            }
        });
        ((FragmentMainGiftBinding) binding).recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WallPaperListAdapter(requireContext(), -1);
        adapter.adRowInterval = 2;
        adapter.spanCount = 2;
        // The list's left padding is reused as the gap on every side of each item.
        final int space = ((FragmentMainGiftBinding) binding).recyclerView.getPaddingLeft();
        ((FragmentMainGiftBinding) binding).recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                // Positions 0 to 2 get side and bottom gaps but no top gap, full-row items of type
                // 1 get only side gaps, and all others get gaps on all four sides; with 8 px
                // padding, a type 0 item at position 5 gets 8 px all round.
                if (position < 3) {
                    outRect.set(space, 0, space, space);
                } else if (adapter.getItemViewType(position) == 1) {
                    outRect.set(space, 0, space, 0);
                } else {
                    outRect.set(space, space, space, space);
                }
            }
        });
        ((FragmentMainGiftBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentMainGiftBinding) binding).recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        SmartRefreshLayout refreshLayout = ((FragmentMainGiftBinding) binding).smartRefresh;
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh starts off; onListLoaded turns it on only when the list is null or there
        // is no pending gift.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(layout -> GiftRepository.INSTANCE.loadGifts());
    }

    /**
     * Replaces any running timer. A fragment that is not resumed gets no timer, and the updateUi
     * call in onResume starts one again.
     */
    public final void startCountdown(long nextTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!isResumed()) {
            return;
        }
        // nextTime is measured on the wall clock (GiftRepository.clock). Adding 30 ms makes the finish land
        // just after the deadline. For example, nextTime of now+5000 gives 5030 ms, with one tick
        // per second.
        long remainTime = nextTime - GiftRepository.clock.invoke() + 30L;
        // The deadline has already passed: show zeros and re-evaluate the state right away instead
        // of scheduling a timer.
        if (remainTime <= 0) {
            updateCountdownText(0);
            countDownTimer = null;
            updateUi();
            return;
        }
        countDownTimer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountdownText(0);
                // Cleared before updateUi so that startCountdown, if it runs again, does not
                // cancel this finished timer.
                countDownTimer = null;
                updateUi();
            }
        };
        countDownTimer.start();
    }

    public void onMaterialLoaded(WallPaperMaterial wallpaper) {
        // Kept even when null, because onListLoaded and receiveGift read it.
        pendingMaterial = wallpaper;
        if (wallpaper == null) {
            return;
        }
        // The same thumbnail loads twice, sharp into giftImg and through BlurTransformation(25)
        // into giftBg, each cross-fading over 300 ms from its own placeholder.
        Glide.with(this).load(wallpaper.getSmallImg()).placeholder(R.drawable.drawable_daily_gift_place_holder1).transition(DrawableTransitionOptions.withCrossFade(300)).into(((FragmentMainGiftBinding) binding).giftImg);
        Glide.with(this).load(wallpaper.getSmallImg()).placeholder(R.drawable.drawable_daily_gift_place_holder2).transition(DrawableTransitionOptions.withCrossFade(300)).transform(new BlurTransformation(25)).into(((FragmentMainGiftBinding) binding).giftBg);
    }

    public void onListLoaded(List<WallPaperMaterial> list) {
        ((FragmentMainGiftBinding) binding).smartRefresh.finishRefresh();
        // Three outcomes. A null list, or an empty one with no pending gift, shows the
        // network-failed text and enables pull-to-refresh. An empty list with a pending gift shows
        // the empty-list text with refresh off. A non-empty list hides the empty layer.
        if (list == null || list.size() <= 0) {
            ((FragmentMainGiftBinding) binding).emptyLayer.setVisibility(View.VISIBLE);
            if (list == null || pendingMaterial == null) {
                ((FragmentMainGiftBinding) binding).smartRefresh.setEnableRefresh(true);
                ((FragmentMainGiftBinding) binding).emptyText1.setText(R.string.empty_state_network_failed);
                ((FragmentMainGiftBinding) binding).emptyText2.setText(R.string.swipe_to_refresh);
            } else {
                ((FragmentMainGiftBinding) binding).smartRefresh.setEnableRefresh(false);
                ((FragmentMainGiftBinding) binding).emptyText1.setText(R.string.data_state_list_empty);
                ((FragmentMainGiftBinding) binding).emptyText2.setText("");
            }
        } else {
            ((FragmentMainGiftBinding) binding).smartRefresh.setEnableRefresh(false);
            ((FragmentMainGiftBinding) binding).emptyLayer.setVisibility(View.GONE);
        }
        // Runs before the list is submitted, so the gift card reflects the load even when the list
        // is null.
        updateUi();
        adapter.differ.submitList(list);
    }

    /**
     * List position handed to the detail screen; onReceiveClick sets it to 0.
     */
    public int position;
    public WallPaperMaterial pendingMaterial;
    /**
     * Gift whose name openDetail logs; set by grid clicks and by receiveGift.
     */
    public WallPaperMaterial selectedMaterial;
    /**
     * Consumed by onActivityResult only when adPending is false.
     */
    public boolean pendingReceive;
    /**
     * True while a native ad stands between a grid click and the detail screen; onActivityResult
     * clears it and opens the detail.
     */
    public boolean adPending;

    public void onReceiveClick(View v) {
        
        // Receiving opens the detail screen at the first item.
        position = 0;
        
        // A positive value is a deadline still ahead, so a reward ad is shown with this fragment
        // in its callback. A value of 0 receives at once, and negative values do nothing.
        long nextTime = viewModel.getNextAvailableTime();
        if(nextTime > 0) {
            adLoader.showAd(getHostActivity(), new GiftRewardCallback(this));
        } else if (nextTime == 0) {
            receiveGift();
            
            HashMap<String, String> par = new HashMap<>();
            par.put("by_btn", "by_btn");
            FlurryAgent.logEvent("gift_event", par);
        }

    }

    public void onItemClick(int position, WallPaperMaterial item) {
        selectedMaterial = item;
        this.position = position;
        this.adPending = false;
        
        try {
            // When isInRollout is false, the detail opens at once and the click counter is not
            // touched.
            if (JsonConfig.isInRollout("mw_as_js", "click_as")) {
                int adInterval = JsonConfig.getIntConfig("mw_as_js", "click_interval");
                int clickAdCount = SPStaticUtils.getInt("theme_click", 0);
                
                // Shows an ad on every (adInterval + 1)th click, counting from 0: with
                // click_interval 2, counts 0, 3 and 6 show one, and the other clicks open the
                // detail directly.
                if (clickAdCount % (adInterval + 1) == 0) {
                    // True means native first with an interstitial fallback; false means
                    // interstitial first with a native fallback. adPending is true only while the
                    // native ad is the one being shown.
                    boolean nativeFirst = JsonConfig.isDisabledFor("click_st");
                    
                    if(nativeFirst) {
                        this.adPending = true;
                        boolean adShowed = NativeAdManager.getInstance().showAdInFragment(this, "wallpaper_list");
                        if (!adShowed) {
                            this.adPending = false;
                            adShowed = InterstitialAdManager.getInstance().showAd(getHostActivity(), new GiftInterstitialClosedCallback(this), "wallpaper_list");

                        }
                        if (!adShowed) {
                            // Neither ad showed, so the detail opens immediately.
                            openDetail();
                        }
                    } else {
                        this.adPending = false;
                        boolean adShowed = InterstitialAdManager.getInstance().showAd(getHostActivity(), new GiftInterstitialDismissCallback(this), "wallpaper_list");
                        if (!adShowed) {
                            this.adPending = true;
                            adShowed = NativeAdManager.getInstance().showAdInFragment(this, "wallpaper_list");
                        }
                        if (!adShowed) {
                            this.adPending = false;
                            openDetail();
                        }
                    }
                } else {
                    openDetail();
                }
                // Saved after every rollout click, whether or not an ad was shown.
                SPStaticUtils.put("theme_click", clickAdCount + 1);
            } else {
                openDetail();
            }

        } catch (Exception e) {
            // Any exception from config or ads still opens the detail; if it is thrown before the
            // counter is saved, that click is not counted.
            openDetail();
        }
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // adPending wins over pendingReceive, so a single result handles at most one of them.
        if(adPending) {
            adPending = false;
            openDetail();
        } else if (pendingReceive) {
            pendingReceive = false;
            receiveGift();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Stops ad loading and the countdown while paused. onResume re-enables loading and
            // calls updateUi, which starts a new countdown if one is needed.
            adapter.pendingAdLoad = false;
            adapter.scheduleAdLoad(false);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.pendingAdLoad = true;
            adapter.scheduleAdLoad(true);
        }
        updateUi();
    }

    public final void openDetail() {

        // -2 matches WallpaperDailyGift's material type; position is the grid position, or 0 after
        // receiving.
        WallpaperDetailActivity.start(getContext(), -2, 0, position, false);

        HashMap<String, String> par = new HashMap<>();
        par.put("name", selectedMaterial.getName());
        FlurryAgent.logEvent("wallpaper_gift_list_click", par);
    }

    public final void receiveGift() {
        
        // Nothing happens unless showNextGift returns true. The received gift (taken before
        // showNextGift moves on to the next) then becomes the selected one before the detail opens.
        WallPaperMaterial received = pendingMaterial;
        if (GiftRepository.INSTANCE.showNextGift()) {
            selectedMaterial = received;
            updateUi();
            openDetail();
        }
    }

    /**
     * Hides the gift card until GiftRepository reports loaded and has a current gift; otherwise
     * picks the state from getNextAvailableTime.
     */
    public final void updateUi() {
        if (!GiftRepository.loaded) {
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.GONE);
            return;
        }
        long time = GiftRepository.INSTANCE.getNextAvailableTime();
        if (GiftRepository.currentMaterial.getValue() == null) {
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.GONE);
            return;
        }
        // -2 only shows the gift group and leaves the button state untouched. -1 means the gift
        // was received, 0 means it can be received now, and a positive value is the
        // wall-clock deadline before an ad is no longer needed.
        if (time == -2) {
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.GONE);
        } else if (time == -1) {
            // after received, waiting
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftBtnAd.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).giftBtnText.setText(R.string.gift_tomorrow);
            ((FragmentMainGiftBinding) binding).giftBtn.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftBtn.setEnabled(false);
            ((FragmentMainGiftBinding) binding).giftImg.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftBg.setColorFilter(grayFilter);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. dayStartMillis is compared
            // against the wall clock inside startCountdown.
            startCountdown(GiftRepository.dayStartMillis + 24 * 60 * 60 * 1000);
        } else if (time == 0) {
            // can receive
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).giftBtnAd.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).giftBtnText.setText(R.string.gift_receive);
            ((FragmentMainGiftBinding) binding).giftBtn.setSelected(true);
            ((FragmentMainGiftBinding) binding).giftBtn.setEnabled(true);
            ((FragmentMainGiftBinding) binding).giftImg.setColorFilter(null);
            ((FragmentMainGiftBinding) binding).giftBg.setColorFilter(null);
        } else if (time > 0) {
            // need ads
            ((FragmentMainGiftBinding) binding).groupGift.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftCountDown.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftBtnAd.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).giftBtnText.setText(R.string.gift_ad_get_it);
            ((FragmentMainGiftBinding) binding).giftBtn.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftBtn.setEnabled(true);
            ((FragmentMainGiftBinding) binding).giftImg.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftBg.setColorFilter(grayFilter);
            // time is itself the deadline, and startCountdown subtracts the current clock, so a
            // deadline 90 s ahead starts the display at 00:01:30.
            startCountdown(time);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void updateCountdownText(long remainMillis) {
        if (remainMillis <= 0) {
            remainMillis = 0;
        }
        // Rounds to the nearest second, so 3,661,400 ms becomes 3661 s and shows 01:01:01. Hours
        // do not wrap at 24, so 90,000 s shows 25 hours.
        long remainSeconds = (remainMillis + 500) / 1000;
        long second = remainSeconds % 60;
        long minute = remainSeconds / 60 % 60;
        long hour = remainSeconds / 3600;
        ((FragmentMainGiftBinding) binding).giftCountDownHour.setText(String.format("%02d", hour));
        ((FragmentMainGiftBinding) binding).giftCountDownMinute.setText(String.format("%02d", minute));
        ((FragmentMainGiftBinding) binding).giftCountDownSecond.setText(String.format("%02d", second));
    }
}
