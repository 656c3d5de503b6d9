/*
 * Stores the bound login service binder on the fragment. When the saved login status is
 * auto-login, it starts a login through that binder.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginState;

class UserCenterServiceConnection implements ServiceConnection {
    final UserCenterFragment fragment;

    UserCenterServiceConnection(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.loginService = (LoginBinder) service;
        // Only the auto-login status starts a login here; any other status leaves the binder idle.
        if (LoginState.getLoginStatus(fragment.activity) == LoginState.AUTO_LOGIN) {
            fragment.loginService.login(fragment.activity, false);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
