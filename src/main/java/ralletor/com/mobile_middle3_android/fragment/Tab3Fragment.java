/*
 * Shows a weekly schedule as seven tabs, Monday through Sunday, each backed by a
 * MyScheduleFragment page in a ViewPager. onCreateView inflates the layout, initView builds the
 * tab titles and tabs, and initData then creates one page per title and binds the tabs to the
 * pager, so initView must run first. setWeek stores the requested day and moves the pager only
 * once the pager exists, so it may be called before or after the view is built.
 */
package ralletor.com.mobile_middle3_android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.adapter.MySchedulePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课表
 */
public class Tab3Fragment extends Fragment {
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MySchedulePageAdapter mAdapter;
    /**
     * Last value passed to setWeek, kept so initData can apply it once the pager has an adapter.
     */
    private int week = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab3, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_toolsbar_title)).setText("我的课表");

        mViewPager = view.findViewById(R.id.vp_view);
        mTabLayout = view.findViewById(R.id.tabs);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//固定的
        String[] weekDays = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // The title and page lists are fields that outlive the view, so they are cleared to avoid
        // duplicate entries when the view is created again.
        mTitleList.clear();
        for (int i = 0; i < weekDays.length; i++) {
            mTitleList.add(weekDays[i]);
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int j = 0; j < mTitleList.size(); j++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(j)));
        }

    }

    private void initData() {
        mFragmentList.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            MyScheduleFragment fragment = new MyScheduleFragment();
            // Each page gets its day number as a string, so Monday's page gets "1" and Sunday's
            // gets "7".
            fragment.initData("" + (i + 1));
            mFragmentList.add(fragment);
        }

        // Each new view gets its own adapter; the pages are this fragment's children.
        mAdapter = new MySchedulePageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);//mTabLayout 和 ViewPager 绑定
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // Reapplies the stored week, because a setWeek call made before the view existed only
        // saved the value.
        setWeek(week);
    }

    public void setWeek(int week) {
        this.week = week;
        if (mViewPager != null) {
            // Value 1 selects the last tab, index 6 (周日), and any other value selects index week -
            // 2, so 2 selects Monday at index 0 and 7 selects Saturday at index 5.
            if (week == 1) {
                mViewPager.setCurrentItem(6);
            } else {
                mViewPager.setCurrentItem(week - 2);
            }
        }
    }
}
