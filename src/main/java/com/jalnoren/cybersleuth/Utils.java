/*
 * Static helpers shared across the app: debug logging, a network check that records a Flurry event
 * when offline, bitmap scaling, and push setup. registerGCM makes sure the device has a GCM ID.
 * While GCMHasRegisteredWithAPI is false, it then reads the saved API token, builds a device GUID
 * and sends both to the server through APICallTask. regActivity, APITOKEN and the flag are static,
 * so every caller shares them.
 */
package com.jalnoren.cybersleuth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;

import java.util.UUID;

public class Utils {
    private static final String API = "https://mobility.api.example/MobilityInterface.svc";
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TAG = "UTILS";
    /**
     * Set by registerGCM and then used in place of its parameter for the telephony service and the
     * content resolver.
     */
    public static Activity regActivity;
    public static boolean GCMHasRegisteredWithAPI = false;
    public static String APITOKEN = "";

    public static void xLog(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check on getActiveNetworkInfo short-circuits, so isConnectedOrConnecting is
        // only called when a network object exists.
        boolean connected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
        if (!connected) {
            FlurryAgent.logEvent("NO INTERNET CONNECTION");
        }
        return connected;
    }

    public static void registerGCM(Activity activity) {
        Log.d("UTILS > GCM", "registerGCM Called");
        regActivity = activity;
        GCMRegistrar.checkDevice(activity);
        GCMRegistrar.checkManifest(activity);
        String myId = GCMRegistrar.getRegistrationId(activity);
        // An empty ID means GCM has none stored yet, so one is requested with SENDER_ID; the query
        // built below still uses the myId read here.
        if (myId.equals("")) {
            GCMRegistrar.register(activity, SENDER_ID);
            Log.d("UTILS > GCM", "GCM Registering ID : " + SENDER_ID);
        } else {
            Log.d("UTILS > GCM", "GCM Already registered an ID.");
        }
        if (!GCMHasRegisteredWithAPI) {
            Log.d(TAG, "REGISTERING FOR PUSH MESSAGES WITH API");
            SharedPreferences pref = activity.getSharedPreferences("NETSTARCYBERSLEUTH", Context.MODE_PRIVATE);
            // The token comes from the app's private preferences; the empty default makes an unset
            // token fail the check below and reach the error log.
            APITOKEN = pref.getString("token", "");
            Log.d(TAG, "API TOKEN LOADED");
            if (!APITOKEN.equals("")) {
                Log.d(TAG, "Token Valid. Runnable : Registering with API");
                TelephonyManager telephonyManager = (TelephonyManager) regActivity.getSystemService(Context.TELEPHONY_SERVICE);
                // Prefixing "" turns a null result into the text "null", so hashCode below always
                // has a String to work on.
                String tmDevice = "" + telephonyManager.getDeviceId();
                String tmSerial = "" + telephonyManager.getSimSerialNumber();
                String androidId = "" + Settings.Secure.getString(regActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The most significant half is the Android ID hash, sign-extended. The least
                // significant half has the device hash in its top 32 bits and the SIM serial hash
                // in its bottom 32. The mask keeps a negative serial hash from overwriting the
                // device bits: a hash of -1 becomes 0x00000000FFFFFFFF, not all ones.
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
                String GUID = deviceUuid.toString();
                // The base URL can be overridden by the "api" preference and falls back to API;
                // the token and GUID are path segments and the push ID is a query parameter.
                String qry = pref.getString("api", API) + "/RegisterDeviceForPushNotifications/" + APITOKEN + "/" + GUID + "/?pushId=" + myId;
                Log.d("UTILS > GCM", "Sending registration ID to Server : " + myId);
                new APICallTask().execute(qry);
                // Returning here skips the missing-token error below.
                return;
            }
            Log.e(TAG, "TOKEN NOT SET. CANNOT REGISTER DEVICE WITH API FOR PUSH MESSAGES");
        }
    }

    /**
     * Takes height before width. Each axis gets its own float scale factor, so the aspect ratio
     * can change: a 200x100 bitmap asked for width 100 and height 100 scales by 0.5 and 1.0.
     * Filtering is off in createBitmap.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        xLog(TAG, "getResizedBitmap 0");
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        xLog(TAG, "getResizedBitmap 1");
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        xLog(TAG, "getResizedBitmap 2");
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }
}
