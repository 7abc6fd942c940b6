/*
 * Tests MainActivity's start-up: each home extra value from 1 to 5 inflates its own layout, the
 * logout extra empties the session, and the keluar extra finishes the activity.
 */
package app.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ScreenFixture {

    /**
     * Starts MainActivity directly with the given boolean extra set to true, through Robolectric's
     * create, start and resume setup.
     */
    private static MainActivity start(String extra) {
        Intent intent = new Intent(app(), MainActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachHomeValueShowsItsScreen() throws Exception {
        // No member is signed in here; each layout is recognised by one view id that belongs to
        // it.
        serve(null);
        assertNotNull(AppLauncher.open(1, a -> true).findViewById(R.id.bannerViewPager));
        assertNotNull(AppLauncher.open(2, a -> true).findViewById(R.id.flashNews));
        assertNotNull(AppLauncher.open(3, a -> true).findViewById(R.id.rv_fixbanner));
        assertNotNull(AppLauncher.open(4, a -> true).findViewById(R.id.hm_btn4));
        assertNotNull(AppLauncher.open(5, a -> true).findViewById(R.id.roni_listNews));
    }

    @Test
    public void logoutSignsTheMemberOut() throws Exception {
        serve(member());
        start("logout");
        assertTrue(SessionManager.getInstance(app()).getUserDetails().isEmpty());
    }

    @Test
    public void keluarFinishesIt() {
        assertTrue(start("keluar").isFinishing());
    }
}
