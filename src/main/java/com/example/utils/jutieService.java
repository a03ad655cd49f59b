/*
 * Unbound service that relays a refresh index. While it is alive, a receiver listens for
 * "com.servicedemo4" broadcasts, turns their "refrech" string into an int and broadcasts it again
 * as "attid" under the action constant. The receiver is registered in onCreate and unregistered in
 * onDestroy, so relaying stops when the service is destroyed.
 */
package com.example.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class jutieService extends Service {

	String referch;
	/**
	 * Kept between broadcasts; it starts at 0 and changes only when a recognised index arrives.
	 */
	int jutie_id;
	public static final String action = "jason.broadcast";
	private MyReceiver receiver;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	 @Override
	    public void onCreate() {
	        super.onCreate();
	        receiver = new MyReceiver();
	        // 实例化过滤器并设置要过滤的广播
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("com.servicedemo4");
	        registerReceiver(receiver, intentFilter);
	    }
	 
	 @Override
	    public void onDestroy() {
	        super.onDestroy();
	        unregisterReceiver(receiver);
	        receiver = null;
	        
	    }
	 
	 private class MyReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {

	        	//得到下标
           	 referch = intent.getExtras().getString("refrech");
           	 System.out.println("eeeeee"+referch);
           	 
           	// 将收到的下标转换为id，再广播出去
           	if(referch.equals("0")){
           		jutie_id = 0;
           	}else if(referch.equals("1")){
           		jutie_id = 1;
           	}else if(referch.equals("2")){
           		jutie_id = 2;
           	}else if(referch.equals("3")){
           		jutie_id = 3;
           	}else if(referch.equals("4")){
           		jutie_id = 4;
           	}else if(referch.equals("5")){
           		jutie_id = 5;
           	}else if(referch.equals("6")){
           		jutie_id = 6;
           	}else if(referch.equals("7")){
           		jutie_id = 7;
           	}else if(referch.equals("8")){
           		jutie_id = 8;
           	}else if(referch.equals("9")){
           		jutie_id = 9;
           	}else if(referch.equals("10")){
           		jutie_id = 10;
           	}else if(referch.equals("11")){
           		jutie_id = 11;
           	}else if(referch.equals("12")){
           		jutie_id = 12;
           	}else if(referch.equals("13")){
           		jutie_id = 13;
           	}else if(referch.equals("14")){
           		jutie_id = 14;
           	}else if(referch.equals("15")){
           		jutie_id = 15;
           	}else if(referch.equals("16")){
           		jutie_id = 16;
           	}
           	callInService();
	        }

	    }

	    /**
	     * A method of the service, so the broadcast goes out from the service context; receivers
	     * read the index as the int extra "attid".
	     */
	    public void callInService() {
	        Intent intent = new Intent(action);
	        intent.putExtra("attid", jutie_id);
	        
	        this.sendBroadcast(intent);
	    }
}
