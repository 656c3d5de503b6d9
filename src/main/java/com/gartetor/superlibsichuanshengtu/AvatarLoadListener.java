/*
 * Takes the result of the remote avatar load that UserCenterFragment.refreshAvatar starts, shows
 * it in the fragment's avatar view, and falls back to the default drawable on failure.
 */
package com.gartetor.superlibsichuanshengtu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.SimpleImageLoadListener;
import com.gartetor.school.LoginState;

import java.io.File;

class AvatarLoadListener extends SimpleImageLoadListener {
    final UserCenterFragment fragment;

    AvatarLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String imageUri, View imageView, FailReason failReason) {
        fragment.avatarView.setImageResource(R.drawable.avatar_user_default);
    }

    @Override
    public void onComplete(String imageUri, View imageView, Bitmap bitmap) {
        // A null bitmap leaves the view as it is. Otherwise the image is shown and saved to the
        // avatar file path, but only if no file exists there yet, so the next refreshAvatar finds
        // it as its first choice.
        if (bitmap != null) {
            fragment.avatarView.setImageBitmap(bitmap);
            File avatarPath = new File(LoginState.getAvatarFilePath(fragment.activity));
            if (!avatarPath.exists()) {
                fragment.saveBitmap(bitmap, avatarPath);
                fragment.scanMediaFile(avatarPath);
            }
        }
    }
}
