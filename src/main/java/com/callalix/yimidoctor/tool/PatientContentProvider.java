package com.callalix.yimidoctor.tool;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;

import java.util.List;

/**
 * 提供患者数据的ContentProvider
 */
public class PatientContentProvider extends ContentProvider {
    /**
     * The matcher patterns are built with this authority, so URIs under any other authority map to
     * NO_MATCH.
     */
    public static final String AUTHORITY = "com.callalix.yimidoctor";
    public static final Uri CONTENT_URI = Uri
            .parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY);

    private static final int MATCH_PATIENTS = 1000;
    private static final int MATCH_PATIENT_ID = 1001;
    private static final UriMatcher uriMatcher;

    /**
     * Column order must match the value order in queryPatients' addRow. The "_id" column is the
     * one Android's CursorAdapter requires, and it is filled with the same value as "id".
     */
    private static final String[] PROJECTION = {"_id", "id",
            "doctorId", "userId", "noteName", "sex", "age", "illness",
            "area", "crowd", "photoAddress"};

    static {
        // Built once when the class loads and shared by every provider instance.
        uriMatcher = buildUriMatcher();
    }

    private PatientManager patientManager;

    private static UriMatcher buildUriMatcher() {
        // Match path patterns to the respective codes.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, "patients", MATCH_PATIENTS);
        // "*" matches a single path segment of any text, so "patients/42" gives MATCH_PATIENT_ID,
        // while "patients/42/x" gives no match.
        matcher.addURI(AUTHORITY, "patients/*", MATCH_PATIENT_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded here; patient data is read afresh on each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // The projection, selection, arguments and sort order are ignored. Any code other than
        // MATCH_PATIENTS, including a single-patient URI, returns a null cursor.
        switch (uriMatcher.match(uri)) {
            case MATCH_PATIENTS:
                cursor = queryPatients();
                break;
            default:
                break;
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
            case MATCH_PATIENTS: {
                // This yields "vnd.android.cursor.dir/callalix.yimidoctor.patient".
                type = ContentResolver.CURSOR_DIR_BASE_TYPE + '/'
                        + "callalix.yimidoctor" + ".patient";
                break;
            }
            case MATCH_PATIENT_ID:
                break;
            default:
                break;
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private Cursor queryPatients() {
        // The doctor ID is read on every query, so the cursor follows whichever doctor ID is
        // stored at call time.
        String doctorId = DoctorSharepreferenceBean.getDoctorID(getContext());
        patientManager = PatientManager.getInstance(getContext(), doctorId);
        MatrixCursor cursor = new MatrixCursor(PROJECTION);
        List<Patient> patients = patientManager.getPatients(doctorId, true);
        for (Patient patient : patients) {
            // TextUtils.equals treats null safely, so a patient with a null isBuilt is skipped and
            // causes no exception.
            if (TextUtils.equals(patient.getIsBuilt(), "0")) {
                // fillPatient runs before the row is built, so the illness and crowd strings are
                // read after it.
                patientManager.fillPatient(patient);
                cursor.addRow(new Object[]{patient.getId(), patient.getId(),
                        patient.getDoctorId(), patient.getUserId(), patient.getNoteName(),
                        patient.getSex(), patient.getAge(), patient.getIllnessStr(), patient.getArea(),
                        patient.getCrowdStr(), patient.getPhotoAddress()});
            }
        }

        return cursor;
    }
}
