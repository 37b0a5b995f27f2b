// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry here serves:
// what the listeners are handed: the layout that is refreshing or loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
