/*
 * Stand-in for hss01248's dialog library (see StyledDialog): the buttons of an alert, first and
 * second.
 */
package com.hss01248.dialog.interfaces;

public interface MyDialogListener {

    void onFirst();

    void onSecond();
}
