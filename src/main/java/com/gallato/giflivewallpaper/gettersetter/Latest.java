/*
 * Holds one process-wide list of LatestArray items in a static field.
 */
package com.gallato.giflivewallpaper.gettersetter;

import java.util.ArrayList;

public class Latest {

    public static ArrayList<LatestArray> items = new ArrayList<>();
}
