/*
 * Runs the home screen: it loads a banner ad, shows a terms and privacy dialog until the user
 * accepts it once, and wires five buttons to one click listener. The three language buttons record
 * a tag in whichButton and open a selection dialog. Its radio choice either launches FirstPage
 * with that tag and a mode under the WHICHLANGUAGE and WHICHOPTION extras, or shows an instruction
 * dialog. The auto-play button starts AutoPlay, and the options menu opens store pages or the
 * privacy page.
 */
package com.dalvenex.onezeroonezeroapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	Button btnEnglish, btnEnglishGujarati, btnEnglishHindi, btnTest;
	Button btnAutoPlay;
	private Dialog dialog,instructionDialog;
    private Button dialogButton;
    
    private Intent intentFirstPage;
	
	private TextView dialogTextView; 
	
	/**
	 * Set by buttonOnClick before showMainDialogBox runs, and read later by the radio listener as
	 * the WHICHLANGUAGE extra. Its values are "EnglishOnly", "EnglishGujarati" or "EnglishHindi",
	 * not the ENGLISH, GUJARATI and HINDI constants.
	 */
	private String whichButton = "";
	/**
	 * Extra keys and values for FirstPage, plus the language choices. showMainDialogBox compares
	 * the language with ==, so callers must pass these fields themselves, not equal strings.
	 */
	public static String LISTENING = "LISTENING";
	public static String READING = "READING";
	public static String EXAM = "EXAM";
	public static String WHICHOPTION = "WHICHOPTION";
	public static String WHICHLANGUAGE = "WHICHLANGUAGE";
	public static String ENGLISH = "ENGLISH";
	public static String GUJARATI = "GUJARATI";
	public static String HINDI = "HINDI";
	private String selectedWhat = "";	
	
	private ArrayAdapter<String> adapter;
	
	private String dialogBoxInstruction, dialogBoxExamInstruction;
	private String radio1Text,radio2Text,radio3Text,radio4Text;
	private Typeface fontgujarati,fonthindi; 
	
	int which=0;	
		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Assigns the prefs field declared further down, before the first-run dialog's button
		// listener writes through it.
		prefs = this.getSharedPreferences("com.dalvenex.onezeroonezeroapps", Context.MODE_PRIVATE);

	    // A missing key counts as a first run because the default is true. The flag turns false
	    // only when the dialog's button is pressed, so leaving by Back shows the dialog again on
	    // the next launch.
	    if (prefs.getBoolean("uscitizenshiponezeroonezerofirstrun", true)) {		    
			 final Dialog dialog = new Dialog(this);
			 dialog.setContentView(R.layout.privacy_policy_page);
			 
			String termsandprivacystring = getResources().getString(R.string.tosandprivacyTitle);
			
			 dialog.setTitle(termsandprivacystring);
			 dialog.setCanceledOnTouchOutside(false);
			
			 Button dialogButton = dialog.findViewById(R.id.btnPrivacyPolicy);
			
			 dialogButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  dialog.dismiss();
				  prefs.edit().putBoolean("uscitizenshiponezeroonezerofirstrun", false).commit();
			   }
			  }           
			);
			 
			 // Returning true consumes every key while the dialog is open. Back closes both the
			 // dialog and the activity without recording acceptance.
			 dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				    @Override
				    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				    	if (keyCode == KeyEvent.KEYCODE_BACK) {
				            finish();		           
				            dialog.dismiss();
				    	}
				        return true;
				    }
				});
			 
			dialog.show();
		 }
	    
		
		TextView blankAreaText = findViewById(R.id.blankAreaText);
		final Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/FREESCPT.TTF");
		blankAreaText.setTypeface(tf);
		btnEnglish = findViewById(R.id.btnEnglish);		
		btnEnglishGujarati = findViewById(R.id.btnEnglishGujarati);
		btnEnglishHindi = findViewById(R.id.btnEnglishHindi);
		btnTest = findViewById(R.id.btnTest);
		btnAutoPlay = findViewById(R.id.btnAutoPlay);

	
		// The Gujarati and Hindi faces are kept in fields because showMainDialogBox reuses them
		// for the radio buttons and the instruction text.
		fontgujarati = Typeface.createFromAsset(getAssets(),"fonts/shrutib.ttf");
		btnEnglish.setTypeface(fontgujarati);
		
		btnAutoPlay.setTypeface(fontgujarati);
		
		btnEnglishGujarati.setTypeface(fontgujarati);
		
		fonthindi = Typeface.createFromAsset(getAssets(),"fonts/MANGAL.TTF");
		btnEnglishHindi.setTypeface(fonthindi);
				
		// All five buttons share one listener that dispatches on the view id.
		btnEnglish.setOnClickListener(buttonOnClick);
		btnEnglishGujarati.setOnClickListener(buttonOnClick);
		btnEnglishHindi.setOnClickListener(buttonOnClick);
		btnTest.setOnClickListener(buttonOnClick);
		btnAutoPlay.setOnClickListener(buttonOnClick);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called at the end of the activity
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Looked up again because the ad view from onCreate was held only in a local. The null
		// check skips destroy if the lookup finds nothing.
		AdView adView = findViewById(R.id.adView);
		if (adView != null)
			adView.destroy();
	}
	
	View.OnClickListener buttonOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.btnEnglish:
				whichButton = "EnglishOnly";
				showMainDialogBox(ENGLISH);
				
				break;
				
			case R.id.btnEnglishGujarati:
				whichButton = "EnglishGujarati";
				showMainDialogBox(GUJARATI);
				
				break;				
				
			case R.id.btnEnglishHindi:
				whichButton = "EnglishHindi";
				showMainDialogBox(HINDI);
				
				break;
						
			case R.id.btnAutoPlay:
				
				Intent intentAutoPlay = new Intent(getBaseContext(), AutoPlay.class);
				startActivity(intentAutoPlay);
				
			break;
				
			case R.id.btnTest:
				whichButton = "Test";
				break;

			default:
				break;
			}
			
			
				
		}			
	};
	
	SharedPreferences prefs = null;
	
	/**
	 * Builds a fresh selection dialog and a fresh instruction dialog on every call, replacing the
	 * dialog, instructionDialog, dialogTextView and dialogButton fields. It then fills the four
	 * radio labels and both instruction texts for the requested language. The radio listener reads
	 * these fields and whichButton only when a choice is made, after dialog.show at the end.
	 */
	private void showMainDialogBox(String whichButtonSelected) {
		
		dialog = new Dialog(this);
		
		 dialog.setContentView(R.layout.custom_dialog_box);
		 dialog.setTitle("Select One");
		 dialog.setCancelable(true);
		 
		 RadioGroup rbGroup = dialog.findViewById(R.id.radioGroup1);
		 
		  instructionDialog = new Dialog(this);

		  instructionDialog.setContentView(R.layout.exam_instruction_dialog);
		  instructionDialog.setTitle("Instruction");
		  instructionDialog.setCanceledOnTouchOutside(false);
		  // Back and outside touches cannot close the instruction dialog; only its button can,
		  // through the listener the radio cases attach.
		  instructionDialog.setCancelable(false);
		  dialogTextView = instructionDialog.findViewById(R.id.instruction);
		
		  dialogButton = instructionDialog.findViewById(R.id.btnContinue);
		  dialogButton.setText("Ok");
		 
				 
		  RadioButton rb1 = rbGroup.findViewById(R.id.radio1);
		  RadioButton rb2 = rbGroup.findViewById(R.id.radio2);
		  RadioButton rb3 = rbGroup.findViewById(R.id.radio3);
		  RadioButton rb4 = rbGroup.findViewById(R.id.radio4);
		  
		  // Matches only when the ENGLISH field itself is passed, and any value other than ENGLISH
		  // or GUJARATI takes the Hindi branch. The English branch leaves the radio typefaces
		  // unchanged but sets the instruction text to the Gujarati face in bold.
		  if(whichButtonSelected==ENGLISH) {		
			  
			  radio1Text = getResources().getString(
				R.string.dialogEnglishValue1);
			  radio2Text = getResources().getString(
				R.string.dialogEnglishValue2);
			  radio3Text = getResources().getString(
				R.string.dialogEnglishValue3);
			  radio4Text = getResources().getString(
				R.string.dialogEnglishValue4);
			  
			  dialogBoxExamInstruction = getResources().getString(
					R.string.ExamEnglishInstruction);
			  
			  dialogBoxInstruction = getResources().getString(
					R.string.GeneralEnglishInstruction);
			  
			  dialogTextView.setTypeface(fontgujarati, Typeface.BOLD); // for bold
			  			 
		  } else if(whichButtonSelected==GUJARATI) {
			  
			  radio1Text = getResources().getString(
				R.string.dialogGujaratiValue1);
			  radio2Text = getResources().getString(
				R.string.dialogGujaratiValue2);
			  radio3Text = getResources().getString(
				R.string.dialogGujaratiValue3);
			  radio4Text = getResources().getString(
				R.string.dialogGujaratiValue4);
				
			  rb1.setTypeface(fontgujarati);
			  rb2.setTypeface(fontgujarati);
			  rb3.setTypeface(fontgujarati);
			  rb4.setTypeface(fontgujarati);
			  
			  dialogTextView.setTypeface(fontgujarati);
			  
			  dialogBoxExamInstruction = getResources().getString(
						R.string.ExamGujaratiInstruction);
			  
			  dialogBoxInstruction = getResources().getString(
					R.string.GeneralGujaratiInsturction);
			  
		  } else {
			  radio1Text = getResources().getString(R.string.dialogHindiValue1);
			  radio2Text = getResources().getString(R.string.dialogHindiValue2);
			  radio3Text = getResources().getString(R.string.dialogHindiValue3);
			  radio4Text = getResources().getString(R.string.dialogHindiValue4);
				
			  rb1.setTypeface(fonthindi);
			  rb2.setTypeface(fonthindi);
			  rb3.setTypeface(fonthindi);
			  rb4.setTypeface(fonthindi);
			  
			  dialogTextView.setTypeface(fonthindi);
			  
			  dialogBoxExamInstruction = getResources().getString(
						R.string.ExamHindiInstruction);
			  
			  dialogBoxInstruction = getResources().getString(
					R.string.GeneralHindiInstruction);
		  }
		  
		  rb1.setText(radio1Text);
		  rb2.setText(radio2Text);
		  rb3.setText(radio3Text);
		  rb4.setText(radio4Text);

		  // Every checked change ends by closing the selection dialog. radio1 and radio2 launch
		  // FirstPage at once with READING or LISTENING. radio3 and radio4 show the instruction
		  // dialog first, which stays open because it is a separate dialog.
		  rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	    	 @Override
	    	 public void onCheckedChanged(RadioGroup group, int checkedId) {
			        // find which radio button is selected
			        switch(checkedId) {
			            case R.id.radio1:
			            		which=0;
			            		selectedWhat=READING;
			            		intentFirstPage = new Intent(getBaseContext(), FirstPage.class);
								intentFirstPage.putExtra(WHICHLANGUAGE, whichButton);
								intentFirstPage.putExtra(WHICHOPTION, selectedWhat);
								// finish comes before startActivity, so MainActivity leaves the
								// back stack and Back from FirstPage does not return here.
								finish();
								startActivity(intentFirstPage);
			            		
			            		break;
			            case R.id.radio2:
			            		which=1;
			            		selectedWhat=LISTENING;
			            		intentFirstPage = new Intent(getBaseContext(), FirstPage.class);
								intentFirstPage.putExtra(WHICHLANGUAGE, whichButton);
								intentFirstPage.putExtra(WHICHOPTION, selectedWhat);
								finish();
								startActivity(intentFirstPage);
			            		
			            		break;
			            case R.id.radio3:
			            		which=2;
			            		selectedWhat=EXAM;
			            		
			            		// The exam instructions appear first, and FirstPage opens with
			            		// EXAM only when the button is pressed. The button's listener is
			            		// set again each time this case runs, because radio4 attaches its
			            		// own to the same button.
			            		dialogTextView.setText(dialogBoxExamInstruction);
								instructionDialog.show();
								
								dialogButton.setOnClickListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View v) {
								  
								   Intent intentFirstPage = new Intent(getBaseContext(), FirstPage.class);
									intentFirstPage.putExtra(WHICHLANGUAGE, whichButton);
									intentFirstPage.putExtra(WHICHOPTION, selectedWhat);
			            		
								   finish();
									startActivity(intentFirstPage);
								   instructionDialog.dismiss();
								   }
								  }           
								);	 
								
			            		break;
			            case R.id.radio4:
								// Shows the general instructions only: the button just dismisses
								// the dialog and no activity starts.
								dialogTextView.setText(dialogBoxInstruction);
			            		instructionDialog.show();
								
								dialogButton.setOnClickListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View v) {
								   instructionDialog.dismiss();
								   }
								  }           
								);	 
								
			            		break;
			            
			        } // end of switch
				dialog.dismiss();
				} // end of onCheckedChanged
		    });  //end of rbGroup		    
		  
		  dialog.show();
		
	}

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	
	  // The items get no ids, so onOptionsItemSelected matches them by title against the same
	  // string resources.
	  menu.add(R.string.contactUs);
	  menu.add(R.string.privacyPolicyMenu);
	  menu.add(R.string.removeAds);
	  		 
	  return super.onCreateOptionsMenu(menu);
	 }

	 @Override
	 public boolean onOptionsItemSelected(final MenuItem item) {
	  final String contactUs = getResources().getString(R.string.contactUs);
	  
	  final String policyPage = getResources().getString(R.string.privacyPolicyMenu);
	  final String removeads = getResources().getString(R.string.removeAds);
	  
	  if (item.getTitle().equals(contactUs)) {
	   final Uri uri = Uri.parse("market://details?id=" + getPackageName());
	   final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	   goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	 
	   // The market URI needs a store app. If starting it throws, the same listing opens as a web
	   // URL instead.
	   try {
	    startActivity(goToMarket);
	 
	   } catch (Exception e) {
	    startActivity(new Intent(Intent.ACTION_VIEW,
	      Uri.parse("https://play.google.com/store/apps/details?id="
	        + getPackageName())));
	   }
	   
	  }
	  else if(item.getTitle().equals(policyPage)) {
		  Intent intentPP = new Intent(getApplicationContext(),privacy_policy_page.class);
		  intentPP.putExtra("showIAgreeButton", "false");
		  startActivity(intentPP);
	  }else if(item.getTitle().equals(removeads)) {
		  String adPackageName = "";
		  try {
			  // Example: a 20-character name "abcdefghijklmnopqrst" becomes
			  // "abcdefghijklmnopqprorst". For a name shorter than 17 characters, substring throws
			  // and the empty catch swallows it, so adPackageName stays the unmodified package
			  // name.
			  adPackageName = getPackageName();
			  // insert "pro" after the first 17 characters of the package name
			  adPackageName = adPackageName.substring(0, 17) + "pro" + adPackageName.substring(17, adPackageName.length());
		}
	    catch(Exception e) {}
	   
			   // Uses the same store-then-web fallback as the contact item, with the derived name.
			   try {
				   final Uri uri = Uri.parse("market://details?id=" + adPackageName);
					final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				   startActivity(goToMarket);
			   }
			   catch(Exception e) {
			    startActivity(new Intent(Intent.ACTION_VIEW,
				      Uri.parse("https://play.google.com/store/apps/details?id="+adPackageName)));
			   }
		  
	  }
		  
	  return super.onOptionsItemSelected(item);
	 }

}
