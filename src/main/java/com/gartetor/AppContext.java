package com.gartetor;

import android.app.Application;

import com.gartetor.school.LoginService;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the login service and the ids of the services the screens started.
 */
public class AppContext extends Application {
	protected LoginService loginService;
	protected final Set<Integer> services = new HashSet<Integer>();

	public void setLoginService(LoginService loginService) {
		this.loginService = loginService;
	}

	public void registerService(int serviceId) {
		services.add(serviceId);
	}
}
