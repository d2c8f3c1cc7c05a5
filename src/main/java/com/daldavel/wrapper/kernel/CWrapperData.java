package com.daldavel.wrapper.kernel;

/**
 * Where the wrapper keeps the game's assets: under common/<asset folder>/, each file name followed
 * by a suffix.
 */
public class CWrapperData {
	private static final CWrapperData instance = new CWrapperData();

	public static CWrapperData getInstance() {
		return instance;
	}

	public String getAssetFolderName() {
		return "puzzlefamily";
	}

	/**
	 * aapt stores .mp3 files uncompressed, so a wrapped asset can be read straight from the package.
	 */
	public String getAssetFileNameAppended() {
		return ".mp3";
	}
}
