/*
 * Draws a lock-screen slider that shows the date and a 24-hour time, refreshed by a self-reposting
 * runnable every 15 seconds while the view is attached. Dragging fades the content out and a mask
 * in, and shrinks the content in proportion to the distance from the touch-down point. On release,
 * a straight-line distance of at least 120 dp calls onUnlockConfirm on the listener, cast to
 * LiveLockActivity.UnlockListener. A shorter release animates the content and mask back over 100
 * ms. Attach and detach start and stop the clock.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.databinding.LayoutLockerSliderBinding;
import com.blankj.utilcode.util.SizeUtils;
import com.live.wallpaper.glitter.wallpaper.ui.activity.LiveLockActivity;

import java.util.Calendar;

public class LockerSliderView extends FrameLayout implements View.OnClickListener {
    public LayoutLockerSliderBinding binding;
    public SliderListener listener;

    /**
     * Movement threshold in pixels, taken from the platform's scaled hover slop.
     */
    public int touchSlop;
    public float downX;
    public float downY;
    public boolean attached;
    /**
     * Release distance in pixels that confirms an unlock (120 dp). Each constructor sets it
     * because the field is final.
     */
    public final float unlockDistance;

    public FloatEvaluator evaluator;
    public float lastX;
    public float lastY;

    public LockerSliderView(@NonNull Context context) {
        super(context);
        unlockDistance = SizeUtils.dp2px(120.0F);
        setup(context);
    }

    public final void setup(Context context) {
        touchSlop = ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(context));
        evaluator = new FloatEvaluator();
        Resources resources = context.getResources();
        resources.getColor(R.color.window_bg_trans_50);
        binding = LayoutLockerSliderBinding.inflate(LayoutInflater.from(context), this, true);
        // Runs only if the view is attached by then; otherwise it does nothing, and
        // onAttachedToWindow posts it again.
        post(this.clockTicker);
    }

    // Refreshes the date and time every 15 seconds while attached
    public Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            if (attached) {
                Calendar instance = Calendar.getInstance();
                binding.dateText.setText(DateUtils.formatDateTime(null, instance.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
                binding.timeText.setText(DateUtils.formatDateTime(null, instance.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
                // Reschedules itself only while attached; onDetachedFromWindow removes any pending
                // run.
                postDelayed(LockerSliderView.this.clockTicker, 15000);
            }
        }
    };

    @Override
    public void onClick(View view) {
    }

    public void reset() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
        // (Re)starts the clock on every attach; a tick already queued is dropped first.
        removeCallbacks(clockTicker);
        post(clockTicker);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
        if (clockTicker != null) {
            removeCallbacks(clockTicker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                lastY = event.getY();
                lastX = event.getX();
                downX = lastX;
                downY = lastY;
                // Returning true on down claims the gesture so move and up events reach this view.
                return true;
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // A move is applied only after the finger travels more than touchSlop on either
                // axis from the last applied point, so small jitter is skipped.
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    lastX = event.getX();
                    lastY = event.getY();
                    float distance = (float) Math.hypot(lastX - downX, lastY - downY);
                    float slideRatio = distance * 1.0f / unlockDistance;
                    // Example with unlockDistance 360 px: a 360 px drag gives slideRatio 1 and
                    // moveRatio 0.5, so the visual fade reaches its end only at twice the unlock
                    // distance.
                    final float moveRatio = Math.min(1.0f, slideRatio / 2);

                    // Interpolating over the range 0 to 1 returns moveRatio unchanged; content
                    // alpha becomes 1 - fraction and mask alpha becomes fraction (0.5 and 0.5 in
                    // the example).
                    Float fraction = evaluator.evaluate(moveRatio, 0.0f, 1.0f);
                    binding.content.setAlpha(1.0f - fraction);
                    binding.maskView.setAlpha(fraction);

                    // Scale falls from 1 to 0.75 as fraction goes from 0 to 1; the example's 0.5
                    // gives 0.875.
                    float factor = 1.0f - fraction / 4f;
                    binding.content.setScaleX(factor);
                    binding.content.setScaleY(factor);

                }
                return super.onTouchEvent(event);
            }
            final Float power = 2.0f;
            // Only up and cancel fall through to the release check; other actions get default
            // handling.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return super.onTouchEvent(event);
            }
            lastX = event.getX();
            lastY = event.getY();

            // Euclidean distance from the down point to the release point; exactly unlockDistance
            // already counts as an unlock.
            float radius = (float) Math.sqrt(Math.pow(downX - lastX, power) + Math.pow(downY - lastY, power));
            if (radius >= unlockDistance) {
                if (listener != null) {
                    ((LiveLockActivity.UnlockListener) listener).onUnlockConfirm();
                }
            } else {
                // Below the threshold the drag is undone: content returns to full alpha and scale
                // and the mask fades out.
                binding.content.animate().alpha(1f).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                binding.maskView.animate().alpha(0f).setDuration(100).start();
            }
        } catch (Exception e) {
            // Any exception in the gesture handling falls back to the default touch handling.
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setListener(SliderListener listener) {
        this.listener = listener;
    }

    public interface SliderListener {
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        unlockDistance = SizeUtils.dp2px(120.0F);
        setup(context);
    }

    public LockerSliderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unlockDistance = SizeUtils.dp2px(120.0F);
        setup(context);
    }


}
