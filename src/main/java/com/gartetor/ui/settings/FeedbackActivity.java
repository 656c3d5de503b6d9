/*
 * Collects feedback text. On the send button it opens a chooser for a mail app addressed to the
 * email_address string, with the text as body. Empty text only shows a toast and keeps the screen
 * open.
 */
package com.gartetor.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chaoxing.core.util.StringUtil;
import com.gartetor.superlibsichuanshengtu.R;
import com.gartetor.util.ToastUtil;

/**
 * Sends the user's text to the library by mail.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
	private EditText feedbackInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		feedbackInput = (EditText) findViewById(R.id.et_feedback);
		findViewById(R.id.btn_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = feedbackInput.getText().toString();
		if (StringUtil.isEmpty(text)) {
			ToastUtil.show(this, R.string.feedback_empty);
			return;
		}
		// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_address)));
		mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_feedback));
		mail.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(mail, getString(R.string.choose_email_cilent)));
		// The screen closes right after the hand-off, whether or not the mail is actually sent.
		finish();
	}
}
