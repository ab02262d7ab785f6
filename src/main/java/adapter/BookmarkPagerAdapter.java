/*
 * Supplies the two bookmark pages to a ViewPager2: page 0 lists photo bookmarks and page 1 lists
 * text bookmarks. Each page gets an argument saying whether the screen came from history. Every
 * fragment this adapter creates is remembered by position, so the host can reach it through
 * getFragment.
 */
package adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragment.BookmarkFragment;
import fragment.BookmarkPhotoFragment;
import fragment.BookmarkTextFragment;

public class BookmarkPagerAdapter extends FragmentStateAdapter {
    /**
     * A position holds null until createFragment has run for it in this adapter, and the array's
     * length also sets the page count.
     */
    private final Fragment[] fragments = new Fragment[2];
    private final boolean fromHistory;

    public BookmarkPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean fromHistory) {
        super(fragmentManager, lifecycle);
        this.fromHistory = fromHistory;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = position == 0 ? new BookmarkPhotoFragment() : new BookmarkTextFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(BookmarkFragment.FROM_HISTORY, fromHistory);
        fragment.setArguments(arguments);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }
}
