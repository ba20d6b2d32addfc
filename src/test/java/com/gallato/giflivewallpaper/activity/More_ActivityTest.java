/*
 * One Robolectric test checks that More_Activity shows each entry's name from more_names in array
 * order, shows its rectangle banner, and turns a tap on a logo into a VIEW intent for that entry's
 * link.
 */
package com.gallato.giflivewallpaper.activity;

import static com.gallato.giflivewallpaper.TestSupport.imagesShown;
import static com.gallato.giflivewallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallato.giflivewallpaper.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class More_ActivityTest {

    @Test
    public void showsEveryEntryAndOpensTheTappedOnesStorePage() throws Exception {
        More_Activity activity = Robolectric.buildActivity(More_Activity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        String[] names = activity.getResources().getStringArray(R.array.more_names);
        // The wait ends only when there is one row per name and every logo image holds a drawable.
        assertTrue(waitUntil(() -> list.getChildCount() == names.length && imagesShown(list, R.id.img_logo)));
        for (int i = 0; i < names.length; i++) {
            // Each row's content text must equal the name at the same array index, which shows
            // that the order is kept.
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

        // The tap goes to the logo image of the second row, position 1.
        list.getChildAt(1).findViewById(R.id.img_logo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent's data must be the link at the same index, 1.
        assertEquals(activity.getResources().getStringArray(R.array.more_links)[1], intent.getDataString());
    }
}
