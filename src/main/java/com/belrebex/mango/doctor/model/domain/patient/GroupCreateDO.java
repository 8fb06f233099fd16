package com.belrebex.mango.doctor.model.domain.patient;

public final class GroupCreateDO {
    /**
     * Group name.
     */
    public String groupName;

    /**
     * The category. 0 for normal, 1 for observe.
     */
    public int type;

    /**
     * type is stored as given. Values other than 0 or 1 are not rejected here.
     */
    public GroupCreateDO(String groupName, int type) {
        this.groupName = groupName;
        this.type = type;
    }
}
