/*
 * Builds the exit dialog, whose wording and button actions depend on the daily gift state read
 * once in the constructor. The constructor asks GiftRepository for the next available time, forces
 * -2 when no current material is set, and picks button and description texts for the -2, -1 and
 * non-negative cases. onClick uses the same stored value. The yes button switches the main pager
 * when a gift can be received, and the no button dismisses and hands the back press on to
 * MainActivity. The listener must be a MainActivityListener, because both click paths cast it.
 */
package com.live.wallpaper.glitter.wallpaper.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.live.wallpaper.fire.wallpaper.R;
import com.live.wallpaper.glitter.wallpaper.base.BaseDialog;
import com.live.wallpaper.glitter.wallpaper.databinding.ActivityMainBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.DialogAppExitBinding;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivity;
import com.live.wallpaper.glitter.wallpaper.ui.activity.MainActivityListener;
import com.live.wallpaper.glitter.wallpaper.ui.listener.DailyGiftListener;
import com.live.wallpaper.glitter.wallpaper.wallpaper.wallgift.GiftRepository;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class AppExitDialog {

    public static class DailyGiftReceiveDialogBuilder extends BaseDialog.Builder<DailyGiftReceiveDialogBuilder> implements
        View.OnClickListener {

    public final DialogAppExitBinding binding;
    /**
     * Holds -2 when no gift material is loaded, -1 when the next gift is not yet due, and 0 or a
     * positive value when a gift can be received now. It is set in the constructor and read again
     * on each click.
     */
    public long rewardState;
    /**
     * Read at click time, so it can be assigned after construction. Without it, both buttons only
     * dismiss. onClick casts it to MainActivityListener, so any other implementation fails with
     * ClassCastException.
     */
    public DailyGiftListener listener;

    public DailyGiftReceiveDialogBuilder(Context context) {
        super(context);
        binding = DialogAppExitBinding
                .inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        setContentView(binding.getRoot());
        binding.dialogYes.setOnClickListener(this);
        binding.dialogNo.setOnClickListener(this);

        rewardState = GiftRepository.INSTANCE.getNextAvailableTime();
        // This check overrides whatever the repository returned, so with no current material the
        // dialog always takes the plain exit wording.
        if (GiftRepository.currentMaterial.getValue() == null) {
            rewardState = -2L;
        }

        if (rewardState == -2L) {
            binding.dialogNo.setText(R.string.exit);
            binding.dialogYes.setText(R.string.cancel);
            binding.dialogDesc.setText(R.string.exit_desc_default);
        } else if (rewardState == -1L) {
            // 时间没到
            binding.dialogNo.setText(R.string.gift_tomorrow);
            binding.dialogYes.setText(R.string.cancel);
            binding.dialogDesc.setText(R.string.exit_desc_tomorrow);
        } else if (rewardState == 0) {
            // 今日可领
            binding.dialogNo.setText(R.string.later);
            binding.dialogYes.setText(R.string.gift_receive);
            binding.dialogDesc.setText(R.string.exit_desc_today);
        } else if (rewardState > 0) {
            binding.dialogNo.setText(R.string.later);
            binding.dialogYes.setText(R.string.gift_receive);
            binding.dialogDesc.setText(R.string.exit_desc_today);
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_yes) {
            // For -1 and -2 the yes button reads cancel and only dismisses the dialog.
            if (rewardState >= 0) {
                // The activity's binding is reached through the listener cast; pager index 3 is
                // set before the receive event is logged.
                if (listener != null) {
                    ((ActivityMainBinding) ((MainActivityListener) listener).activity.binding)
                            .content.mainViewPager.setCurrentItem(3);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "receive");
                    FlurryAgent.logEvent("exit_dialog", map);
                }
            }
            dismiss();
        } else if (viewId == R.id.dialog_no) {
            // The dialog is closed before the app exits; with no listener, this button only closes
            // the dialog.
            dismiss();
            if (listener != null) {
                // Runs MainActivity's back handling for the listener's activity. The exit event
                // then goes under the same event name as the receive path, with action exit.
                MainActivity.callSuperOnBackPressed(((MainActivityListener) listener).activity);

                HashMap<String, String> map = new HashMap<>();
                map.put("action", "exit");
                FlurryAgent.logEvent("exit_dialog", map);
            }
        }
    }
}
}
