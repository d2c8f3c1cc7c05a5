/*
 * Receives every Weibo SDK result and routes it by MainActivity.CallBackResult, which names the
 * request the result belongs to. A login runs as a chain: login success asks for the user's info,
 * that asks for friend pages one at a time until an empty page comes back, then app friends are
 * fetched and the login is reported as done. Results land in the public static fields below, which
 * MainActivity reads when it builds its friend list and payment page. On errors each chain step
 * retries through the shared repeat counter and, after three retries, either fails or skips ahead.
 * The send and pay requests report success or failure straight back to MainActivity.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.os.Bundle;
import android.util.Log;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.telrifen.android.sdk.Wyx;

class CallBack implements WeiboAuthListener {
    @Override
    public void onComplete(Bundle values) {
    	if(MainActivity.CallBackResult == MainActivity.LOGIN_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    		// A success resets the retry counter, so the next step of the chain starts with three
    		// fresh retries.
    		repeat = 0;
    		// Each login loads the friend list anew from its first page.
    		LoadFriendNum = 0;
    		FriendInfosPage = 0;
    		MainActivity.SinaAlreadyLogin();
    		MainActivity.SinaInitMyInfo();
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETUSERINFO_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    		repeat =0;
			// The session key and user id come from the SDK singleton, while the names and picture
			// come from the result bundle.
			SessionKey = Wyx.getInstance().getSessionKey();
    		MyID = Wyx.getInstance().getUserId();
			MyNickName = values.getString("screen_name");
			MyImageUrl = values.getString("profile_image_url");
			MyTotalNumber = values.getString("total_number");
        	Log.d("MyTotalNumber","MyTotalNumber is "+MyTotalNumber);
        	Log.d("SessionKey","SessionKey is "+SessionKey);
        	Log.d("MyID","MyID is "+MyID);
        	Log.d("MyNickName","MyNickName is "+MyNickName);
        	Log.d("MyImageUrl","MyImageUrl is "+MyImageUrl);
			// Friend loading starts here, before any stored purchase is checked.
			MainActivity.SinaInitFriendInfos();
    		// The order id file is read again for the log and the comparison; only a stored id
    		// that differs from the literal makes the game check pending purchases.
    		String OrderIdString = MainActivity.readFile("orderid.txt");
    		if(OrderIdString != null)
    		{
    			Log.d("MainActivity.readFile","MainActivity.readFile is "+ MainActivity.readFile("orderid.txt"));
    			if(!MainActivity.readFile("orderid.txt").equals("1234"))
    			{
    				MainActivity.SinaCheckBuyItems();
    			}
    		}
			
    		
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETFRIENDINFOS_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
        	Log.d("FriendInfosPage","FriendInfosPage is "+FriendInfosPage);
    		repeat = 0;
    	    // Throws if the bundle has no array under that key, because length is read on the next
    	    // lines.
    	    FriendInfos = (Bundle[]) values.getParcelableArray(Wyx.GETFRIENDINFOS_INFOS_KEY);
    	    // NowFriendNum is where this page starts and LoadFriendNum is the running total; with
    	    // pages of 50, 50 and 0, the pairs run 0/50, 50/100, then 100/100.
    	    NowFriendNum = LoadFriendNum;
    	    LoadFriendNum = LoadFriendNum + FriendInfos.length;
        	Log.d("LoadFriendNum","LoadFriendNum is "+LoadFriendNum);
        	Log.d("NowFriendNum","NowFriendNum is "+NowFriendNum);
    	    // Called for every page, including the final empty one, before deciding whether to ask
    	    // for more.
    	    MainActivity.MakeFriendInfo();
    	    // A non-empty page asks for the next one; the first empty page ends paging and moves
    	    // on to app friends.
    	    if(FriendInfos.length !=0)
    	    {
    	    	FriendInfosPage++;
    	    	MainActivity.SinaInitFriendInfos();
    	    }
    	    else
    	    {
    	    	FriendInfosPage = 0;
    	    	MainActivity.SinaInitAppFriendInfos();
    	    }
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETAPPFRIENDINFOS_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    		repeat =0;
    		// One call supplies every app friend, so there is no paging here.
    		AppFriendInfos = (Bundle[]) values.getParcelableArray(Wyx.GETAPPFRIENDINFOS_INFOS_KEY);
    		AppFriendNum = AppFriendInfos.length;
        	Log.d("AppFriendNum","AppFriendNum is "+AppFriendNum);
    		// Ends the login chain successfully.
    		MainActivity.SinaLoginSuccess();
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDINVITATION_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDWEIBO_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    	    MainActivity.SinaSendWeiboSuccess();
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDCARDINVITATION_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    	}
    	else if(MainActivity.CallBackResult == MainActivity.TOPAY_FUNCTIONNAME)
    	{
        	Log.d("onComplete","onComplete start,MainActivity.CallBackResult is "+MainActivity.CallBackResult);
    		// The order id is saved before the pay address is read, so the id stays on file even
    		// if the payment page never opens.
    		order_id = values.getString(Wyx.ORDER_ID_KEY);
    		MainActivity.SaveOrderId();
    		pay_url = values.getString(Wyx.PAY_URL_KEY);
        	Log.d("order_id","order_id is "+order_id);
        	Log.d("pay_url","pay_url is "+pay_url);
    		MainActivity.SinaToPayUrl();
    	}

    }

    @Override
    public void onCancel() {
    	// A cancelled dialog only logs; it does not move the login chain forward or report a
    	// failure.
    	Log.d("Login Result","Login Cancel");
    	
    }

    @Override
    public void onComplete(String response) {
    	// Only logs; the Bundle overload above does all the routing.
    	Log.d("Login Result","Login onComplete");
    }

    @Override
    public void onError(WeiboDialogError e) {
    }

    @Override
    public void onWeiboException(WeiboException e) {
    	// Only logs; chain steps retry through onError(Exception) alone.
    	Log.d("Login Result","Login Weibo Exception");
    }
    @Override
    public void onError(Exception e) {
    	Log.d("CallBack Result","CallBack Error : " + MainActivity.CallBackResult + "  " +e.getMessage());
    	// An overdue session logs in again below, and that login restarts the whole chain, so a
    	// later login step does not retry beside it.
    	boolean overdue = Wyx.isSessionOverdue(e);
    	if (overdue) {
    		Wyx.getInstance().clearLocalLoginInfo();
    	}
    	if(MainActivity.CallBackResult == MainActivity.LOGIN_FUNCTIONNAME)
    	{

    		// With repeat at 0, 1 and 2 the request is sent again, so three retries follow the
    		// first failure and the fourth failure reports the login as failed.
    		if(repeat < 3)
    		{
    			MainActivity.SinaLogin();
    			repeat++;
    		}
    		else
    		{
    			MainActivity.SinaLoginFail();
    			repeat = 0;
    		}
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETUSERINFO_FUNCTIONNAME && !overdue)
    	{

    		// Skipped when the session is overdue, because the re-login at the end restarts the
    		// chain from its first step.
    		if(repeat < 3)
    		{
    			MainActivity.SinaInitMyInfo();
    			repeat++;
    		}
    		else
    		{
    			MainActivity.SinaGetUserInfoFail();
    			repeat = 0;
    		}
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETFRIENDINFOS_FUNCTIONNAME && !overdue)
    	{

    		if(repeat < 3)
    		{
    			MainActivity.SinaInitFriendInfos();
    			repeat++;
    		}
    		else
    		{
    			// After three failed retries the friend pages are dropped and the chain goes on to
    			// app friends with whatever pages already loaded.
    			MainActivity.SinaInitAppFriendInfos();
    			repeat = 0;
    		}
    	}
    	else if(MainActivity.CallBackResult == MainActivity.GETAPPFRIENDINFOS_FUNCTIONNAME && !overdue)
    	{
    		// Cleared before any retry, so a login that gives up here reports success with no app
    		// friends.
    		AppFriendNum = 0;
    		if(repeat < 3)
    		{
    			MainActivity.SinaInitAppFriendInfos();
    			repeat++;
    		}
    		else
    		{
    			// Gives up on app friends but still finishes the login as a success.
    			MainActivity.SinaLoginSuccess();
    			repeat = 0;
    		}
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDINVITATION_FUNCTIONNAME)
    	{
    		// The send and pay failures are reported even when the session is overdue, and the
    		// re-login below follows.
    		MainActivity.SinaSendInvitationFail();
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDWEIBO_FUNCTIONNAME)
    	{
    		MainActivity.SinaSendWeiboFail();
    	}
    	else if(MainActivity.CallBackResult == MainActivity.SENDCARDINVITATION_FUNCTIONNAME)
    	{
    	}
    	else if(MainActivity.CallBackResult == MainActivity.TOPAY_FUNCTIONNAME)
    	{
    		MainActivity.SinaTopayFail();
    	}
    	// Any branch above has run while CallBackResult still named the failed request; an
    	// overdue session then logs in again, unless that request was the login, which retried.
    	if (overdue && MainActivity.CallBackResult != MainActivity.LOGIN_FUNCTIONNAME) {
    		MainActivity.SinaLogin();
    	}
    }
	public static String MyID = null;
	public static String MyNickName = null;
	public static String MyImageUrl = null;
	public static Bundle[] FriendInfos;
	public static Bundle[] AppFriendInfos;
	public static int AppFriendNum;
	public static int errorCount;
	public static String SessionKey = null;
	public static String order_id;
	public static String pay_url;
	public static String MyTotalNumber = null;
	public static int LoadFriendNum = 0;
	public static int NowFriendNum = 0;
	public static int FriendInfosPage = 0;
	public static int repeat = 0;
	
	
    static final String SUCCESS_WORD = "success";
    static final String FUNCTIONNAME_WORD = "functionname";
    static final String ERRORMSG_WORD = "errormsg";
    
	
}
