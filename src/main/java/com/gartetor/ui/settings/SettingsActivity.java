/*
 * Offers one settings row. Tapping it deletes the avatar file and the files in the banners folder
 * under GlobalConfig.rootDir, then confirms with a toast.
 */
package com.gartetor.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chaoxing.util.GlobalConfig;
import com.gartetor.school.LoginState;
import com.gartetor.superlibsichuanshengtu.R;
import com.gartetor.util.ToastUtil;

import java.io.File;

/**
 * Clears the cached images: the downloaded avatar and the banner files.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		findViewById(R.id.clearCacheItem).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// File.delete simply returns false if the avatar was never downloaded.
		new File(LoginState.getAvatarFilePath(this)).delete();
		// listFiles() returns null when the folder is missing or unreadable; in that case no
		// banner is deleted.
		File[] banners = new File(GlobalConfig.rootDir, "banners").listFiles();
		if (banners != null) {
			for (File banner : banners) {
				banner.delete();
			}
		}
		ToastUtil.show(this, R.string.cache_cleared);
	}
}
