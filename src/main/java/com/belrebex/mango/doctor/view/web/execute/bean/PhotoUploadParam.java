/*
 * Options for picking, optionally cropping, and uploading one photo; the initializers set defaults
 * of a 1:1 crop ratio, a 100-by-100 minimum and a visible loading indicator.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public final class PhotoUploadParam {
	/*图片库uploadType*/
	public String imgUploadType;
	/*是否裁剪，默认false*/
    public boolean crop;
    /*显示loading，默认为true*/
    public boolean showLoading = true;
    /*裁剪比例X值*/
    public int aspectX = 1;
    /*裁剪比例Y值*/
    public int aspectY = 1;
    /*最小宽度*/
    public int minX = 100;
    /*最小高度*/
    public int minY = 100;
    /*上传前事件的目标*/
    public String target;
}
