/*
 * Groups contact strings and app download and version strings into one object, with a nested
 * ContactBean and a nested AppBean, each read and written only through plain getters and setters.
 * No value is checked, parsed or defaulted, so each field holds exactly what was set, or null.
 */
package com.ixvera.qichenglive.bean;

public class CallWeBean {

    /**
     * Both nested objects stay null until their setters run. The getters return them as they are,
     * so callers must check for null before reading inner fields.
     */
    private ContactBean contact;
    private AppBean app;

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    /**
     * Four contact strings, each null until set. Nothing here formats or validates them.
     */
    public static class ContactBean {

        private String contact_gmail;
        private String contact_gtalk;
        private String contact_tel;
        private String contact_msn;

        public String getContact_gmail() {
            return contact_gmail;
        }

        public void setContact_gmail(String contact_gmail) {
            this.contact_gmail = contact_gmail;
        }

        public String getContact_gtalk() {
            return contact_gtalk;
        }

        public void setContact_gtalk(String contact_gtalk) {
            this.contact_gtalk = contact_gtalk;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getContact_msn() {
            return contact_msn;
        }

        public void setContact_msn(String contact_msn) {
            this.contact_msn = contact_msn;
        }
    }

    /**
     * Two pairs of download and version strings. Versions are kept as text, so any comparison
     * between versions is left to the caller.
     */
    public static class AppBean {

        private String app_download;
        private String apple_download;
        private String app_version;

        private String apple_version;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getApple_download() {
            return apple_download;
        }

        public void setApple_download(String apple_download) {
            this.apple_download = apple_download;
        }

        public String getApp_download() {
            return app_download;
        }

        public void setApp_download(String app_download) {
            this.app_download = app_download;
        }

        public String getApple_version() {
            return apple_version;
        }

        public void setApple_version(String apple_version) {
            this.apple_version = apple_version;
        }
    }
}
