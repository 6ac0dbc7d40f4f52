// Stand-in for Google's GCM push service client, which cannot be reached here. It makes up no id:
// getRegistrationId gives "" until an id is stored under "regId" in the preferences "GCMRegistrar".
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public class GCMRegistrar {
    static final String TAG = "GCMRegistrar";

    /**
     * The real GCMRegistrar.checkDevice throws when the device cannot use GCM; this stub only
     * logs.
     */
    public static void checkDevice(Context context) {
        Log.d(TAG, "checkDevice : stand-in, no push service on this device");
    }

    public static void checkManifest(Context context) {
        Log.d(TAG, "checkManifest : " + context.getPackageName());
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        Log.d(TAG, "register : senders " + String.join(",", senderIds) + " not reachable, no id given");
    }
}
