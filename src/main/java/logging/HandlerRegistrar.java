/*
 * Declares one registration hook for a BreadcrumbHandler, leaving storage and dispatch to
 * implementations.
 */
package logging;

public interface HandlerRegistrar {
    void register(BreadcrumbHandler handler);
}
