/*
 * Stand-in for Google Mobile Ads' AdListener, which no registry here serves.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
