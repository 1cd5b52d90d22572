/*
 * Shows an empty layout and closes itself straight away: onCreate calls finish, then posts a
 * zero-delay second attempt, and back presses go through the same guarded finish.
 */
package com.live.wallpaper.glitter.wallpaper.libads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class BlankActivity extends Activity implements View.OnTouchListener {

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blank);
		if (!isFinishing()) {
			finish();
		}
		// The runnable runs on this thread's looper after onCreate returns, and the isFinishing
		// check makes it a no-op when the first finish already took effect.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finishActivity();
			}
		}, 0);
	}

	private void finishActivity() {
		try {
			if (!isFinishing()) {
				finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}
}
