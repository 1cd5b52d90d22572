/*
 * Shows a modal five-star rating dialog whose views are bound in onCreate, so no click or layout
 * method can run before it. Tapping a star stores the count, switches between rate mode (five
 * stars) and feedback mode (fewer), and replays the star animation through staggered Handler posts
 * while the stars are unclickable. The txt_rate button then either logs and calls
 * RateHelper.openRatePage, or logs a feedback event built from the chosen reason or typed text.
 * Both paths mark the rating in MmkvPreferences, save the rate time and dismiss. Each onCreate
 * also increments a creation counter in SharedPreferences.
 */
package app.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.wallpaper.fire.wallpaper.R;

import com.flurry.android.FlurryAgent;
import com.live.wallpaper.glitter.wallpaper.utils.AppHelper;
import com.live.wallpaper.glitter.wallpaper.utils.ColorTextBuilder;

import java.util.HashMap;

public class RateDialog extends Dialog implements View.OnClickListener {
    public Context context;

    /**
     * True only after the fifth star is tapped; onClick uses it to choose the rate or feedback
     * branch, and showRateViews uses it to hide or show the feedback container.
     */
    public boolean isHighRate = true;

    public TextView txtRate;
    public View programContainer;
    public ImageView img1, img2, img3, img4, img5;
    /**
     * Last count passed to setStarCount, appended to logged labels; closing before any tap logs
     * "Close_0" because an int field starts at 0.
     */
    public int star;
    /**
     * Two colors handed to ColorTextBuilder for the title text in setRateTitle.
     */
    public int[] colors = new int[]{Color.parseColor("#FFA027"), Color.parseColor("#E24400")};
    public TextView txtContent;
    public RadioGroup reasonGroup;
    public EditText feedbackText;
    /**
     * Starts as the first radio choice's tag and is replaced by the radio listener; it reaches the
     * feedback event only when the text box is empty.
     */
    public String reasonTag = "_noteasy";

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * dialog.
     */
    public Handler handler =new Handler();
    /**
     * One runnable per star, posted by setStarCount at growing delays; each pops its star over 248
     * ms and makes it filled and opaque again.
     */
    public Runnable runnable1 = new Runnable(){
        @Override
        public void run() {
            animStar(RateDialog.this, img1, 248);
        }
    };
    public Runnable runnable2 = new Runnable(){
        @Override
        public void run() {
            animStar(RateDialog.this, img2, 248);
        }
    };
    public Runnable runnable3 = new Runnable(){
        @Override
        public void run() {
            animStar(RateDialog.this, img3, 248);
        }
    };
    public Runnable runnable4 = new Runnable(){
        @Override
        public void run() {
            animStar(RateDialog.this, img4, 248);
        }
    };
    public Runnable runnable5 = new Runnable(){
        @Override
        public void run() {
            animStar(RateDialog.this, img5, 248);
        }
    };

    /**
     * Only the context is kept; the theme style is applied through super, and every view field
     * stays null until onCreate.
     */
    public RateDialog(@NonNull Context context, RateInfo rateInfo) {
        super(context, R.style.cn_hs_infqtl);
        this.context = context;
    }

    /**
     * Scales 0.9 to 1.2 to 1 on both axes over duration ms. It swaps in the filled drawable and
     * restores alpha to 1, which clearStarAnim may have left at 0.
     */
    public static void animStar(RateDialog rateDialog, ImageView imageView, long duration) {
        ObjectAnimator aX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.9f, 1.2f, 1f);
        ObjectAnimator aY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.9f, 1.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(aX, aY);

        animatorSet.setDuration(duration);

