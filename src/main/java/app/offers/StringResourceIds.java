/*
 * Holds two int compile-time constants that are 15 apart and are inlined into the code that uses
 * them.
 */
package app.offers;

public final class StringResourceIds {

	public static final int stringResource001 = 2132083186;
	public static final int stringResource002 = 2132083171;

}
