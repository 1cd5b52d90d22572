/*
 * Invisible overlay that drops taps on chosen cells of a 4x4 grid. Cell numbers come from the
 * remote "fb_ad_mask" string at construction or from setMasks. onMeasure sizes the cells, and
 * onTouchEvent consumes ACTION_DOWN events that land in a listed cell while passing every other
 * event to View. With no usable mask list the view hides itself.
 */
package com.live.wallpaper.glitter.wallpaper.libads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.loader.JsonConfig;

public class NativeMaskView extends View {

	public int[] masks;
	public int cellWidth;
	public int cellHeight;

	public NativeMaskView(Context context) {
		this(context, null);
	}

	public NativeMaskView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NativeMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		// Expected as a comma list such as "1,4,16"; an entry that fails parseInt (including one
		// with spaces) stops the loop, but masks is already allocated, so the unparsed slots stay
		// 0, which matches no cell because numbering starts at 1.
		String strMask = JsonConfig.fetchRemoteJson("fb_ad_mask");
		if (!TextUtils.isEmpty(strMask)) {
			String[] strings = strMask.split(",");
			try {
				masks = new int[strings.length];
				for (int i = 0; i < strings.length; i++) {
					int mask = Integer.parseInt(strings[i]);
					masks[i] = mask;
				}
			} catch (NumberFormatException e) {
			}
		}
		// Only a missing or empty config leaves masks null here; a later setMasks call does not
		// make the view visible again.
		if (masks == null) {
			setVisibility(View.GONE);
		}
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Integer division, so a 403 px wide view gets cellWidth 100. A touch at x=250, y=120 with
		// 100x100 cells gives column 2, row 1, and pos 1 + 2 + 4 = 7.
		this.cellWidth = getMeasuredWidth() / 4;
		this.cellHeight = getMeasuredHeight() / 4;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (masks == null) {
			return super.onTouchEvent(event);
		}
		// The view is split into a 4x4 grid; masked cells (numbered from 1) swallow the touch
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();

			int column = (int) (x / cellWidth);
			int row = (int) (y / cellHeight);
			int pos = 1 + column + (4 * row);
			for (int p : masks) {
				if (p == pos) {
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public void setMasks(int... masks) {
		this.masks = masks;
	}
}
