/*
 * Builds the save directory path from CommonUtil.getRootFilePath() plus a fixed subfolder.
 */
package com.example.utils;

public class FileManager {

	public static String getSaveFilePath() {
		return CommonUtil.hasSDCard() ?
				CommonUtil.getRootFilePath() + "com.sampleuser/files/" : CommonUtil.getRootFilePath() + "com.sampleuser/files/";
	}
}
