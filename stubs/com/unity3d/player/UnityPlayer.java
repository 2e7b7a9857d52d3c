// Stand-in for the Unity engine, which is not rebuilt here: a plain view for the activity to show, the lifecycle
// calls that the activity hands on, and UnitySendMessage, which logs each message to the game under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    /**
     * Only logs here; Unity instead delivers the message to the named object in the running game.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
