// Stand-in for cn.qssq666.giftmodule's UserDemoInfo (the gift-bar library is not served): a gift's
// sender, whose face is its portrait.
package cn.qssq666.giftmodule.bean;

import cn.qssq666.giftmodule.interfacei.UserInfoI;

public class UserDemoInfo implements UserInfoI {
    private String name;
    private String userId;
    private String portraitUri;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public String getFace() {
        return portraitUri;
    }

    @Override
    public String toString() {
        return name + "(" + userId + ")";
    }
}
