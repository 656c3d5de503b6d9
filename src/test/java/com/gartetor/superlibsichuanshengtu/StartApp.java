/*
 * Renders the main window with native graphics at a fixed 360x640 dp xhdpi size, so the picture
 * has a fixed pixel size, 720 pixels wide at the 2x xhdpi density.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.next;
import static com.gartetor.Device.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host (Robolectric) creates the Application, opens the launcher, which opens the
 * main screen; the screen it reaches is saved as target/start-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		deviceWithServer();
		LogoSiChuanShengActivity launcher = Robolectric.buildActivity(LogoSiChuanShengActivity.class).setup().get();
		SiChuanMainActivity main = next(launcher, SiChuanMainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		// Waits for both the grid adapter and non-empty tvNews text, so the picture shows loaded
		// content. contentEquals compares the CharSequence without calling toString.
		waitFor(() -> grid.getAdapter() != null && !"".contentEquals(((android.widget.TextView) main.findViewById(R.id.tvNews)).getText()));
		View root = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the Config qualifiers fix.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so Bitmap.compress ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Main screen reached; screenshot: " + png.getAbsolutePath());
	}
}
