/*
 * Checks that tapping the player tab shows the second fragment and hides the first, so the tabs,
 * held in the fragment manager in that order, show one at a time.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import boxapp.lingutvys.cn.ys.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowOneAtATime() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_player).performClick();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertFalse(tabs.get(1).isHidden());
        assertTrue(tabs.get(0).isHidden());
    }
}
