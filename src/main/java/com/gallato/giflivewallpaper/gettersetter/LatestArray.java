/*
 * Serializable record of one GIF entry as five public string fields.
 */
package com.gallato.giflivewallpaper.gettersetter;

import java.io.Serializable;

public class LatestArray implements Serializable {
    public String created_at, detail, link, title, views;
}
