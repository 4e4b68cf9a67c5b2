package logging;

public class BreadcrumbRegistrar implements HandlerRegistrar {

    // Registration is not supported here; the attempt is only logged.
    @Override
    public void register(BreadcrumbHandler handler) {
        // Every call only logs one fixed line, so the handler never receives breadcrumbs.
        Logger.INSTANCE.log("Could not register handler for breadcrumbs events.");
    }

}
