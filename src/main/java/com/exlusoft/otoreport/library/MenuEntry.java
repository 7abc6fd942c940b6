package com.exlusoft.otoreport.library;

import android.view.View;

/**
 * A home tile: its menu code, the levels it is meant for and its view.
 */
public class MenuEntry {
    private final String code;
    private final String levels;
    private final View view;

    public MenuEntry(String code, String levels, View view) {
        this.code = code;
        this.levels = levels;
        this.view = view;
    }

    /**
     * Returns the menu code under the name getKey; levels is kept exactly as given and never
     * parsed.
     */
    public String getKey() {
        return code;
    }

    public String getLevels() {
        return levels;
    }

    public View getView() {
        return view;
    }
}
