/*
 * Declares a final class with no members.
 */
package app.result;

public final class EmptyHolder {
}
