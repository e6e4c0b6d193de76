/*
 * Saves the raw "referrer" extra from the install referrer broadcast in private shared
 * preferences, and later passes it to Unity through UnitySendMessage. The broadcast writer and the
 * static reader are linked only by the same preference file and key. setContext must be called
 * before getReferrerString, or the Unity callback gets an empty string.
 */
package com.zentelio.skeleton.androidnativelibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class InstallReferrerReceiver extends BroadcastReceiver {
	public static final String REFFERRER_KEY = "refferrer-key";
	public static final String REFFERRER_SAVE_KEY = "skeleton-refferrer-key";

	/**
	 * Holds the application context set by setContext. The onReceive parameter shadows it, so only
	 * getReferrerString reads this field.
	 */
	private static Context context = null;

	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            
            String rawReferrerString = intent.getExtras().getString("referrer");

            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(REFFERRER_SAVE_KEY, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(REFFERRER_KEY, rawReferrerString);
            // commit writes synchronously, so the value is stored before onReceive returns.
            ed.commit();

            Log.d("Referrer", "REFERRER: " + rawReferrerString);
            
        }
    }

    public static void setContext(Context c) {
    	context = c.getApplicationContext();
    }

    public static void getReferrerString(String objectName, String methodName) {
    	if(context == null) {
    		UnityPlayer.UnitySendMessage(objectName, methodName, "");
    	} else {
	    	SharedPreferences sp = context.getSharedPreferences(REFFERRER_SAVE_KEY, Context.MODE_PRIVATE);
	    	UnityPlayer.UnitySendMessage(objectName, methodName, sp.getString(REFFERRER_KEY, ""));
    	}
    }
}
