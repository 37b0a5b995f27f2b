/*
 * Each subclass supplies the single string that a filter matches against.
 */
package com.ixvera.qichenglive.bean;

public abstract class FilterableBean {
    /**
     * @return 筛选的字符串
     */
    public abstract String getFilterString();
}
