/*
 * A Runnable meant to run off the main thread. It posts the reply as JSON, and on success stores
 * state OK plus the server's replies through FeedbackStore. On any failure it marks the reply
 * Fail. Either way it refreshes the conversation on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.ui.FeedbackConversation;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts one stored message to the feedback server, stores its new state (OK, or Fail) with the
 * developer replies the server answers with, then refreshes the conversation on screen.
 */
public final class FeedbackSendTask implements Runnable
{
    final JSONObject reply;
    final Context context;

    public FeedbackSendTask(final JSONObject reply, final Context context)
    {
        this.reply = reply;
        this.context = context;
    }

    @Override
    public final void run()
    {
        // A null reply posts nothing and triggers no refresh.
        if (this.reply == null)
        {
            return;
        }
        try
        {
            // The system property "feedback.server" points runs at another server.
            final HttpURLConnection connection = (HttpURLConnection)new URL(System.getProperty("feedback.server", "http://feedback.example") + "/feedback").openConnection();
            // The connect and read timeouts are both 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Turning on output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            final OutputStream out = connection.getOutputStream();
            out.write(this.reply.toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes the whole body one token. An empty body throws and the reply
            // is marked Fail.
            final JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            // A missing "replies" array gives null, so only the state changes.
            FeedbackStore.update(this.context, this.reply, FeedbackItem.State.OK, answer.optJSONArray("replies"));
        }
        catch (Exception exception)
        {
            Logger.error("FeedbackSendTask", String.valueOf(exception));
            // An error status, bad JSON or a network failure all end here.
            FeedbackStore.markFailed(this.context, this.reply);
        }
        // The refresh is posted to the main looper because the UI is updated there, and it runs
        // after both success and failure.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                FeedbackConversation.refreshShown();
            }
        });
    }
}
