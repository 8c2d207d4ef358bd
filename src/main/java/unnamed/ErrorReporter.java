/*
 * Static SDK helpers. They send exception reports to the MobileCoreReport service, build HTTP
 * clients and backend URLs, hash strings to hex, and start browser and share intents.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCoreReport;
import com.ironsource.mobilcore.SdkLog;

import java.security.MessageDigest;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * Exception reports, the SDK's HTTP client and backend URLs, and small sharing helpers.
 */
public final class ErrorReporter {

    /**
     * Sends "className###message###Class:line" to MobileCoreReport, as AgreementLoader does.
     */
    public static void reportException(Context context, String className, Exception e) {
        Intent report = new Intent(context, MobileCoreReport.class);
        StackTraceElement[] st = e.getStackTrace();
        // The location is the top stack frame as Class:line. A throwable with an empty stack gives
        // an empty third field.
        String where = st.length > 0 ? st[0].getClassName() + ":" + st[0].getLineNumber() : "";
        // The three fields are joined with ### into one extra that MobileCoreReport receives.
        report.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_ex", className + "###" + e.getMessage() + "###" + where);
        SdkLog.log("caught ex " + MobileCore.class.getName() + "###" + e.getMessage() + "###" + Log.getStackTraceString(e), 55);
        SdkLog.log("caught ex in MobileCore sent to MobileCore", 3);
        // The report is delivered by starting the service with the intent built above.
        context.startService(report);
    }

    /**
     * Same as reportException, under a second name.
     */
    public static void report(Context context, String className, Exception e) {
        reportException(context, className, e);
    }

    /** A new client for each caller (the tasks run at the same time), with 20 s timeouts. */
    public static HttpClient getHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        // Both the connect and socket timeouts are in milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }

    /**
     * The backend URL of an endpoint. The system property mobilcore.backend (scheme://host:port) replaces the host.
     */
    public static String getUrl(Context context, String endpoint) {
        return System.getProperty("mobilcore.backend", "https://developer.mobilecore.com") + "/mobilecore/mobilecore/" + endpoint;
    }

    /** MD5 of the value in hex: a safe file name. */
    public static String hashString(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            // MD5 gives 16 bytes, so the result is 32 lowercase hex characters. %02x prints a
            // negative byte as its unsigned value, so (byte) -1 becomes "ff".
            for (byte x : MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the result is the string's hashCode with its sign
            // bit cleared, in decimal.
            return String.valueOf(value.hashCode() & 0x7fffffff);
        }
    }

    /** The app's page in the store. */
    public static String getShareLink(Context context) {
        // The store page is built from this app's own package name.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Opens the URL in the browser; newTask starts it in a task of its own. */
    public static void openUrl(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            // NEW_TASK puts the browser in a task separate from the activity's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /** A text share of the item's "text" (and "subject"); null when it has no text. */
    public static Intent createIntent(JSONObject item) {
        // A null item or an empty "text" field gives null, and no intent is built.
        String text = item == null ? "" : item.optString("text");
        if (text.length() == 0) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.optString("subject"));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has no title. NEW_TASK lets a caller start it from outside an activity.
        return Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
