/*
 * Robolectric tests for the start screen and its click guard. Each test gets a freshly created,
 * started and resumed activity. The tests check the initial pager, button, banner and status-bar
 * colour, and the text of both pages. They check that Next turns the page and then launches image
 * selection, and that back ends the process. The last test times SafeClickListener's one-second
 * repeat guard on the main looper's clock.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import photo.editor.core.utils.AdsHelper;
import photo.editor.core.utils.FixedSpeedScroller;
import photo.editor.core.utils.SafeClickListener;

@RunWith(RobolectricTestRunner.class)
public class StartViewActivityTest {
    /**
     * JUnit makes a new test-class instance for each test method, so this activity never carries
     * pager position or started intents from one test into the next.
     */
    private final StartViewActivity activity = Robolectric.buildActivity(StartViewActivity.class).setup().get();

    @Test
    public void startShowsPagerNextAndAnEmptyBannerUnderACyanStatusBar() {
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("Next", activity.nextButton.getText().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewBanner)).getChildCount());
        assertFalse(AdsHelper.interstitialLoaded);
        assertEquals(activity.getColor(R.color.cyan_800_overlay), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void pagesShowTheShortDescriptionThenTheDescription() {
        TextView first = (TextView) activity.adapter.instantiateItem(activity.viewPager, 0);
        TextView second = (TextView) activity.adapter.instantiateItem(activity.viewPager, 1);
        assertEquals(activity.getString(R.string.star_short_description), first.getText().toString());
        assertEquals(activity.getString(R.string.star_description), second.getText().toString());
    }

    @Test
    public void nextTurnsThePageThenOpensImageSelection() {
        // The pager's scroller field is private in ViewPager, so it is read by reflection to
        // confirm the activity swapped in its own scroller.
        assertTrue(ReflectionHelpers.getField(activity.viewPager, "mScroller") instanceof FixedSpeedScroller);
        activity.nextButton.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The first click only turns to page 1; one second passes on the main looper before the
        // click on the last page is expected to open image selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.nextButton.performClick();
        assertEquals(SelectImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backEndsTheAppsProcess() {
        activity.onBackPressed();
        // The shadow records the kill instead of ending the test JVM, so the test can assert it
        // afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aSecondClickWithinOneSecondIsDropped() {
        final int[] clicks = {0};
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                clicks[0]++;
            }
        };
        // The listener ignores the view, so null is enough here.
        listener.onClick(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        listener.onClick(null);
        // Trace: a click at 0 ms counts, a click at 999 ms is dropped, and a click at 1000 ms
        // counts again, so the guard spans just under one second.
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        listener.onClick(null);
        assertEquals(2, clicks[0]);
    }
}
