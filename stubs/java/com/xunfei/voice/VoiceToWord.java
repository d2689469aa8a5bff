// Stand-in for the iFlytek voice dictation helper (com.xunfei.voice.VoiceToWord), a speech
// recogniser (microphone and server) that can't be had here. GetWordFromVoice listens to nothing,
// so it recognises no words and tells the user so.
package com.xunfei.voice;

import android.app.Activity;
import android.widget.Toast;

public class VoiceToWord {

	private final Activity activity;

	public VoiceToWord(Activity activity, String appId, int mode) {
		this.activity = activity;
	}

	public void GetWordFromVoice() {
		Toast.makeText(activity, "未识别到语音", Toast.LENGTH_SHORT).show();
	}
}
