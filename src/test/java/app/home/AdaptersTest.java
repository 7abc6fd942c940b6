/*
 * Robolectric checks on the home list adapters. Each test builds rows as string HashMaps, calls
 * getView directly with a null parent, and checks the returned row's texts, visibility, drawable
 * resources and layout rules. Filtering and image loading finish later on the main looper, so
 * those steps wait in AppLauncher.runUntil, which idles the looper for up to 10 seconds.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.exlusoft.otoreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh, fully
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pairs the arguments as key and value: row("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws ArrayIndexOutOfBoundsException on the missing value.
     */
    private static HashMap row(String... keysAndValues) {
        HashMap row = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeNewsRowsAndTheirFilter() {
        ArrayList items = new ArrayList();
        // "baru" is "1" here and "0" in the next row, which drives the new-badge and background
        // checks. Both rows have an empty "gambar".
        items.add(row("itemId", "1", "nama", "Promo Pulsa", "keterangan", "Diskon", "catatan", "s.d. 31/12", "gambar", "", "baru", "1"));
        items.add(row("itemId", "2", "nama", "Info", "keterangan", "Paket data murah", "catatan", "", "gambar", "", "baru", "0"));
        HomeNewsAdapter adapter = new HomeNewsAdapter(activity, items);

        View first = adapter.getView(0, null, null);
        assertEquals("Promo Pulsa", text(first, R.id.lhn_itemname));
        assertEquals("s.d. 31/12", text(first, R.id.lhn_note));
        assertEquals(View.VISIBLE, first.findViewById(R.id.lhn_new).getVisibility());
        // An empty "gambar" is expected to hide the image view.
        assertEquals(View.GONE, first.findViewById(R.id.lhn_image).getVisibility());
        assertEquals(R.drawable.listb2, ScreenFixture.resourceOf(first.getBackground()));
        // Passing the first row back as convertView checks that a reused view is reset for an item
        // that is not new.
        View second = adapter.getView(1, first, null);
        assertEquals(View.GONE, second.findViewById(R.id.lhn_new).getVisibility());
        assertEquals(R.drawable.listb3, ScreenFixture.resourceOf(second.getBackground()));

        // "PAKET" appears only in the second row's "keterangan", so this expects a
        // case-insensitive match that covers that field as well as "nama".
        adapter.getFilter().filter("PAKET");
        // Filter results are published through the main looper, so the count changes only once
        // runUntil idles it.
        AppLauncher.runUntil(() -> adapter.getCount() == 1);
        assertEquals("Info", adapter.getItem(0).get("nama"));
        adapter.getFilter().filter("promo");
        AppLauncher.runUntil(() -> "Promo Pulsa".equals(adapter.getItem(0).get("nama")));
        assertEquals(1, adapter.getCount());
        // An empty query is expected to bring back the full list.
        adapter.getFilter().filter("");
        AppLauncher.runUntil(() -> adapter.getCount() == 2);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void aHomeNewsImageUrlLoadsAsItIsGiven() throws Exception {
        // The server is started on data.json in this folder, and the test expects it to serve the
        // copied PNG at baseUrl plus img/Berita1.png.
        Path folder = Files.createTempDirectory("news");
        Files.createDirectory(folder.resolve("img"));
        Files.copy(Paths.get("stubs", "img", "news1.png"), folder.resolve("img").resolve("Berita1.png"));
        try (ServerStandIn server = new ServerStandIn(folder.resolve("data.json"))) {
            ArrayList items = new ArrayList();
            items.add(row("itemId", "1", "nama", "Info", "keterangan", "", "catatan", "", "gambar", server.baseUrl() + "img/Berita1.png", "baru", "0"));
            View row = new HomeNewsAdapter(activity, items).getView(0, null, null);
            activity.setContentView(row);
            ImageView image = row.findViewById(R.id.lhn_back);
            // The address is passed on unchanged, so a drawable appears only if the HTTP fetch
            // succeeds within runUntil's 10 seconds.
            AppLauncher.runUntil(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void transactionInboxOutboxAndShowMoreRows() {
        ArrayList items = new ArrayList();
        items.add(row("iddata", "11", "tgl", "12/12 10:00", "pesan", "Isi pulsa 10rb sukses", "jenis", "inbox", "status", "9"));
        items.add(row("iddata", "12", "tgl", "12/12 10:01", "pesan", "P10.0812", "jenis", "outbox"));
        // A row whose "iddata" is "showmore" has no "jenis"; its "kode" text is what the show-more
        // row must display.
        items.add(row("iddata", "showmore", "tgl", "", "pesan", "", "kode", "Tampilkan lagi"));
        TransactionAdapter adapter = new TransactionAdapter(activity, items);
        // An adapter made later for another activity leaves this one inflating with its own.
        new TransactionAdapter(Robolectric.buildActivity(Activity.class).setup().get(), items);

        View inbox = adapter.getView(0, null, null);
        assertSame(activity, inbox.getContext());
        assertEquals("Isi pulsa 10rb sukses", text(inbox, R.id.judul));
        // An inbox row with a "status" shows the status text, uses the inbox icon background and
        // aligns to the right.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.statusText).getVisibility());
        assertEquals(R.drawable.rounded_rectangle_shape_new_inbox, ScreenFixture.resourceOf(inbox.findViewById(R.id.icoLayout).getBackground()));
        int[] inboxRules = ((RelativeLayout.LayoutParams) inbox.findViewById(R.id.mainLayout).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, inboxRules[RelativeLayout.ALIGN_PARENT_RIGHT]);

        // A recycled inbox row turns into an outbox row: left-aligned, no status text.
        View outbox = adapter.getView(1, inbox, null);
        assertEquals(View.GONE, outbox.findViewById(R.id.statusText).getVisibility());
        int[] outboxRules = ((RelativeLayout.LayoutParams) outbox.findViewById(R.id.mainLayout).getLayoutParams()).getRules();
        assertEquals(0, outboxRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, outboxRules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(R.drawable.mail_out_8, ScreenFixture.resourceOf(outbox.findViewById(R.id.icoLayout).getBackground()));

        // The show-more row is expected to display its "kode" in empatdigit and hide the message
        // layout entirely.
        View more = adapter.getView(2, null, null);
        assertEquals("Tampilkan lagi", text(more, R.id.empatdigit));
        assertEquals(View.VISIBLE, more.findViewById(R.id.empatdigit).getVisibility());
        assertEquals(View.GONE, ((LinearLayout) more.findViewById(R.id.mainLayout)).getVisibility());
    }
}
