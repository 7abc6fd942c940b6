package com.exlusoft.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.R;

/**
 * The app's settings: the server's address, from the "baseurl" preference or else the built-in one.
 */
public class setting {
    public static String baseUrl;

    public setting(Context context) {
        // The field is static and set on each construction, so the last one built applies to every
        // caller, ApiClient2 included.
        baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("baseurl", context.getString(R.string.base_url));
    }
}
