package com.dev.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dev.fragment.AllGifFragment;
import com.dev.fragment.FavoriteGifFragment;

/**
 * Two-tab pager: tab 0 holds all GIFs and tab 1 holds favourites.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

	CharSequence Titles[]; // This will Store the Titles of the Tabs which are
							// Going to be passed when PagerAdapter is created
	int NumbOfTabs; // Store the number of tabs, this will also be passed when
					// the PagerAdapter is created
	Context mContext;

	public PagerAdapter(Context cnt, FragmentManager fm, CharSequence mTitles[],
			int mNumbOfTabs) {
		super(fm);

		this.Titles = mTitles;
		// NumbOfTabs must not exceed 2, since getItem has fragments only for positions 0 and 1.
		// Titles needs at least that many entries.
		this.NumbOfTabs = mNumbOfTabs;
		this.mContext = cnt;
	}

	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position) {

		switch (position) {
		case 0:
			return new AllGifFragment(mContext);
		case 1:
			return new FavoriteGifFragment(mContext);
		}
		// Any position other than 0 or 1 yields null, which the pager cannot display.
		return null;
	}

	// This method return the title of the tab at the given position
	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	// This method return the Number of tabs
	@Override
	public int getCount() {
		return NumbOfTabs;
	}
}
