/*
 * A LinearLayout that, when a drawable asks to be redrawn on API 11 or later, sets fade durations
 * on it if it is a StateListDrawable, so state changes cross-fade instead of switching at once. It
 * then repaints the drawable's area shifted by the scroll offset.
 */
package com.telrifen.android.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 借用ColorLinearLayout进行二次开发 为了使控件支持状态切换时的渐变 这里增加了切换的渐变效果 但是只适用于API 11以上
 * 
 */
@SuppressLint("NewApi")
public class ColorLinearLayout2 extends LinearLayout {
	/**
	 * Fade durations in milliseconds, as StateListDrawable expects; the setters only take effect
	 * the next time invalidateDrawable runs.
	 */
	private int durationExiteTime = 600;

	private int durationEnterTime = 600;

	public ColorLinearLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColorLinearLayout2(Context context) {
		super(context);
	}

	public ColorLinearLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (drawable instanceof StateListDrawable) { // 获取背景Drawable对象，并进行渐变设置
				StateListDrawable stateDrawable = (StateListDrawable) drawable;
				stateDrawable.setExitFadeDuration(durationExiteTime);
				stateDrawable.setEnterFadeDuration(durationEnterTime);
			}
		}
		/* invalidate the drawable's bounds */
		final Rect dirty = drawable.getBounds();

		/* 获取此View的滚动偏移量 水平和垂直 */
		int scrollX = computeHorizontalScrollOffset();
		int scrollY = computeVerticalScrollOffset();

		// Bounds are in content coordinates, so the scroll offset is added: bounds (0,0,100,40)
		// with scrollY 20 repaint the rect (0,20,100,60).
		invalidate(dirty.left + scrollX, dirty.top + scrollY, dirty.right
				+ scrollX, dirty.bottom + scrollY);
	}

	public void setDurationExiteTime(int durationExiteTime) {
		this.durationExiteTime = durationExiteTime;
	}

	public void setDurationEnterTime(int durationEnterTime) {
		this.durationEnterTime = durationEnterTime;
	}
}
