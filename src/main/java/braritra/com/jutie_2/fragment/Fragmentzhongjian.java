package braritra.com.jutie_2.fragment;

import android.support.v4.app.Fragment;

/**
 * 中间按钮的页面（中间按钮现在打开的是弹出框）
 */
public class Fragmentzhongjian extends Fragment {

}
