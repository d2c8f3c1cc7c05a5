package com.telrifen.android.sdk.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Stand-in for the Weibo SDK's pinyin helper, on pinyin4j: each Chinese character becomes its
 * first reading in lower case, without tone, or only that reading's first letter; other characters
 * stay as they are.
 */
public class LetterParser {
	public static String getSpell(String name, boolean initialsOnly) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder spell = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// The format above is a valid one.
			}
			if (readings == null || readings.length == 0) {
				spell.append(c);
			} else {
				spell.append(initialsOnly ? readings[0].substring(0, 1) : readings[0]);
			}
		}
		return spell.toString();
	}
}
