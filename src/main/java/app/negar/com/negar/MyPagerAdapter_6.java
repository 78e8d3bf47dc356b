/*
 * Fills a ViewPager with as many pages as the constructor's count. Position 0 gets
 * Fragment_Detail_6_1 labelled "Page 0". Every other position also gets a Fragment_Detail_6_1,
 * labelled "Page 0, Default" instead.
 */
package app.negar.com.negar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyPagerAdapter_6 extends FragmentPagerAdapter {

    View layout;
    Activity act;
    TextView pagenumber;
    Button click;
    int size;

    public MyPagerAdapter_6(FragmentManager fm, int noofsize) {
        super(fm);
        this.size = noofsize;
    }

    @Override
    public Fragment getItem(int pos) {

        switch (pos) {

            case 0:
                return Fragment_Detail_6_1.newInstance("Page 0");
            default:
                return Fragment_Detail_6_1.newInstance("Page 0, Default");
        }

    }
    @Override
    public int getCount() {
        // Returns the constructor's count; with 1, only the case 0 branch is ever used.
        return size;
    }

    public void setPagenumber(TextView pagenumber) {
        this.pagenumber = pagenumber;
    }
}
