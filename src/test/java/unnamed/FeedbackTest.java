/*
 * Robolectric tests of the feedback screens, run against a local FeedbackServer whose address is
 * passed through the "feedback.server" system property and cleared after each test. Helpers walk
 * the screens as a user would: they press buttons found by resource name, follow the activity each
 * screen starts and read rows built by the conversation's adapter. Sends run on
 * FeedbackConversation.sendExecutor and post their results to the main thread. Tests therefore
 * call drain before checking a result, and they block the executor with a latch task when they
 * need to see a message's state before it is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ironsource.mobilcore.org.GameActivity;
import com.umeng.fb.ui.FeedbackConversation;
import com.umeng.fb.ui.FeedbackConversations;
import com.umeng.fb.ui.SendFeedback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
    FeedbackServer server;

    @Before
    public void start() throws Exception
    {
        server = new FeedbackServer();
        System.setProperty("feedback.server", server.url());
    }

    @After
    public void stop()
    {
        server.stop();
        System.clearProperty("feedback.server");
    }

    /** Waits for the queued sends, then runs what they posted to the main thread. */
    static void drain() throws Exception
    {
        // Waiting on the future of an empty task returns once the sends queued ahead of it have
        // run, as long as the executor runs tasks in order; the 10-second limit fails the test
        // rather than hanging it.
        FeedbackConversation.sendExecutor.submit(() -> null).get(10, TimeUnit.SECONDS);
        // The sends post their view updates to the main looper, which only runs them when idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type)
    {
        // The next started intent is consumed here and its target class checked; the same intent
        // then builds the activity so that its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, String id)
    {
        // Ids are looked up by resource name through Rhelper, and performClick runs the button's
        // listener at once.
        activity.findViewById(Rhelper.of(activity).id(id)).performClick();
    }

    static TextView view(View row, String id)
    {
        return (TextView)row.findViewById(Rhelper.of(row.getContext()).id(id));
    }

    static View row(FeedbackConversation conversation, int n)
    {
        // Passing no convertView builds a new row from the adapter's current data each time.
        return FeedbackConversation.getAdapter(conversation).getView(n, null, null);
    }

    static String state(FeedbackConversation conversation, int n)
    {
        // The row's state field shows "Sending…", "Sending again…" or "Not sent", or, once the
        // message is sent, a date and time.
        return view(row(conversation, n), "umeng_fb_stateOrTime").getText().toString();
    }

    static FeedbackConversation sendNew(String text)
    {
        SendFeedback form = Robolectric.buildActivity(SendFeedback.class).setup().get();
        SendFeedback.getContent(form).setText(text);
        click(form, "fb_send_btn");
        // The form finishes itself after sending and starts the conversation, which next then
        // builds.
        assertTrue(form.isFinishing());
        return next(form, FeedbackConversation.class);
    }

    static void reply(FeedbackConversation conversation, String text)
    {
        FeedbackConversation.getReply(conversation).setText(text);
        click(conversation, "fb_reply_btn");
    }

    @Test
    public void menuOpensSendFormWhoseButtonListsConversations()
    {
        GameActivity.instance = Robolectric.buildActivity(GameActivity.class).get();
        GameActivity.openFeedback();
        SendFeedback form = next(GameActivity.instance, SendFeedback.class);
        click(form, "fb_list_btn");
        next(form, FeedbackConversations.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void newFeedbackIsStoredSendingThenSentWithItsTime() throws Exception
    {
        FeedbackConversation.initExecutor(null);
        CountDownLatch hold = new CountDownLatch(1);
        // This task keeps the executor busy for up to 10 seconds, so the send queued after it
        // waits and the row can be checked while still "Sending…"; countDown then lets it run.
        FeedbackConversation.sendExecutor.submit(() -> hold.await(10, TimeUnit.SECONDS));
        FeedbackConversation conversation = sendNew("The game stops at level 3");
        assertEquals("Sending…", state(conversation, 0));
        hold.countDown();
        drain();
        // Once sent, the state shows the send time: a four-digit year, month and day, then hours
        // and minutes.
        assertTrue(state(conversation, 0).matches("\\d{4}-\\d+-\\d+ \\d\\d:\\d\\d"));
        String id = FeedbackConversation.getData(conversation).feedbackId;
        // The server stored the message under the feedbackId the conversation holds.
        assertEquals("The game stops at level 3", server.messages(id).getJSONObject(0).getString("content"));
    }

    @Test
    public void listShowsEachConversationAndOpensItOrTheSendForm() throws Exception
    {
        String first = FeedbackConversation.getData(sendNew("First")).feedbackId;
        // A short pause gives the two conversations different times; the list puts the newer
        // first, so "First" is at position 1.
        Thread.sleep(5);
        sendNew("Second");
        drain();
        FeedbackConversations list = Robolectric.buildActivity(FeedbackConversations.class).setup().get();
        ConversationAdapter adapter = (ConversationAdapter)list.getListAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("First", view(adapter.getView(1, null, null), "fb_title").getText().toString());
        // Clicking position 1 opens the older conversation, checked by its feedbackId.
        list.getListView().performItemClick(null, 1, 1);
        assertEquals(first, FeedbackConversation.getData(next(list, FeedbackConversation.class)).feedbackId);
        click(list, "fb_new_btn");
        next(list, SendFeedback.class);
    }

    @Test
    public void replyIsSentAndDeveloperRepliesComeBackWithTheAnswer() throws Exception
    {
        FeedbackConversation conversation = sendNew("Sound is off");
        drain();
        String id = FeedbackConversation.getData(conversation).feedbackId;
        // The server holds a developer reply before the user replies, so the reply should come
        // back with the answer to the user's send.
        server.addReply(id, "Fixed in 1.1");
        reply(conversation, "Still off");
        // The user's reply shows at once, before it is sent: the first message and the reply make
        // 2 rows, and after the send the developer's reply makes 3.
        assertEquals(2, FeedbackConversation.getAdapter(conversation).getCount());
        drain();
        assertEquals(2, server.messages(id).length());
        assertEquals(3, FeedbackConversation.getAdapter(conversation).getCount());
        View dev = row(conversation, 2);
        assertEquals("Fixed in 1.1", view(dev, "umeng_fb_atomtxt").getText().toString());
        // Developer rows hide the right margin and the user's rows keep it, which sets the two
        // apart.
        assertEquals(View.GONE, dev.findViewById(Rhelper.of(conversation).id("umeng_fb_atom_right_margin")).getVisibility());
        assertEquals(View.VISIBLE, row(conversation, 1).findViewById(Rhelper.of(conversation).id("umeng_fb_atom_right_margin")).getVisibility());
    }

    @Test
    public void blankReplyIsIgnoredAndTooLongOneRefused() throws Exception
    {
        FeedbackConversation conversation = sendNew("Hi");
        drain();
        // A reply of spaces is dropped without a message, while 141 characters is refused with the
        // too-long toast.
        reply(conversation, "   ");
        reply(conversation, new String(new char[141]).replace('\0', 'a'));
        assertEquals(conversation.getString(Rhelper.of(conversation).string("UMContentTooLong")), ShadowToast.getTextOfLatestToast());
        drain();
        // Neither reply was added or sent: one row, and the server holds only the first message.
        assertEquals(1, FeedbackConversation.getAdapter(conversation).getCount());
        assertEquals(1, server.messages(FeedbackConversation.getData(conversation).feedbackId).length());
    }

    /** From the list, the failed conversation's row opens the form holding its message; sending posts it again. */
    static FeedbackConversation sendAgain(String text)
    {
        FeedbackConversations list = Robolectric.buildActivity(FeedbackConversations.class).setup().get();
        // The only conversation is the failed one, at position 0, and its row opens the send form
        // rather than the conversation.
        list.getListView().performItemClick(null, 0, 0);
        SendFeedback form = next(list, SendFeedback.class);
        assertEquals(text, SendFeedback.getContent(form).getText().toString());
        click(form, "fb_send_btn");
        return next(form, FeedbackConversation.class);
    }

    @Test
    public void sendWithServerDownIsMarkedFailedThenSentAgainFromTheList() throws Exception
    {
        // With the server down the send fails: the row reads "Not sent" in red and the item's
        // errorType is PureFail.
        server.stop();
        FeedbackConversation conversation = sendNew("Hello");
        drain();
        assertEquals("Not sent", state(conversation, 0));
        assertEquals(0xFFFF0000, view(row(conversation, 0), "umeng_fb_stateOrTime").getCurrentTextColor());
        assertEquals(ItemErrorType.PureFail, FeedbackConversation.getData(conversation).errorType);
        String id = FeedbackConversation.getData(conversation).feedbackId;

        // A second try with the server still down fails the same way.
        conversation = sendAgain("Hello");
        drain();
        assertEquals("Not sent", state(conversation, 0));
        // The new server may listen at another address, so the property is set again before the
        // next send.
        server = new FeedbackServer();
        System.setProperty("feedback.server", server.url());
        CountDownLatch hold = new CountDownLatch(1);
        // Blocking the executor again shows the resend state "Sending again…" before the send
        // runs.
        FeedbackConversation.sendExecutor.submit(() -> hold.await(10, TimeUnit.SECONDS));
        conversation = sendAgain("Hello");
        assertEquals("Sending again…", state(conversation, 0));
        hold.countDown();
        drain();
        assertTrue(state(conversation, 0).matches("\\d{4}-\\d+-\\d+ \\d\\d:\\d\\d"));
        // The resend keeps the same row and id: one row here and one message on the server under
        // the first id.
        assertEquals(1, FeedbackConversation.getAdapter(conversation).getCount());
        assertEquals(1, server.messages(id).length());
        assertEquals("Hello", server.messages(id).getJSONObject(0).getString("content"));
    }
}
