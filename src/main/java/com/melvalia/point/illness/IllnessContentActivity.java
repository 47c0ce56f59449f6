/*
 * Shows the text of one test item chosen by [category, item] indices and reads it aloud through
 * SpeechPlayer. Each progress report from the player starts a ContentUpdater thread, which hands a
 * HighlightRunnable to the handler so highlighting and scrolling run on the UI thread. The play
 * item switches between starting or resuming speech and calling previous(), and its icon follows
 * the speaking flag. The play item does nothing until onInit reports success.
 */
package com.melvalia.point.illness;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.SpeechPlayer;
import com.melvalia.cache.SpeechProgressListener;
import com.melvalia.cache.text.ContentLoader;
import com.melvalia.point.R;
import com.melvalia.point.data.Diagnosis;

/**
 * 症状条目详细信息Activity
 */
public class IllnessContentActivity extends Activity implements TextToSpeech.OnInitListener, SpeechProgressListener {

	private SpeechPlayer speech;
	private MenuHandler menuHelper = new MenuHandler();
	private boolean speechReady = false;

	ScrollView scrollView;
	TextView contentView;
	/**
	 * The text as shown; HighlightRunnable rebuilds spans from it and restores it when playback
	 * ends.
	 */
	String contentText = "";
	boolean speaking = false;

	/**
	 * textWidth, currentLine, scrollY and totalLines are shared with HighlightRunnable, which
	 * updates them as speech advances.
	 */
	float textWidth = 0f;
	int currentLine = 0;

	int scrollY = 0;
	int totalLines = 0;

	Handler handler;


    @Override
    public void onProgress(int begin, int leng, boolean style, String txt) {
        // Starts one new thread per report; that thread only posts to the handler.
        new Thread(new ContentUpdater(this, begin, leng, style)).start();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.illness_content);

        // Built here in onCreate, so posted highlights run on the UI thread.
        handler = new Handler();

		speech = new SpeechPlayer(getBaseContext(), this);
        speech.setProgressListener(this);


		contentView = (TextView) findViewById(R.id.illness_content_tv_illness);

		// Holds [category, item] as put by IllnessData. A missing extra leaves this null and fails
		// on indices[0].
		int[] indices = getIntent().getIntArrayExtra("curIndexs");
		ContentLoader loader = new ContentLoader(getApplicationContext(), indices);
		
		// Category 5 is one text with one entry per line, and indices[1] picks the line. Too few
		// lines throws. The replace puts a line break and two ideographic spaces after each
		// closing bracket.
		if(indices[0]==5){ //特殊处理：该类别按行取对应条目
			String[] children = loader.readContent().split("\n");
			contentView.setText(children[indices[1]].replace("\u3011", "\u3011\n\u3000\u3000"));
		}else{
			contentView.setText(loader.readContent());
		}
		
		getActionBar().setSubtitle(Diagnosis.categoryNames[indices[0]] + " \u2192 " + Diagnosis.testItemsByCategory[indices[0]][indices[1]]);
		getActionBar().setIcon(Diagnosis.categoryIcons[indices[0]]);
		// Read back from the view so contentText matches the text the category 5 replace produced.
		contentText = this.contentView.getText().toString();

		speech.loadText(contentText, 0, null);
	
		scrollView = (ScrollView) findViewById(R.id.illness_content_scroll);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_tts, menu);
		MenuItem playItem = menu.findItem(R.id.menu_tts_play);
		// invalidateOptionsMenu rebuilds the menu, so the speaking flag decides the play item's
		// icon and title each time.
		if (!speaking) {
			playItem.setIcon(R.drawable.tts_play_selector);
			playItem.setTitle("播放语音");
		} else {
			playItem.setIcon(R.drawable.tts_pause_selector);
			playItem.setTitle("暂停语音");
		}

		return menuHelper.addAboutItem(menu, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (speech != null) {
            System.out.println("onDestroy ----> playActivity ---> tts.shutdown()");
            speech.shutdown();
        }
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			speechReady = true;
			invalidateOptionsMenu();
		} else if (status == TextToSpeech.ERROR) {
			Toast.makeText(getApplicationContext(), "语音库加载失败，安装了语音库？", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_tts_play:
			// Taps before onInit reports success are ignored here, though the menu handler below
			// still receives the item.
			if (speechReady) {

                // If the player is stopped it resumes; otherwise the cancel flag is cleared and
                // playback starts. While speaking, previous() is called and the flag cleared,
                // turning the button back to play.
                if (!speech.isSpeaking()) {
                    // 从某个游标处播放
                    if (speech.isStopped()) {
                        speech.resume();
                    } else {
                        speech.setCancelled(false);
                        speech.startPlayback();

                    }
                    speaking = true;
                } else {
                    speech.previous();
                    speaking = false;
                }

				invalidateOptionsMenu();
			}
			break;
		}
		return menuHelper.onMenuItemSelected(item, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		invalidateOptionsMenu();
	}
}
