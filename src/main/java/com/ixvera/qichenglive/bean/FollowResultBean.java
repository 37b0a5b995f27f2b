/*
 * Wraps a single int follow value, which reads 0 until set.
 */
package com.ixvera.qichenglive.bean;

public class FollowResultBean {
    private int follow;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
