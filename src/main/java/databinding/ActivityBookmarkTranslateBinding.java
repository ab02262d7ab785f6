/*
 * Inflates activity_bookmark_translate and looks up each of its views once by id, so callers reach
 * them through fields. The view is inflated without a parent, so the caller must attach getRoot()
 * itself. An id the layout lacks leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import solmenia.app.translatez.R;

public final class ActivityBookmarkTranslateBinding {
    private final View root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TextView editModeText;
    public final ImageView editModeIcon;
    public final FrameLayout adContainer;

    private ActivityBookmarkTranslateBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // The field names differ from the ids: editModeText holds the select_all view and
        // editModeIcon holds the delete view.
        editModeText = root.findViewById(R.id.select_all);
        editModeIcon = root.findViewById(R.id.delete);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityBookmarkTranslateBinding inflate(LayoutInflater inflater) {
        return new ActivityBookmarkTranslateBinding(inflater.inflate(R.layout.activity_bookmark_translate, null, false));
    }

    public View getRoot() {
        return root;
    }
}
