/*
 * Stand-in for the native game, libgame.so. Each native method of MainActivity logs its own name
 * with android.util.Log.d("game", name), so a run or a test reads from the log what the game was
 * told.
 */
#include <jni.h>

static void tell(JNIEnv *env, const char *name)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, name));
}

#define GAME(name) JNIEXPORT void JNICALL \
	Java_com_daldavel_puzzlefamily_weibo_freefull_cmccmm_cn_android_common_MainActivity_##name(JNIEnv *env, jclass cls) \
	{ tell(env, #name); }

GAME(MMBuyItemsSuccess)
GAME(OpenCheatProgram)
GAME(SinaLoginSuccess)
GAME(SinaLoginFail)
GAME(SinaAlreadyLogin)
GAME(SinaCheckBuyItems)
GAME(SinaFriends)
GAME(SinaGetUserInfoFail)
GAME(SinaSendInvitationFail)
GAME(SinaSendWeiboSuccess)
GAME(SinaCardInvitationFail)
GAME(SinaSendWeiboFail)
GAME(SendSinaInviteList)
GAME(SinaTopayFail)
GAME(SinaBuyItemsComplete)
