// Stand-in for the Flurry analytics service client, which cannot be had here: it only logs each event.
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {
    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", "logEvent : " + eventId);
    }
}
