/*
 * Holds a summary made of the num and receive_money strings and a loglist of LoglistBean rows,
 * each with avatar, nickname, time, money and an int is_max.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class RedPacketReceiptDetailsBean {
    private String num;
    private String receive_money;
    /**
     * May be null rather than empty when unset, so callers must check it before iterating.
     */
    private List<LoglistBean> loglist;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReceive_money() {
        return receive_money;
    }

    public void setReceive_money(String receive_money) {
        this.receive_money = receive_money;
    }

    public List<LoglistBean> getLoglist() {
        return loglist;
    }

    public void setLoglist(List<LoglistBean> loglist) {
        this.loglist = loglist;
    }

    /**
     * A static nested class, so rows need no outer instance and a JSON mapper can construct them
     * directly.
     */
    public static class LoglistBean {
        private String avatar;
        private String nickname;
        private String create_time;
        /**
         * money is a string in each row, so summing rows to compare against receive_money needs
         * parsing.
         */
        private String money;
        /**
         * is_max is an int defaulting to 0; nothing here ensures that at most one row in a list
         * has it set.
         */
        private int is_max;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIs_max() {
            return is_max;
        }

        public void setIs_max(int is_max) {
            this.is_max = is_max;
        }
    }
}
