package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.exlusoft.otoreport.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import server.ServerStandIn;

/**
 * The tests' common ground: the server stand-in on a copy of stubs/data.json that a test may change
 * first, and a signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenFixture {
    JSONObject data;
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
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        server = AppLauncher.startServer(file);
        if (signedIn != null) {
            AppLauncher.signIn(signedIn);
        }
    }

    static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedClass(View clicked, MainActivity activity) {
        clicked.performClick();
        return started(activity).getComponent().getShortClassName();
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
