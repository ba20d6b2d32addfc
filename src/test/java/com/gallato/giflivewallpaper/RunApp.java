/*
 * A Robolectric test, run by hand, that starts the GIF list screen against the server given by a
 * system property. It prints each laid-out row as the GIF's title, its link and whether its image
 * loaded, or as a banner ad.
 */
package com.gallato.giflivewallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallato.giflivewallpaper.activity.GIF_List_Activity;
import com.gallato.giflivewallpaper.gettersetter.LatestArray;
import com.gallato.giflivewallpaper.util.FinalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Starts the app in Robolectric, its host here, against the server that -Dgif.url names, and
 * prints the rows on screen: mvn -q test -Dtest=RunApp -Dgif.url=http://127.0.0.1:8080/App/Gif/
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Without the property finalUrl stays as it is; it has to be set before the activity is
        // built, because onCreate starts the fetch.
        FinalClass.finalUrl = System.getProperty("gif.url", FinalClass.finalUrl);
        GIF_List_Activity activity = Robolectric.buildActivity(GIF_List_Activity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The result of waitUntil is ignored, so after 20 seconds the run prints whatever rows
        // exist at that point.
        TestSupport.waitUntil(() -> TestSupport.imagesShown(list, R.id.imageView));
        // Reads the adapter's private recyclerViewItems field by reflection, so that each row can
        // be matched to its data object.
        List<Object> rows = ReflectionHelpers.getField(list.getAdapter(), "recyclerViewItems");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A child's index differs from its adapter position once the list scrolls, so
            // getChildAdapterPosition maps one to the other.
            Object item = rows.get(list.getChildAdapterPosition(row));
            if (item instanceof LatestArray) {
                ImageView image = row.findViewById(R.id.imageView);
                System.out.println(((LatestArray) item).title + " " + ((LatestArray) item).link
                        + (image.getDrawable() != null ? " drawable" : " no drawable"));
            } else {
                System.out.println("banner ad");
            }
        }
    }
}
