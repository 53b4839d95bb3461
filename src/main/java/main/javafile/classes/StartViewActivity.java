/*
 * Shows a two-page intro pager: the first page has the short description string and the second the
 * full one, both read in onCreate before the adapter is attached. The pager's scroller is replaced
 * through reflection with a FixedSpeedScroller. The next button goes to a NextClickListener, and
 * banner and interstitial ads are requested on resume.
 */
package main.javafile.classes;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import c.e.a.a.i;

import photo.editor.core.NextClickListener;
import photo.editor.core.utils.AdsHelper;
import photo.editor.core.utils.FixedSpeedScroller;
import photo.editor.core.utils.SafeClickListener;

import java.lang.reflect.Field;

public class StartViewActivity extends AppCompatActivity {
    public StartViewActivity activity;
    public PageAdapter adapter;
    public String description;
    public String shortDescription;
    public Button nextButton;
    public ViewPager viewPager;

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Builds each page as an inflated TextView and returns that view as the page key, which is why
     * isViewFromObject compares by identity.
     */
    public class PageAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two description strings.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            TextView page = (TextView) inflater.inflate(R.layout.intro_page, container, false);
            // Position 0 gets the short text and any other position the full text.
            page.setText(position == 0 ? shortDescription : description);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added once the pager discards that page.
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to BackPressHandler instead of the default finish.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_startview);
        activity = this;
        if (!AdsHelper.initialized) {
            AdsHelper.initialize(this);
        }
        // Both strings must be loaded before the adapter is set, since instantiateItem reads them.
        shortDescription = getResources().getString(R.string.star_short_description);
        description = getResources().getString(R.string.star_description);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.btn_next);
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);
        // Swap the pager's scroller through reflection
        try {
            // Reaches ViewPager's private mScroller field. If the field is missing or cannot be
            // set, the exception is only logged and the stock scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager.getContext());
            scrollerField.set(viewPager, fixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nextButton.setOnClickListener(new NextClickListener(this));
        i.a(activity, R.color.cyan_800_overlay);
        i.b(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        SafeClickListener.lastClickTime = 0;
        // The banner is requested into the adViewBanner container on every resume; the
        // interstitial is requested only when none is loaded.
        RelativeLayout adViewBanner = (RelativeLayout) findViewById(R.id.adViewBanner);
        AdsHelper.loadBanner(this, getApplicationContext().getResources().getString(R.string.admob_banner1), adViewBanner);
        if (!AdsHelper.interstitialLoaded) {
            AdsHelper.loadInterstitial(this, getApplicationContext().getResources().getString(R.string.admob_interstitial1));
        }
    }
}
