/*
 * DeferredTask takes a payload and a case number, and run acts on the payload by case: 0 toasts an
 * exception's message, 3 runs a ClockTask that writes the time as HH:MM:SS into its TextView, and
 * 9 makes a CaptureSession set a result with TIMEOUT true.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import util.Clock;
import util.ClockTask;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {

    @Test
    public void casesRunOnTheirPayloads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new DeferredTask(new IOException("连接失败"), 0).run();
        // Case 0's toast appears once the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());

        TextView clock = new TextView(activity);
        new DeferredTask(new ClockTask(new Clock(clock, null)), 3).run();
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        new DeferredTask(new com.journeyapps.barcodescanner.CaptureSession(activity), 9).run();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("TIMEOUT", false));
    }
}
