/*
 * Serves a single fixed contact to any query, so screens that read the phone book get a known name
 * and number.
 */
package com.belrebex.mango.jobs.patient;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The device's contacts for a test: one contact, with the number as a phone book writes it. */
public class ContactsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returns true so the provider counts as created.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The row has two values, so the caller's projection must name exactly two columns, or
        // addRow throws IllegalArgumentException.
        MatrixCursor cursor = new MatrixCursor(projection);
        // The uri, the selection and the order are all ignored, so every query gets this same row
        // back.
        cursor.addRow(new Object[]{"李四", "+86 137-0000-0002"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
