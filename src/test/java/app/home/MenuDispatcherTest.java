/*
 * Tests MenuDispatcher on a plain Robolectric activity. It covers menu ids mapped to screens and
 * their extras, a link, sign-out and exit, unknown ids, and a settings screen guarded by an
 * app-lock password dialog. Each check reads the intent the dispatcher started from the activity's
 * shadow, so null means nothing was opened.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MenuDispatcherTest {
    private Activity activity;
    private MenuDispatcher dispatcher;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dispatcher = new MenuDispatcher(activity, new HashMap());
    }

    /**
     * Dispatches one menu id and pops the next started intent; the shadow keeps a queue, so each
     * call consumes at most one intent.
     */
    private Intent open(String id) {
        dispatcher.onMenuSelected(id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a dialog button, then idles the main looper so that anything the click posts, such as
     * a started screen or a new dialog, has run before the test checks.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the given password into the latest dialog's etPassword field and presses its negative
     * button, the one these tests use to submit it; returns that dialog so a later one can be told
     * apart from it.
     */
    private AlertDialog passwordDialog(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(typed);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        return dialog;
    }

    @Test
    public void idsOpenTheirScreensWithTheirExtras() {
        Intent product = open("332520");
        assertEquals(".IsiPulsaActivity", product.getComponent().getShortClassName());
        assertEquals("PULSA", product.getStringExtra("grupkategori"));
        assertEquals("8", product.getStringExtra("flowmenu"));
        assertEquals("0", product.getStringExtra("modejadwal"));

        Intent info = open("332564");
        assertEquals(".CekSaldoActivity", info.getComponent().getShortClassName());
        assertEquals("Info Akun", info.getStringExtra("title"));
        assertEquals("", info.getStringExtra("jenis"));

        Intent link = open("333473");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://wa.me/6280000000001", link.getDataString());

        // sidemenu26200 starts an intent carrying logout; sidemenu26201 reopens MainActivity with
        // keluar and FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(open("sidemenu26200").getBooleanExtra("logout", false));
        Intent exit = open("sidemenu26201");
        assertEquals(".MainActivity", exit.getComponent().getShortClassName());
        assertTrue(exit.getBooleanExtra("keluar", false));
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);


        // The third constructor argument becomes the modejadwal extra of product screens; the
        // two-argument dispatcher gave 0, as seen for 332520 above.
        dispatcher = new MenuDispatcher(activity, new HashMap(), "1");
        assertEquals("1", open("332521").getStringExtra("modejadwal"));
    }

    @Test
    public void anUnknownOrEmptyIdOpensNothing() {
        // Neither an unknown id nor an empty one starts a screen.
        assertNull(open("999999"));
        assertNull(open(""));
    }

    @Test
    public void theSettingsLock() {
        assertEquals(".SettingsActivity", open("332572").getComponent().getShortClassName());

        // With the lock on but an empty password, settings still open at once.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", "").commit();
        assertEquals(".SettingsActivity", open("332572").getComponent().getShortClassName());

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("setpassword", "rahasia").commit();
        // With a password set, both sidemenu26198 and 332572 ask for it in a dialog instead of
        // opening settings, and the right password then opens them.
        assertNull(open("sidemenu26198"));
        passwordDialog("rahasia");
        assertEquals(".SettingsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());

        assertNull(open("332572"));
        // A wrong password opens nothing and shows a "Password salah" error; closing that error
        // shows a fresh password dialog, not the one first asked.
        AlertDialog asked = passwordDialog("salah");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Password salah", shadowOf(error).getMessage().toString());

        click(error, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etPassword));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != asked);
    }
}
