/*
 * Reads and writes app settings in App.sharedPreferences through static getters and setters, with
 * one fixed key per value. Every setter goes through one shared editor and calls apply, so writes
 * are saved in the background. The editor is made when the class first loads, so
 * App.sharedPreferences must be set before any method here is called.
 */
package com.gallato.giflivewallpaper.util;

import android.content.SharedPreferences;

import com.gallato.giflivewallpaper.App;

public class Preferences {
    private static SharedPreferences.Editor editor = preference().edit();

    private static final String IS_SUBSCRIBE_TOKEN = "IsSubscribeToken";

    public static Boolean get_login() {
        return preference().getBoolean("IsLogin", false);
    }

    public static void set_login(Boolean value) {
        editor.putBoolean("IsLogin", value).apply();
    }

    public static void set_fcm_update(Boolean value) {
        editor.putBoolean("IsFcmUpdated", value).apply();
    }

    public static String get_user_id() {
        // Returns "0" when no user id is stored; the other text getters default to an empty string
        // and the boolean getters default to false.
        return preference().getString("UserID", "0");
    }

    public static void set_user_id(String value) {
        editor.putString("UserID", value).apply();
    }

    public static String get_first_name() {
        return preference().getString("FirstName", "");
    }

    public static void set_first_name(String value) {
        editor.putString("FirstName", value).apply();
    }

    public static String get_last_name() {
        return preference().getString("LastName", "");
    }

    public static void set_last_name(String value) {
        editor.putString("LastName", value).apply();
    }

    public static String get_email() {
        return preference().getString("Email", "");
    }

    public static void set_email(String value) {
        editor.putString("Email", value).apply();
    }

    public static void set_country_name(String value) {
        editor.putString("CountryName", value).apply();
    }

    public static void set_country_code(String value) {
        editor.putString("CountryNameCode", value).apply();
    }

    public static String get_country_code() {
        return preference().getString("CountryNameCode", "");
    }

    public static void clear() {
        // Removes every key in this preferences file, including keys not written through this
        // class.
        editor.clear().apply();
    }

    public static String get_hash() {
        return preference().getString("HashKey", "");
    }

    public static void put_hash(String value) {
        editor.putString("HashKey", value).apply();
    }

    private static SharedPreferences preference() {
        // Getters read this on each call, while the editor stays bound to the instance that was
        // present at class load.
        return App.sharedPreferences;
    }

    public static void set_fcm_id(String value) {
        editor.putString("fcm_id", value).apply();
    }

    public static String get_fcm_id() {
        return preference().getString("fcm_id", "");
    }

    public static void setIsSubscribeToken(Boolean value) {
        editor.putBoolean(IS_SUBSCRIBE_TOKEN, value).apply();
    }

    public static Boolean getIsSubscribeToken() {
        return preference().getBoolean(IS_SUBSCRIBE_TOKEN, false);
    }
}
