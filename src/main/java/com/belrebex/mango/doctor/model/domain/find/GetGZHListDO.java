/*
 * Holds a server time and a list of GZHEntity items, with no behavior.
 */
package com.belrebex.mango.doctor.model.domain.find;

import com.belrebex.mango.doctor.model.entity.GZHEntity;

import java.util.Date;
import java.util.List;

public class GetGZHListDO {
    public Date srvTime;
    public List<GZHEntity> list;
}
