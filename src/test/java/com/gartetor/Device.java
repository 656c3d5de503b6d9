package com.gartetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gartetor.school.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * What a device and the network give the app: the stand-in server, a bound LoginService, and time
 * for worker threads to answer.
 */
public class Device {
	static final File DATA = new File("stubs/server/data");

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Starts the stand-in server and LoginService, and lets bindService hand over its binder.
	 */
	public static LoginService deviceWithServer() {
		StandInServer.dataDir = DATA;
		StandInServer.start();
		LoginService service = Robolectric.setupService(LoginService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), LoginService.class), service.onBind(null));
		return service;
	}

	/**
	 * Points the stand-in server at a copy of its data with one file's content replaced.
	 */
	public static void serverFile(String name, String content) throws IOException {
		File copy = Files.createTempDirectory("data").toFile();
		for (File file : DATA.listFiles()) {
			Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
		}
		Files.write(new File(copy, name).toPath(), content.getBytes("UTF-8"));
		StandInServer.dataDir = copy;
	}

	/**
	 * Runs the UI thread's work until the condition holds, for up to 10 s.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Presses a dialog's button; the dialog runs its listener on the UI thread.
	 */
	public static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The activity the given one started last, built and resumed.
	 */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup();
	}
}
