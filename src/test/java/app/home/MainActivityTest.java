package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start(int home) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", home);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachHomeValueShowsItsScreen() {
        assertNotNull(start(1).findViewById(R.id.bannerViewPager));
        assertNotNull(start(2).findViewById(R.id.flashNews));
        assertNotNull(start(3).findViewById(R.id.rv_fixbanner));
        assertNotNull(start(4).findViewById(R.id.hm_btn4));
        assertNotNull(start(5).findViewById(R.id.roni_listNews));
    }
}
