/*
 * Builds one GT_More entry per index from three parallel string arrays and shows them in a
 * RecyclerView. A tap's adapter position goes to onclick, which opens that entry's link.
 */
package com.gallato.giflivewallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.adapter.More_Adapter;
import com.gallato.giflivewallpaper.gettersetter.GT_More;
import com.gallato.giflivewallpaper.util.AdClass;

import java.util.ArrayList;

/**
 * The maker's other apps, from res/values/arrays.xml; a tap on a logo opens the app's store page.
 */
public class More_Activity extends Activity {
    private final ArrayList<GT_More> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        String[] logos = getResources().getStringArray(R.array.more_logos);
        String[] names = getResources().getStringArray(R.array.more_names);
        String[] links = getResources().getStringArray(R.array.more_links);
        // The loop runs over logos.length, so names and links need at least as many entries.
        for (int i = 0; i < logos.length; i++) {
            list.add(new GT_More(logos[i], names[i], links[i]));
        }
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(new More_Adapter(list, this));
        AdClass.showGoogleBannerRectangle(this, R.id.banner);
    }

    public void onclick(int position) {
        // The list keeps the arrays' order, so the position selects the matching link; with no app
        // able to handle the URI, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getApplink())));
    }
}
