/*
 * Serves the given list of operation fragments to a view pager. The page at each index is the
 * fragment at that index, the page count is the list size, and each tab label comes from that
 * fragment's own title.
 */
package it.isplus.isplus.fidygest.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.isplus.isplus.fidygest.view.OperationFragment;

import java.util.List;

/**
 * Pages the operation tabs in list order; each tab title is its fragment's title.
 */
public class OperationsFramgentAdapter extends FragmentPagerAdapter {

    private List<OperationFragment> fragments;

    public OperationsFramgentAdapter(FragmentManager fm, List<OperationFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public OperationFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTabTitle();
    }
}
