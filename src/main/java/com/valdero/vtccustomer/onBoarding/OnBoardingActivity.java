/*
 * Runs the first-launch introduction: three pages in a ViewPager, a row of dot indicators and
 * skip, previous, next and continue controls. onCreate fills onBoardItems through loadData and
 * hands that list to the adapter. It then wires the handlers and finally builds the dots, which
 * the handlers and the page listener read through dots and dotsCount. currentPotion holds the
 * shown page index; the next and previous buttons move it, and onPageSelected sets it on swipes.
 * Skip and continue both open LoginMethodActivity and finish this screen.
 */
package com.valdero.vtccustomer.onBoarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.LoginMethodActivity;
import com.valdero.vtccustomer.utility.Helper;
import com.valdero.vtccustomer.utility.LocaleHelper;

import java.util.ArrayList;

public class OnBoardingActivity extends AppCompatActivity {
    public OnBoardingActivity activity;
    public TextView txt_next;
    public TextView txt_skip;
    public TextView txt_previous;
    public TextView txt_get_start;
    /**
     * Index of the page on screen, from 0 to dotsCount - 1; onPageSelected overwrites it after
     * every page change.
     */
    public int currentPotion = 0;
    int previous_pos = 0;
    ArrayList<OnBoardingDCM> onBoardItems = new ArrayList<>();
    private ViewPager onboard_pager;
    private LinearLayout pager_indicator, lContinue;
    /**
     * Holds one indicator view per page; dots and dotsCount stay null and 0 until
     * setUiPageViewController runs at the end of onCreate.
     */
    private ImageView[] dots;
    private int dotsCount;
    private OnBoard_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The onboarding screens are always laid out left to right
            getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this call stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarColor();
        setContentView(R.layout.onboarding_screen_activity);
        activity = OnBoardingActivity.this;
        onboard_pager = (ViewPager) findViewById(R.id.pager_introduction);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        txt_skip = (TextView) findViewById(R.id.txt_skip);
        txt_next = (TextView) findViewById(R.id.txt_next);
        txt_previous = (TextView) findViewById(R.id.txt_previous);
        txt_get_start = (TextView) findViewById(R.id.txt_get_start);
        lContinue = (LinearLayout) findViewById(R.id.lContinue);


        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page: with three pages, index 2 gives 2 + 1 >= 3 and the click
                // does nothing.
                if (currentPotion + 1 >= dotsCount) {
                    return;
                }
                currentPotion = currentPotion + 1;
                // Moving the pager also fires onPageSelected, which sets currentPotion to the same
                // index and repaints the dots again.
                onboard_pager.setCurrentItem(currentPotion);
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.non_selected_item_dot));
                }
                dots[currentPotion].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.selected_item_dot));

                if (currentPotion + 1 == dotsCount && previous_pos == dotsCount - 1) {
                } else if (currentPotion + 1 == dotsCount - 1) {
                    if (previous_pos == dotsCount) {
                    }
                }
                previous_pos = currentPotion + 1;
            }
        });
        txt_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page the click returns, which keeps the index at 0 or above.
                if (currentPotion < 1) {
                    return;
                }
                currentPotion = currentPotion - 1;
                onboard_pager.setCurrentItem(currentPotion);
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.non_selected_item_dot));
                }
                dots[currentPotion].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.selected_item_dot));

                if (currentPotion - 1 == dotsCount && previous_pos == dotsCount - 1) {
                } else if (currentPotion - 1 == dotsCount - 1) {
                    if (previous_pos == dotsCount) {
                    }
                }
                previous_pos = currentPotion - 1;
            }
        });

        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login method screen with a slide from the right; finish removes this
                // screen, so pressing back does not return to it.
                final Intent intent = new Intent(OnBoardingActivity.this.activity,
                        LoginMethodActivity.class);
                OnBoardingActivity.this.startActivity(intent);
                OnBoardingActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        // The adapter keeps this same list and reads its size in getCount, so the items must be
        // loaded before setAdapter; filling the list later without notifyDataSetChanged leaves the
        // pager out of step.
        loadData();
        mAdapter = new OnBoard_Adapter(activity, onBoardItems);
        onboard_pager.setAdapter(mAdapter);
        // The page listener is added after this call, so no onPageSelected runs for page 0, and
        // the first visibility of skip, previous and continue comes from the layout.
        onboard_pager.setCurrentItem(0);

        onboard_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    txt_skip.setVisibility(View.VISIBLE);
                } else {
                    txt_skip.setVisibility(View.VISIBLE);
                }


                // On the last page (index 2 of 3), skip and previous are hidden and continue is
                // shown. The other pages show skip and previous again.
                if (position == mAdapter.getCount() - 1) {
                    txt_skip.setVisibility(View.GONE);
                    txt_previous.setVisibility(View.GONE);
                    lContinue.setVisibility(View.VISIBLE);
                } else {
                    txt_skip.setVisibility(View.VISIBLE);
                    txt_previous.setVisibility(View.VISIBLE);
                    lContinue.setVisibility(View.GONE);
                }

                // Syncing the index here lets next and previous continue from a page reached by
                // swiping.
                currentPotion = position;

                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.non_selected_item_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(OnBoardingActivity.this, R.drawable.selected_item_dot));

                if (position + 1 == dotsCount && previous_pos == dotsCount - 1) {
                } else if (position + 1 == dotsCount - 1) {
                    if (previous_pos == dotsCount) {
                    }
                }
                previous_pos = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Shown only on the last page, continue leaves for the login method screen the same way
        // skip does.
        lContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(OnBoardingActivity.this.activity,
                        LoginMethodActivity.class);
                OnBoardingActivity.this.startActivity(intent);
                OnBoardingActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        // Runs last, after the listeners exist but before any user input, so dots is filled before
        // the first click or swipe reads it.
        setUiPageViewController();
    }

    /**
     * Builds the page items from three parallel arrays read at the same index; for example, i = 1
     * pairs second_b with ob_second and ob_desc_find_your_right_bid. Strings resolve through
     * getResources, so they follow the context set in attachBaseContext.
     */
    public void loadData() {
        int[] headers = {R.string.ob_first, R.string.ob_second, R.string.ob_three};
        int[] desc = {R.string.ob_desc_no_commission, R.string.ob_desc_find_your_right_bid, R.string.ob_desc_extra_cash};
        int[] imgs = {R.drawable.first_b, R.drawable.second_b, R.drawable.third_b};

        // The bound 3 must match the array lengths; adding a page means extending all three arrays
        // and this bound.
        for (int i = 0; i < 3; i++) {
            OnBoardingDCM onboardData = new OnBoardingDCM();
            onboardData.setImageID(imgs[i]);
            onboardData.setTitle(getResources().getString(headers[i]));
            onboardData.setDescription(getResources().getString(desc[i]));

            onBoardItems.add(onboardData);
        }
    }

    public void setUiPageViewController() {
        // Replaces mAdapter with a new adapter over the same list, so its count, and getCount in
        // onPageSelected, still equal the pager's page count.
        mAdapter = new OnBoard_Adapter(activity, onBoardItems);
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_selected_item_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 6 px gap on each side of a dot does not scale with
            // screen density.
            params.setMargins(6, 0, 6, 0);

            pager_indicator.addView(dots[i], params);
        }
        // Marks the first dot to match the starting page; an empty item list would make this index
        // throw.
        dots[0].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_item_dot));
    }

    public void setStatusBarColor() {
        // Below API 23 nothing here runs, and the status bar keeps the theme's colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, which this flag turns on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.splash_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //to set icons to black
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper.onAttach before the activity uses it, so
        // resources read later, including the onboarding strings, come from the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
