/*
 * A click on any view other than the close button is treated as the login button, the only other
 * view wired here. Empty fields stop with a toast. Otherwise the request runs off the UI thread,
 * and LoginRequestListener decides what happens next.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chaoxing.core.util.StringUtil;
import com.gartetor.school.LoginBinder;
import com.gartetor.superlibsichuanshengtu.R;
import com.gartetor.task.HttpGetTask;
import com.gartetor.util.ToastUtil;

/**
 * Name and password, checked by the login server. Success returns RESULT_OK.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	EditText nameInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		nameInput = (EditText) findViewById(R.id.et_name);
		passwordInput = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close) {
			close();
			return;
		}
		String name = nameInput.getText().toString().trim();
		// The name is trimmed but the password is not, so leading or trailing spaces count as part
		// of the password.
		String password = passwordInput.getText().toString();
		if (StringUtil.isEmpty(name) || StringUtil.isEmpty(password)) {
			ToastUtil.show(this, R.string.login_empty);
			return;
		}
		new HttpGetTask(new LoginRequestListener(this, name, password)).execute(LoginBinder.loginUrl(name, password));
	}

	/**
	 * Finishing without setResult returns RESULT_CANCELED to the caller.
	 */
	public void close() {
		finish();
	}
}
