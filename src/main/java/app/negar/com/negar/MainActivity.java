/*
 * Records itself as the current activity, inflates the pager layout and gives the pager an adapter
 * chosen by an integer intent extra. Each adapter gets the support fragment manager and a page
 * count, which is two for every id but 6.
 */
package app.negar.com.negar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Shows the detail pager that the intent's G.ID extra names (1 to 8; 1 when absent or out of range).
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GTest checks that G.selectVideoFile and G.shareVideo start their intents on the activity
        // stored here, so each new MainActivity replaces the last one.
        G.currentActivity = this;
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // A missing extra reads as 1, and any value without a case, such as 0 or 9, falls to the
        // default adapter.
        pager.setAdapter(adapter(getIntent().getIntExtra(G.ID, 1)));
    }

    private FragmentPagerAdapter adapter(int id) {
        FragmentManager fm = getSupportFragmentManager();
        switch (id) {
            case 2:
                return new MyPagerAdapter_2(fm, 2);
            case 3:
                return new MyPagerAdapter_3(fm, 2);
            case 4:
                return new MyPagerAdapter_4(fm, 2);
            case 5:
                return new MyPagerAdapter_5(fm, 2);
            // MyPagerAdapter_6 has a page of its own only at position 0.
            case 6:
                return new MyPagerAdapter_6(fm, 1);
            case 7:
                return new MyPagerAdapter_7(fm, 2);
            case 8:
                return new MyPagerAdapter_8(fm, 2);
            default:
                return new MyPagerAdapter_1(fm, 2);
        }
    }
}
