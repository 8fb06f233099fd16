/*
 * Keeps picture paths in one static list shared by all instances; setPicList swaps that list for
 * all of them.
 */
package com.callalix.yimidoctor.patientManager.bean;

import java.util.ArrayList;

public class RecordPictureBean {

	private static ArrayList<String> pictureList = new ArrayList<String>();
	
	public void setPicList(ArrayList<String> pictureList){
		RecordPictureBean.pictureList = pictureList;
	}
	
	public void addPicPath(String path){
		pictureList.add(path);
	}

	public void deletePicPath(String path){
		pictureList.remove(path);
	}
}
