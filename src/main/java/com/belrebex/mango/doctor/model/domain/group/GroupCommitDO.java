/*
 * Plain fields for a group: id, type, name and one string of doctor user ids.
 */
package com.belrebex.mango.doctor.model.domain.group;

public class GroupCommitDO {
    public Long id;
    public Integer type;
    public String groupName;
    public String doctorUserIds;
}
