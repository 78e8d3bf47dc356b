/*
 * Starts MainActivity under Robolectric and checks that startup fills G's shared fields and that
 * the id extra picks the pager. For MyPagerAdapter_1 it expects the first two pages to be
 * Fragment_Detail_1_1 and Fragment_Detail_1_2, labelled "Page 0" and "Page 1", and for id 6 a
 * single Fragment_Detail_6_1 page.
 */
package app.negar.com.negar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The fragment that the pager holds at pos; the pager has made it already. */
    private static Fragment_Detail_1_1 page(ViewPager pager, int pos) {
        // FragmentPagerAdapter finds a fragment that is already added by its tag, so this returns
        // the pager's own fragment and creates no new one.
        return (Fragment_Detail_1_1) pager.getAdapter().instantiateItem(pager, pos);
    }

    private static String shownLabel(ViewPager pager) {
        // The fragment's root view is the label TextView itself.
        return ((TextView) page(pager, pager.getCurrentItem()).getView()).getText().toString();
    }

    @Test
    public void startingRunsGAndShowsThePagesOfPager1() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(RuntimeEnvironment.getApplication(), G.context);
        assertTrue(G.context instanceof G);
        assertNotNull(G.vibrator);
        assertNotNull(G.inflater);
        assertSame(activity, G.currentActivity);

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(Fragment_Detail_1_1.class, page(pager, 0).getClass());
        assertEquals("Page 0", shownLabel(pager));
        // Page 1 already exists, because the pager keeps one neighbour page on each side by
        // default.
        pager.setCurrentItem(1);
        assertEquals(Fragment_Detail_1_2.class, page(pager, 1).getClass());
        assertEquals("Page 1", shownLabel(pager));
    }

    @Test
    public void theIdExtraChoosesThePager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(G.ID, 6);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Fragment_Detail_6_1.class, page(pager, 0).getClass());
    }
}
