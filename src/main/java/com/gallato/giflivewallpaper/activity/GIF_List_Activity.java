/*
 * Fetches the server's GIF list as a JSON array on a background thread and turns each entry into a
 * LatestArray. The list then goes back to the main thread, which stores it in Latest.items and
 * rebuilds the adapter's rows. The activity and its RecyclerViewAdapter share the items list, so
 * it is changed only on the main thread and each change is followed by notifyDataSetChanged.
 * downloadgif takes a position in that same list, banner rows included, and saves that GIF's bytes
 * through Glide.
 */
package com.gallato.giflivewallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.adapter.RecyclerViewAdapter;
import com.gallato.giflivewallpaper.gettersetter.Latest;
import com.gallato.giflivewallpaper.gettersetter.LatestArray;
import com.gallato.giflivewallpaper.util.AdClass;
import com.gallato.giflivewallpaper.util.FinalClass;
import com.gallato.giflivewallpaper.util.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The start screen: the server's GIFs in a list, with a banner ad row after every third GIF.
 */
public class GIF_List_Activity extends Activity {
    // The rows the adapter shows: LatestArray GIFs and AdView banners.
    private final ArrayList<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_list);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets this same items list, still empty here; the rows appear only once
        // showGifs fills it and notifies.
        recyclerView.setAdapter(new RecyclerViewAdapter(this, items));
        // The interstitial is requested here, before any click can call showGoogleInterstitial or
        // showGoogleInterstitialCounter.
        AdClass.loadGoogleInterstitial(this);
        AdClass.showGoogleBanner(this, R.id.banner);
        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClass.showGoogleInterstitial();
                startActivity(new Intent(GIF_List_Activity.this, More_Activity.class));
            }
        });
        // When offline the check itself shows the toast.
        if (Tools.isConnectingToInternet(this)) {
            // Android forbids network I/O on the main thread and throws
            // NetworkOnMainThreadException there, so the fetch runs on its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadGifs();
                }
            }).start();
        }
    }

    private void loadGifs() {
        // finalUrl is a mutable static, and the tests point it at the local GifServer before the
        // activity is built.
        try (InputStream in = new URL(FinalClass.finalUrl + FinalClass.gifservice).openStream()) {
            // With the "\A" delimiter the Scanner returns the whole response body as one token.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            final ArrayList<LatestArray> gifs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LatestArray gif = new LatestArray();
                // optString gives an empty string for a missing key instead of throwing, so an
                // entry with missing fields still becomes a row.
                gif.created_at = object.optString("created_at");
                gif.detail = object.optString("detail");
                gif.link = object.optString("link");
                gif.title = object.optString("title");
                gif.views = object.optString("views");
                gifs.add(gif);
            }
            // Views may be touched only on the UI thread, so the parsed list is handed over here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGifs(gifs);
                }
            });
        } catch (IOException | JSONException e) {
            // A network or parse failure is only logged, and the list stays empty with no message
            // to the user.
            Tools.Log("gifs", e.toString());
        }
    }

    private void showGifs(ArrayList<LatestArray> gifs) {
        // Latest.items holds only the GIFs, so once the first banner is added its indices no
        // longer match adapter positions.
        Latest.items = gifs;
        // Cleared first so that a second call replaces the rows instead of appending to them.
        items.clear();
        for (int i = 0; i < gifs.size(); i++) {
            items.add(gifs.get(i));
            // A banner follows the GIFs at indices 2, 5, 8 and so on. With four GIFs the rows are
            // GIF0, GIF1, GIF2, banner, GIF3: five rows, with GIF3 at position 4.
            if (i % 3 == 2) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.banner_ad_id));
                adView.loadAd(new AdRequest.Builder().build());
                items.add(adView);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Saves the GIF of the tapped row, as the server sent it, in the app's pictures folder.
     */
    public void downloadgif(int position) {
        // position indexes items, banner rows included, so it must point at a GIF row; a banner
        // row would fail this cast.
        final LatestArray gif = (LatestArray) items.get(position);
        AdClass.showGoogleInterstitialCounter();
        // toBytes yields the file's raw bytes rather than decoded frames, so the saved file
        // matches what the server sent byte for byte.
        Glide.with(this).load(gif.link).asGif().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                // The name is the link's last path segment, so ".../gifs/red.gif" is saved as
                // red.gif, and two links ending in the same name overwrite each other.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        Uri.parse(gif.link).getLastPathSegment());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(resource);
                    Toast.makeText(GIF_List_Activity.this, getString(R.string.gif_saved, file.getPath()),
                            Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Tools.Log("download", e.toString());
                }
            }
        });
    }
}
