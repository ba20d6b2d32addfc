/*
 * Static values and shared state: the server base address, the service script name, a key string,
 * a topic name and a process-wide bitmap list.
 */
package com.gallato.giflivewallpaper.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class FinalClass {
    public static String finalUrl = "http://gifserver.example/App/Gif/";
    public static ArrayList<Bitmap> array_gif = new ArrayList<>();
    public static String gifservice = "gifwallpaper1.php";
    public static String passData = "passdata";
    public static final String TOPIC_GLOBAL = "giflivewallpaper";



}
