package cn.sina.youxi.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Stand-in for the Weibo SDK's screen helper.
 */
public class ScreenUtils {
	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A background in the pressed colour while pressed, else focused, disabled or normal. */
	public static StateListDrawable getSelector(Context context, int normal, int focused, int pressed, int disabled) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(focused));
		selector.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(disabled));
		selector.addState(new int[] {}, new ColorDrawable(normal));
		return selector;
	}
}
