/*
 * Shows a dialog titled with the name passed to the constructor, holding a text field and a
 * button. Pressing the button with an empty field shows a short toast and keeps the dialog open.
 * Otherwise the entered text goes to the listener's back callback and the dialog closes. The
 * listener must be non-null, because it is called directly once text is present.
 */
package braritra.com.jutie_2.bianji.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.bianji.bianji_activity;

public class MyCustomDialog extends Dialog {

    bianji_activity ba=new bianji_activity();
    private String name;
     EditText etName;
    private TextView textView_name;

    public Intent getIntent() {
        return intent;
    }

    private Intent intent;

    /**
     * Receives the entered text, which is never empty, before the dialog is dismissed.
     */
    public interface OnCustomDialogListener
    {
        public void back(String name);
    }

    private OnCustomDialogListener customDialogListener;
    public MyCustomDialog(Context context,String name,OnCustomDialogListener customDialogListener) {
        super(context);
        this.name = name;
        this.customDialogListener = customDialogListener;


    }
    /**
     * The views exist only after setContentView inflates the layout, so etName stays null until
     * the dialog is first shown; the click listener depends on this.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bianji_dialog);
        setTitle(name);
        etName = (EditText) findViewById(R.id.edit);
        textView_name = (TextView) findViewById(R.id.Textname_bianji);
        Button clickBtn = (Button) findViewById(R.id.clickbtn);

        clickBtn.setOnClickListener(clickListener);
    }
    private android.view.View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {

            String name = etName.getText().toString();

            // Only an empty field counts as missing; text made only of spaces passes and is sent
            // to the listener.
            if(TextUtils.isEmpty(name))
            {
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                return;//留在对话框里，让用户输入
            }
            else
            {
                customDialogListener.back(String.valueOf(etName.getText()));
            }
            // Reached only on the non-empty branch, since the empty branch returns first.
            dismiss();
        }
    };

    }
