/*
 * Reads the English question and answer string arrays aloud through the platform text-to-speech
 * engine. Start queues each question and then its answer, both passed through cleanUpString so
 * punctuation and numbered markers become spaces. Stop discards the queue, and onDestroy shuts the
 * engine down.
 */
package com.dalvenex.onezeroonezeroapps;

import java.util.Locale;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

public class AutoPlay extends Activity {
	
	Button btnStart, btnStop;
	private String[] question;
	private String[] answer;
	private TextToSpeech tts;

	int idx=0;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_play_layout);
		
		btnStart = findViewById(R.id.btnStart);
		btnStop = findViewById(R.id.btnStop);
		
		question = this.getResources().getStringArray(R.array.EnglishQuestions);
        answer = this.getResources().getStringArray(R.array.EnglishAnswers);

        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				if(status == TextToSpeech.SUCCESS)
					tts.setLanguage(Locale.US);
			}
		});
        
        btnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// QUEUE_ADD appends instead of replacing, so the pairs play in order. A second
				// press while speaking queues another full run from idx, which nothing in this
				// class changes from zero.
				for(int i=idx;i<100;i++) {
					tts.speak(cleanUpString(question[i]), TextToSpeech.QUEUE_ADD, null, null);
					tts.speak(cleanUpString(answer[i]), TextToSpeech.QUEUE_ADD, null, null);
				}
			}
		});

        btnStop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tts.stop();
			}
		});
        
	}

	@Override
	protected void onDestroy() {
		tts.shutdown();
		super.onDestroy();
	}
	
	/**
	 * Each removal substitutes a space rather than deleting, so "What is it? (2)" becomes "What is
	 * it" followed by three spaces. replaceFirst takes a regular expression, so its parentheses
	 * form a group and it replaces the first bare "1900s".
	 */
	private String cleanUpString(String inStr) {
        inStr= inStr.
        		replace('*',' ').
        		replace('?',' ').
        		replace('"',' ').
        		replace('\'',' ').
        		replace('-',' ').
        		replace("(27)", " ").
        		replace("(100)", " ").
        		replace("(6)", " ").
        		replace("(435)", " ").
        		replace("(2)", " ").
        		replace("(4)", " ").
        		replace("(9)", " ").
        		replace("(18)", " ").
        		replace("(26)", " ").
        		replace('.',' ').       		
        		replaceFirst("(1900s)", " ");
        		
        // strip numbered markers "(0)" through "(20)"
        for(int i=0;i<=20;i++) {
        	inStr= inStr.
        		replace("("+i+")", " ");
        }
        	
        return inStr;
    }

}
