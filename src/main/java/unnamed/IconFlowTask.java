/*
 * Off the UI thread, fetches a text body from a URL built by ErrorReporter.getUrl and stores the
 * whole body on the IconOffer. On success it hands control back to IconOffer.runFlow on the UI
 * thread. doInBackground returns a Boolean success flag that onPostExecute unboxes. A non-200
 * status, a protocol error or an I/O error gives false, and then only a log line is written.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

public final class IconFlowTask extends AsyncTask<Object, Object, Object>
{
    public IconFlowTask(com.ironsource.mobilcore.IconOffer targetOffer)
    {
        target = targetOffer;
    }

    protected final Object doInBackground(Object[] params) {
        // The params are ignored; the offer passed to the constructor is the only input.
        return downloadFlow();
    }

    protected final void onPostExecute(Object result) {
        // The cast holds because downloadFlow only returns Boolean.valueOf results.
        if (((Boolean)result).booleanValue()) {
            com.ironsource.mobilcore.SdkLog.log("icon offer | got flow file from web successfully", 55);
            // Passes back IconOffer.getContext(target), the same value used to build the request URL.
            com.ironsource.mobilcore.IconOffer.runFlow(target, com.ironsource.mobilcore.IconOffer.getContext(target));
        }
        else
            com.ironsource.mobilcore.SdkLog.log("icon offer  | failed to get flow file from web", 55);
    }

    private Boolean downloadFlow()
    {
        // The endpoint name "dropIcon" is combined with IconOffer.getContext(target) by ErrorReporter.getUrl.
        String url = ErrorReporter.getUrl(com.ironsource.mobilcore.IconOffer.getContext(target), "dropIcon");

        try
        {
            StringBuilder sb = new StringBuilder();
            HttpGet get = new HttpGet(url);
            // execute blocks on the network, which is why this runs from doInBackground.
            HttpResponse response = ErrorReporter.getHttpClient().execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any other status, e.g. 404, skips the body and falls through to false without
            // touching the offer's HTML.
            if (statusCode == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                // try-with-resources closes the reader, and the entity stream with it, on both the
                // return and an exception.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(content))) {
                    // The loop ends only through the return at end of stream, not through a loop
                    // condition.
                    do {
                        String line = reader.readLine();
                        // At end of stream the lines, each ended by a line break, are stored on the
                        // target before success is returned.
                        if (line == null) {
                            com.ironsource.mobilcore.IconOffer.setHtml(target, sb.toString());
                            return Boolean.valueOf(true);
                        }
                        sb.append(line).append('\n');
                    }while (true);
                }
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return Boolean.valueOf(false);
    }

    private com.ironsource.mobilcore.IconOffer target;
}
