/*
 * Wraps one URL string, set by the constructor, in a public field.
 */
package com.gallato.giflivewallpaper.gettersetter;

public class MenuItem {
    public String url;

    public MenuItem(String url) {
        this.url = url;
    }
}
