/*
 * Maps font names to Android typefaces for text rendering. When the class loads, it registers four
 * built-in typefaces under fixed keys and walks the wrapper asset folder to register each wrapped
 * .ttf file under its base name. That loading reads assets through CFunction's activity, so an
 * activity must already exist. getPaint sets the size and typeface on one shared Paint and returns
 * it, so each call overwrites the previous caller's settings.
 */
package com.daldavel.dwarf.engine.TextRenderer.android;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.daldavel.dwarf.core.android.Logger;
import com.daldavel.wrapper.function.CFunction;
import com.daldavel.wrapper.function.CResource;
import com.daldavel.wrapper.kernel.CWrapperData;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class Font
{
  private static String WRAPPER_ASSET_FOLDER_NAME = CWrapperData.getInstance().getAssetFolderName();
  private static String WRAPPER_ASSET_SUFFIX = CWrapperData.getInstance().getAssetFileNameAppended();
  private static String TTF_SUFFIX = ".ttf";

  /**
   * getPaint checks these system names before the asset names, so a system key hides an asset font
   * of the same name.
   */
  private static HashMap<String, SoftReference<Typeface>> m_systemFontMap = new HashMap<String, SoftReference<Typeface>>();
  /**
   * Maps a font's base name to its resolved asset path; it is filled only during class
   * initialisation.
   */
  private static HashMap<String, String> m_assetFontMap = new HashMap<String, String>();

  private static Paint _paint = new Paint();

  static {
    _paint.setARGB(255, 255, 255, 255);
    _paint.setAntiAlias(true);

    m_systemFontMap.put("default", new SoftReference<Typeface>(Typeface.DEFAULT));
    m_systemFontMap.put("sans", new SoftReference<Typeface>(Typeface.SANS_SERIF));
    m_systemFontMap.put("serif", new SoftReference<Typeface>(Typeface.SERIF));
    m_systemFontMap.put("monospace", new SoftReference<Typeface>(Typeface.MONOSPACE));

    Activity activity = CFunction.getActivity();
    AssetManager assetManager = activity.getAssets();

    getFontsFromResource(assetManager, "common/" + WRAPPER_ASSET_FOLDER_NAME );
  }

  // Recursively walks the asset folder and registers every wrapped .ttf file by its base name
  private static void getFontsFromResource(AssetManager assetManager, String path)
  {
 	  try
    {
 		  String[] list = assetManager.list(path);
 		  for(int i = 0; i < list.length; i++)
 		  {
 			  // Entries without the wrapper suffix are treated as subfolders and searched
 			  // recursively; suffixed entries without ".ttf" are skipped.
 			  if(list[i].endsWith(WRAPPER_ASSET_SUFFIX))
 			  {
 				  if(list[i].toLowerCase().contains(TTF_SUFFIX))
 				  {
 					  String fontName = list[i]; 
 					  fontName = fontName.replace(WRAPPER_ASSET_SUFFIX, "");
 					  String pathName = path + "/" + fontName;
 					  // Cuts the path down to what follows the wrapper folder, e.g. with folder
 					  // "wrap", "common/wrap/fonts/a.ttf" becomes "fonts/a.ttf".
 					  pathName = pathName.substring(path.indexOf(WRAPPER_ASSET_FOLDER_NAME) + WRAPPER_ASSET_FOLDER_NAME.length() + 1);
 					  fontName = fontName.replace(TTF_SUFFIX, "");

 					  pathName = CResource.getFullPathName(pathName, CResource.EResourcePathType.ASSETS);
 					  // A font is registered only when CResource resolves its path.
 					  if(pathName != null)
 					  {
 					    Logger.DWFLOG("message : Font.getFontsFromResource(...) : font is added : " + fontName);
 					    m_assetFontMap.put(fontName, pathName);
 					  }
					}
				}
 			  else
 			  {
 				  getFontsFromResource(assetManager, path + "/" + list[i]);
 			  }
 		  }
    } catch(Exception e) {
      Logger.DWFLOG(e);
    }
  }

  public static Paint getPaint(String fontName, int fontSize) {

    _paint.setTextSize(fontSize);

    SoftReference<Typeface> typeface = m_systemFontMap.get(fontName);
    if(typeface != null)
    {
      _paint.setTypeface(typeface.get());
    }
    else
    {
      String pathName = m_assetFontMap.get(fontName);
      if(pathName != null)
      {
    	  Activity activity = CFunction.getActivity();
        AssetManager assetManager = activity.getAssets();
        // A new typeface is created from the asset on every call; it is not cached.
        _paint.setTypeface(Typeface.createFromAsset(assetManager, pathName));
      }
      else
      {
        // Unknown names still return a usable paint with the default typeface.
        _paint.setTypeface(Typeface.DEFAULT);
        Logger.DWFLOG("error : Font.getPaint(...) : " + fontName + " is not found.");
      }
    }

    return _paint;
  }

  public static boolean isFontNameValid(String fontName)
  {
    // Keys are matched exactly, so the check is case-sensitive.
    return (m_systemFontMap.containsKey(fontName) || m_assetFontMap.containsKey(fontName));
  }
}
