/*
 * Holds one entry for the More list as plain strings set by the constructor or setters: a logo
 * reference that Glide loads, an app name shown as row text, and an app link.
 */
package com.gallato.giflivewallpaper.gettersetter;

public class GT_More {
    private String img_logo;
    private String appname;
    private String Applink;

    public GT_More(String img_logo, String appname, String applink) {
        this.img_logo = img_logo;
        this.appname = appname;
        Applink = applink;
    }

    public String getImg_logo() {
        return img_logo;
    }

    public void setImg_logo(String img_logo) {
        this.img_logo = img_logo;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApplink() {
        return Applink;
    }

    public void setApplink(String applink) {
        Applink = applink;
    }
}
