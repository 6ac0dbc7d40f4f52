/*
 * Fetches the first given URL off the main thread and logs the response body. doInBackground
 * returns the body as text, or null on failure, and onPostExecute then runs on the main thread and
 * logs only non-null results.
 */
package com.jalnoren.cybersleuth;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class APICallTask extends AsyncTask<String, Void, String> {
    static final String TAG = "APICallTask";

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                InputStream in = con.getInputStream();
                // The \A delimiter matches only at the start of input, so next() yields the whole
                // body at once, and an empty body gives "".
                Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
                return s.hasNext() ? s.next() : "";
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "API CALL FAILED : " + urls[0] + " : " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            Log.d(TAG, "API ANSWERED : " + result);
        }
    }
}
