/*
 * IntentService that posts each report to the backend. It turns every extra of the intent into a
 * form field, encodes the fields as UTF-8 form data and sends them with ErrorReporter's HTTP
 * client to the "report" URL. IntentService runs onHandleIntent on its worker thread, one intent
 * at a time, so the network call stays off the UI thread.
 */
package com.ironsource.mobilcore;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ErrorReporter;

/**
 * Sends each report intent's extras (timer, type, token, exception, events) to the backend's "report" endpoint as a form.
 */
public class MobileCoreReport extends IntentService {

    public MobileCoreReport() {
        super("MobileCoreReport");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with no extras, sends nothing.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
        for (String key : extras.keySet()) {
            // String.valueOf turns every value into text; for example, an int extra 3 becomes "3"
            // and a null value becomes "null".
            form.add(new BasicNameValuePair(key, String.valueOf(extras.get(key))));
        }
        try {
            HttpPost post = new HttpPost(ErrorReporter.getUrl(this, "report"));
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            HttpResponse response = ErrorReporter.getHttpClient().execute(post);
            // Only the status code is logged; the response body is not read.
            SdkLog.log("report sent: " + response.getStatusLine().getStatusCode(), 55);
        } catch (Exception e) {
            // not reported again: the report itself failed
            SdkLog.log("report failed: " + e.getMessage(), 2);
        }
    }
}