        animatorSet.start();
        // The filled drawable is set as the pop starts, so a star emptied by a lower tap turns
        // filled again while it scales.
        imageView.setImageResource(R.drawable.rate_star_a);
        imageView.setAlpha(1.0f);
    }

    /**
     * Fades each given view over duration; img1 goes 1 to 0 to 1, but the others go 1 to 0 and
     * stay hidden until their animStar call restores alpha. An empty argument list does nothing.
     */
    public final void clearStarAnim(long duration, final View... views) {

        if (views.length == 0) {
            return;
        }
        for(View view : views){
            if(view == img1){
                ObjectAnimator aO = ObjectAnimator.ofFloat(view, "alpha", 1f,0f,1f);
                aO.setDuration(duration);
                aO.start();
            }else{
                ObjectAnimator aO = ObjectAnimator.ofFloat(view, "alpha", 1f,0f);
                aO.setDuration(duration);
                aO.start();
            }
        }
    }

    public final void showRateViews(){
        if(txtRate != null && txtRate.getVisibility() == View.GONE){
            txtRate.setVisibility(View.VISIBLE);
        }
        // Feedback mode shows the reason radios and text box; rate mode hides them.
        programContainer.setVisibility(isHighRate ? View.GONE : View.VISIBLE);
        try {
            // A layout whose params are not ConstraintLayout params would throw here; the catch
            // leaves the old margin so the rest still runs.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtRate.getLayoutParams();
            // The top margin is 30dp in rate mode and 20dp in feedback mode, converted with
            // DimenUtils at the screen density.
            layoutParams.topMargin = DimenUtils.dpToPx(getContext(), isHighRate ? 30 : 20);
            txtRate.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
        // isShown is also false when an ancestor is hidden; this call only changes txtRate's own
        // visibility.
        if(!txtRate.isShown()){
            txtRate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before the animation posts so a second tap cannot queue overlapping runnables;
     * setStarCount posts setStarsClickable after the last star's runnable.
     */
    public final void setStarsUnclickable() {
        img1.setClickable(false);
        img2.setClickable(false);
        img3.setClickable(false);
        img4.setClickable(false);
        img5.setClickable(false);
    }

    public final void setStarsClickable() {
        img1.setClickable(true);
        img2.setClickable(true);
        img3.setClickable(true);
        img4.setClickable(true);
        img5.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Closing logs the current star count and dismisses without saving any rate state.
        if (vid == R.id.iv_rate_close) {
            try {
                AppHelper.logEvent(context, "Rate", "Rate", "Close_" + star);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (vid == R.id.iv_star_1) {
            // Stars above the tapped one become empty; the tapped star and those below are
            // refilled one by one through setStarCount's runnables.
            img2.setImageResource(R.drawable.rate_star_b);
            img3.setImageResource(R.drawable.rate_star_b);
            img4.setImageResource(R.drawable.rate_star_b);
            img5.setImageResource(R.drawable.rate_star_b);
            // Any rating from one to four stars switches to feedback mode, with the feedback title
            // and body text.
            isHighRate = false;
            setRateTitle(context.getResources().getString(R.string.str_feedback));
            txtContent.setText(context.getResources().getString(R.string.feedback_content));
            showRateViews();
            setStarCount(1);
        } else if (vid == R.id.iv_star_2) {
            img3.setImageResource(R.drawable.rate_star_b);
            img4.setImageResource(R.drawable.rate_star_b);
            img5.setImageResource(R.drawable.rate_star_b);
            isHighRate = false;
            setRateTitle(context.getResources().getString(R.string.str_feedback));
            txtContent.setText(context.getResources().getString(R.string.feedback_content));
            showRateViews();
            setStarCount(2);
        } else if (vid == R.id.iv_star_3) {
            img4.setImageResource(R.drawable.rate_star_b);
            img5.setImageResource(R.drawable.rate_star_b);
            isHighRate = false;
            setRateTitle(context.getResources().getString(R.string.str_feedback));
            txtContent.setText(context.getResources().getString(R.string.feedback_content));
            showRateViews();
            setStarCount(3);
        } else if (vid == R.id.iv_star_4) {
            img5.setImageResource(R.drawable.rate_star_b);
            isHighRate = false;
            setRateTitle(context.getResources().getString(R.string.str_feedback));
            txtContent.setText(context.getResources().getString(R.string.feedback_content));
            showRateViews();
            setStarCount(4);
        } else if (vid == R.id.iv_star_5) {
            // Five stars restores rate mode; no star is emptied because all five are refilled by
            // the animation.
            isHighRate = true;
            setRateTitle(context.getResources().getString(R.string.str_rate));
            txtContent.setText(context.getResources().getString(R.string.rate_content));
            showRateViews();
            setStarCount(5);
        } else if (vid == R.id.txt_rate) {
            // The dialog closes in both branches, and the finally block runs AppHelper.saveRateTime and
            // dismiss even when opening the rate page throws.
            if(isHighRate){
                try {
                    AppHelper.logEvent(context, "Rate", "Rate", "Rate_" + star);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The preference write and the thank-you toast run only if opening the rate
                    // page does not throw.
                    RateHelper.openRatePage(context);
                    MmkvPreferences.putString(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    Toast.makeText(context, "Thank you very much for your Rate, best wishes to you.", Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }  finally {
                    AppHelper.saveRateTime(context);
                    dismiss();
                }
            }else{
                try {
                    // With 2 stars and "_manyads" the value is "Feedback_2_manyads"; typing "slow"
                    // replaces it under the same key with "Feedback_2slow", dropping the reason
                    // tag.
                    HashMap hashMap = new HashMap();
                    hashMap.put("Rate", "Feedback_" + star + reasonTag);
                    if (feedbackText.getText().length() > 0) {
                        hashMap.put("Rate", "Feedback_" + star + feedbackText.getText().toString());
                    }
                    FlurryAgent.logEvent("Rate", hashMap);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // Same completion steps as the rate branch: the flag and toast can fail alone,
                    // and the finally still saves the time and dismisses.
                    MmkvPreferences.putString(context.getApplicationContext(), "is_rate_this_time", "key", "1");
                    Toast.makeText(context, "Thank you very much for your Rate, best wishes to you.", Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    AppHelper.saveRateTime(context);
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and binding here fills the view fields that onClick, showRateViews and
        // setStarCount read, so the dialog must be created before any star is used.
        View contentView = View.inflate(context, R.layout.dialog_rate_feedback, null);
        contentView.findViewById(R.id.iv_rate_close).setOnClickListener(this);
        img1 = contentView.findViewById(R.id.iv_star_1);
        img1.setOnClickListener(this);
        img2 = contentView.findViewById(R.id.iv_star_2);
        img2.setOnClickListener(this);
        img3 = contentView.findViewById(R.id.iv_star_3);
        img3.setOnClickListener(this);
        img4 = contentView.findViewById(R.id.iv_star_4);
        img4.setOnClickListener(this);
        img5 = contentView.findViewById(R.id.iv_star_5);
        img5.setOnClickListener(this);
        txtRate = contentView.findViewById(R.id.txt_rate);
        txtRate.setOnClickListener(this);
        txtContent = contentView.findViewById(R.id.rate_content);
        reasonGroup = contentView.findViewById(R.id.problemRg);
        feedbackText = contentView.findViewById(R.id.problemEt);
        programContainer = contentView.findViewById(R.id.program_container);

        // Both stay hidden until the first star tap calls showRateViews.
        programContainer.setVisibility(View.GONE);
        txtRate.setVisibility(View.GONE);

        // Maps each radio to its reason tag; any other checked id leaves the previous tag in
        // place.
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioBtn1) {
                reasonTag = "_noteasy";
            } else if (checkedId == R.id.radioBtn2) {
                reasonTag = "_manyads";
            } else if (checkedId == R.id.radioBtn3) {
                reasonTag = "_havebugs";
            }
        });

        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dims the content behind the dialog to 80 percent.
        lp.dimAmount = 0.8f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Back presses and outside taps do nothing; within this class only the close icon and
        // txtRate dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Count how many times the rate dialog has been created
        SharedPreferences sp = context.getSharedPreferences("rate_times", 0);
        // Reads the stored count and writes it back plus one with a synchronous commit, so the
        // first creation stores 1.
        int times = sp.getInt("rate_times", 0);
        context.getSharedPreferences("rate_times", 0).edit().putInt("rate_times", times + 1).commit();
    }

    /**
     * Counts 1 to 4 take their own branches; any other value, including 0 or 6, takes the
     * five-star path. Star k starts at 186 + 62 × (k − 1) ms, so three stars pop at 186, 248 and
     * 310 ms. Each delay matches the 186 ms fade from clearStarAnim, and clicks come back at the
     * last star's time.
     */
    public final void setStarCount(int star) {
        this.star = star;

        if (star == 1) {
            setStarsUnclickable();
            clearStarAnim(186, img1);

            handler.postDelayed(runnable1, 186);
            // Posted after runnable1 with the same delay, so the stars become clickable only once
            // the single star has started popping.
            handler.postDelayed(this::setStarsClickable, 186);
        } else if (star == 2) {
            setStarsUnclickable();
            clearStarAnim(186, img1, img2);

            handler.postDelayed(runnable1, 186);
            handler.postDelayed(runnable2, 248);

            handler.postDelayed(this::setStarsClickable, 248);
        } else if (star == 3) {
            setStarsUnclickable();
            clearStarAnim(186, img1, img2, img3);

            handler.postDelayed(runnable1, 186);
            handler.postDelayed(runnable2, 248);
            handler.postDelayed(runnable3, 310);

            handler.postDelayed(this::setStarsClickable, 310);
        } else if (star == 4) {
            setStarsUnclickable();
            clearStarAnim(186, img1, img2, img3, img4);

            handler.postDelayed(runnable1, 186);
            handler.postDelayed(runnable2, 248);
            handler.postDelayed(runnable3, 310);
            handler.postDelayed(runnable4, 372);

            handler.postDelayed(this::setStarsClickable, 372);
        } else {
            setStarsUnclickable();
            clearStarAnim(186, img1, img2, img3, img4, img5);

            handler.postDelayed(runnable1, 186);
            handler.postDelayed(runnable2, 248);
            handler.postDelayed(runnable3, 310);
            handler.postDelayed(runnable4, 372);
            handler.postDelayed(runnable5, 434);

            handler.postDelayed(this::setStarsClickable, 434);
        }
    }

    public final void setRateTitle(String txt) {
        // Applies the two colors in the colors field to the title text through ColorTextBuilder,
        // then shows it on the action button.
        CharSequence charSequence = ColorTextBuilder.build(txt, colors, null, 0);
        txtRate.setText(charSequence);
    }

    @Override
    public void show() {
        super.show();
        try {
            // The Show event is logged after the window appears; a logging failure is printed and
            // does not affect the dialog.
            AppHelper.logEvent(context, "Rate", "Rate", "Show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
