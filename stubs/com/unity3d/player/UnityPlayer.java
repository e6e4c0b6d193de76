// Stand-in for Unity's UnityPlayer: Unity is the host that loads this plug-in and is not rebuilt here.
// It holds the activity that Unity runs in and logs each message sent to Unity's scripts (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Logs only, unlike Unity, which calls the script method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
