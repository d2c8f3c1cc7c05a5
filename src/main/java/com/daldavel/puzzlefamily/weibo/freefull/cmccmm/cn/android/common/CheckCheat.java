/*
 * Checks a remote list of cheat programs against the device and reports the outcome to the
 * CheckCheatCallback set through SetCheckActivity. BeginCheck builds an instance whose worker
 * thread fetches a JSON list and asks MainActivity whether each listed package is running. The
 * worker never calls the callback directly; it posts a message code to the handler, which runs on
 * the thread that built the instance and calls CheckOK, CheckFalse or CheckNoWeb. The callback has
 * to be set before BeginCheck.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class CheckCheat {
	
	/**
	 * Receives all check results and must also be an Activity, since the network test casts it to
	 * one.
	 */
	public static CheckCheatCallback activity = null;
	
	private boolean isNetworkAvailable() {
		
	    // A missing service or no active network both count as offline.
	    ConnectivityManager cm = (ConnectivityManager) ((Activity)activity).getSystemService(Context.CONNECTIVITY_SERVICE);

	    if (cm == null) {
	    	return false;

	    }
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    if (ni == null) {
	    	return false;

	    }
	    return ni.isConnected();
	}
	    
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg){

		    // Codes: 0 means nothing matched, 1 means matches were found with their names in obj,
		    // 2 means the list could not be fetched.
		    if (msg.what == 0) {
		    	
		    	activity.CheckOK();
		    }
		    if (msg.what == 1) {
		    	
		    	String cheatstring = msg.obj.toString();
		    	activity.CheckFalse(cheatstring);
		    }
		    if (msg.what == 2) {
		    	// A failed fetch on a connected device passes the check; only a device with no
		    	// connection gets CheckNoWeb.
		    	if(isNetworkAvailable())
		    	{
		    		activity.CheckOK();
		    	}
		    	else
		    	{
		    		activity.CheckNoWeb();
		    	}
		    }
		    super.handleMessage(msg);
		}
	};
	/**
	 * Runs off the main thread because the HTTP request blocks.
	 */
	Runnable getitemsRun = new Runnable() {
	    
	    public void run() {
	    	HttpGet getMethod = new HttpGet(CHECK_ADDR);
	    	try{
	    		Log.d("TEST", "do the getRequest,url=" + CHECK_ADDR);
	    		DefaultHttpClient mHttpClient = new DefaultHttpClient();
	    		HttpResponse response = mHttpClient.execute(getMethod);
	    		int statuscode = response.getStatusLine().getStatusCode();
	    		Log.d("TEST", "statuscode = " + statuscode);

	    		if(statuscode == 200) {
	    			String message = EntityUtils.toString(response.getEntity());
	    			JSONObject mJsonObject = new JSONObject(message);
	    			// The response must be an object whose items array holds objects with name and
	    			// packageName; a missing key throws and is reported as code 2.
	    			JSONArray jsonArray = mJsonObject.getJSONArray("items");
	    			Log.d("TEST", "jsonArray.length() = " + jsonArray.length());
	    			boolean cheat = false;
	    			String cheatmessage = "";
	    			for(int i = 0;i < jsonArray.length();i ++){
	    				JSONObject mJsonObjectOne = (JSONObject)jsonArray.get(i);
	    				String name = mJsonObjectOne.getString("name");
	    				String packageName = mJsonObjectOne.getString("packageName");
	    				Log.d("TEST", "packageName = " + packageName);
	    				if(MainActivity.isOpenCheatProgram(packageName) == true){
	    					cheat = true;
	    					// Matching names are joined in brackets, so two matches A and B give
	    					// "[A][B]".
	    					cheatmessage +="["+name+"]";
	    					Log.d("TEST", "name = " + name);
	    				}
	    				
	    			}	
	    			if(cheat == true){
	    				Message msg = new Message();
	    				msg.what = 1;
	    				msg.obj = cheatmessage;
	    				handler.sendMessage(msg);
	    			}
	    			else{
	    				handler.sendEmptyMessage(0);
	    			}
	    		} else {
	    			Log.d("TEST", "message = 网络错误");
	    			// Any non-200 status is handled the same way as a thrown exception.
	    			handler.sendEmptyMessage(2);
					
	    			
	    		}
	    	} catch (Exception e) {
	    		Log.e("TEST", e.toString());
				handler.sendEmptyMessage(2);
				
	    	}
			finally{
				// Releases the connection whether the request succeeded or threw.
				getMethod.abort();
			}
	    	
	    }
	};
	
	
	public static String CHECK_ADDR="http://www.cheatlist.example/api/1.0/getCheatAppInfoList.action";
	public static MainActivity mainactivity = null;
	public void check(){
		
		// Each call starts a new thread, so repeated calls run separate fetches that each report
		// back.
		new Thread(getitemsRun).start();
		
	}
	
	public static void SetCheckActivity(CheckCheatCallback activity1)
	{
		activity = activity1;
	}
	public static void BeginCheck()
	{
		// The instance's handler is created here, so BeginCheck must be called on a thread with a
		// Looper, normally the main thread.
		CheckCheat cc = new CheckCheat();
		cc.check();
	}
}
