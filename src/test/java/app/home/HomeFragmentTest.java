/*
 * Tests home layout 1 against the local server. It covers banners filling a pager whose dot
 * indicator follows the page and whose timer wraps to the first page, and a tile opening its
 * category screen. It also covers an unknown member being sent back to sign in, a server notice
 * shown as an update dialog, and a late banner reply being dropped without error.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class HomeFragmentTest extends ScreenFixture {

    /**
     * Returns the index of the first dot whose drawable was loaded from indicator_active, compared
     * by resource id through the Robolectric shadow, or -1 if no dot has it.
     */
    private static int activeDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (resourceOf(((android.widget.ImageView) dots.getChildAt(i)).getDrawable()) == R.drawable.indicator_active) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void bannersFillFromTheServerAndTheDotsFollowThePage() throws Exception {
        serve(member());
        // With the shared data, the pager gets three pages and the indicator one dot per page.
        MainActivity activity = AppLauncher.open(1, a -> AppLauncher.filled(a, 1));
        ViewPager pager = activity.findViewById(R.id.bannerViewPager);
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(0, activeDot(dots));

        // Moving the pager by hand moves the active dot with it, here to index 2.
        pager.setCurrentItem(2);
        assertEquals(2, activeDot(dots));
        // The slider moves on every 5 s and wraps from the last page to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, activeDot(dots));

        // The first banner links to menu 332520.
        pager.getChildAt(0).performClick();
        // Idling lets the work the click queued on the main looper run before the started intent
        // is read; MenuDispatcherTest shows that menu 332520 opens the pulsa product screen,
        // identified here by its title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pulsa", started(activity).getStringExtra("title"));
    }

    @Test
    public void aTileOpensItsMenu() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(1, a -> true);
        activity.findViewById(R.id.lnearCPM).performClick();
        Intent opened = started(activity);
        assertEquals(".PilihKategoriActivity", opened.getComponent().getShortClassName());
        assertEquals("Voucher Kosong Tri", opened.getStringExtra("title"));
    }

    @Test
    public void anUnknownMemberIsAskedToSignInAgain() throws Exception {
        // A member id missing from the data makes the server answer code 04 with an encrypted
        // title and message, which the app shows in a dialog; the open waits until that dialog
        // exists.
        serve(new JSONObject().put("idmem", "XX9999"));
        MainActivity activity = AppLauncher.open(1, a -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sesi Berakhir", shadowOf(dialog).getTitle().toString());
        assertEquals("Akun tidak dikenal. Silakan login kembali.", shadowOf(dialog).getMessage().toString());

        // Confirming the dialog restarts MainActivity with the logout extra, which
        // MainActivityTest shows empties the session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = started(activity);
        assertEquals(".MainActivity", opened.getComponent().getShortClassName());
        assertTrue(opened.getBooleanExtra("logout", false));
    }

    @Test
    public void aNoticeShowsTheUpdateDialog() throws Exception {
        // With a notice in the data, the server answers the banner request with only the notice's
        // three fields, so the dialog's title, message and positive button carry them.
        data.put("notice", new JSONObject().put("title", "Versi Baru").put("message", "Perbarui aplikasi.").put("button", "Perbarui"));
        serve(member());
        AppLauncher.open(1, a -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Versi Baru", shadowOf(dialog).getTitle().toString());
        assertEquals("Perbarui aplikasi.", shadowOf(dialog).getMessage().toString());
        assertEquals("Perbarui", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aBannerReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        assertNull(leaveBeforeReply(1));
    }
}
