/*
 * Receives the outcome of a cheat check: a match list, a pass, or no network.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

interface CheckCheatCallback {
	
	public void CheckFalse(String cheatstring);
	
	public void CheckOK();

	public void CheckNoWeb();
}
