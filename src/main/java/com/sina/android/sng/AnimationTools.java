/*
 * Builds a horizontal shake: a 10-pixel sideways translation swung back and forth by a cycle
 * interpolator.
 */
package com.sina.android.sng;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationTools {
	
	/**
	 * 水平抖动动画
	 */
	public static Animation getShake(){
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(1000);
        // Seven swings fit into the one-second duration.
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
	}
}
