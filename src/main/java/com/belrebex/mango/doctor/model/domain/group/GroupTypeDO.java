/*
 * Pairs a numeric group type with a type name string; it has no behavior.
 */
package com.belrebex.mango.doctor.model.domain.group;

public class GroupTypeDO {
    public int type;
    public String typeName;
}
