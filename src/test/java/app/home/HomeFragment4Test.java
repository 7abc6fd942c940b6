/*
 * Tests home layout 4: each of its four history buttons opens a history screen with the matching
 * "jenis" extra, and its flash news text matches layout 2's.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;

import org.junit.Test;

public class HomeFragment4Test extends ScreenFixture {

    @Test
    public void theHistoryButtonsOpenTheirScreensWithTheirKind() throws Exception {
        serve(member());
        MainActivity activity = AppLauncher.open(4, a -> true);
        int[] buttons = {R.id.hm_btn1, R.id.hm_btn2, R.id.hm_btn3, R.id.hm_btn4};
        String[] screens = {".HistoryTrxActivity", ".HistoryMutasiActivity", ".HistoryMutasiActivity", ".HistoryMutasiActivity"};
        String[] kinds = {"", "tukarkomisi", "tambahsaldo", "transfersaldo"};
        // The three arrays run in parallel by index: the first button opens the transaction
        // history with an empty kind, and the other three open the mutation history, each with its
        // own kind.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent opened = started(activity);
            assertEquals(screens[i], opened.getComponent().getShortClassName());
            assertEquals(kinds[i], opened.getStringExtra("jenis"));
        }
        assertEquals(HomeFragment2Test.FLASH, ((TextView) activity.findViewById(R.id.hm_txtFlashNews)).getText().toString());
    }
}
