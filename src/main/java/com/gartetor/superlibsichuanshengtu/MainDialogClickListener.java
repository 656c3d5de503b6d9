/*
 * Starts the activity's capture when a button wired to this listener is pressed; the button index
 * is ignored.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final SiChuanMainActivity activity;

    MainDialogClickListener(SiChuanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startCapture();
    }
}
