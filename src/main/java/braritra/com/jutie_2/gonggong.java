/*
 * Static reference to the main activity, set in MainActivity.onCreate.
 */
package braritra.com.jutie_2;

import android.app.Activity;

public class gonggong {

	public static Activity homeActivity=null;
}
