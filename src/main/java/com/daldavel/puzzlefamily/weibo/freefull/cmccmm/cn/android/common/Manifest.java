/*
 * Holds the full name of the custom message permission as a string constant for code to reference.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common.permission.C2D_MESSAGE";
    }
}
