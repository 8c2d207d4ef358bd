/*
 * Downloads the slider's JSON configuration off the main thread and hands it to SliderManager.
 * fetchConfig builds the request URL from the reporter's endpoint, the app's package name and its
 * version code. It keeps the body only when it parses with a "slider" object, then stores the
 * response's Last-Modified time in preferences and writes the body to sliderConfig.json in the
 * asset directory. onPostExecute runs on the main thread, sets the manager's ready flag and
 * applies the config. A null or empty result leaves the manager untouched.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigFetchTask extends AsyncTask {
    private SliderManager slider;

    ConfigFetchTask(SliderManager sliderManager) {
        this.slider = sliderManager;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchConfig();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String config = (String) result;
        if (!TextUtils.isEmpty(config)) {
            this.slider.ready = true;
            this.slider.applyConfig(config);
        }
    }

    private String fetchConfig() {
        boolean valid = true;
        HttpURLConnection connection = null;
        try {
            // MessageFormat fills {0} with the package name and {1} with the version code, which
            // is passed as a string so MessageFormat does not group it: version 1234 gives
            // appVersion=1234, not 1,234. getVersionCode gives -1 when the package lookup fails.
            connection = (HttpURLConnection) new URL(MessageFormat.format(ErrorReporter.getUrl(this.slider.context, "widgetSliderAppData") + "?appId={0}&appVersion={1}", new Object[]{this.slider.context.getPackageName(), String.valueOf(this.slider.getVersionCode())})).openConnection();
            connection.setConnectTimeout(20000);
            connection.connect();
            // getLastModified returns 0 when the response has no Last-Modified header, and that 0
            // is what gets stored below.
            long lastModified = connection.getLastModified();
            this.slider.sp.getLong("configJsonLastModified", 0);
            int responseCode = connection.getResponseCode();
            // Only 200 and 201 count as success; any other code ends the fetch with null, and the
            // finally block still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[1024];
                // Copies the decoded text in chunks of up to 1024 chars until read returns -1 at
                // the end of the stream.
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                inputStream.close();
                String content = stringWriter.toString();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // The parse is only a check: text that is not JSON or has no "slider"
                        // object is neither stored nor returned.
                        new JSONObject(content).getJSONObject("slider");
                    } catch (JSONException e) {
                        valid = false;
                    }
                    if (valid) {
                        // commit writes synchronously, which is acceptable here because this runs
                        // on the background thread.
                        this.slider.sp.edit().putLong("configJsonLastModified", lastModified).commit();
                        File file = new File(this.slider.assetPath, "sliderConfig.json");
                        // try-with-resources closes the writer even when write throws; an
                        // IOException from writing falls to the outer catch, so the method returns
                        // null and the new config is not applied, although the timestamp is
                        // already saved.
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
                            bufferedWriter.write(content);
                        }
                        return content;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.slider.reportError(e);
        } catch (IOException e) {
            e.printStackTrace();
            this.slider.reportError(e);
        } finally {
            // also closes the response stream when reading it failed
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
