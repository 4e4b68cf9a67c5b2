/*
 * Base for serializable analytics events. The constructor fixes the name and derives a numeric
 * type code from it. An optional message can be set afterwards, and toMap turns the three into a
 * key/value map for sending. Equality and hash code compare type, name and message together.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AppEvent implements Serializable {
    protected int type;
    protected final String name;
    protected String message;

    AppEvent(String name) {
        this.name = name;
        // computeType runs from the base constructor, so a subclass override runs before that
        // subclass's own field initialisers have been applied.
        computeType();
    }

    // Type codes: 0 for crashes, 5 for failed web loads, 1 for everything else
    protected void computeType() {
        // Switching on a String dereferences it, so a null name throws NullPointerException here
        // during construction.
        switch (name) {
            case "crash":
                type = 0;
                break;
            case "web_failed_load":
                type = 5;
                break;
            default:
                type = 1;
        }
    }

    public int getType() {
        return type;
    }

    protected void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes into the caller's map when one is given and otherwise into a new HashMap, overwriting
     * any existing event_type, event_name or message keys. An empty message is left out: message
     * "" with name "log" yields only event_type 1 and event_name "log".
     */
    protected Map<String, Object> fillMap(Map<String, Object> map) {
        if (map == null)
            map = new HashMap<>();

        map.put("event_type", type);
        map.put("event_name", name);

        if (message != null && message.length() > 0)
            map.put("message", message);

        return map;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppEvent event = (AppEvent) o;

        if (type != event.type) return false;
        if (name != null ? !name.equals(event.name) : event.name != null) return false;
        return (message != null) ? message.equals(event.message) : event.message == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = fillMap(null);
        return map;
    }
}
