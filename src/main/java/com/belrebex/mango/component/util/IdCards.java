package com.belrebex.mango.component.util;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks and reads mainland resident ID card numbers: 18 characters (17 digits and a check digit
 * 0-9 or X) or the old 15 digits.
 */
public final class IdCards {

    private static final Pattern ID18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCards() {
    }

    /**
     * True for a well-formed number with a real birth date (and, for 18 characters, the right
     * check digit).
     */
    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID18.matcher(id).matches()) {
            if (!isValidDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
        }
        if (ID15.matcher(id).matches()) {
            return isValidDate("19" + id.substring(6, 12));
        }
        return false;
    }

    /**
     * True when the sequence digit (the 17th of 18, the last of 15) is odd. Only meaningful for a
     * valid number; false otherwise.
     */
    public static boolean isMale(String idCard) {
        if (!isValid(idCard)) {
            return false;
        }
        String id = idCard.trim();
        char c = id.length() == 18 ? id.charAt(16) : id.charAt(14);
        return (c - '0') % 2 == 1;
    }

    /**
     * Age in whole years today from the birth date in the number; 0 for an invalid number.
     */
    public static int getAge(String idCard) {
        if (!isValid(idCard)) {
            return 0;
        }
        String birth = getBirthday(idCard);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The birth date as yyyyMMdd, or null for an invalid number.
     */
    private static String getBirthday(String idCard) {
        if (!isValid(idCard)) {
            return null;
        }
        String id = idCard.trim();
        return id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        try {
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
            int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
            Calendar now = Calendar.getInstance();
            if (year < 1900 || month < 1 || month > 12 || day < 1) {
                return false;
            }
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            if (day > c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return false;
            }
            c.set(Calendar.DAY_OF_MONTH, day);
            return !c.after(now);
        } catch (Exception e) {
            return false;
        }
    }
}
