/*
 * Tests home layout 5, the news list. It covers rows built from the server's news reply, the
 * session taking the reply's figures, and a row opening its link under the base address. It also
 * covers a showmore row loading the list again, the no-data text, and a dropped late reply.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;

public class NewsListFragmentTest extends ScreenFixture {

    /**
     * Opens layout 5 and waits until either the list has content or the no-data view is visible,
     * so both outcomes end the wait.
     */
    private static MainActivity openNews() {
        return AppLauncher.open(5, a -> AppLauncher.filled(a, 5) || a.findViewById(R.id.roni_nodata).getVisibility() == View.VISIBLE);
    }

    /**
     * Simulates a tap by building the row's view from the adapter and passing the row index as
     * both position and id.
     */
    private static void tapRow(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void theNewsAreListedAndTheSessionTakesTheReplysFigures() throws Exception {
        // The session is signed in with saldo and poin at 0, while the server reply carries the
        // data file's values for that member, 1.250.000 and 120, which the session takes over.
        serve(new JSONObject(member().toString()).put("saldo", "0").put("poin", "0"));
        MainActivity activity = openNews();
        Adapter news = ((ListView) activity.findViewById(R.id.roni_listNews)).getAdapter();
        assertEquals(2, news.getCount());
        assertEquals("Promo Pulsa Akhir Tahun", ((HashMap) news.getItem(0)).get("judul"));
        HashMap user = SessionManager.getInstance(activity).getUserDetails();
        assertEquals("1.250.000", user.get("saldo"));
        assertEquals("120", user.get("poin"));
    }

    @Test
    public void aRowOpensItsLinkUnderTheBaseAddress() throws Exception {
        serve(member());
        MainActivity activity = openNews();
        tapRow(activity.findViewById(R.id.roni_listNews), 1);
        Intent opened = started(activity);
        assertEquals(".WebViewActivity", opened.getComponent().getShortClassName());
        // The expected target is the server's base address followed by the second row's link.
        assertEquals(server.baseUrl() + "berita/30", opened.getStringExtra("target"));
    }

    @Test
    public void aShowMoreRowLoadsAgain() throws Exception {
        // Appends a copy of the first news item whose link is showmore, giving a third row at
        // index 2.
        data.getJSONArray("news").put(new JSONObject(data.getJSONArray("news").getJSONObject(0).toString()).put("link", "showmore"));
        serve(member());
        MainActivity activity = openNews();
        ListView list = activity.findViewById(R.id.roni_listNews);
        Adapter before = list.getAdapter();
        // Tapping it starts no screen and leaves the old adapter with two rows; the list gets a
        // new adapter once the reload's reply arrives, now with all three rows.
        tapRow(list, 2);
        assertEquals(2, before.getCount());
        assertNull(started(activity));
        AppLauncher.runUntil(() -> list.getAdapter() != before);
        assertNotSame(before, list.getAdapter());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void withNoNewsOrAnUnknownMemberTheNoDataTextShows() throws Exception {
        data.put("news", new JSONArray());
        serve(member());
        assertEquals("Tidak ada data", ((TextView) openNews().findViewById(R.id.roni_nodata)).getText().toString());

        // Signing in as an id the data lacks gets the server's 04 reply, which this screen also
        // shows as no data.
        AppLauncher.signIn(new JSONObject().put("idmem", "XX9999").put("kunci", "x"));
        assertEquals("Tidak ada data", ((TextView) openNews().findViewById(R.id.roni_nodata)).getText().toString());
    }

    @Test
    public void aNewsReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        assertNull(leaveBeforeReply(5));
    }
}
