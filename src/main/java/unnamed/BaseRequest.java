/*
 * Subclasses supply the path and the body, both as JSON and as a query string. The two fields hold
 * defaults for them.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A report for PageRequestSender: the path it goes to on each server host, and its body.
 */
public abstract class BaseRequest {
    String endpoint = "/report";
    /** Charset of the query string. */
    String queryCharset = "UTF-8";

    public abstract String getEndpoint();

    public abstract JSONObject toJsonObject();

    public abstract String toQueryString();
}
