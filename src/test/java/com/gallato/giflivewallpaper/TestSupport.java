package com.gallato.giflivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallato.giflivewallpaper.util.FinalClass;

import java.util.function.BooleanSupplier;

import gifserver.GifServer;

/**
 * Starts the stand-in GIF server once for the run, and waits on the paused main looper.
 */
public class TestSupport {
    private static GifServer server;

    /** Points the app at the stand-in server, started on a free port. */
    public static GifServer server() throws Exception {
        if (server == null) {
            server = new GifServer(0);
        }
        FinalClass.finalUrl = "http://127.0.0.1:" + server.port() + "/App/Gif/";
        return server;
    }

    /** Runs the main looper until done holds, for at most 20 seconds; tells whether it holds. */
    public static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }
}
