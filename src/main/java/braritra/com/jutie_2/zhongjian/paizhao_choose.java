/*
 * Shows a layout whose paizhao click handler shows a short toast and then starts SampleActivity;
 * nothing else is defined here.
 */
package braritra.com.jutie_2.zhongjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.zhongjian.paizhao.SampleActivity;

public class paizhao_choose extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongjian_paizhao);
	}

	public void paizhao(View view) {
		Toast.makeText(this, "欧派不再是", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(paizhao_choose.this, SampleActivity.class);
		startActivity(intent);

	}

}
