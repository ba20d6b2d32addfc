/*
 * Robolectric tests of the GIF list screen against the local GifServer, which setUp starts or
 * reuses before each test and which lists four GIFs. They check the row order with the banner
 * after the third GIF, each GIF's first-frame colour, saving a tapped GIF, rebinding a row while a
 * load is still running, the More button and offline start.
 */
package com.gallato.giflivewallpaper.activity;

import static com.gallato.giflivewallpaper.TestSupport.imagesShown;
import static com.gallato.giflivewallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.TestSupport;
import com.gallato.giflivewallpaper.gettersetter.Latest;
import com.gallato.giflivewallpaper.util.AdClass;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class GIF_List_ActivityTest {
    // The first frame's colour of each GIF the stand-in server ships.
    private static final int[] COLOURS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935};

    private GIF_List_Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    private RecyclerView.ViewHolder row(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private ImageView image(int position) {
        return (ImageView) row(position).itemView.findViewById(R.id.imageView);
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(GIF_List_Activity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Five rows means four GIFs plus the one banner; banner rows have no imageView, so
        // imagesShown skips them.
        assertTrue(waitUntil(() -> list.getChildCount() == 5 && imagesShown(list, R.id.imageView)));
    }

    @Test
    public void showsTheServersGifsWithABannerAfterTheThird() throws Exception {
        start();
        // Four, not five, because Latest.items leaves out the banner rows.
        assertEquals(4, Latest.items.size());
        // The server sorts its file names, so blue.gif comes first.
        assertEquals("blue", Latest.items.get(0).title);
        // Position 3 is the banner row, and the AdView is the first child of its item view.
        assertTrue(((ViewGroup) row(3).itemView).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        // These are the adapter positions of GIFs 0 to 3, skipping position 3, which is the
        // banner.
        int[] positions = {0, 1, 2, 4};
        for (int i = 0; i < 4; i++) {
            // The GifDrawable stub extends BitmapDrawable and holds the GIF's first frame, so
            // pixel (0, 0) identifies which file was shown.
            BitmapDrawable drawable = (GifDrawable) image(positions[i]).getDrawable();
            assertEquals(COLOURS[i], drawable.getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void tappingTheRowAfterTheBannerSavesThatGif() throws Exception {
        start();
        // Starting the counter at 1 means this tap only moves it to 2, so no interstitial is
        // shown.
        AdClass.adCount = 1;
        // Position 4 is the fourth GIF, which comes after the banner, so the saved file must be
        // red.gif and not the entry at index 4 of Latest.items.
        row(4).itemView.performClick();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "red.gif");
        assertTrue(waitUntil(file::exists));
        // The path is relative, so the test must run from the project root.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/gifserver/gifs/red.gif")),
                Files.readAllBytes(file.toPath()));
        assertEquals(activity.getString(R.string.gif_saved, file.getPath()), ShadowToast.getTextOfLatestToast());
        assertEquals(2, AdClass.adCount);
    }

    @Test
    public void reboundRowKeepsItsNewGifWhenTheOldLoadEnds() throws Exception {
        // Latest.items and the adapter rows share the same LatestArray objects, so changing a link
        // here changes the row's data.
        start();
        // The first GIF, under a link not yet loaded, then the second, which Glide holds already.
        Latest.items.get(0).link += "?late";
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        // Glide joins this load to the row's first one and ends it after that one.
        boolean[] ended = {false};
        Glide.with(activity).load(Latest.items.get(0).link).asGif().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                ended[0] = true;
            }
        });
        // Once this joined load has ended, the row's first load has ended too, so its late result
        // must not replace the second GIF already bound.
        assertTrue(waitUntil(() -> ended[0]));
        ImageView image = holder.itemView.findViewById(R.id.imageView);
        assertEquals(COLOURS[1], ((GifDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void moreAppsButtonStartsMoreActivity() {
        // No wait for rows is needed: the button works whether or not the list has loaded.
        activity = Robolectric.buildActivity(GIF_List_Activity.class).setup().get();
        activity.findViewById(R.id.btn_more).performClick();
        // Robolectric records the started intent instead of launching the activity, and
        // getNextStartedActivity returns it.
        assertEquals(More_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheToastAndNoRow() throws Exception {
        // Going offline before the build makes onCreate's check fail, so no fetch thread starts.
        TestSupport.goOffline();
        GIF_List_Activity activity = Robolectric.buildActivity(GIF_List_Activity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The toast is posted to the main looper, which Robolectric keeps paused until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
