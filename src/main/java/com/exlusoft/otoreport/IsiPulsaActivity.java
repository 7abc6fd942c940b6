package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * A screen that the home part opens; its own content lies outside this code.
 */
public class IsiPulsaActivity extends Activity {
}
