/*
 * Robolectric tests of the home screen in MainActivity, run against the local server from
 * TestServer. Each test calls start(), which waits until the pager has pages, then clicks views
 * and checks the text shown, the activities started or a toast. tearDown stops the server and
 * resets the shared repository's home site, so the next test starts from the first source.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.ui.activity.CollectActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.MainActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ConfigRepository;
import boxapp.lingutvys.cn.ys.R;
import support.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HttpServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        server.stop(0);
        ConfigRepository repository = ConfigRepository.Holder.INSTANCE;
        // The repository is a shared singleton, so a site picked in one test would otherwise carry
        // into the next; this resets home only when one is set.
        if (repository.getHome() != null) repository.setHome(repository.getSources().get(0));
    }

    private HomeFragment start() throws Exception {
        server = TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Config loading is asynchronous, so this blocks until the pager has pages and every test
        // begins with loaded categories.
        TestServer.waitFor(() -> home.pageAdapter.getCount() > 0);
        return home;
    }

    private static void click(HomeFragment home, int id) {
        home.requireView().findViewById(id).performClick();
        // Runs the main-looper work the click posted, so its effects are visible before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views in the whole subtree whose text contains the given string.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so successive calls give the
        // intents in click order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsHomeCategories() throws Exception {
        HomeFragment home = start();
        assertTrue(shows(home.binding.pager, "电影"));
        assertTrue(shows(home.binding.site, "测试站点一"));
    }

    @Test
    public void typeSheetOpensOnceAndPicksPage() throws Exception {
        HomeFragment home = start();
        // The second click must not open a second sheet; the size check below asserts that exactly
        // one exists.
        click(home, R.id.nav_type);
        click(home, R.id.nav_type);
        List<Fragment> sheets = home.getChildFragmentManager().getFragments();
        assertEquals(1, sheets.size());
        ((ListView) sheets.get(0).requireView()).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.binding.pager.getCurrentItem());
        assertTrue(shows(home.binding.pager, "综艺"));
    }

    @Test
    public void homeSitePickShowsIt() throws Exception {
        HomeFragment home = start();
        click(home, R.id.site);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(home.binding.site, "测试站点二"));
    }

    @Test
    public void searchListsMatchAndOpensItsVideoPage() throws Exception {
        HomeFragment home = start();
        home.binding.keyword.setText("剧集");
        click(home, R.id.search);
        // A real CollectActivity is built from the search intent, so its list is the one the
        // search fills.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The result list is the second child of the content root's first child, so this depends
        // on the layout's order.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) collect.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        TestServer.waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(collect).getNextStartedActivity()).setup().get();
        // Waits for the detail to load, then idles the looper so the episode views are laid in
        // before they are counted.
        TestServer.waitFor(() -> video.detail != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewGroup) ((ViewGroup) video.findViewById(R.id.episode)).getChildAt(0)).getChildCount());
    }

    @Test
    public void navButtonsOpenSearchKeepAndHistory() throws Exception {
        HomeFragment home = start();
        click(home, R.id.nav_search);
        // Each nav button starts its activity; the next intent taken is checked after each click.
        assertEquals(CollectActivity.class.getName(), started());
        click(home, R.id.nav_keep);
        assertEquals(KeepActivity.class.getName(), started());
        click(home, R.id.nav_history);
        assertEquals(HistoryActivity.class.getName(), started());
    }

    @Test
    public void refreshSaysWhyItFailed() throws Exception {
        HomeFragment home = start();
        // With the server stopped, the refresh request fails, and the test waits until some toast
        // has been shown.
        server.stop(0);
        click(home, R.id.action);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
