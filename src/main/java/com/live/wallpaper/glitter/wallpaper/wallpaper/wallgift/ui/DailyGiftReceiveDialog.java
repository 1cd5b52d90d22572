/*
 * Dialog that reveals a daily gift: it starts on a gift box and a light, then swaps the box for
 * the gift's thumbnail and spins the light forever. The builder's animationDone flag splits the
 * single action button into two steps: the first press (or the end of the shake animation)
 * performs the reveal, and the second press dismisses and opens the detail screen. When a listener
 * is set, it reaches the main activity through a MainActivityCallback cast, switches the main view
 * pager to item 3 and advances GiftRepository with showNextGift on reveal.
 */
package com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.bumptech.glide.Glide;
import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseDialog;
import com.live.wallpaper.glitter.wallpaper.data.model.WallPaperMaterial;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.DialogGiftDailyReceiveBinding;
import app.callbacks.MainActivityCallback;
import app.gift.ads.RewardListener;
import com.live.wallpaper.glitter.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;

import java.util.HashMap;

public class DailyGiftReceiveDialog {
/**
 * The constructor builds the whole dialog but never assigns listener, so until it is set the
 * reveal changes only the dialog's own views.
 */
public static class DailyGiftReceiveDialogBuilder extends BaseDialog.Builder<DailyGiftReceiveDialogBuilder> implements View.OnClickListener {

    public final WallPaperMaterial material;
    public final DialogGiftDailyReceiveBinding binding;
    /**
     * Optional. When non-null it is cast to MainActivityCallback to reach the activity, so a
     * listener of any other type throws ClassCastException at that point.
     */
    public RewardListener listener;
    public final Animation spinAnimation;
    
    /**
     * Swings between +10 and -10 degrees around the centre for two sine cycles over 800 ms and
     * ends at 0, then runs the reveal in onAnimationEnd.
     */
    public final Animation shakeAnimation;
    
    /**
     * False until the reveal has run; onClick reads it to decide whether a press reveals the gift
     * or opens the detail screen.
     */
    public boolean animationDone;
    
    public DailyGiftReceiveDialogBuilder(Context context, WallPaperMaterial material) {
        super(context);
        this.material = material;
        // Inflates against a throwaway FrameLayout with attachToRoot false, so the root's layout
        // params resolve without attaching it anywhere.
        binding = DialogGiftDailyReceiveBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        setContentView(binding.getRoot());
        Glide.with(context).load(material.getSmallImg()).placeholder(R.drawable.drawable_image_place_holder).into(binding.giftImg);
        

        animationDone = false;
        
        binding.giftCube.setVisibility(View.VISIBLE);
        binding.giftLight.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the card's space, so the reveal does not shift the
        // layout.
        binding.giftImgCard.setVisibility(View.INVISIBLE);
        
        // Pivots at half the view's own width and height, so the light turns about its centre.
        spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 使用LinearInterpolator, 避免无动画时间
        spinAnimation.setInterpolator(new LinearInterpolator());
        // 执行时间约4秒
        spinAnimation.setDuration(4000);
        // 定义动画重复次数为无限次(-1:代表永远播放)
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setFillAfter(true);
        // 动画开始前无延迟
        spinAnimation.setStartOffset(0);

        shakeAnimation = new RotateAnimation(0, 10, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setInterpolator(new CycleInterpolator(2));
        shakeAnimation.setDuration(800);
        shakeAnimation.setRepeatCount(0);
        shakeAnimation.setFillAfter(true);
        shakeAnimation.setStartOffset(0);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    ((ActivityMainBinding) ((MainActivityCallback) listener).activity.binding).content.mainViewPager.setCurrentItem(3);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 设置这个标志位为true，用来让按钮区分点击次数的不同响应
                animationDone = true;
                
                // Enables the button so the next press reaches the animationDone branch.
                binding.dialogBtn.setEnabled(true);
                
                // Stops the shake on the cube before the cube is hidden.
                binding.giftCube.clearAnimation();
                binding.dialogBtn.setText(R.string.download);
                binding.giftCube.setVisibility(View.INVISIBLE);
                binding.giftImgCard.setVisibility(View.VISIBLE);
                binding.giftLight.startAnimation(spinAnimation);

                if (listener != null) {
                    GiftRepository.INSTANCE.showNextGift();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        
        binding.dialogCancel.setOnClickListener(view -> dismiss());
        binding.dialogBtn.setOnClickListener(this);
    }
    
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.dialog_btn:
                if (animationDone) {
                    dismiss();
                    if (listener != null) {
                        HashMap<String, String> par = new HashMap<>();
                        // Key and value are both by_dialog, which separates this path from the
                        // by_btn event logged by GiftHomeFragment.
                        par.put("by_dialog", "by_dialog");
                        FlurryAgent.logEvent("gift_event", par);
                        WallpaperDetailActivity.start(((MainActivityCallback) listener).activity, -2, 0, 0, false);
                    }
                } else {
                    
                    // 设置这个标志位为true，用来让按钮区分点击次数的不同响应
                    animationDone = true;
                    
                    // Same reveal as onAnimationEnd; this path also switches the pager to item 3
                    // itself, as onAnimationStart does on the shake path.
                    binding.dialogBtn.setText(R.string.download);
                    binding.giftCube.setVisibility(View.INVISIBLE);
                    binding.giftImgCard.setVisibility(View.VISIBLE);
                    binding.giftLight.startAnimation(spinAnimation);

                    if (listener != null) {
                        ((ActivityMainBinding) ((MainActivityCallback) listener).activity.binding).content.mainViewPager.setCurrentItem(3);
                        GiftRepository.INSTANCE.showNextGift();
                    }

                    binding.giftLight.setVisibility(View.VISIBLE);
                }
                
              break;
        }

    }
}
}
