/*
 * Declares an abstract generic class with no members, typed by a Result.
 */
package app.result;

public abstract class BaseResult<R extends Result> {
}
