/*
 * Keys used to read fields from a push message's JSON content.
 */
package com.belrebex.mango.doctor.biz.push;

public interface MsgField {

    String FEED_ID = "feedId";

    String PATIENT_ID = "patientId";

    String NOTIFICATION_ID = "notificationId";

    String G_ID = "gId";

    String OPEN_ID = "openId";

}
