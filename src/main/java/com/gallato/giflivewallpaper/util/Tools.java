/*
 * Static helpers for logging, checking the network, hashing the app's signing certificate, and
 * turning a date string into epoch milliseconds or relative-time text.
 */
package com.gallato.giflivewallpaper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.gallato.giflivewallpaper.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {

    public static void Log(String TAG, String message) {
        // Logs at error level, with "e " placed before the message.
        Log.e(TAG, "e " + message);
    }

    /**
     * Returns true only when there is an active network that is connected. A null context gives
     * false without a toast, and any other false result shows the no-connection toast.
     */
    public static boolean isConnectingToInternet(Context context) {
        if (context != null) {
            ConnectivityManager connexMgr =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connexMgr != null) {
                activeNetwork = connexMgr.getActiveNetworkInfo();
            }
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            return false;
        }
    }

    public static String hashkey(Context context) {
        String shaKey = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A package with no certificate to read has no signatures.
            for (Signature signature : info.signatures != null ? info.signatures : new Signature[0]) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a line break, which trim removes.
                shaKey = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
                Log("hash", "m" + shaKey + "m");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return shaKey;
    }

    public static Long TimeMillis(String date) {
        Long timeInMilliseconds = 0l;
        // Parsed in the device's default time zone; a string that doesn't match the pattern leaves
        // the result at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date mDate = sdf.parse(date);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    public static String getDate(String date) {
        // The span is measured against the current time, so a 0 from a failed parse is shown as
        // far in the past.
        return DateUtils.getRelativeTimeSpanString(Tools.TimeMillis(date)).toString();
    }
}
