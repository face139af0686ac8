/*
 * Displays the English question and answer pairs in one of three modes chosen by the WHICHOPTION
 * extra. The mode is fixed in onCreate. In reading mode btnNext cycles through every pair. In
 * listening mode it does the same and speaks each pair once the speech engine is ready. In exam
 * mode the list is cut to 10 shuffled pairs, btnNext only reveals the answer, and Yes or No
 * records a mark and moves on. After the tenth mark the counts are handed to TestActivity.
 * showQuestion is the single place that renders and speaks the pair at idx.
 */
package com.dalvenex.onezeroonezeroapps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the EnglishQuestions/EnglishAnswers pairs in the WHICHOPTION mode that MainActivity
 * passes: READING steps through them, LISTENING also speaks each pair, and EXAM asks 10 at random
 * and passes the counts of Yes and No to TestActivity.
 */
public class FirstPage extends Activity implements TextToSpeech.OnInitListener {

	TextView tvQuestion, tvAnswer;
	Button btnNext, btnYes, btnNo;
	/**
	 * Parallel arrays: the indices come from the question length, so answer must have at least as
	 * many entries as question.
	 */
	private String[] question;
	private String[] answer;
	private String whichLanguage;
	private boolean exam;
	private TextToSpeech tts;
	private boolean ttsReady = false;
	/**
	 * Holds indices into question and answer. idx is a position in this list, not a question
	 * index, which lets exam mode reorder and trim the list without touching the arrays.
	 */
	private List<Integer> order = new ArrayList<Integer>();

	/**
	 * yesCnt and noCnt change only through the Yes and No buttons, which are hidden outside exam
	 * mode.
	 */
	int idx=0, yesCnt=0, noCnt=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_page);

		tvQuestion = findViewById(R.id.tvQuestion);
		tvAnswer = findViewById(R.id.tvAnswer);
		btnNext = findViewById(R.id.btnNext);
		btnYes = findViewById(R.id.btnYes);
		btnNo = findViewById(R.id.btnNo);

		question = getResources().getStringArray(R.array.EnglishQuestions);
		answer = getResources().getStringArray(R.array.EnglishAnswers);
		whichLanguage = getIntent().getStringExtra(MainActivity.WHICHLANGUAGE);
		String whichOption = getIntent().getStringExtra(MainActivity.WHICHOPTION);

		for(int i=0;i<question.length;i++) {
			order.add(i);
		}
		// A missing WHICHOPTION extra matches neither EXAM nor LISTENING, so the screen behaves as
		// reading mode.
		exam = MainActivity.EXAM.equals(whichOption);
		if(exam) {
			// 10 distinct questions in random order
			Collections.shuffle(order);
			// Needs at least 10 questions, because subList throws IndexOutOfBoundsException on a
			// shorter list.
			order = order.subList(0, 10);
			btnNext.setText(R.string.btnShowAnswer);
		} else {
			btnYes.setVisibility(View.GONE);
			btnNo.setVisibility(View.GONE);
		}
		if(MainActivity.LISTENING.equals(whichOption)) {
			// ttsReady stays false until onInit reports success, so nothing is spoken before that.
			tts = new TextToSpeech(this, this);
		}

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In exam mode this button does not advance; only Yes or No move idx forward.
				if(exam) {
					tvAnswer.setVisibility(View.VISIBLE);
				} else {
					// Wraps around; with 100 pairs, idx 99 becomes 0.
					idx = (idx + 1) % order.size();
					showQuestion();
				}
			}
		});

		View.OnClickListener answered = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.btnYes)
					yesCnt++;
				else
					noCnt++;
				// After the tenth mark idx is 10, which equals order.size(), so the else branch
				// builds the result.
				idx++;
				if(idx < order.size()) {
					showQuestion();
				} else {
					Intent intentResult = new Intent(getBaseContext(), TestActivity.class);
					intentResult.putExtra("Yes", String.valueOf(yesCnt));
					intentResult.putExtra("No", String.valueOf(noCnt));
					intentResult.putExtra("whichButton", whichLanguage);
					finish();
					startActivity(intentResult);
				}
			}
		};
		btnYes.setOnClickListener(answered);
		btnNo.setOnClickListener(answered);

		showQuestion();
	}

	/** Shows the pair at idx; the exam hides the answer until btnNext is pressed. */
	private void showQuestion() {
		int i = order.get(idx);
		tvQuestion.setText(question[i]);
		tvAnswer.setText(answer[i]);
		tvAnswer.setVisibility(exam ? View.INVISIBLE : View.VISIBLE);
		if(ttsReady) {
			// QUEUE_FLUSH cuts off any speech left from the previous pair, and QUEUE_ADD then
			// places the answer behind the question.
			tts.speak(question[i], TextToSpeech.QUEUE_FLUSH, null, null);
			tts.speak(answer[i], TextToSpeech.QUEUE_ADD, null, null);
		}
	}

	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
			ttsReady = true;
			// Re-renders the current pair so that it is spoken now that the engine is ready.
			showQuestion();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// MainActivity finished itself when it opened this screen, so it is started again.
			finish();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// tts is created only in listening mode.
		if(tts != null)
			tts.shutdown();
		super.onDestroy();
	}
}
