/*
 * Defines one callback that takes a breadcrumb message as a string.
 */
package logging;

public interface BreadcrumbHandler {
    void onBreadcrumb(String breadcrumb);
}
