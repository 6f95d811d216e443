/*
 * Supplies the onboarding pages to a ViewPager, one for each OnBoardingDCM in the list passed in.
 * For each position, instantiateItem inflates the page layout, binds that item's image, title and
 * description, adds the view to the container and returns the view itself as the page key. That is
 * why isViewFromObject compares by identity and destroyItem removes the same object.
 */
package com.valdero.vtccustomer.onBoarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valdero.vtccustomer.R;

import java.util.ArrayList;

public class OnBoard_Adapter extends PagerAdapter {
    /**
     * These view fields point to the page built most recently, not the page on screen, since each
     * instantiateItem call overwrites them.
     */
    public View itemView;
    ArrayList<OnBoardingDCM> onBoardItems = new ArrayList<>();
    public TextView tv_title, tv_content;
    public ImageView imageView;
    public OnBoardingActivity mContext;
    public LinearLayout viewPagerCountDots;

    public OnBoard_Adapter(OnBoardingActivity mContext, ArrayList<OnBoardingDCM> onBoardItems) {
        this.mContext = mContext;
        this.onBoardItems = onBoardItems;
    }

    @Override
    public int getCount() {
        return onBoardItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false leaves the view detached, so the addView below is what
        // puts the page into the pager.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.onboarding_screen_adapter, container, false);
        OnBoardingDCM onDataBean = onBoardItems.get(position);

        imageView = (ImageView) itemView.findViewById(R.id.iv_onboard);
        imageView.setImageResource(onDataBean.getImageID());

        tv_title = (TextView) itemView.findViewById(R.id.tv_header);
        tv_title.setText(onDataBean.getTitle());

        tv_content = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_content.setText(onDataBean.getDescription());

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of onboarding_screen_adapter to be a RelativeLayout; any
        // other root type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

}
