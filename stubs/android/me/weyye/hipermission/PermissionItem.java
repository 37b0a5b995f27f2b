/*
 * Stand-in for HiPermission (see HiPermission): one permission to ask for.
 */
package me.weyye.hipermission;

public class PermissionItem {

    final String mPermission;

    public PermissionItem(String permission) {
        mPermission = permission;
    }
}
