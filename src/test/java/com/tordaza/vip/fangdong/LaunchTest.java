/*
 * Drives the app's first screens through Robolectric and the shared Screens helper: the launcher
 * resolved from the package manager, the identity choice that leads to the code login, and the
 * main screen's bottom tabs. Each test opens a screen through Screens and then checks its views,
 * its finishing state or the fragments its support fragment manager holds.
 */
package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.home.FragmentHome;
import com.tordaza.vip.fangdong.module.house.FragmentHouse;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.LoginCodeActivity;
import com.tordaza.vip.fangdong.module.message.FragmentMessage;
import com.tordaza.vip.fangdong.module.mine.FragmentMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: the launcher's two choices, the landlord's login screen, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOffersBothIdentitiesAndOpensTheLandlordLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package manager's launch intent rather than naming an activity, so the test
        // checks which activity the manifest marks as the launcher.
        Activity launcher = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(launcher instanceof ChoseIdentityActivity);
        assertTrue(((TextView) launcher.findViewById(R.id.tv_master)).getText().length() > 0);
        assertTrue(((TextView) launcher.findViewById(R.id.tv_manager)).getText().length() > 0);

        // After the tap, Screens.next returns the activity the launcher started, and the launcher
        // must have finished itself so that back does not return to the choice.
        Screens.tap(launcher, R.id.tv_master);
        Activity login = Screens.next(launcher);
        assertTrue(login instanceof LoginCodeActivity);
        assertEquals("安居房东", ((TextView) login.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainScreenShowsItsFourTabs() {
        Activity main = Screens.logIn("master", "13800000001");
        assertTrue(main instanceof MainActivity);
        int[] tabs = {R.id.rb_home, R.id.rb_house, R.id.rb_message, R.id.rb_mine};
        Class<?>[] shown = {FragmentHome.class, FragmentHouse.class, FragmentMessage.class, FragmentMine.class};
        // tabs and shown are parallel arrays: tapping tabs[i] must leave exactly one visible
        // fragment, of class shown[i].
        for (int i = 0; i < tabs.length; i++) {
            Screens.tap(main, tabs[i]);
            Fragment visible = null;
            for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    // Fails as soon as a second visible fragment turns up, so the fragments of
                    // earlier tabs must really be hidden, not merely covered.
                    assertNull("one tab at a time", visible);
                    visible = fragment;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
    }
}
