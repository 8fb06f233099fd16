/*
 * Event pushed from native code to the page. toString renders it as a JavaScript object literal
 * whose values are all escaped strings.
 */
package com.belrebex.mango.component.h5.bridge;

public class JsEvent<T> {
    protected final String name;
    protected T data;
    /** The page element the event is for; null when the event is for the whole page. */
    protected String target;

    public JsEvent(String name) {
        this.name = name;
    }

    public JsEvent(String name, T data) {
        this.name = name;
        this.data = data;
    }

    public JsEvent(String name, String target, T data) {
        this(name, data);
        this.target = target;
    }

    @Override
    public String toString() {
        return "{name:'" + escapeJs(name) + (target == null ? "" : "',target:'" + escapeJs(target))
                + "',data:'" + escapeJs(String.valueOf(data)) + "'}";
    }

    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String h = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = h.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(h);
            }
        }
        return sb.toString();
    }

}
