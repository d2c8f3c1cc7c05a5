/*
 * Runs a game activity with native libraries and exposes public static entry points that reach the
 * billing SDK, the Weibo SDK Wyx, a cheat check and small private files. onCreate must run first,
 * because it publishes the instance in mainactivity, wires the billing listener and Wyx, and
 * records the SIM operator group. Most Weibo entry points set CallBackResult to the request's
 * constant, then post the SDK call to the UI thread with mCallBack as the receiver. Replies land
 * in CallBack's static fields, which getters such as GetFriendInfo and GetMyInfo read back, and
 * outcomes are reported through the declared native methods.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daldavel.module.ModuleManager;
import com.daldavel.wrapper.kernel.CWrapperActivity;
import com.sina.android.sng.SngCallBack;
import com.telrifen.android.cp.ui.PayDialog;
import com.telrifen.android.sdk.Wyx;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CWrapperActivity implements CheckCheatCallback {
	/**
	 * Shared receiver for every Wyx request, created once in onCreate; each request passes this
	 * same instance.
	 */
	protected static CallBack mCallBack;
	private static Wyx mWyx = null; 
	
	private CUserDefined mUserDefined = null;
	/**
	 * Every static entry point dereferences this, so calling any of them before onCreate assigns
	 * it fails with a NullPointerException.
	 */
	public static MainActivity mainactivity = null;

	
	/**
	 * Operator group set in onCreate: 0, 1 or 2. Because a static int starts at 0, an unmatched or
	 * null operator leaves it at 0 unless an earlier run set it.
	 */
	public static int SIMType;
	
	private ProgressDialog mProgressDialog;
	/**
	 * Holds the constant of the request issued last. It is one shared field, so a second request
	 * made before the first answers overwrites it.
	 */
	public static int CallBackResult;
	static final int LOGIN_FUNCTIONNAME = 1;
	static final int LOGOFF_FUNCTIONNAME = 2;
	static final int GETUSERINFO_FUNCTIONNAME = 3;
	static final int RELOGIN_FUNCTIONNAME = 0;
	static final int GETFRIENDIDS_FUNCTIONNAME = 4;
	static final int GETFRIENDINFOS_FUNCTIONNAME = 5;
	static final int GETAPPFRIENDIDS_FUNCTIONNAME = 6;
	static final int GETAPPFRIENDINFOS_FUNCTIONNAME = 7;
	static final int ISFRIEND_FUNCTIONNAME = 8;
	static final int ACTIVEFANS_FUNCTIONNAME = 9;
	static final int WIKI_FUNCTIONNAME = 10;
	static final int GAINACHIEVEMENT_FUNCTIONNAME = 11;
	static final int GETALLACHIEVEMENT_FUNCTIONNAME = 12;
	static final int SENDINVITATION_FUNCTIONNAME = 13;
	static final int PHONENUMWEB_FUNCTIONNAME = 14;
	static final int SENDWEIBO_FUNCTIONNAME = 15;
	static final int TOPAY_FUNCTIONNAME = 16;
	static final int QUERYPAY_FUNCTIONNAME = 17;
	static final int NOTICE_FUNCTIONNAME = 18;
	static final int ADDFRIEND_FUNCTIONNAME = 19;
	static final int SENDPRIVATEMESSAGE_FUNCTIONNAME = 20;
	static final int SENDCARDINVITATION_FUNCTIONNAME = 21;
	static final int INVITE_FUNCTIONNAME = 22;
	//Paycode  00000000000 
	private static final String LEASE_PAYCODE = "00000000000"; 	
	private static final String PAYCODE = "Paycode"; 
	private static String mPaycode;
	private EditText mPaycodeView;	
	
	private Button billButton;
	private Context context;
	private static IAPListener listener;
	private static Toast toast;
	public static String order_id;

	private static final String APPID = "YOUR_MM_APPID";
    private static final String APPKEY = "YOUR_MM_APPKEY";
    
	// 计费点
	private static final String[] items_paycode = new String[]{ "30000283126401",
															"30000283126402",
															"30000283126403",
															"30000283126404"};

	public static SMSPurchase purchase; 
	
	/**
	 * A failure to load openal is swallowed, so that library is optional. A failure to load
	 * c2scommon or game propagates and makes class initialisation fail.
	 */
	static
	{
		try {
			System.loadLibrary("openal");
		} catch (UnsatisfiedLinkError e) {
		}
		System.loadLibrary("c2scommon");
		System.loadLibrary("game");
	}
	
	public ProgressDialog getProgressDialog() {
		return mProgressDialog;
	}
	//MM计费
	public static void MMBilling_BuyItems(final int idx) {
		// idx indexes items_paycode, so it must be 0 to 3. The order is placed on the UI thread
		// and its result goes to listener, not back to the caller.
		Log.d("MMBilling_BuyItems",  "MMBilling_BuyItems");    
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	try {
						// purchase and listener are set in onCreate; any exception from the order
						// is printed and dropped.
						purchase.smsOrder(mainactivity, items_paycode[idx], listener);
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	//MM计费后调用
	public static native void MMBuyItemsSuccess();
	
	private void showProgressDialog() {
		
		// The dialog is created lazily on first use and reused afterwards; the isShowing check
		// keeps a second call from showing it twice.
		if(mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		
		if(! mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}		
	}	
	public void dismissProgressDialog() {
		
		// The null check allows a call before any dialog was ever created.
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	private String readPaycode() {
		// Returns the stored value under the PAYCODE key, or LEASE_PAYCODE when nothing has been
		// stored yet.
		SharedPreferences preference = getSharedPreferences("data", Context.MODE_PRIVATE);
		return preference.getString(PAYCODE, LEASE_PAYCODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the instance is already published while the base class
		// initialises.
		mainactivity = this;
		
		super.onCreate(savedInstanceState);
		CheckCheat.SetCheckActivity(this);
		CheckCheat.BeginCheck();

		// The handler and listener must exist before smsInit, which receives the listener. Later
		// orders in MMBilling_BuyItems reuse the same listener.
		IAPHandler iapHandler = new IAPHandler(this);
        listener = new IAPListener(this, iapHandler);
        purchase = SMSPurchase.getInstance();
    	// setAppInfo and smsInit are guarded separately, so a failure in the first still lets the
    	// second run.
    	try {
    		purchase.setAppInfo(APPID, APPKEY);
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	try {
			purchase.smsInit(this, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mWyx = Wyx.getInstance(); 
		mWyx.init(this);
		mCallBack = new CallBack();
		// mActivity and mGLSurfaceView come from the base class and are used only after
		// super.onCreate has run.
		mUserDefined = new CUserDefined(mActivity, mGLSurfaceView);
		
		TelephonyManager telManager = (TelephonyManager) this
		.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM operator code is compared as a string against three groups. "46000" and "46002"
		// both map to group 0.
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")) {
				Log.i("SIM", "此卡属于(中国移动)");
				SIMType=0;
				
			} else if (operator.equals("46001")) {
				Log.i("SIM", "此卡属于(中国联通)");
				SIMType=1;

			} else if (operator.equals("46003")) {
				Log.i("SIM", "此卡属于(中国电信)");
				SIMType=2;
				
			}
	
		}


	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onModuleManagerInitialize(ModuleManager moduleManager) {
		super.onModuleManagerInitialize(moduleManager);
	}
	   public void CheckOK() {
	    }
	   /**
	    * apps is inserted into the message. The dialog cannot be cancelled, so the only way out is
	    * the button, which calls the native OpenCheatProgram.
	    */
	   public void CheckFalse(String apps) {  
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
			 builder.setTitle("提示");
	          builder.setMessage("检测到已开启"+ apps +"作弊软件,请关闭后重新进入游戏!");
	          builder.setCancelable(false);  //设置Cancelable 为false 其他部分则不能使用。
	          builder.setPositiveButton("确认",
	                     new DialogInterface.OnClickListener() {
	                         public void onClick(DialogInterface dialoginterface, int i) {
	                        	 OpenCheatProgram();
	                         }
	                     });
	          builder.create().show();
	    }
	    public void CheckNoWeb() {
	    	 // Same non-cancellable pattern as CheckFalse, with a network message; confirming also
	    	 // calls OpenCheatProgram.
	    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 		 builder.setTitle("提示");
	           builder.setMessage("网络未连接,请联网后重新进入游戏!");
	           builder.setCancelable(false);  //设置Cancelable 为false 其他部分则不能使用。
	           builder.setPositiveButton("确认",
	                      new DialogInterface.OnClickListener() {
	                          public void onClick(DialogInterface dialoginterface, int i) {
	                         	 OpenCheatProgram();
	                          }
	                      });
	           builder.create().show();
	    }
	    public native static void OpenCheatProgram();
		
	    
	//sina登录
	public static void SinaLogin() {  
		CallBackResult=LOGIN_FUNCTIONNAME;
		Log.d("SinaLogin Start", "SinaLogin Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Logs in without the authorisation screen; the result arrives at mCallBack,
                    // tagged by LOGIN_FUNCTIONNAME in CallBackResult.
                    mWyx.loginWithoutAuthorize(mainactivity, mCallBack);
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	//sina登陆成功回调函数
	public native static void SinaLoginSuccess();
	//sina登陆失败回调函数
	public native static void SinaLoginFail();
	//sina已经登录回调函数
	public native static void SinaAlreadyLogin();
	//sina有未完成的订单回调函数
	public native static void SinaCheckBuyItems();
	//sina好友回调函数
	public native static void SinaFriends();
	
	//sina获取账号信息回调函数
	public native static void SinaGetUserInfoFail();
	public static void SinaInitMyInfo() {  
		CallBackResult=GETUSERINFO_FUNCTIONNAME;
		// Reads mWyx.getUserId() here for the log and again inside the runnable, so both read the
		// id held at those two moments.
		Log.d("SinaGetUserInfo Start", "SinaGetUserInfo Start"+mWyx.getUserId());

		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWyx.getUserInfo( mWyx.getUserId(), mCallBack);
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	} 
	//调用好友信息
	public static void SinaInitFriendInfos() {  
		CallBackResult=GETFRIENDINFOS_FUNCTIONNAME;
		Log.d("SinaInitFriendInfos Start", "SinaInitFriendInfos Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	
                	// Requests the page after FriendInfosPage, 200 friends per page. With
                	// FriendInfosPage at 0 it asks for page 1; CallBack must advance the page
                	// counter for the next call to fetch new friends.
                	mWyx.getFriendInfos(CallBack.FriendInfosPage+1, 200,mCallBack);

                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	public static int SinaGetFriendNum() {  
		Log.d("SinaGetFriendNum", CallBack.LoadFriendNum+"");
		return CallBack.LoadFriendNum;
	}
	
	
	public static void SinaInitAppFriendInfos() {  
		CallBackResult=GETAPPFRIENDINFOS_FUNCTIONNAME;
		Log.d("SinaInitAppFriendInfos Start", "SinaInitAppFriendInfos Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	mWyx.getAppFriendInfos(mCallBack);
				}
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	static String []InviteMessage={
		"邀请玩游戏,还是人多好玩!",
		"最近在玩思密达的快乐家族,好萌啊!",
		"超级好玩!我推荐!你放心!",
		"我要单挑你,赶紧来找我!",
		"来挑战我吧,哼哼!"
	};
	//sina邀请失败回调函数
	public native static void SinaSendInvitationFail();
	
	public static void SinaSendInvitation(String idx) {  
		CallBackResult=SENDINVITATION_FUNCTIONNAME;
		final String[] id = { idx };
		Log.d("SinaSendInvitation Start", "SinaSendInvitation Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Picks one of the five InviteMessage texts at random and appends the game
                	// link. Math.random() is below 1, so the index stays in 0 to 4.
                	mWyx.sendInvitation(mCallBack,id, InviteMessage[(int) (Math.random()*InviteMessage.length)]+"http://game.weibo.cn/begingame.php?appkey=YOUR_WEIBO_APPKEY&fcode=100310021000",
                			"http://game.weibo.cn/begingame.php?appkey=YOUR_WEIBO_APPKEY&fcode=100310021000");
				}
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}

	
	//sina微薄接口回调函数
	public native static void SinaSendWeiboSuccess();
	
	static String SINAGameIndex[]={
		"阿酷的超级记忆力",
		"舅舅的两面派",
		"侄女的碰碰碰",
		"爷爷的快速配对",
		"妈妈的三段整理",
		"妹妹是吃货"		
};
	public static void SinaSendWeiboScore(final int score,final int gametype) {  
		CallBackResult=SENDWEIBO_FUNCTIONNAME;
		Log.d("SinaSendMessage Start", "SinaSendMessage Start");
		Log.d("SinaSendMessage Start", "SinaSendMessage Start score is"+score);
		Log.d("SinaSendMessage Start", "SinaSendMessage Start gametype is"+gametype);
		
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// gametype indexes SINAGameIndex, so it must be 0 to 5. For example, gametype
                	// 2 and score 120 put the third title and "120" into the posted text.
                	mWyx.sendTextWeibo("我在#思密达的快乐家族#里玩["+SINAGameIndex[gametype]+"]得了"+score+"分[害羞],真的爱不释手,停不下来[可怜]。挑战我点这里!http://app.sina.com.cn/appdetail.php?appID=YOUR_SINA_APP_ID",null, mCallBack);
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	
	static String []WeiboMessage={
		"将将将!!闪亮登场![嘻嘻]经过我日以继夜的钻研,终于在 #思密达的快乐家族# 排行榜上超过了 @",
		" !还是很有分量的一席呢[阴险]!别不服,不服来单挑!",
		"升级啦![鼓掌]我在 #思密达的快乐家族# 已经达到",
		"级! @",
		" 羡慕嫉妒恨？来追我呀！[挤眼]",
		"我又刷新纪录了[酷]!在 #思密达的快乐家族# 里玩",
		"得了","分,厉害吧? @",
		" 来比比啊?!",
		"我终于搬进[",
		"]了![鼓掌]  @",
		" 来 #思密达的快乐家族# 一起吃顿饭吧!",
		"http://app.sina.com.cn/appdetail.php?appID=YOUR_SINA_APP_ID"
};
	public static void SinaSendWeiboMessage(final String uid,final String msg) {  
		CallBackResult=SENDWEIBO_FUNCTIONNAME;
		Log.d("SinaSendWeiboMessage Start", "SinaSendWeiboMessage Start"+uid+msg);
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                 // uid is only logged; the posted text is msg followed by the app link.
                 mWyx.sendTextWeibo(msg+" http://app.sina.com.cn/appdetail.php?appID=YOUR_SINA_APP_ID",null, mCallBack);
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	//sina卡片接口回调函数
	public native static void SinaCardInvitationFail();
	
	static String []GiftMessage={
		"饭都吃完了吧?送饭送的及时吧!",
		"您有新饭,请注意查收.",
		"给你送一碗饭,来超过我啊!",
		"思密达的快乐家族喊你回家收饭!",
		"我在思密达的快乐家族 给你送了份儿饭!"
};
	
	public static void SinaSendMessage(final String uid,final String msgType) {  
		CallBackResult=SENDCARDINVITATION_FUNCTIONNAME;
		Log.d("SinaSendMessage Start", "SinaSendMessage Start");
		Log.d("SinaSendMessage Start", "SinaSendMessage Start uid is"+uid);
		Log.d("SinaSendMessage Start", "SinaSendMessage Start msg is"+msgType);
		
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                    		// msgType "0" picks a random GiftMessage text; any other value,
                    		// including an empty string, uses the fixed gem text.
                    		if(msgType.equals("0")){
                    			jsonObject.put("text",GiftMessage[(int) (Math.random()*GiftMessage.length)]);
                    		}
                    		else{
                            	jsonObject.put("text", "赏你的宝石[打哈欠]!尽管来思密达的快乐家族向我挑战好了!@思密达的快乐家族");
                    		}

                        jsonObject.put("invite_url","http://game.weibo.cn/sng/awaken.php?appkey=YOUR_WEIBO_APPKEY");
                        jsonObject.put("logo_url", "http://ww1.sinaimg.cn/large/736a8bf2jw1e5dfqsugr6j2028028a9x.jpg");
                        jsonObject.put("title", "思密达的快乐家族");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
						// The JSON text is URL-encoded as UTF-8 before it is handed over, so the
						// SDK receives an escaped string, not raw JSON.
						Wyx.getInstance().sendInvitationCard(mCallBack, uid, URLEncoder
						        .encode(jsonObject.toString(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	//sina微薄接口回调函数
	public native static void SinaSendWeiboFail();
	//微友情接口回调函数
	public native static void SendSinaInviteList();
	
	public static int SinaGetAppFriendNum() {  
		return CallBack.AppFriendNum;
		
	}
	public static double GetMyID() {  
		Log.d("CallBack.UserID", "CallBack.UserID is"+CallBack.MyID);
		// MyID is parsed twice, once for the log and once for the result; a non-numeric or null
		// MyID throws here. The long is widened to double on return.
		Log.d("CallBack.UserID", "CallBack.UserID is"+Long.parseLong(CallBack.MyID));
		return Long.parseLong(CallBack.MyID);
	}
	public static String GetSessionKey() {  
		return CallBack.SessionKey;
	}
	public static void MakeFriendInfo() {  
		Log.d("SinaGetFriendNum()", "SinaGetFriendNum() is "+ SinaGetFriendNum());
		// Copies the page in CallBack.FriendInfos into SinaFriendInfo starting at row
		// NowFriendNum. With NowFriendNum 200 and three entries, rows 200 to 202 get id,
		// screen_name and profile_image_url in columns 0, 1 and 2.
		for(int i=0;i < CallBack.FriendInfos.length;i++){
			Log.d("CallBack.FriendInfosPage", "CallBack.FriendInfosPage is "+ CallBack.FriendInfosPage);
			Log.d("CallBack.FriendInfos.length", "CallBack.FriendInfos.length is "+ CallBack.FriendInfos.length);
			Log.d("CallBack.NowFriendNum", "CallBack.NowFriendNum is "+ CallBack.NowFriendNum);
			SinaFriendInfo[CallBack.NowFriendNum+i][0]=CallBack.FriendInfos[i].getString("id");
			SinaFriendInfo[CallBack.NowFriendNum+i][1]=CallBack.FriendInfos[i].getString("screen_name");
			SinaFriendInfo[CallBack.NowFriendNum+i][2]=CallBack.FriendInfos[i].getString("profile_image_url");
		}
	}
	public static String GetFriendInfo(int idx,int info) {  
		String FriendInfo=null;
		// info 0 to 2 returns that column of the friend's row. info 3 instead answers "1" if the
		// friend's id equals any app friend's id, otherwise "0".
		if(info==3){
			// With no app friends the answer is "0" at once. Otherwise the loop stops at the first
			// match, so a later mismatch cannot reset "1" to "0".
			if(CallBack.AppFriendNum!=0){
				for(int i=0;i<SinaGetAppFriendNum();i++){
					if(SinaFriendInfo[idx][0].equals(GetAppFriendInfo(i, 0))){
						FriendInfo="1";
						break;
					}
					else{
						FriendInfo="0";
					}
				}
			}
			else{
				FriendInfo="0";
			}
		}
		else{
			FriendInfo=SinaFriendInfo[idx][info];
		}
		
		return FriendInfo;
	}
	public static String GetAppFriendInfo(int idx,int info) {  
		String AppFriendInfos=null;
		// info 0 to 2 select id, screen_name or profile_image_url; any other value returns null.
		if(info==0){
			AppFriendInfos=CallBack.AppFriendInfos[idx].getString("id");
		}
		else if(info==1){
			AppFriendInfos= CallBack.AppFriendInfos[idx].getString("screen_name");
		}
		else if(info==2){
			AppFriendInfos= CallBack.AppFriendInfos[idx].getString("profile_image_url");
		}
		return AppFriendInfos;
	}
	//自己信息
	public static String GetMyInfo(int info) {  
		String MyInfo=null;
		// info 0 to 2 select id, nickname or image URL from CallBack; any other value returns
		// null.
		if(info==0){
			MyInfo=CallBack.MyID;
		}
		else if(info==1){
			MyInfo=CallBack.MyNickName;
		}
		else if(info==2){
			MyInfo=CallBack.MyImageUrl;
		}
		Log.d("MyInfo", "MyInfo is "+MyInfo);
		return MyInfo;
		
	}
	
	
	public static void SinaLogoff() {  
		// Clears only the login data Wyx stores locally. It sets no CallBackResult and issues no
		// request.
		mWyx.clearLocalLoginInfo();
	}
	 //sina支付失败回调函数
	 public native static void SinaTopayFail();
	 static int []SinaPayAmount={300,500,800,1000,5000};
	 public static void SinaToPayFunction(final int idx) {  
		CallBackResult=TOPAY_FUNCTIONNAME;
		Log.d("SinaToPayFunction Start", "SinaToPayFunction Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // idx indexes SinaPayAmount, so it must be 0 to 4. For example, idx 1 places
                    // an order for 500 with the fixed description.
                    mWyx.placeOrder(SinaPayAmount[idx],"购买宝石",mCallBack);
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	 public static void SinaQueryPayFunction() {  
		CallBackResult=QUERYPAY_FUNCTIONNAME;
		Log.d("SinaQueryPayFunction Start", "SinaQueryPayFunction Start");
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	Log.d("order_id", "order_id is "+CallBack.order_id);
                	// The order id is cleared after the query is issued, so a second call with no
                	// new order does nothing.
                	if (!TextUtils.isEmpty(CallBack.order_id)) {
                        Wyx.getInstance().queryOrder(CallBack.order_id,mCallBack);
                        CallBack.order_id = null;
                    }
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}
		
	 //计费成功
	 public native static void SinaBuyItemsComplete();
	 //计费url
	 public static void SinaToPayUrl() {  
        try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	
                	// Opens the payment page held in CallBack.pay_url. The dismiss listener fires
                	// however the dialog closes, so SinaBuyItemsComplete marks the dialog's end,
                	// not a confirmed payment.
                	PayDialog paydialog = new PayDialog(mainactivity, CallBack.pay_url, null);
                	 
                	paydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                		   public void onDismiss(DialogInterface dialog) {
                		  SinaBuyItemsComplete();
                		   }
                
                		  });
                		            paydialog.show();

        		           
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
		
	}
	 //SIM卡
	public static int checkSIM(){
		Log.d("--- SIMType is ", "SIMType is "+SIMType);
		return SIMType;
	}
	public static String GetOrderId(){
		// Returns null if the file has never been written or cannot be read.
		return readFile("orderid.txt");
	}
	public static void writeFile(String toSaveString, String filePath) {	
		 
		try {	
		 // MODE_PRIVATE replaces any existing content. The string is encoded with the platform
		 // default charset, and a null toSaveString throws NullPointerException, which is not
		 // caught.
		 FileOutputStream outStream = MainActivity.mainactivity.openFileOutput(
		 filePath, Context.MODE_PRIVATE);
		 outStream.write(toSaveString.getBytes());	
		 outStream.close();	
			} catch (FileNotFoundException e) {
		 e.printStackTrace();	
		} catch (IOException e) {		
		e.printStackTrace();			
		}
		}        

	public static String readFile(String filePath) {		
		 String res = null;	
		 try {		
		 // Reads the file in 1024-byte chunks until end of stream, then decodes the bytes with the
		 // default charset. A missing file or an I/O error leaves res null.
		 FileInputStream inStream = MainActivity.mainactivity.openFileInput(
		 filePath);	
		 ByteArrayOutputStream stream = new ByteArrayOutputStream();			
		 byte[] buffer = new byte[1024];			
		 int length = -1;		
		 while ((length = inStream.read(buffer)) != -1) {		
		 stream.write(buffer, 0, length);		
		 }			
		 res = stream.toString();		
		 stream.close();			
		 inStream.close();		
		 } catch (FileNotFoundException e) {			
		 e.printStackTrace();		
		 } catch (IOException e) {			
		 e.printStackTrace();		
		 }		
		 return res;			
		} 
	public static void SaveOrderId(){
		// Persists the current CallBack.order_id so it can be read back later through GetOrderId.
		writeFile(CallBack.order_id, "orderid.txt");
	}
	
	public static void SinaClearOrderId(){
		// Overwrites the stored order id with a fixed string, so GetOrderId no longer returns the
		// earlier order.
		writeFile("1234", "orderid.txt");
	}
	public static void SinaSaveItemIdx(int idx){
		writeFile(String.valueOf(idx), "itemidx.txt");
	}
	public static int SinaLoadItemIdx(){
		// Returns -1 when the file is absent. The file is read a second time for parsing, and
		// content that is not an integer throws NumberFormatException.
		if(readFile("itemidx.txt")!=null){
			return Integer.parseInt(readFile("itemidx.txt"));
		}
		else{
			return -1;
		}
	}
	static int SinaInviteNum=0;
	/**
	 * Holds at most nine invited ids; onSucess caps SinaInviteNum to this length.
	 */
	static String SinaInviteList []=new String[9];
	public static int SinaGetInviteNum(){
		Log.d("--- SinaGetInviteNum is ", "SinaGetInviteNum is "+SinaInviteNum);
		return SinaInviteNum;
	}
	public static double SinaGetInviteId(int idx){
		Log.d("--- SinaGetInviteId is ", "SinaGetInviteId is "+SinaInviteList[idx]);
		// Parses the stored id as a long and widens it to double. idx must be below SinaInviteNum
		// for the slot to hold a current value.
		return Long.parseLong(SinaInviteList[idx]);
	}
	
	public static void SinaInviteList(){
		CallBackResult=INVITE_FUNCTIONNAME;
		try {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Starts the invite flow with a random InviteMessage text. Its result comes
                	// back through onActivityResult, not through mCallBack.
                	Wyx.getInstance().sngInvite(mainactivity,InviteMessage[(int) (Math.random()*InviteMessage.length)]+"http://game.weibo.cn/begingame.php?appkey=YOUR_WEIBO_APPKEY&fcode=100310021000",
                			"http://game.weibo.cn/begingame.php?appkey=YOUR_WEIBO_APPKEY&fcode=100310021000");
                }
            });

        } catch(Exception ex) {
            ex.printStackTrace();
        }
	}

	/**
	 * Fixed table of 10000 friends by 3 columns, filled by MakeFriendInfo and read by
	 * GetFriendInfo.
	 */
	static String [][] SinaFriendInfo= new String[10000][3];
	 @Override  
     protected void onActivityResult(int requestCode,int resultCode,Intent data){  
            super.onActivityResult(requestCode, resultCode, data);  
               
            // Every activity result is passed to both Wyx handlers, which cover the authorisation
            // flow and the invite flow.
            Wyx.getInstance().authorizeCallBack(requestCode, resultCode, data);
            
            Wyx.getInstance().handleSngCallBack(requestCode, resultCode, data, new SngCallBack() {

                @Override
                public void onSucess(String[] data) {
                	if (data == null) {
                		return;
                	}
                	// Stores up to nine returned ids. For example, 12 ids set SinaInviteNum to 9
                	// and copy only the first nine, then the native side is notified.
                	SinaInviteNum=Math.min(data.length, SinaInviteList.length);
                	for(int i=0;i<SinaInviteNum;i++){
                		Log.d( "成功邀请", "成功邀请"+data.length+"个好友："+data[i]);
                		SinaInviteList[i]=data[i];
                    }
                	SendSinaInviteList();
                }

                @Override
                public void onFail() {
                }                  
                    
            });  
               
    }  
	
	public static boolean isServiceStarted(Context context, String PackageName) {
		boolean isStarted=false;
		
	    try {
	    
	        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        
	        // Asks for at most 1000 running services and returns true on the first whose package
	        // name equals PackageName. A SecurityException leaves the result false.
	        int maxServiceCount = 1000;
	        List mRunningService = mActivityManager.getRunningServices(maxServiceCount);
	        
	        for (Iterator i = mRunningService.iterator();i.hasNext();)
	        {
	            ActivityManager.RunningServiceInfo amService = (ActivityManager.RunningServiceInfo) i.next();
	            
	            if (amService.service.getPackageName().compareTo(PackageName) == 0) {
	                isStarted = true;
	                break;
	            }
	        }
	        
	    } catch (SecurityException e) {
	        e.printStackTrace();
	    }
	    
	    return isStarted;
	}
	
	public static boolean  isOpenCheatProgram(String packagename){
		return isServiceStarted(mainactivity, packagename);

	}
	public static void  CheckCheat(){
        try {
            // Runs the same cheat check as onCreate, posted to the UI thread so the check's
            // dialogs are created on that thread.
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	CheckCheat.SetCheckActivity(mainactivity);
            		CheckCheat.BeginCheck();
                }
            });
        } catch(Exception ex) {
            ex.printStackTrace();
        }

	}
}
