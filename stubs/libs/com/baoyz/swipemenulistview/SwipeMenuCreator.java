// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview, not served here):
// fills a row's menu; called each time a row's menu opens.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
