/*
 * Shows bookmarks in two tabs, photo at index 0 and text at index 1, inside a ViewPager2 with
 * swiping turned off, so pages change only through the TabLayout. Select-all, delete and edit-mode
 * actions go to the fragment of the current page through pagerAdapter.getFragment. The edit menu
 * item is created in onCreateOptionsMenu and is shown only when the visible fragment has items.
 * Fragments report back through the BookmarkListener callbacks. Choosing an item finishes the
 * activity with the item's id and its history flag.
 */
package solmenia.app.translatez.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import adapter.BookmarkPagerAdapter;

import databinding.ActivityBookmarkTranslateBinding;

import fragment.BookmarkPhotoFragment;
import fragment.BookmarkTextFragment;

import helper.DialogHelper;

import listener.BookmarkListener;

import solmenia.app.translatez.R;

public class BookmarkTranslateActivity extends BaseActivity implements BookmarkListener {
    private ActivityBookmarkTranslateBinding binding;
    /**
     * Tab index the caller came from, defaulting to 0, which onCreate passes to setFromTabIndex.
     */
    private int initialTabIndex = 0;
    private BookmarkPagerAdapter pagerAdapter;
    /**
     * Null until onCreateOptionsMenu runs. updateMenuForTab and onEditModeRequested check it
     * before calling setEditMode, which uses it directly.
     */
    private MenuItem editMenuItem;
    private boolean editMode = false;

    /**
     * Asks the fragment of the visible page. Page 0 is photo, and any other page is text.
     */
    private boolean hasSelectedItems() {
        if (binding.viewPager.getCurrentItem() == 0) {
            BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
            return bookmarkPhotoFragment.hasSelectedItems();
        }
        BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
        return bookmarkTextFragment.hasSelectedItems();
    }

