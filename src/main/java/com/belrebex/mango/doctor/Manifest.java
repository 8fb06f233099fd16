/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.belrebex.mango.doctor;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.callalix.yimidoctor.permission.JPUSH_MESSAGE";
  }
}
