/*
 * Asks the player whether to play again or quit. Replay finishes with RESULT_OK and exit finishes
 * with RESULT_CANCELED, each with an empty Intent. The result reaches the activity that opened
 * this screen only if that activity started it for a result.
 */
package com.talvovex.fruitfactory.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class Replay extends Activity {
	Button btnReplay, btnExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.replay);
		
		// Init button
		btnReplay = (Button) findViewById(R.id.btnReplay);
		btnExit = (Button) findViewById(R.id.btnExit);
		
		// Button click
		btnReplay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The empty Intent carries no extras; only the result code tells the two choices
				// apart.
				setResult(Activity.RESULT_OK, intent);
				finish();			
			}
		});	
		
		btnExit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
		});
	}

}
