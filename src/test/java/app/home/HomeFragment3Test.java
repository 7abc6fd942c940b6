/*
 * Tests home layout 3. It checks the balance, commission and points figures read from the
 * signed-in session and their refresh through BalanceViewModel. It also checks the buttons and
 * tiles that open other screens, the promo pager filled from the server's banners, and that a
 * banner reply arriving after the screen is gone throws nothing.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.SessionManager;

import org.junit.Test;

public class HomeFragment3Test extends ScreenFixture {

    /**
     * Shorthand for the visible text of the TextView with the given id.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFiguresComeFromTheSessionAndFollowARefresh() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(3, a -> true);
        assertEquals("1.250.000", text(activity, R.id.balanceText));
        assertEquals("35.500", text(activity, R.id.commissionText));
        assertEquals("120", text(activity, R.id.pointsText));

        // Changes the stored session row directly; the screen shows the new figures only after the
        // refresh flag is set on BalanceViewModel, and the fragment then clears that flag back to
        // false.
        SessionManager.getInstance(activity).updateTable("user", "saldo='2.000.000', komisi='40.000'", "1");
        BalanceViewModel balance = new ViewModelProvider(activity).get(BalanceViewModel.class);
        balance.setRefreshBalance(true);
        assertEquals("2.000.000", text(activity, R.id.balanceText));
        assertEquals("40.000", text(activity, R.id.commissionText));
        assertFalse(balance.getRefreshBalance().getValue());
    }

    @Test
    public void theButtonsAndTilesOpenTheirScreens() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(3, a -> true);
        assertEquals(".TukarKomisiActivity", startedClass(activity.findViewById(R.id.withdrawCom), activity));
        assertEquals(".TiketDepositActivity", startedClass(activity.findViewById(R.id.depositBtn), activity));
        assertEquals(".TukarPoinActivity", startedClass(activity.findViewById(R.id.withdrawpnt), activity));
        // This tile opens a menu screen whose only checked detail is its title extra, so it is
        // clicked here instead of going through startedClass.
        activity.findViewById(R.id.bnBtn).performClick();
        assertEquals("Paket Internet Sakti Telkomsel", started(activity).getStringExtra("title"));
    }

    @Test
    public void thePromoPagerFillsFromTheServer() throws Exception {
        serve(member());
        // The open waits on AppLauncher.filled for home 3 instead of returning at once, because
        // the pager is filled by a server reply.
        MainActivity activity = AppLauncher.open(3, a -> AppLauncher.filled(a, 3));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.slider_container)).getAdapter().getCount());
        LinearLayout dots = activity.findViewById(R.id.container_bullets);
        assertEquals(3, dots.getChildCount());
        // The first of the three dots starts out selected.
        assertEquals(R.drawable.item_selected, resourceOf(((android.widget.ImageView) dots.getChildAt(0)).getDrawable()));
    }

    @Test
    public void aBannerReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        // Null means no exception reached the thread handler or the main looper while the held
        // reply was delivered.
        assertNull(leaveBeforeReply(3));
    }
}
