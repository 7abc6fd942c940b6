/*
 * Tests home layout 2 of MainActivity against the local server and the data prepared by
 * ScreenFixture: the flash news text, a tile's target screen, and a menu code passed through
 * HomeViewModel.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;

import org.junit.Test;

public class HomeFragment2Test extends ScreenFixture {
    /**
     * Expected flash news once its placeholders are filled from the first member's session values;
     * HomeFragment4Test checks its own flash news view against the same text.
     */
    static final String FLASH = "Halo Budi Santoso (AG0001), saldo Rp 1.250.000, komisi Rp 35.500, poin 120.";

    @Test
    public void theFlashNewsFillsItsPlaceholdersFromTheSession() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(2, a -> true);
        assertEquals(FLASH, ((TextView) activity.findViewById(R.id.flashNews)).getText().toString());
    }

    @Test
    public void aTileOpensItsScreen() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(2, a -> true);
        assertEquals(".CekSaldoActivity", startedClass(activity.findViewById(R.id.button9), activity));
    }

    @Test
    public void aMenuCodeSetOnTheViewModelOpensThatMenuOnce() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(2, a -> true);
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Setting the code starts PriceListActivity; the second started() being null shows that
        // only one screen opened, and the code is reset to an empty string afterwards.
        viewModel.setMenuCode("332576");
        assertEquals(".PriceListActivity", started(activity).getComponent().getShortClassName());
        assertNull(started(activity));
        assertEquals("", viewModel.getMenuCode().getValue());
    }
}
