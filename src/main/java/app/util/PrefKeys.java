/*
 * Holds a public array of five preference key names, read by position.
 */
package app.util;

public final class PrefKeys {

    public final static String keys[] = {"TR Requests Key", "TR Rewards Key", "TR User Identifier Key", "crash", "crash"};
}
