/*
 * Checks the first launch: the logo activity finishes itself and passes control to
 * SiChuanMainActivity, and by then the database holds a school row and an area row. A second
 * launch leaves rows that already exist as they are. The main screen opens on its first tab with a
 * nine-item home grid.
 */
package com.gartetor.superlibsichuanshengtu;

import static com.gartetor.Device.app;
import static com.gartetor.Device.deviceWithServer;
import static com.gartetor.Device.next;
import static com.gartetor.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.gartetor.dao.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchRegistersSchoolAndAreaSecondKeepsThemAndMainShowsHomeGrid() throws Exception {
		deviceWithServer();
		LogoSiChuanShengActivity first = Robolectric.buildActivity(LogoSiChuanShengActivity.class).setup().get();
		assertTrue(first.isFinishing());
		SiChuanMainActivity main = next(first, SiChuanMainActivity.class);
		SQLiteDatabase db = DatabaseHelper.get(app()).getWritableDatabase();
		// stringForQuery returns only the first column of the first row, so joining id, name and
		// area_id with '|' lets one string compare check all three.
		assertEquals("7079|四川省图书馆|51", DatabaseUtils.stringForQuery(db, "SELECT id || '|' || name || '|' || area_id FROM schools", null));
		assertEquals("51|四川|m.reader.example", DatabaseUtils.stringForQuery(db, "SELECT id || '|' || name || '|' || main_domain FROM areas", null));

		// Both rows are renamed before launching again, so if the second launch rewrote them the
		// 'kept|kept' check would fail.
		db.execSQL("UPDATE schools SET name = 'kept'");
		db.execSQL("UPDATE areas SET name = 'kept'");
		next(Robolectric.buildActivity(LogoSiChuanShengActivity.class).setup().get(), SiChuanMainActivity.class);
		assertEquals("kept|kept", DatabaseUtils.stringForQuery(db, "SELECT s.name || '|' || a.name FROM schools s, areas a", null));

		assertTrue(((RadioButton) main.findViewById(R.id.tab1)).isChecked());
		assertEquals(0, ((ViewFlipper) main.findViewById(R.id.viewFlipper)).getDisplayedChild());
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		// The grid's adapter may still be null when setup returns, so the item count is read only
		// after waitFor sees it set.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals("馆藏查询", grid.getAdapter().getItem(0));
	}
}
