/*
 * Requests each offer's impression URL on a background thread and reports the results through
 * Utils with code 27. It works on a clone of the list returned by Utils.getOffers, sets a result
 * on each entry, and hands that list to onPostExecute on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.ironsource.mobilcore.OffersList;
import com.ironsource.mobilcore.Utils;
import com.ironsource.mobilcore.SdkLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class ImpressionCheckTask extends AsyncTask {
    private Utils utils;

    public ImpressionCheckTask(Utils utils) {
        this.utils = utils;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchImpressions();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.utils.report(27, (OffersList) result);
    }

    private OffersList fetchImpressions() {
        OffersList offersList = (OffersList) Utils.getOffers(this.utils).clone();
        // One client serves every request in turn, so each response body must be consumed before
        // the next execute.
        HttpClient httpClient = ErrorReporter.getHttpClient();
        int i = 0;
        while (i < offersList.size()) {
            String url = offersList.get(i).impressionUrl;
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpResponse response = httpClient.execute(httpGet);
                // Releases the connection, so the next request can run on this client.
                EntityUtils.consume(response.getEntity());
                int statusCode = response.getStatusLine().getStatusCode();
                // The HTTP status code becomes the result, for example 200 or 404. Any exception,
                // including one from a malformed URL, stores -1 instead, and the loop moves on to
                // the next offer.
                offersList.get(i).setImpressionResult(statusCode);
            } catch (Exception e) {
                offersList.get(i).setImpressionResult(-1);
                SdkLog.log("Error Impression: " + e.getLocalizedMessage(), 55);
            }
            i++;
        }
        return offersList;
    }
}
