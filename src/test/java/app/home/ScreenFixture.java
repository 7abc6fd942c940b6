/*
 * Gives the home-screen tests a Robolectric base. Before each test the shared data file is read
 * into data; serve then writes its current state to a temporary file, starts a local HTTP server
 * on it and signs a member in, and the server is closed after each test. leaveBeforeReply puts a
 * socket between the app and that server so a reply is delivered only after the screen is
 * destroyed, collecting any exception this causes. The static helpers read started intents and
 * drawable resources from Robolectric shadows.
 */
package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import server.ServerStandIn;

/**
 * The tests' common ground: the server stand-in on a copy of stubs/data.json that a test may change
 * first, and a signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenFixture {
    /**
     * A fresh copy for each test; changes made before serve reach the server, later ones do not,
     * because serve writes a snapshot.
     */
    JSONObject data;
    /**
     * Set by serve; it stays null if a test never serves, which stopServer allows for.
     */
    ServerStandIn server;

    @Before
    public void readData() throws Exception {
        data = new JSONObject(Files.readString(AppLauncher.DATA));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    JSONObject member() throws Exception {
        return data.getJSONArray("members").getJSONObject(0);
    }

    /** Serves the data as it now is and signs the given member in, if any. */
    void serve(JSONObject signedIn) throws Exception {
        // Each call writes a new temporary file, so tests leave the shared data file unchanged.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        server = AppLauncher.startServer(file);
        if (signedIn != null) {
            AppLauncher.signIn(signedIn);
        }
    }

    /**
     * Opens a home screen for the signed-in member with its server request held back, leaves the
     * screen, then hands the request on to the stand-in and its reply back to the app; returns what
     * the app threw meanwhile, or null.
     */
    Throwable leaveBeforeReply(int home) throws Exception {
        serve(member());
        // The local server's api path, kept so the held request can be passed on after baseurl is
        // pointed at the gate.
        String upstream = server.baseUrl() + "api";
        Throwable[] thrown = new Throwable[1];
        // Exceptions from any thread without its own handler land in thrown; the handler is
        // removed in finally so that later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        // A free loopback port with a backlog of 1; the app's first request to baseurl is accepted
        // here and held unanswered.
        try (ServerSocket gate = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PreferenceManager.getDefaultSharedPreferences(app()).edit()
                    .putString("baseurl", "http://127.0.0.1:" + gate.getLocalPort() + "/").commit();
            // setup runs create, start and resume, and the screen sends its server request during
            // these.
            Intent intent = new Intent(app(), MainActivity.class).putExtra("home", home);
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
            // accept blocks until the app connects; only then is the screen paused, stopped and
            // destroyed, so the reply arrives after the screen is gone.
            try (Socket held = gate.accept()) {
                screen.pause().stop().destroy();
                BufferedReader request = new BufferedReader(new InputStreamReader(held.getInputStream(), StandardCharsets.UTF_8));
                int length = 0;
                // Reads header lines up to the empty line that ends them, noting Content-Length;
                // 15 is the length of "content-length:". A missing header leaves length 0 and an
                // empty body.
                for (String line; !(line = request.readLine()).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                char[] form = new char[length];
                // read may return fewer chars than asked for, so this loops until length chars are
                // in form.
                for (int n = 0; n < length; n += request.read(form, n, length - n)) {
                }
                // The body is posted unchanged to the local server's api path, and its reply bytes
                // are copied back to the app under a minimal HTTP 200 response that closes the
                // connection.
                HttpURLConnection forward = (HttpURLConnection) new URL(upstream).openConnection();
                forward.setDoOutput(true);
                forward.getOutputStream().write(new String(form).getBytes(StandardCharsets.UTF_8));
                byte[] reply = forward.getInputStream().readAllBytes();
                held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + reply.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                held.getOutputStream().write(reply);
            }
            // For up to one second, idles the main looper every 20 ms so the reply's callbacks
            // run; it stops early once something is thrown, either through the handler or directly
            // from idle.
            for (long end = System.currentTimeMillis() + 1000; thrown[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException e) {
                    thrown[0] = e;
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        return thrown[0];
    }

    /**
     * Pops the next intent the activity started, or null when none is queued.
     */
    static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the view and returns the started screen's short class name, such as
     * .CekSaldoActivity; this throws NullPointerException if the click started nothing.
     */
    static String startedClass(View clicked, MainActivity activity) {
        clicked.performClick();
        return started(activity).getComponent().getShortClassName();
    }

    /**
     * The resource id a drawable was loaded from, as recorded by Robolectric, so tests can compare
     * it with R.drawable values.
     */
    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
