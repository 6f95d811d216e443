/*
 * Builds a five-page pager whose tabs mirror its pages. TITLES fixes the count, the tab labels and
 * the title handed to each chart fragment. The anonymous adapter maps a position to a newly built
 * fragment. The tab layout is then tied to the pager so that tapping and swiping stay in step.
 */
package com.valdero.vtccustomer.activity.Statistic;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.BaseActivity;
import com.valdero.vtccustomer.activity.Statistic.fragment.CarrierEarnFragment;
import com.valdero.vtccustomer.activity.Statistic.fragment.KmTraveledForArrivalFragment;
import com.valdero.vtccustomer.activity.Statistic.fragment.KmTraveledPerRaceFragment;
import com.valdero.vtccustomer.activity.Statistic.fragment.RatingCurveFragment;
import com.valdero.vtccustomer.activity.Statistic.fragment.SuccessRateFragment;

/**
 * The statistics screen: one tab a chart (earnings, km per race, km to arrival, ratings, success
 * rate). Each fragment loads its chart when its tab becomes visible, through setUserVisibleHint,
 * so the pager keeps that behaviour.
 */
public class StatisticActivity extends BaseActivity {

    /**
     * The order here must match the switch in getItem. Index 2 is both the third tab's label and
     * the title given to the fragment on page 2.
     */
    private static final String[] TITLES = {"Gains", "Km par course", "Km d'approche", "Notes", "Réussite"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this line has to stay above the next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
        // runs only for a position that has no fragment there yet, not on every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return CarrierEarnFragment.newInstance(TITLES[0]);
                    case 1:
                        return KmTraveledPerRaceFragment.newInstance(TITLES[1]);
                    case 2:
                        return KmTraveledForArrivalFragment.newInstance(TITLES[2]);
                    case 3:
                        return RatingCurveFragment.newInstance(TITLES[3]);
                    // Catches position 4; getCount allows only positions 0 to 4, so no other value
                    // reaches here.
                    default:
                        return SuccessRateFragment.newInstance(TITLES[4]);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Creates one tab per adapter page, each labelled by getPageTitle, and links tab selection
        // to the pager.
        tabLayout.setupWithViewPager(viewPager);
    }
}
