/*
 * Shows a remote image in an ImageView through the Universal Image Loader singleton, with memory
 * and disc caching. A resource id of 0 means no placeholder for that state. isCircle applies
 * rounded corners of radius 8 rather than a full circle.
 */
package com.sina.android.sng;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SngImageLoader {

	public static void displayImage(ImageView img,String url,int defaultResourceId,int loadingResourceId,boolean isCircle){
		
		DisplayImageOptions.Builder displayOptionBuilder=new DisplayImageOptions.Builder();
		displayOptionBuilder.cacheInMemory().cacheOnDisc().build();
		
		if(loadingResourceId!=0)
			displayOptionBuilder.showStubImage(loadingResourceId);
		
		if(defaultResourceId!=0)
		displayOptionBuilder.showImageForEmptyUri(defaultResourceId);
		
		if(isCircle)
			displayOptionBuilder.displayer(new RoundedBitmapDisplayer(8));
		
		// Options are built only after the optional placeholders and displayer have been set.
		DisplayImageOptions options=displayOptionBuilder.build();
		
		ImageLoader.getInstance().displayImage(url, img,options);
	}
}
