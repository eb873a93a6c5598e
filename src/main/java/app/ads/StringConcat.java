/*
 * Appends five strings in order to a new StringBuilder and returns it. A null argument is appended
 * as the text "null".
 */
package app.ads;

public final class StringConcat {
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder()
                .append(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }
}
