/*
 * Holds a group message: the sending doctor's id, two lists of recipient ids and the message text.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import java.util.List;

public final class PatientGroupSendDO {
    public String doctorId;

    /**
     * The staff userId.
     */
    public List<Long> builtIds;

    /**
     * Patient wechatId.
     */
    public List<Long> weChatIds;

    public String messageInfo;
}
