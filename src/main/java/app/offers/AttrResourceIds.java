/*
 * Holds two int compile-time constants that are one apart, named in descending value order.
 */
package app.offers;

public final class AttrResourceIds {

	public static final int attrResource001 = 2130772008;
	public static final int attrResource002 = 2130772007;

}
