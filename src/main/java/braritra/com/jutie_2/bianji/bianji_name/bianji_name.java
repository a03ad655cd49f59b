/*
 * Screen for editing a name, shown without a title bar and not closed by touches outside it.
 * Confirming reads the text field, starts bianji_activity with that text as the "name" extra, and
 * finishes. Cancelling only finishes, so nothing is passed on. After setup, the screen adds itself
 * to ExitApp's list.
 */
package braritra.com.jutie_2.bianji.bianji_name;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.winjing.exitactivity.ExitApp;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.bianji.bianji_activity;

public class bianji_name extends Activity {
    private EditText et_name;
    private Button quxiao_bt, queding_bt;
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Needs API 11, which is why onCreate suppresses the NewApi lint check.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_bianji_name);
        init();

        ExitApp.getInstance().addActivity2List(this);

    }
    private void init() {


        et_name = (EditText) findViewById(R.id.EditText_name);
        quxiao_bt = (Button) findViewById(R.id.bt_quxiao);
        queding_bt = (Button) findViewById(R.id.bu_queding);

        queding_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is sent unchanged; this screen does not check it.
                String name = et_name.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.setClass(bianji_name.this, bianji_activity.class);
                startActivity(intent);
                // Finishing after the start keeps this screen out of the back stack, so pressing
                // back in bianji_activity does not return here.
                bianji_name.this.finish();
            }
        });
        quxiao_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bianji_name.this.finish();

            }
        });

    }
}
