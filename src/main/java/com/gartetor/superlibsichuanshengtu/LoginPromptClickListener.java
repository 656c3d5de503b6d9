/*
 * Opens the login screen when the positive button of the fragment's login prompt is pressed. It
 * uses the configured login action if one is set, and LoginActivity otherwise.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.DialogInterface;
import android.content.Intent;

import com.gartetor.AppConfig;
import com.gartetor.ui.LoginActivity;

class LoginPromptClickListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    LoginPromptClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intentLogin = new Intent();
        if (AppConfig.loginAction != null) {
            intentLogin.setAction(AppConfig.loginAction);
        } else {
            intentLogin.setClass(fragment.activity, LoginActivity.class);
        }
        // Request code 886 is the one that UserCenterFragment.onActivityResult checks before it
        // resumes a pending action after login.
        fragment.activity.startActivityForResult(intentLogin, 886);
        fragment.activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }
}
