/*
 * Video screen. On creation it at once asks a camera app to record. When a result comes back, it
 * plays the returned video in the VideoView. luxiang can be triggered again to record another.
 */
package braritra.com.jutie_2.zhongjian.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

import braritra.com.jutie_2.R;

/**
 * 视频：交给相机录一段视频，播放录回来的视频
 */
public class FirstActivity extends Activity {

	/**
	 * Request code that ties the camera result back to luxiang.
	 */
	private static final int LUXIANG = 1;
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhongjian_shipin_first);
		videoView = (VideoView) findViewById(R.id.video_view);
		// Passes null as the view, since luxiang ignores its argument.
		luxiang(null);
	}

	public void luxiang(View view) {
		startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), LUXIANG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike the photo page, the video comes back as a content URI in getData, not in extras.
		// A cancel or a missing URI leaves the player idle.
		if (requestCode == LUXIANG && resultCode == RESULT_OK && data != null && data.getData() != null) {
			videoView.setVideoURI(data.getData());
			// Playback starts right away, with no user action.
			videoView.start();
		}
	}

	public void back(View view) {
		finish();
	}
}
