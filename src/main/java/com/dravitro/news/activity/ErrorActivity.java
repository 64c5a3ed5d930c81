/*
 * Shows a full-screen, portrait, screen-on error page. Its top text is cleared, and its Retry
 * button starts MainActivity and then finishes this activity, so the error page does not stay on
 * the back stack.
 */
package com.dravitro.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.freegamelive.stream.nfl.R;

public class ErrorActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, because window features must be
		// requested before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_error2);
		TextView text_top = (TextView) findViewById(R.id.text_top);
		text_top.setText("");

		Button errorButton = (Button) findViewById(R.id.button_retry);
		errorButton.setText("Retry");
		errorButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ErrorActivity.this, MainActivity.class);

				startActivity(intent);

				// Finishing right after starting MainActivity means Back from the new screen does
				// not return to this error page.
				finish();
			}
		});
	}
}
