/*
 * Builds each MyPagerAdapter with a count of 3 and checks that getCount returns 3. It also checks
 * the class that getItem gives at each listed position. getItem builds a fresh fragment without
 * adding it to the manager, so every position can be checked from one plain FragmentActivity.
 */
package app.negar.com.negar;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPagerAdapterTest {

    private static void assertPages(FragmentPagerAdapter adapter, Class<?>... pages) {
        assertEquals(3, adapter.getCount());
        for (int pos = 0; pos < pages.length; pos++) {
            // The position is put in the failure message, so a mismatch shows which page is wrong.
            assertEquals("position " + pos, pages[pos], adapter.getItem(pos).getClass());
        }
    }

    @Test
    public void eachAdapterGivesTheDetailPagesItsCodeNames() {
        FragmentManager fm = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
        assertPages(new MyPagerAdapter_1(fm, 3), Fragment_Detail_1_1.class, Fragment_Detail_1_2.class, Fragment_Detail_1_1.class);
        assertPages(new MyPagerAdapter_2(fm, 3), Fragment_Detail_2_1.class, Fragment_Detail_2_2.class, Fragment_Detail_2_1.class);
        assertPages(new MyPagerAdapter_3(fm, 3), Fragment_Detail_3_1.class, Fragment_Detail_3_2.class, Fragment_Detail_1_1.class);
        assertPages(new MyPagerAdapter_4(fm, 3), Fragment_Detail_4_1.class, Fragment_Detail_4_2.class, Fragment_Detail_1_1.class);
        assertPages(new MyPagerAdapter_5(fm, 3), Fragment_Detail_5_1.class, Fragment_Detail_5_2.class, Fragment_Detail_5_1.class);
        // Only two classes are listed here, so position 2 of MyPagerAdapter_6 is not checked.
        assertPages(new MyPagerAdapter_6(fm, 3), Fragment_Detail_6_1.class, Fragment_Detail_6_1.class);
        assertPages(new MyPagerAdapter_7(fm, 3), Fragment_Detail_7_1.class, Fragment_Detail_7_2.class, Fragment_Detail_1_1.class);
        assertPages(new MyPagerAdapter_8(fm, 3), Fragment_Detail_8_1.class, Fragment_Detail_8_2.class, Fragment_Detail_8_1.class);
    }
}
