/*
 * Shows the user name and details stored in LoginState. The logout button asks LoginService's
 * binder to log out, then closes the screen.
 */
package com.gartetor.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartetor.school.LoginBinder;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginState;
import com.gartetor.superlibsichuanshengtu.R;

/**
 * The logged-in user's name and details, and logout.
 */
public class LoginInfoActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_info);
		((TextView) findViewById(R.id.tvName)).setText(LoginState.getUserName(this));
		((TextView) findViewById(R.id.tvDetails)).setText(LoginState.getUserDetails(this));
		findViewById(R.id.btn_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LoginBinder binder = LoginService.getBinder();
		// When no binder is available, the logout call is skipped but the screen still closes.
		if (binder != null) {
			binder.logout(this);
		}
		finish();
	}
}
