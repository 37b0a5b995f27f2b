/*
 * Stand-in for hss01248's dialog library (see StyledDialog): the item chosen in a list dialog.
 */
package com.hss01248.dialog.interfaces;

public interface MyItemDialogListener {

    void onItemClick(CharSequence text, int position);
}
