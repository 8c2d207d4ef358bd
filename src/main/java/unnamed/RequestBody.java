/*
 * Keeps only the target url and an extra string; subclasses supply both body forms, a tag and how
 * setExtra stores its value.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A body for ApiClient: a JSON object, or else the parameter string.
 */
public abstract class RequestBody {
    /**
     * The fully qualified name of RequestBody, shared by subclasses.
     */
    protected static final String TAG = RequestBody.class.getName();
    /** Where to send it; empty means the list address on SdkConfig.serverHosts. */
    final String url;
    protected String extra;

    public RequestBody(String url) {
        this.url = url;
    }

    public abstract JSONObject getJsonBody();

    public abstract String getTag();

    public abstract String getParamString();

    public abstract void setExtra(String extra);
}
