/*
 * Joins two strings and two ints in argument order.
 */
package app.compat;

public final class StringConcatUtils{

    public static String concat4(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
