/*
 * Adapts a numbered tab to the tab-layout library's CustomTabEntity, giving a title plus a tabKey
 * that callers can read back to tell tabs apart.
 */
package com.ixvera.qichenglive.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabBean implements CustomTabEntity {
    private int tabKey;
    private String title;

    public TabBean(int tabKey, String title) {
        this.tabKey = tabKey;
        this.title = title;
    }

    public int getTabKey() {
        return tabKey;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon methods return 0, which is not a valid Android resource id, so no icon resource is
     * supplied.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
