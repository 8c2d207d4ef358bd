/*
 * Each task stamps the time on the creating thread, so a start or end is timed when it happens
 * rather than when the thread runs; run then stores one record and tries to send everything.
 * Records sit as JSON arrays under per-kind keys ("launch", "terminate", "error") inside one JSON
 * string under "records" in Prefs. keep and send are static synchronized, so within the process an
 * append never falls between a send's read and its clear.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 1 starts a session (launch record, crash reporter), mode 0 ends it with its duration;
 * then everything stored is sent. The times are taken when the caller creates the task.
 */
final class SessionTask extends Thread {
    private final SessionInfo session;
    private final Context context;
    private final int mode;
    private long duration;

    SessionTask(SessionInfo session, Context context, int mode) {
        this.session = session;
        this.context = context;
        this.mode = mode;
        long now = System.currentTimeMillis();
        if (mode == 1) {
            session.start = now;
        } else {
            // Any mode other than 1 counts as an end. A start at 1000 and an end built at 61000
            // gives 60000 ms; with no start task, start is still 0, so the duration is the whole
            // current time.
            this.duration = now - session.start;
        }
    }

    public final void run() {
        try {
            String appKey = DeviceUtils.getAppKey(this.context, null);
            if (this.mode == 1) {
                // The listener is set before register, so it is in place once the reporter is
                // registered.
                this.session.crashReporter.setCrashHandler(this.session);
                this.session.crashReporter.register(this.context);
                keep(this.context, "launch", new LaunchInfo(this.context, appKey));
            } else {
                BaseRecord end = new BaseRecord();
                end.appKey = appKey;
                JSONObject object = new JSONObject();
                end.writeTo(object);
                object.put("duration", this.duration);
                keep(this.context, "terminate", new Item(object));
            }
            // Sending after every start or end lets earlier records, crash reports included, leave
            // with the next session event.
            send(this.context);
        } catch (Exception e) {
            // Any JSON, storage or network failure ends the task here, and kept records stay for
            // the next send.
            Logger.error("MobclickAgent", "session task failed", e);
        }
    }

    /**
     * Appends a valid record, as its writeTo writes it, to the stored list under key.
     */
    static synchronized void keep(Context context, String key, JsonSerializable record) throws JSONException {
        if (!record.isValid()) {
            // Invalid records are dropped without touching the store.
            return;
        }
        JSONObject object = new JSONObject();
        record.writeTo(object);
        SharedPreferences prefs = Prefs.getPreferences(context);
        // A missing value reads as "{}"; a stored string that is not valid JSON throws to the
        // caller.
        JSONObject stored = new JSONObject(prefs.getString("records", "{}"));
        JSONArray list = stored.optJSONArray(key);
        // JSONArray.put appends and returns the same array, so an existing list grows before the
        // whole object is written back.
        stored.put(key, (list == null ? new JSONArray() : list).put(object));
        prefs.edit().putString("records", stored.toString()).commit();
    }

    /**
     * Posts the stored lists in one JSON object; they leave the store only when the server takes them.
     */
    static synchronized void send(Context context) throws Exception {
        SharedPreferences prefs = Prefs.getPreferences(context);
        JSONObject stored = new JSONObject(prefs.getString("records", "{}"));
        JSONObject body = new JSONObject();
        Iterator keys = stored.keys();
        while (keys.hasNext()) {
            ItemList itemList = new ItemList();
            itemList.key = (String) keys.next();
            JSONArray list = stored.getJSONArray(itemList.key);
            for (int i = 0; i < list.length(); i++) {
                itemList.items.add(new Item(list.getJSONObject(i)));
            }
            // Lists that ItemList reports as invalid are left out of the body.
            if (itemList.isValid()) {
                itemList.writeTo(body);
            }
        }
        // With nothing to send, no request is made and the store is left as it is.
        if (body.length() > 0) {
            if (Config.request("/report", body.toString()) == null) {
                Logger.warn("MobclickAgent", "the server did not take the records; they stay");
            } else {
                // The whole "records" value is removed, including keys left out of the body;
                // because send is synchronized, no keep can land between the read and this
                // removal.
                prefs.edit().remove("records").commit();
            }
        }
    }
}
