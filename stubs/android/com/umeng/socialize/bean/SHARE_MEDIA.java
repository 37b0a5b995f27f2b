/*
 * Stand-in for UMeng's social SDK (see UMShareAPI): the platforms signed in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
