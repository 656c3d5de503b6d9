/*
 * Runs the activity's ISBN search when the soft keyboard sends a search, done or next action, or
 * when a hardware Enter key is released.
 */
package com.gartetor.superlibsichuanshengtu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class IsbnEditorActionListener implements TextView.OnEditorActionListener {
    final SiChuanMainActivity activity;

    IsbnEditorActionListener(SiChuanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || (event != null && event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.searchIsbn();
        }
        // Returns true even when no search ran, so the editor action always counts as handled.
        return true;
    }
}
