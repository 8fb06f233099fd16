package com.belrebex.mango.common.util;

/**
 * Text diff helper. The app only creates one (PatientArchivePresenter keeps an instance) and calls
 * none of its operations, so it has none.
 */
public class Diff_match_patch {

    public Diff_match_patch() {
    }
}
