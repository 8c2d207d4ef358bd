/*
 * Holds one error report made of a date, a time and a throwable's stack-trace text, and copies
 * these to and from a flat JSON object.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport extends BaseReport implements JsonSerializable {
    /**
     * content is stored under the JSON key "context", and readFrom and writeTo both use this field
     * so the two directions match.
     */
    private final String contextKey = "context";
    public String content;

    public ErrorReport() {
    }

    public ErrorReport(Throwable throwable) {
        this.content = stackTraceOf(throwable);
    }

    /**
     * Returns the stack trace text, its causes included. A null throwable or a write failure
     * gives null.
     */
    private static String stackTraceOf(Throwable exception) {
        String report = null;
        if (exception != null) {
            try {
                Writer result = new StringWriter();
                PrintWriter printWriter = new PrintWriter(result);
                exception.printStackTrace(printWriter);
                report = result.toString();
                // The PrintWriter is closed before the StringWriter it wraps, after the text has
                // been copied out.
                printWriter.close();
                result.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return report;
    }

    /**
     * A report without content is rejected before the base checks run.
     */
    public final boolean isValid() {
        if (this.content == null) {
            Logger.error("MobclickAgent", "mContent is not initialized");
            return false;
        }
        return super.isValid();
    }

    public final void readFrom(JSONObject jsonObject) {
        if (jsonObject != null) {
            // getString throws on the first missing key. The exception is printed and the fields
            // read before it stay set, so JSON without "context" keeps date and time and leaves
            // content unchanged.
            try {
                this.date = jsonObject.getString("date");
                this.time = jsonObject.getString("time");
                this.content = jsonObject.getString(this.contextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void writeTo(JSONObject object) throws JSONException {
        object.put("date", this.date);
        object.put("time", this.time);
        object.put(this.contextKey, this.content);
    }
}
