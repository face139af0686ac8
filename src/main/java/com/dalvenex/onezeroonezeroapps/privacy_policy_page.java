/*
 * Displays the privacy policy layout as its own screen. It hides the agree button when the
 * launching intent carries "showIAgreeButton" equal to "false" in any letter case. Tapping the
 * email text lets the user pick an app for a prefilled plain-text message.
 */
package com.dalvenex.onezeroonezeroapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class privacy_policy_page extends Activity {

	Button btnIAgree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy_page);

		btnIAgree = findViewById(R.id.btnPrivacyPolicy);
		String showIAgreeButton = getIntent().getExtras().getString("showIAgreeButton");

		if(showIAgreeButton != null && showIAgreeButton.equalsIgnoreCase("false")) {
			btnIAgree.setVisibility(View.GONE);
		}
		
		TextView tvEmail = findViewById(R.id.privacyPolicyEmail);
		
		tvEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@sample-apps.example" });
				intent.putExtra(Intent.EXTRA_SUBJECT,
						"Terms and Privacy Concern/Question - Sample Apps (US Citizenship Preparation)");
				intent.putExtra(Intent.EXTRA_TEXT, "Hello Sample Apps (US Citizenship Preparation),\n\n ");
				// createChooser presents a picker of apps that can send plain text, with an empty
				// title.
				startActivity(Intent.createChooser(intent, ""));
			}
		});

	}
}
