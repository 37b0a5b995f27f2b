package com.ixvera.qichenglive.bean.socket;

public class GiftInfoBean {
}
