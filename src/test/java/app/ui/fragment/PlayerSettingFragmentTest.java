/*
 * Robolectric tests of the player tab in MainActivity, covering its cycled options, its toggles
 * and its dialogs. Each one checks the row label and the value read back through Settings or
 * Cache. openTab starts a new TestServer and activity before each test, and stop shuts the server
 * and clears PlayerCache.player, so a fake player set by one test does not leak into the next.
 */
package app.ui.fragment;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import boxapp.lingutvys.cn.ys.R;
import config.Settings;
import playback.PlayerCache;
import store.Cache;
import support.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerSettingFragmentTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void openTab() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened first so that its rows can be found by id.
        click(R.id.tab_player);
    }

    @After
    public void stop() {
        server.stop(0);
        PlayerCache.player = null;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that the work the click posted finishes before the asserts.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the same dialog so a test can check isShowing after the click.
     */
    private static AlertDialog button(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void cyclesAndTogglesChangeLabelAndSetting() {
        boolean[] released = {false};
        // A fake cached player that records whether release was called; CachedPlayer has one
        // method, so a lambda fits.
        PlayerCache.player = () -> released[0] = true;
        click(R.id.http);
        assertEquals("OkHttp", text(R.id.httpText));
        assertEquals(1, Settings.getHttpIndex());
        // Changing the HTTP engine must release the cached player and then drop it from the cache.
        assertTrue(released[0]);
        assertNull(PlayerCache.player);
        click(R.id.caption);
        assertEquals("开", text(R.id.captionText));
        assertTrue(Settings.isCaption());
        click(R.id.flag);
        assertEquals("隐藏", text(R.id.flagText));
        assertEquals(1, Settings.getFlagIndex());
        click(R.id.tunnel);
        assertEquals("开", text(R.id.tunnelText));
        assertTrue(Settings.isTunnel());
    }

    @Test
    public void bufferDialogOpensClampedSavesSliderAndCancelKeepsIt() {
        // A stored 20 is outside the slider's range, so the dialog should open at 15.
        Cache.put("exo_buffer", 20);
        click(R.id.buffer);
        AlertDialog dialog = dialog();
        Slider slider = dialog.findViewById(R.id.slider);
        assertEquals(15, slider.getValue(), 0);
        slider.setValue(7);
        button(dialog, BUTTON_POSITIVE);
        assertEquals(7, Cache.getInt("exo_buffer", 0));
        click(R.id.buffer);
        dialog = dialog();
        ((Slider) dialog.findViewById(R.id.slider)).setValue(3);
        // Cancelling after moving the slider to 3 must leave the saved 7, because the negative
        // button writes the old value back.
        button(dialog, BUTTON_NEGATIVE);
        assertEquals(7, Cache.getInt("exo_buffer", 0));
    }

    @Test
    public void userAgentDialogSavesTypedTextByButtonOrDoneKey() {
        click(R.id.ua);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Mozilla/5.0");
        button(dialog, BUTTON_POSITIVE);
        assertEquals("Mozilla/5.0", Settings.getUserAgent());
        click(R.id.ua);
        dialog = dialog();
        EditText input = dialog.findViewById(R.id.input);
        // The dialog reopens with the value saved before.
        assertEquals("Mozilla/5.0", input.getText().toString());
        input.setText("Kodi");
        // The done key must save the same way the positive button does and then close the dialog.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
        assertEquals("Kodi", Settings.getUserAgent());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void subtitleDialogSavesSliderAndCancelGivesOldValueBack() {
        click(R.id.subtitle);
        AlertDialog dialog = dialog();
        Slider slider = dialog.findViewById(R.id.slider);
        // 16 is the value expected when nothing has been saved yet.
        assertEquals(16, slider.getValue(), 0);
        slider.setValue(24);
        button(dialog, BUTTON_POSITIVE);
        assertEquals(24, Settings.getSubtitle());
        click(R.id.subtitle);
        dialog = dialog();
        ((Slider) dialog.findViewById(R.id.slider)).setValue(30);
        // Negative must close the dialog and keep the 24 saved before, not the 30 on the slider.
        assertFalse(button(dialog, BUTTON_NEGATIVE).isShowing());
        assertEquals(24, Settings.getSubtitle());
    }

    @Test
    public void backgroundPickIsSavedAndCloses() {
        click(R.id.background);
        AlertDialog dialog = dialog();
        // Picking the third item saves background index 2 and closes the dialog.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, Settings.getBackgroundIndex());
        assertFalse(dialog.isShowing());
    }
}
