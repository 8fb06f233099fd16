package com.belrebex.mango.component.domain;

import java.util.List;

/**
 * One page of a list the server returns (JSON {"data": [...]}); callers read only its items.
 */
public class Page<T> {

    /** Items of this page. */
    private List<T> data;

    /**
     * The items; null when the server sent none.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Page{data=" + data + "}";
    }
}
