/*
 * Picks the first screen from the launching intent. onCreate checks "keluar" first and returns
 * right after finish(), because finish() alone does not stop the rest of onCreate. "logout" clears
 * the session row and still goes on to show a home screen. The fragment goes into R.id.container
 * only on a fresh start, since after recreation the fragment manager restores the fragment it had.
 */
package com.exlusoft.otoreport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.exlusoft.otoreport.library.SessionManager;

import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.HomeFragment3;
import app.home.HomeFragment4;
import app.home.NewsListFragment;

/**
 * The start: shows the home screen that the int extra "home" names (1 to 5, 1 by default). The extra
 * "logout" signs the member out; "keluar" closes the app.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("logout", false)) {
            SessionManager.getInstance(this).logoutUser();
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, homeScreen(getIntent().getIntExtra("home", 1)))
                    .commit();
        }
    }

    private static Fragment homeScreen(int home) {
        switch (home) {
            case 2:
                return HomeFragment2.newInstance(home);
            case 3:
                return HomeFragment3.newInstance(home);
            case 4:
                return HomeFragment4.newInstance(home);
            case 5:
                return NewsListFragment.newInstance(home);
            // Any other number, such as 1, 0 or 9, lands here, and HomeFragment still receives
            // that number.
            default:
                return HomeFragment.newInstance(home);
        }
    }
}
