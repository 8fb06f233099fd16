/*
 * Event carrying a list of PmdBean items, held by reference in a public field.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.home.PmdBean;

import java.util.List;

public class GetPmdEvent {
    public List<PmdBean> pmds;
    public GetPmdEvent(List<PmdBean> pmds) {
        this.pmds = pmds;
    }
}
