package main.javafile.classes;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import b.b.c.j;

import c.e.a.a.i;

import photo.editor.core.NextClickListener;
import photo.editor.core.utils.AdsHelper;
import photo.editor.core.utils.FixedSpeedScroller;
import photo.editor.core.utils.SafeClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Intro screen that pages through descriptions with a next button and shows banner and
 * interstitial ads.
 */
public class StartViewActivity extends j {
    public StartViewActivity activity;
    public PageAdapter adapter;
    public String description;
    public String shortDescription;
    public Button nextButton;
    public ViewPager viewPager;

    public ViewPager.h pageListener = new ViewPager.h() {
        @Override
        public void a(int i, float f, int i2) {
        }

        @Override
        public void b(int i) {
        }

        @Override
        public void c(int i) {
        }
    };

    public class PageAdapter extends b.y.a.a_2 {
        public LayoutInflater inflater;

    }

    @Override
    public void onBackPressed() {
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
        shortDescription = getResources().getString(R.string.star_short_description);
        description = getResources().getString(R.string.star_description);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.btn_next);
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        ViewPager viewPager = this.viewPager;
        ViewPager.h onPageChangeListener = this.pageListener;
        // The listener list is created lazily, so it may still be null here before the first add.
        if (viewPager.a0 == null) {
            viewPager.a0 = new ArrayList<>();
        }
        viewPager.a0.add(onPageChangeListener);
        // Swap the pager's scroller through reflection
        try {
            // Replacing the pager's private scroller field with FixedSpeedScroller changes page
            // swipe speed; if the field lookup fails the default scroller is kept and the error is
            // only logged.
            Field declaredField = ViewPager.class.getDeclaredField("p");
            declaredField.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager.getContext());
            declaredField.set(viewPager, fixedSpeedScroller);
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
        // Resets the debounce time so the first tap after returning is accepted.
        SafeClickListener.lastClickTime = 0;
        RelativeLayout adViewBanner = (RelativeLayout) findViewById(R.id.adViewBanner);
        // The banner is loaded again on every resume, but the interstitial only while none is
        // loaded.
        AdsHelper.loadBanner(this, getApplicationContext().getResources().getString(R.string.admob_banner1), adViewBanner);
        if (!AdsHelper.interstitialLoaded) {
            AdsHelper.loadInterstitial(this, getApplicationContext().getResources().getString(R.string.admob_interstitial1));
        }
    }
}
