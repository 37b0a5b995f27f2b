// Stand-in for cn.qssq666.giftmodule's UserInfoI (the gift-bar library is not served): the sender
// of a gift shown by GiftAnimLayout.
package cn.qssq666.giftmodule.interfacei;

public interface UserInfoI {
    String getFace();
}
