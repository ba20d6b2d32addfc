package com.gallato.giflivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallato.giflivewallpaper.util.FinalClass;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import gifserver.GifServer;

/**
 * Starts the stand-in GIF server once for the run, and waits on the paused main looper.
 */
public class TestSupport {
    private static GifServer server;

    /** Points the app at the stand-in server, started on a free port. */
    public static GifServer server() throws Exception {
        // One server for the whole JVM run; later calls reuse it and its port.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = new GifServer(0);
        }
        // Set on every call because a test may have changed finalUrl since.
        FinalClass.finalUrl = "http://127.0.0.1:" + server.port() + "/App/Gif/";
        return server;
    }

    /** Takes the app's network away, as on a device with no connection. */
    public static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Whether the list shows rows and each row's image view with imageId holds a drawable. */
    public static boolean imagesShown(RecyclerView list, int imageId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(imageId);
            // A row without such a view, such as a banner, does not block the result.
            if (image != null && image.getDrawable() == null) {
                return false;
            }
        }
        // An empty list never counts as shown.
        return list.getChildCount() > 0;
    }

    /** Runs the main looper until done holds, for at most 20 seconds; tells whether it holds. */
    public static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Robolectric's main looper is paused, so posted work such as runOnUiThread tasks and
            // Glide results runs only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the loading thread and Glide's threads time between checks.
            Thread.sleep(20);
        }
        return true;
    }
}
