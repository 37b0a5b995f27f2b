/*
 * Stand-in for HiPermission (see HiPermission): the answer of a check. onFinish: all are granted;
 * onDeny: one was refused; onClose: the explanation was closed without asking; onGuarantee: one
 * asked for alone was granted (a single-permission check, which the app doesn't make).
 */
package me.weyye.hipermission;

public interface PermissionCallback {

    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
