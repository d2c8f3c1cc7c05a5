package com.daldavel.wrapper.function;

import com.daldavel.wrapper.kernel.CWrapperData;

import java.io.IOException;

public class CResource {
	public enum EResourcePathType {
		ASSETS
	}

	/**
	 * Turns a name such as "fonts/a.ttf" into the wrapped asset path "common/<folder>/fonts/a.ttf"
	 * followed by the suffix, or null when no such asset exists.
	 */
	public static String getFullPathName(String name, EResourcePathType type) {
		CWrapperData data = CWrapperData.getInstance();
		String pathName = "common/" + data.getAssetFolderName() + "/" + name + data.getAssetFileNameAppended();
		try {
			CFunction.getActivity().getAssets().open(pathName).close();
			return pathName;
		} catch (IOException e) {
			return null;
		}
	}
}
