/*
 * Stand-in for libc2scommon.so, the game's native support library. MainActivity only loads it;
 * nothing in it is called from Java.
 */
