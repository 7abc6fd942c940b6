/*
 * Checks with Robolectric that one click on a BulkClickListener counts the entries in each of
 * three text inputs into its matching label and writes their sum to a fourth label.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.exlusoft.otoreport.TrxBulkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BulkClickListenerTest {

    @Test
    public void aClickTotalsTheThreeInputs() {
        TrxBulkActivity activity = Robolectric.buildActivity(TrxBulkActivity.class).setup().get();
        EditText w1 = new EditText(activity), w2 = new EditText(activity), w3 = new EditText(activity);
        TextView t1 = new TextView(activity), t2 = new TextView(activity), t3 = new TextView(activity), total = new TextView(activity);
        // Blank and whitespace-only lines are not counted: the first input expects 3 from its
        // lines, the third expects 1, and the empty second input expects 0, so the total is 3 + 0
        // + 1 = 4.
        w1.setText("081200000001\n081200000002\n\n081200000003\n");
        w2.setText("");
        w3.setText("  \n085700000001");
        new BulkClickListener(activity, w1, w2, w3, t1, t2, t3, new HashMap(), total).onClick(t1);
        assertEquals("3", t1.getText().toString());
        assertEquals("0", t2.getText().toString());
        assertEquals("1", t3.getText().toString());
        assertEquals("4", total.getText().toString());
    }
}
