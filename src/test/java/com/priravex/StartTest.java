/*
 * Follows the app's start path: the launch intent names WelcomeActivity, its guide pager holds
 * three pages, and tapping the button on the last page starts LoginActivity.
 */
package com.priravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGuideLeadsToLogin() {
        assertSame(MyApplication.getInstance(), RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.priravex");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Item 2 is the third and last guide page.
        pager.setCurrentItem(2);
        // Idling lets the page change settle before the pager's children are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last child view is taken to be the final page, whose button is then clicked.
        android.view.View last = pager.getChildAt(pager.getChildCount() - 1);
        last.findViewById(R.id.img_welcome_newto).performClick();
        // getNextStartedActivity only returns the recorded intent; LoginActivity itself is not
        // created.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
