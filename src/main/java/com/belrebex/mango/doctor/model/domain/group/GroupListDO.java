/*
 * Holds patient groups split into four category lists. It can report whether all four are empty,
 * merge them into one list, or deep-copy itself.
 */
package com.belrebex.mango.doctor.model.domain.group;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupListDO implements Cloneable {
    public java.util.List<PatientGroupEntity> diseaseList;
    public java.util.List<PatientGroupEntity> districtsList;
    public java.util.List<PatientGroupEntity> groupsList;
    public java.util.List<PatientGroupEntity> otherList;

    /**
     * True only when Verifier.isNotEmpty is false for all four lists.
     */
    public boolean isEmpty() {
        return !Verifier.isNotEmpty(diseaseList) && !Verifier.isNotEmpty(districtsList)
                && !Verifier.isNotEmpty(groupsList) && !Verifier.isNotEmpty(otherList);
    }

    /**
     * Builds a new list in the order disease, districts, groups, other, skipping lists Verifier
     * rejects. For example, sizes 2, 0 and 1 with otherList null give three items, and those
     * entries are shared rather than copied.
     */
    public List<PatientGroupEntity> getAll(){
        List<PatientGroupEntity> list = new ArrayList<>();
        if (Verifier.isNotEmpty(diseaseList)){
            list.addAll(diseaseList);
        }
        if (Verifier.isNotEmpty(districtsList)){
            list.addAll(districtsList);
        }
        if (Verifier.isNotEmpty(groupsList)){
            list.addAll(groupsList);
        }
        if (Verifier.isNotEmpty(otherList)){
            list.addAll(otherList);
        }
        return list;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Each list is then replaced by per-element clones, so editing the copy's entries leaves
        // the original's untouched. A null element makes entity.clone() throw
        // NullPointerException.
        GroupListDO clone = (GroupListDO) super.clone();
        clone.diseaseList = deepCloneList(this.diseaseList);
        clone.districtsList = deepCloneList(this.districtsList);
        clone.groupsList = deepCloneList(this.groupsList);
        clone.otherList = deepCloneList(this.otherList);
        return clone;
    }

    /**
     * A null list stays null rather than becoming empty.
     */
    public static List<PatientGroupEntity> deepCloneList(List<PatientGroupEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<PatientGroupEntity> clone = new ArrayList<>(entities.size());
        for (PatientGroupEntity entity : entities) {
            clone.add(entity.clone());
        }
        return clone;
    }
}
