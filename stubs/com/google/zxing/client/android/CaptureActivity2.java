// Stand-in for the camera barcode scanner: a text field takes the code the camera would decode.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity2 extends Activity implements View.OnClickListener {
	public EditText codeInput;
	public Button scanButton;
	public Button inputButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		codeInput = new EditText(this);
		scanButton = new Button(this);
		scanButton.setText("扫描");
		inputButton = new Button(this);
		inputButton.setText("手动输入");
		layout.addView(codeInput);
		layout.addView(scanButton);
		layout.addView(inputButton);
		scanButton.setOnClickListener(this);
		inputButton.setOnClickListener(this);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		if (v == scanButton) {
			data.putExtra("CaptureIsbn", codeInput.getText().toString());
		} else {
			data.putExtra("inputIsbn", true);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
