/*
 * Shows a test result from the launching intent, where the "Yes" extra holds a count. A count of 6
 * or more shows in green with a pass line; otherwise it shows in red with two other lines. Back
 * opens a new MainActivity instead of returning to the previous screen.
 */
package com.dalvenex.onezeroonezeroapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TestActivity extends Activity {

	TextView tvResult;
	String resultStr = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_layout);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		String YesCnt = getIntent().getExtras().getString("Yes");
		getIntent().getExtras().getString("No");
		String whichLanguage = getIntent().getExtras().getString("whichButton");

		tvResult = findViewById(R.id.tvQuestion);

		// The opening line with the count is added only for "EnglishOnly". For any other value,
		// the text starts with three line breaks and then the result lines.
		if (whichLanguage.equals("EnglishOnly")) {
			resultStr = getResources().getString(R.string.testResultEnglishline1);
			resultStr = resultStr+" "+YesCnt+" "+getResources().getString(R.string.testResultEnglishline2);
					
		}
		// parseInt needs the extra to be a decimal integer string; for example, "6" takes the
		// green branch and "5" the red one.
		if(Integer.parseInt(YesCnt)>=6) {
			tvResult.setTextColor(Color.GREEN);
			resultStr = resultStr+"\n\n\n"+getResources().getString(R.string.testResultEnglishline3);			
		}
		else {
			tvResult.setTextColor(Color.RED);
			resultStr = resultStr+"\n\n\n"+getResources().getString(R.string.testResultEnglishline4);
			resultStr = resultStr+"\n"+getResources().getString(R.string.testResultEnglishline5);
		}
		tvResult.setText(resultStr);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startMainActivity();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	private void startMainActivity() {
		Intent intentResult = new Intent(getApplicationContext(), MainActivity.class);
		finish();
		startActivity(intentResult);
	}
}
