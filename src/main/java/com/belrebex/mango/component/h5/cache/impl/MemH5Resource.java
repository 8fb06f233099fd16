/*
 * Cached resource held as a byte array, with size and streams taken from that array.
 */
package com.belrebex.mango.component.h5.cache.impl;

import com.belrebex.mango.common.Constants;
import com.belrebex.mango.component.h5.cache.H5Resource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class MemH5Resource extends H5Resource {
    private transient byte[] data;

    public MemH5Resource(byte[] data) {
        this.data = data;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(data);
    }

    @Override
    public boolean delete() {
        // Replaces the array with Constants.EMPTY_BYTES so the downloaded bytes can be released;
        // getSize and later streams then reflect that array.
        data = Constants.EMPTY_BYTES;
        return true;
    }
}
