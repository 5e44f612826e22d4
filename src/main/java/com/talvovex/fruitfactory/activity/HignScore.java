/*
 * Shows the five ranked scores held in Constants and colours in red the row that
 * HIGHSCORE_PLAYER_SCORE_INDEX points to; the OK button closes the screen. All the values are read
 * once in onCreate, from the static fields and not from the preferences file that GameActivity
 * writes.
 */
package com.talvovex.fruitfactory.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvovex.fruitfactory.utils.Constants;

public class HignScore extends Activity {
	Button btnOK;
	TextView tvwFirst;
	TextView tvwSecond;
	TextView tvwThird;
	TextView tvwFourth;
	TextView tvwFifth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.highscore);

		btnOK = (Button) findViewById(R.id.btnOK);
		tvwFirst = (TextView) findViewById(R.id.tvwFirst);
		tvwSecond = (TextView) findViewById(R.id.tvwSecond);
		tvwThird = (TextView) findViewById(R.id.tvwThird);
		tvwFourth = (TextView) findViewById(R.id.tvwFourth);
		tvwFifth = (TextView) findViewById(R.id.tvwFifth);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HignScore.this.finish();
			}
		});
		displayHighScore();
		setScoreColor();
	}

	private void displayHighScore() {

		// Each row reads as "= " plus the number and its unit, e.g. 12 gives "= 12 points".
		tvwFirst.setText("= " + String.valueOf(Constants.HIGHSCORE_1st)
				+ getUnit(Constants.HIGHSCORE_1st));
		tvwSecond.setText("= " + String.valueOf(Constants.HIGHSCORE_2nd)
				+ getUnit(Constants.HIGHSCORE_2nd));
		tvwThird.setText("= " + String.valueOf(Constants.HIGHSCORE_3rd)
				+ getUnit(Constants.HIGHSCORE_3rd));
		tvwFourth.setText("= " + String.valueOf(Constants.HIGHSCORE_4th)
				+ getUnit(Constants.HIGHSCORE_4th));
		tvwFifth.setText("= " + String.valueOf(Constants.HIGHSCORE_5th)
				+ getUnit(Constants.HIGHSCORE_5th));

	}

	private String getUnit(int point) {
		String unit = " points";
		// Only a score of exactly 1 gets the singular unit. Every other value, including 0, reads
		// "points".
		if (point == 1) {
			unit = " point";
		}
		return unit;
	}

	private void setScoreColor() {
		// Indices 0 to 4 map to the first to fifth rows. Any other value colours no row, and every
		// row keeps its colour from the layout.
		switch (Constants.HIGHSCORE_PLAYER_SCORE_INDEX) {
		case 0:
			tvwFirst.setTextColor(getResources().getColor(
					R.color.red));
			break;
		case 1:
			tvwSecond.setTextColor(getResources().getColor(
					R.color.red));
			break;
		case 2:
			tvwThird.setTextColor(getResources().getColor(
					R.color.red));
			break;
		case 3:
			tvwFourth.setTextColor(getResources().getColor(
					R.color.red));
			break;
		case 4:
			tvwFifth.setTextColor(getResources().getColor(
					R.color.red));
			break;

		default:
			break;
		}
	}
}
