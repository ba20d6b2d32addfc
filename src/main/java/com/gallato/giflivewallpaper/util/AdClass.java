/*
 * Loads and shows AdMob ads through static methods: one shared interstitial, which is reloaded
 * after each close or failed load, and banner views added to an activity's RelativeLayout.
 * loadGoogleInterstitial must run before either show method, since both read the static
 * interstitialAd it creates. Interstitial and rectangle requests are sent only while Tools reports
 * a connection.
 */
package com.gallato.giflivewallpaper.util;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gallato.giflivewallpaper.R;

public class AdClass {
    public static InterstitialAd interstitialAd;
    /**
     * Counts calls to showGoogleInterstitialCounter; it starts at 1 and is set back to 1 after a
     * counted show.
     */
    public static int adCount = 1;



    public static void loadGoogleInterstitial(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        // Requesting again after a close or a failed load keeps the next ad loading without a
        // separate call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadad(context);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadad(context);
            }
        });
        loadad(context);
    }

    public static void showGoogleInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void showGoogleInterstitialCounter() {
        // Shows on the third call: from 1, two calls raise the count to 3 and the third call shows
        // the ad and resets the count to 1. If no ad is loaded at that point, the count stays at 3
        // and the next call tries again.
        if (adCount == 3) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                adCount = 1;
            }
        } else {
            adCount++;
        }
    }

    private static void loadad(final Context context) {
        // When offline, no request is made and isConnectingToInternet shows its no-connection
        // toast.
        if (Tools.isConnectingToInternet(context)) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("16B7ED3206A71FDC5D386D1603DE592E")
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();

            interstitialAd.loadAd(adRequest);
        }
    }


    public static void showGoogleBanner(Activity context, int containerId) {
        RelativeLayout container = context.findViewById(containerId);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_ad_id));
        // Each call adds a new AdView to the container, so two calls add two banners.
        container.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        adView.loadAd(adRequest);
        Tools.isConnectingToInternet(context);
    }

    public static void showGoogleBannerRectangle(Activity context, int containerId) {
        RelativeLayout container = context.findViewById(containerId);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(context.getString(R.string.banner_ad_id));
        container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("0534704D4C6078918B044059EE7BAEA7")
                .addTestDevice("16B7ED3206A71FDC5D386D1603DE592E")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        if (Tools.isConnectingToInternet(context)) {
            adView.loadAd(adRequest);
        }
    }
}
