/*
 * Supplies the pager with fragments in the order they were added, each with the title shown on its
 * tab.
 */
package it.isplus.isplus.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the tab screens: one fragment per tab, with the title shown on the tab.
 */
public class TabsNewsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public TabsNewsAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // getFrag returns the same fragment for the same position.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
        // Fragment and title are appended together, so one index always finds both; there is no
        // way to remove a tab.
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public Fragment getFrag(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
