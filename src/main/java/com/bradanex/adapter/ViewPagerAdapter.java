/*
 * Serves a fixed list of VideoModeFragment pages to a ViewPager, page i being list element i and
 * the page count being the list size.
 */
package com.bradanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.bradanex.fragment.VideoModeFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<VideoModeFragment> mViewList;

    public ViewPagerAdapter(FragmentManager fm, List<VideoModeFragment> list) {
        super(fm);
        mViewList = list;
        Log.e("--","ViewPagerAdapter: ====");
    }
    /**
     * Sets no list; getItem and getCount need mViewList, which only the other constructor sets.
     */
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("--", "getItem: "+position);
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

}
