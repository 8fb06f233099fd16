package com.belrebex.mango.component.storage;

/**
 * 多sharepreference文件头文件列表
 */
public class SprefsFileName {


    /**
     * 患者存档
     *
     */
    public static final String ARCHIVE_PREFS_NAME = "PATIENT_ARCHIVE";
}
