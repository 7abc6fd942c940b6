package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.ServerStandIn;

/**
 * Starts the app the way it runs here: the server stand-in of stubs/ on a free port of this machine,
 * a signed-in member from its data, and MainActivity on each home screen under Robolectric; prints
 * what each screen shows and what a tap on a tile opens. Kept out of the tests' default run:
 * mvn -B -ntp -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Resolved against the working directory, so this must run from the folder that holds stubs.
     */
    static final Path DATA = Paths.get("stubs", "data.json");
    /** The view whose adapter the server's reply fills, for each home screen. */
    private static final int[] FILLED_BY_SERVER = {0, R.id.bannerViewPager, 0, R.id.slider_container, 0, R.id.roni_listNews};

    /** Starts the stand-in on the given data and points the app's "baseurl" setting at it. */
    static ServerStandIn startServer(Path data) throws Exception {
        ServerStandIn server = new ServerStandIn(data);
        // commit, not apply, so the address is on disk before any screen builds a setting and
        // reads baseurl.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseurl", server.baseUrl()).commit();
        return server;
    }

    /** Puts a member into the session, as the sign-in that lies outside this code would. */
    static void signIn(JSONObject member) {
        ContentValues row = new ContentValues();
        // The same columns as SessionManager's table; optString turns a missing key into empty
        // text.
        for (String column : new String[]{"idmem", "kunci", "nama", "level", "saldo", "komisi", "poin", "flashnews"}) {
            row.put(column, member.optString(column));
        }
        SQLiteDatabase db = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Deleting first leaves just this member, the row that getUserDetails reads.
        db.delete("user", null, null);
        db.insert("user", null, row);
    }

    /** Starts MainActivity on the given home screen and runs the main thread until shown holds. */
    static MainActivity open(int home, Predicate<MainActivity> shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", home);
        // setup drives the activity to resumed; the fragment transaction and the server reply are
        // finished inside runUntil.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runUntil(() -> shown.test(activity));
        return activity;
    }

    /** True when the server's reply has filled the screen's pager or list. */
    static boolean filled(MainActivity activity, int home) {
        View view = FILLED_BY_SERVER[home] == 0 ? null : activity.findViewById(FILLED_BY_SERVER[home]);
        // A screen whose view isn't found counts as filled, so open doesn't wait on it.
        return view == null || (view instanceof ViewPager ? ((ViewPager) view).getAdapter() : ((AdapterView) view).getAdapter()) != null;
    }

    /** Runs the main thread's due work until done, or for 10 seconds at most. */
    static void runUntil(BooleanSupplier done) {
        // After 10 s it simply returns, and the caller carries on with whatever is shown.
        long end = System.currentTimeMillis() + 10000;
        do {
            // idle runs only work already due on the paused main looper; replies come from other
            // threads, hence the loop.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives worker threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** What a view shows, in reading order: texts, [tiles], banners with their dots, news titles. */
    static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // getCurrentItem counts from 0; the +1 prints the page counting from 1.
            out.append("\n  banners: ").append(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount())
                    .append(", showing ").append(pager.getCurrentItem() + 1);
        } else if (view instanceof RecyclerView) {
            out.append("\n  fixed banners: ").append(((RecyclerView) view).getAdapter().getItemCount());
        } else if (view instanceof ListView) {
            Adapter news = ((ListView) view).getAdapter();
            for (int i = 0; news != null && i < news.getCount(); i++) {
                out.append("\n  news: ").append(((HashMap) news.getItem(i)).get("judul"));
            }
        } else if (view.getId() == R.id.layoutDots || view.getId() == R.id.container_bullets) {
            out.append("\n  dots: ");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Dots are told apart by the resource their drawable came from, so a new
                // active-dot drawable must be added to this check.
                int dot = shadowOf(((ImageView) ((ViewGroup) view).getChildAt(i)).getDrawable()).getCreatedFromResId();
                out.append(dot == R.drawable.indicator_active || dot == R.drawable.item_selected ? "●" : "○");
            }
        } else if (view.hasOnClickListeners() && view instanceof ViewGroup) {
            // A tile is a clickable group whose last child is its label; any other last child
            // fails the cast.
            TextView word = (TextView) ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
            // Tiles that follow one another share a line, as in [A] [B].
            out.append(out.length() > 0 && out.charAt(out.length() - 1) == ']' ? " [" : "\n  [").append(word.getText()).append(']');
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() throws Exception {
        try (ServerStandIn server = startServer(DATA)) {
            signIn(new JSONObject(Files.readString(DATA)).getJSONArray("members").getJSONObject(0));
            System.out.println("Server stand-in at " + server.baseUrl());
            MainActivity activity = null;
            for (int home = 1; home <= 5; home++) {
                // Copied into an effectively final local so the lambda can use it.
                int shown = home;
                activity = open(home, a -> filled(a, shown));
                StringBuilder screen = new StringBuilder();
                describe(activity.findViewById(R.id.container), screen);
                System.out.println("\n== home " + home + ": " + activity.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName()
                        + screen);
            }
            activity = open(3, a -> filled(a, 3));
            activity.findViewById(R.id.rolarBtn).performClick();
            // Robolectric records the started intent without running it; only its target and
            // extras are printed.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            StringBuilder extras = new StringBuilder();
            // Sorted, so the extras print in the same order on every run.
            for (String key : new TreeSet<>(opened.getExtras().keySet())) {
                extras.append("\n  ").append(key).append(" = ").append(opened.getExtras().get(key));
            }
            System.out.println("\n== tap [Pulsa] on home 3 opens " + opened.getComponent().getShortClassName() + extras);
        }
    }
}
