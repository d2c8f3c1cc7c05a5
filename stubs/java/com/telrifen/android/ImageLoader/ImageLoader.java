package com.telrifen.android.ImageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the Weibo SDK's image loader: sets up the universal image loader once, so that
 * SngImageLoader can show avatars through it.
 */
public class ImageLoader {
	private static ImageLoader instance;

	public static synchronized ImageLoader getInstance(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}
}
