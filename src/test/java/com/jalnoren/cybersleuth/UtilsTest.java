/*
 * Robolectric tests of two Utils helpers: the network check, including the event it logs when
 * offline, and bitmap resizing.
 */
package com.jalnoren.cybersleuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void connectedOrConnectingCountsAsOnline() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so the first check is true.
        assertTrue(Utils.isConnected(activity));
        // A network that is still CONNECTING also counts as online and logs nothing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(Utils.isConnected(activity));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("NO INTERNET CONNECTION")));
        // With no active network Utils reports offline and logs the event through FlurryAgent,
        // whose stub writes it under the tag FlurryAgent, so the test reads the log.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utils.isConnected(activity));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals("FlurryAgent") && l.msg.contains("NO INTERNET CONNECTION")));
    }

    @Test
    public void resizeTakesHeightBeforeWidth() {
        // Height comes before width: a 200x100 source with arguments 30 and 80 becomes 80 wide and
        // 30 high, and the aspect ratio is not kept.
        Bitmap bm = Utils.getResizedBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 30, 80);
        assertEquals(80, bm.getWidth());
        assertEquals(30, bm.getHeight());
    }
}
