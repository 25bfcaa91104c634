// Stand-in for TabScrollAttacher (com.iammert:TabScrollAttacher, not served here): ties a TabLayout
// to a RecyclerView. Tab i starts at list position tabStartIndexOffsets[i]: selecting a tab scrolls
// the list there, and scrolling the list selects the tab whose section holds the first visible row.
package com.iammert.tabscrollattacherlib;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TabScrollAttacher {

    public static final class Configuration {
        public ScrollMethod scrollMethod = ScrollMethod.Direct.INSTANCE;
    }

    private final TabLayout tabLayout;
    private final RecyclerView recyclerView;
    private final List<Integer> tabStartIndexOffsets;
    private final Configuration configuration = new Configuration();
    /** True while the list moves because of a tab selection, so the scroll does not reselect tabs. */
    private boolean scrollingFromTab;
    /** True while a tab is selected because of a list scroll, so the selection does not scroll. */
    private boolean selectingFromScroll;

    public TabScrollAttacher(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> tabStartIndexOffsets,
                             Function1<Configuration, ?> configure) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.tabStartIndexOffsets = tabStartIndexOffsets;
        if (configure != null) {
            configure.invoke(configuration);
        }
    }

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (!selectingFromScroll) {
                scrollToTab(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            scrollToTab(tab.getPosition());
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            // A tab-driven scroll ends when the list settles or the user takes over.
            if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                scrollingFromTab = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (scrollingFromTab || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
            int tabIndex = tabIndexOf(first);
            TabLayout.Tab tab = tabIndex < 0 ? null : tabLayout.getTabAt(tabIndex);
            if (tab != null && !tab.isSelected()) {
                selectingFromScroll = true;
                tab.select();
                selectingFromScroll = false;
            }
        }
    };

    public void attach() {
        tabLayout.addOnTabSelectedListener(tabListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** The last tab whose start offset is at or before the list position, or -1. */
    private int tabIndexOf(int position) {
        int found = -1;
        for (int i = 0; i < tabStartIndexOffsets.size(); i++) {
            if (tabStartIndexOffsets.get(i) <= position) {
                found = i;
            }
        }
        return found;
    }

    private void scrollToTab(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= tabStartIndexOffsets.size()) {
            return;
        }
        int position = tabStartIndexOffsets.get(tabIndex);
        scrollingFromTab = true;
        if (configuration.scrollMethod instanceof ScrollMethod.Smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            scrollingFromTab = false;
        } else {
            recyclerView.scrollToPosition(position);
            scrollingFromTab = false;
        }
    }
}
