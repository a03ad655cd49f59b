/*
 * Shared constants and static mutable state: result codes 0 to 3, temporary strings, a storage
 * path and activity references, all readable and writable from any class.
 */
package com.example.utils;

import android.app.Activity;

public class Params {

public static final int OK = 0x00;
public static final int FAIL = 0x01;
public static final int EXCE = 0x02;
public static final int DINGWEI = 0x03;
public static  String Temp_Nicheng="";
public static  String Temp_Phone="";
public static  String Temp_Pwd="";
public static  String Temp_YanZhenMa="";
public static String FILE = "/mnt/sdcard/WRM";
public static  Activity jgActivity=null;
public static  Activity fpActivity=null;
public static  Activity Temp_Activity=null;
public static String Temp_fangchanId="";//选中房产ID
public static String Temp_DiZhi="";//选中房产地址

}
