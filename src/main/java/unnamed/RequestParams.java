/*
 * Wraps a parameter map as a request, serialised as JSON or as a query string. The endpoint and
 * the charset come from BaseRequest.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RequestParams extends BaseRequest {
    public static String[] keyNames;

    public Map params;

    public RequestParams(Map params) {
        this.params = params;
    }

    @Override
    public final String getEndpoint() {
        return endpoint;
    }

    @Override
    public final JSONObject toJsonObject() {
        return new JSONObject(params);
    }

    @Override
    public final String toQueryString() {
        return JsonUtils.buildQuery(params, queryCharset);
    }

    /**
     * Builds the query from a copy without the date, action_type, time and ts keys. The params map
     * itself is not changed.
     */
    public final String filteredQuery() {
        Map filteredParams = new HashMap();
        for (String keyName : (Set<String>) params.keySet()) {
            if (keyName.equals("date") || keyName.equals("action_type") || keyName.equals("time")
                    || keyName.equals("ts")) {
                continue;
            }
            filteredParams.put(keyName, params.get(keyName));
        }
        return JsonUtils.buildQuery(filteredParams, queryCharset);
    }
}
