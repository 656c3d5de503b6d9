/*
 * Declares two callbacks, onDismiss and onRefresh, for an implementer to receive.
 */
package com.gartetor.logic;

public interface RefreshListener {
	void onDismiss();

	void onRefresh();
}