    private static void setTabTitle(String[] titles, TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    /**
     * Select-all toggles only in the visible tab. A fragment that getFragment has not returned yet
     * is skipped.
     */
    private void performCurrentTabAction() {
        if (binding.viewPager.getCurrentItem() == 0) {
            BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
            if (bookmarkPhotoFragment != null) {
                bookmarkPhotoFragment.toggleSelectAll();
            }
        } else {
            BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
            if (bookmarkTextFragment != null) {
                bookmarkTextFragment.toggleSelectAll();
            }
        }
    }

    /**
     * On a tab change, Edit is shown only if the new tab's fragment has items. If edit mode was
     * on, the other tab's fragment is switched out of it, and setEditMode(false) then resets the
     * title, the banner and the current fragment. Example: in edit mode on photo, selecting text
     * turns photo off here and text off in setEditMode.
     */
    private void updateMenuForTab(int tabIndex) {
        if (editMenuItem != null) {
            boolean showEditButton;

            if (tabIndex == 0) {
                BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
                showEditButton = bookmarkPhotoFragment != null && bookmarkPhotoFragment.hasItems();

                if (editMode) {
                    BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
                    if (bookmarkTextFragment != null) {
                        bookmarkTextFragment.setEditMode(false);
                    }
                }
            } else {
                BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
                showEditButton = bookmarkTextFragment != null && bookmarkTextFragment.hasItems();

                if (editMode) {
                    BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
                    if (bookmarkPhotoFragment != null) {
                        bookmarkPhotoFragment.setEditMode(false);
                    }
                }
            }

            editMenuItem.setVisible(showEditButton);
            setEditMode(false);
        }
    }

    private void setupTabListener() {
        // Only onTabSelected reacts. It refreshes the menu for the tab's position.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // not used
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateMenuForTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // not used
            }
        });
    }

    /**
     * The tab bar background and the banner text use the primary color. The banner icon is tinted
     * with colorEditIcon for the current theme.
     */
    private void applyThemeColors() {
        int primaryColor = getResources().getColor(R.color.colorPrimary);
        binding.tabLayout.setBackground(new ColorDrawable(primaryColor));
        binding.editModeText.setTextColor(primaryColor);
        binding.editModeIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.colorEditIcon, getTheme()));
    }

    /**
     * Works like setEditMode(false) but accepts a null menu item and leaves the fragments alone.
     * That lets onCreate call it before the menu or the fragments exist.
     */
    private void exitEditMode() {
        editMode = false;
        if (editMenuItem != null) {
            editMenuItem.setTitle(getString(R.string.edit));
        }
        binding.editModeText.setVisibility(View.GONE);
        binding.editModeIcon.setVisibility(View.GONE);
    }

    private void setupViewPager() {
        pagerAdapter = new BookmarkPagerAdapter(getSupportFragmentManager(), getLifecycle(), false);
        binding.viewPager.setAdapter(pagerAdapter);
        // With swiping off, every page change comes from a tab tap, which passes through
        // onTabSelected and updateMenuForTab.
        binding.viewPager.setUserInputEnabled(false);

        // The order must match the pager positions: title 0 is photo and title 1 is text.
        String[] tabTitles = {getString(R.string.photo), getString(R.string.text)};

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> setTabTitle(tabTitles, tab, position)).attach();
    }

    /**
     * The one place that keeps the flag, the menu title (Done or Edit), the banner views and the
     * current fragment's edit mode in step. editMenuItem must already be set.
     */
    private void setEditMode(boolean enabled) {
        editMode = enabled;
        editMenuItem.setTitle(getString(enabled ? R.string.done : R.string.edit));
        binding.editModeText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.editModeIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);

        if (binding.viewPager.getCurrentItem() == 0) {
            BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
            if (bookmarkPhotoFragment != null) {
                bookmarkPhotoFragment.setEditMode(editMode);
            }
        } else {
            BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
            if (bookmarkTextFragment != null) {
                bookmarkTextFragment.setEditMode(editMode);
            }
        }
    }

    /**
     * Deletes only in the visible tab. It is called after the user confirms the dialog.
     */
    private void deleteSelectedItems() {
        if (binding.viewPager.getCurrentItem() == 0) {
            BookmarkPhotoFragment bookmarkPhotoFragment = (BookmarkPhotoFragment) pagerAdapter.getFragment(0);
            bookmarkPhotoFragment.deleteSelectedItems();
        } else {
            BookmarkTextFragment bookmarkTextFragment = (BookmarkTextFragment) pagerAdapter.getFragment(1);
            bookmarkTextFragment.deleteSelectedItems();
        }
    }

    /**
     * Hands the chosen bookmark back to the caller and closes. The extra keys must match the ones
     * the caller reads.
     */
    @Override
    public void onItemSelected(String textTranslateId, boolean fromHistory) {
        Intent intent = new Intent();
        intent.putExtra("text_translate_id_extra", textTranslateId);
        intent.putExtra("from_history_extra", fromHistory);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataChanged(boolean hasData, boolean fromPhoto) {
        if (editMenuItem != null) {
            // Visible tab and reporting fragment match when photo equals fromPhoto. Example: on
            // the text tab, photo is false, so a report with fromPhoto true is ignored.
            boolean photo = binding.viewPager.getCurrentItem() == 0;

            // Only the fragment of the visible tab controls the edit button
            if ((photo && fromPhoto) || (!photo && !fromPhoto)) {
                editMenuItem.setVisible(hasData);
            }
        }
    }

    /**
     * Delete does nothing when the visible tab has no selection. Otherwise it asks for
     * confirmation first.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.select_all) {
            performCurrentTabAction();
        } else if (v.getId() == R.id.delete) {
            if (hasSelectedItems()) {
                DialogHelper.getInstance().showConfirmDialog(this, null, getString(R.string.delete_message),
                        getString(R.string.delete_confirm), getString(R.string.cancel),
                        new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteSelectedItems();
                                // After deleting, edit mode is flipped, so the usual case, where
                                // edit mode is on, returns to normal browsing.
                                setEditMode(!editMode);
                            }
                        });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBookmarkTranslateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adContainer = binding.adContainer;

        // Reading the extra is guarded, so any failure keeps index 0.
        try {
            initialTabIndex = getIntent().getIntExtra("from_tab_index_extra", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.bookmarks));

        setFromTabIndex(initialTabIndex);

        applyThemeColors();
        setupViewPager();
        setupTabListener();
        // Hides the edit banner at start. It needs no menu item, which does not exist yet at this
        // point.
        exitEditMode();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmark, menu);
        editMenuItem = menu.findItem(R.id.action_edit);

        // The menu can be built after onCreate. Once the pager exists, this sets Edit's visibility
        // for the current page.
        if (pagerAdapter != null) {
            updateMenuForTab(binding.viewPager.getCurrentItem());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_edit) {
            // Toggles edit mode, and the title reads Done while it is on.
            setEditMode(!editMode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEditModeRequested() {
        // A fragment's request to enter edit mode is ignored until the menu exists, because
        // setEditMode needs editMenuItem.
        if (editMenuItem != null) {
            setEditMode(true);
        }
    }
}
