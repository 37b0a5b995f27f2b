/*
 * Holds one entry's time and address strings with two flags, frist and last, both false until set.
 */
package com.ixvera.qichenglive.bean;

public class LogiticsBean {
    private String time;
    private String address;
    /**
     * Nothing here keeps the two flags apart, so a single entry can have both set to true.
     */
    private boolean frist;
    private boolean last;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
