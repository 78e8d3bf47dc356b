/*
 * Provides a ViewPager with pages whose number is set once in the constructor. Position 0 yields
 * Fragment_Detail_4_1 and position 1 yields Fragment_Detail_4_2, both via newInstance with a page
 * label. Other positions yield a Fragment_Detail_1_1 labelled "Page 0, Default".
 */
package app.negar.com.negar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyPagerAdapter_4 extends FragmentPagerAdapter {

    View layout;
    Activity act;
    TextView pagenumber;
    Button click;
    int size;

    public MyPagerAdapter_4(FragmentManager fm, int noofsize) {
        super(fm);
        this.size = noofsize;
    }

    @Override
    public Fragment getItem(int pos) {

        switch (pos) {

            case 0:
                return Fragment_Detail_4_1.newInstance("Page 0");
            case 1:
                return Fragment_Detail_4_2.newInstance("Page 1");
            default:
                return Fragment_Detail_1_1.newInstance("Page 0, Default");
        }

    }

    @Override
    public int getCount() {
        // Fixed at construction, so with a count of 3 the third page comes from the default
        // branch.
        return size;
    }

    public void setPagenumber(TextView pagenumber) {
        this.pagenumber = pagenumber;
    }
}
