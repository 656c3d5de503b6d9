/*
 * An Activity subclass with an empty body, so it adds no behaviour of its own.
 */
package com.chaoxing.core;

import android.app.Activity;

public class BaseActivity extends Activity {
}
