package com.belrebex.mango.common.lang;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, whitespace removal, joining, number parsing with defaults, checks of
 * names and phone numbers, and pinyin initials of Chinese names.
 */
public final class Strings {

    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** Fixed-line number: optional area code (0 + 2 or 3 digits, optional '-') and 7 or 8 digits. */
    private static final Pattern FIXED_LINE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}$");

    /** Chinese characters, optionally with the middle dot of transcribed names. */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    /** A person's name: Chinese characters or letters, with single spaces or dots between parts. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]+([ ·•.][\\u4e00-\\u9fa5A-Za-z]+)*$");

    private static volatile Object transliterator;
    private static volatile boolean transliteratorFailed;

    private Strings() {
    }

    /* emptiness */

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The text without leading and trailing whitespace; "" for null.
     */
    public static String trim(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /* whitespace removal */

    /**
     * The text with every whitespace character removed, e.g. "138 1234 5678" gives "13812345678";
     * "" for null.
     */
    public static String removeWhitespace(CharSequence s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c) && c != '\u00A0' && c != '\u3000') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Same as removeWhitespace.
     */
    public static String removeSpaces(CharSequence s) {
        return removeWhitespace(s);
    }

    /**
     * Same as removeWhitespace.
     */
    public static String stripSpaces(CharSequence s) {
        return removeWhitespace(s);
    }

    /* join */

    /**
     * The items' string forms joined by the separator; null items are skipped. "" for null.
     */
    public static String join(Iterator<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        while (items.hasNext()) {
            Object item = items.next();
            if (item == null) {
                continue;
            }
            if (!first && separator != null) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    public static String join(Iterable<?> items, String separator) {
        return items == null ? "" : join(items.iterator(), separator);
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : join(Arrays.asList(items).iterator(), separator);
    }

    /* numbers */

    /**
     * The number in the text, or the default when it is null, empty or not a number.
     */
    public static int parseInt(String s, int defVal) {
        if (s == null) {
            return defVal;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    public static long parseLong(String s, long defVal) {
        if (s == null) {
            return defVal;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    /**
     * Same as parseInt.
     */
    public static int toInt(String s, int defVal) {
        return parseInt(s, defVal);
    }

    /**
     * Same as parseLong.
     */
    public static long toLong(String s, long defVal) {
        return parseLong(s, defVal);
    }

    /* checks */

    /**
     * True when the length is within min and max, both inclusive; null has length 0.
     */
    public static boolean isLengthInRange(CharSequence s, int min, int max) {
        int length = s == null ? 0 : s.length();
        return length >= min && length <= max;
    }

    public static boolean lengthInRange(CharSequence s, int min, int max) {
        return isLengthInRange(s, min, max);
    }

    public static boolean isLengthBetween(CharSequence s, int min, int max) {
        return isLengthInRange(s, min, max);
    }

    public static boolean lengthBetween(CharSequence s, int min, int max) {
        return isLengthInRange(s, min, max);
    }

    /**
     * True when the text is made of Chinese characters only (a middle dot may join parts of a
     * transcribed name).
     */
    public static boolean isChinese(CharSequence s) {
        return !isEmpty(s) && CHINESE.matcher(s).matches();
    }

    /**
     * True for a person's name: Chinese characters or letters.
     */
    public static boolean isValidName(CharSequence s) {
        return !isEmpty(s) && NAME.matcher(s).matches();
    }

    /**
     * True for an 11-digit mobile number starting with 1.
     */
    public static boolean isMobileNumber(CharSequence s) {
        return !isEmpty(s) && MOBILE.matcher(s).matches();
    }

    /**
     * Same as isMobileNumber.
     */
    public static boolean isPhoneNum(CharSequence s) {
        return isMobileNumber(s);
    }

    /**
     * True for a mobile number or a fixed-line number (with or without area code).
     */
    public static boolean isPhoneNumber(CharSequence s) {
        return !isEmpty(s) && (MOBILE.matcher(s).matches() || FIXED_LINE.matcher(s).matches());
    }

    /**
     * True when the query is found in the text, ignoring case, or in the pinyin of the text: its
     * initials ("zs" for 张三) or its full spelling ("zhangs").
     */
    public static boolean matches(String text, String query) {
        if (isEmpty(text) || isEmpty(query)) {
            return false;
        }
        String q = query.toLowerCase(Locale.ROOT);
        if (text.toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }
        if (getPinYinHeader(text).toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }
        return removeWhitespace(toPinYin(text)).toLowerCase(Locale.ROOT).contains(q);
    }

    /* pinyin */

    /**
     * The upper-case pinyin initials of the text, one per character, e.g. "ZS" for 张三. Letters
     * and digits are kept as they are (letters upper-cased); other characters are dropped. "" for
     * null or empty text.
     */
    public static String getPinYinHeader(String text) {
        if (isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toUpperCase(c));
                }
            } else {
                String py = toPinYin(String.valueOf(c)).trim();
                if (py.length() > 0 && Character.isLetter(py.charAt(0)) && py.charAt(0) < 128) {
                    sb.append(Character.toUpperCase(py.charAt(0)));
                }
            }
        }
        return sb.toString();
    }

    /**
     * The pinyin of the text without tone marks, syllables separated by spaces; the text itself
     * when no transliteration is available.
     */
    private static String toPinYin(String text) {
        if (isEmpty(text)) {
            return "";
        }
        Object t = getTransliterator();
        if (t == null) {
            return text;
        }
        try {
            return ((android.icu.text.Transliterator) t).transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }

    private static Object getTransliterator() {
        if (transliterator == null && !transliteratorFailed) {
            synchronized (Strings.class) {
                if (transliterator == null && !transliteratorFailed) {
                    try {
                        transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                    } catch (Throwable e) {
                        transliteratorFailed = true;
                    }
                }
            }
        }
        return transliterator;
    }
}
