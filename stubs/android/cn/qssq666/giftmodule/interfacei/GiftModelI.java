// Stand-in for cn.qssq666.giftmodule's GiftModelI (the gift-bar library is not served): a gift
// shown by GiftAnimLayout.
package cn.qssq666.giftmodule.interfacei;

public interface GiftModelI {
    String getGiftImage();
}
