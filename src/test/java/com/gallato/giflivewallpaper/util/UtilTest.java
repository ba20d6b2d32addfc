/*
 * Robolectric tests of the util helpers on the test Application: Preferences setters and getters
 * and clearing, the connection check and its offline toast, hashkey over the signing certificate,
 * date parsing and relative display, and the AdClass interstitial counter both online and offline.
 */
package com.gallato.giflivewallpaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // All in one test: Preferences keeps the editor of the first App that loads it.
    @Test
    public void preferencesReadBackTheirDefaultsAndClear() {
        Preferences.set_login(true);
        Preferences.set_user_id("42");
        Preferences.set_first_name("Ann");
        Preferences.set_last_name("Lee");
        Preferences.set_email("ann@example.com");
        Preferences.set_country_code("FR");
        Preferences.put_hash("h");
        Preferences.set_fcm_id("f");
        Preferences.setIsSubscribeToken(true);
        assertTrue(Preferences.get_login());
        assertEquals("42", Preferences.get_user_id());
        assertEquals("Ann", Preferences.get_first_name());
        assertEquals("Lee", Preferences.get_last_name());
        assertEquals("ann@example.com", Preferences.get_email());
        assertEquals("FR", Preferences.get_country_code());
        assertEquals("h", Preferences.get_hash());
        assertEquals("f", Preferences.get_fcm_id());
        assertTrue(Preferences.getIsSubscribeToken());
        // Cleared keys read as their defaults.
        Preferences.clear();
        assertFalse(Preferences.get_login());
        // A cleared user id reads as "0", not as an empty string.
        assertEquals("0", Preferences.get_user_id());
        assertEquals("", Preferences.get_first_name());
    }

    @Test
    public void connectionCheckIsTrueOnlineAndFalseWithAToastOffline() {
        // Robolectric starts with a connected network, so the check passes and shows no toast.
        assertTrue(Tools.isConnectingToInternet(app));
        assertNull(ShadowToast.getLatestToast());
        // A null context gives false.
        assertFalse(Tools.isConnectingToInternet(null));
        TestSupport.goOffline();
        assertFalse(Tools.isConnectingToInternet(app));
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hashkeyDigestsTheSigningCertificate() throws Exception {
        // The package has no signatures yet, so hashkey returns an empty string.
        assertEquals("", Tools.hashkey(app));
        byte[] certificate = {1, 2, 3};
        // Gives the package a signing certificate made of the three given bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
        // The expected key is the Base64 of the certificate's SHA-1 digest; in the JCA, "SHA"
        // names SHA-1.
        String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(certificate));
        assertEquals(digest, Tools.hashkey(app));
    }

    @Test
    public void timesAreReadInTheDefaultZoneAndShownRelative() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the expected value is an exact
        // second in the default time zone.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 30, 15);
        assertEquals(calendar.getTimeInMillis(), (long) Tools.TimeMillis("2024-03-05 14:30:15"));
        // A string that doesn't match the pattern gives 0.
        assertEquals(0L, (long) Tools.TimeMillis("yesterday"));
        // The format drops milliseconds, so the text can be up to 999 ms later than the time it
        // formats; the extra second keeps the gap at no less than five minutes by Robolectric's
        // clock.
        String fiveMinutesAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(ShadowSystem.currentTimeMillis() - 5 * 60 * 1000 - 1000);
        assertEquals("5 minutes ago", Tools.getDate(fiveMinutesAgo));
    }

    @Test
    public void interstitialShowsOnEveryThirdCall() {
        // An ad is loaded first, so the third call has one to show.
        AdClass.loadGoogleInterstitial(app);
        AdClass.adCount = 1;
        AdClass.showGoogleInterstitialCounter();
        AdClass.showGoogleInterstitialCounter();
        // Two calls take the count from 1 to 3 without showing the ad.
        assertEquals(3, AdClass.adCount);
        AdClass.showGoogleInterstitialCounter();
        // The third call shows the ad and resets the count to 1.
        assertEquals(1, AdClass.adCount);
        // Closing the shown ad loads the next one.
        assertTrue(AdClass.interstitialAd.isLoaded());
    }

    @Test
    public void offlineNoInterstitialIsRequestedAndTheCountWaitsAtThree() {
        TestSupport.goOffline();
        AdClass.loadGoogleInterstitial(app);
        // Offline, no ad is requested, so none is loaded, and a toast is shown.
        assertFalse(AdClass.interstitialAd.isLoaded());
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        AdClass.adCount = 3;
        AdClass.showGoogleInterstitialCounter();
        // With no loaded ad to show, the count stays at 3 instead of going back to 1.
        assertEquals(3, AdClass.adCount);
    }
}
