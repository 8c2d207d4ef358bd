/*
 * Shows one stored feedback conversation with a reply box, and lets finished background sends
 * refresh whichever conversation is in front. onCreate loads the conversation named by the intent
 * and wires the reply button to SendMessageClickListener. onResume and onPause keep the static
 * shown field pointing at the visible instance, and refreshShown reloads that instance. Every
 * send, from here or from SendFeedback, goes through the static single-thread sendExecutor, which
 * initExecutor must create before any submit.
 */
package com.umeng.fb.ui;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConversationData;
import unnamed.FeedbackAdapter;
import unnamed.FeedbackStore;
import unnamed.Rhelper;
import unnamed.SendMessageClickListener;

/**
 * One conversation: its messages as bubbles and a reply box. Opened with the "feedback_id" extra.
 */
public class FeedbackConversation extends ListActivity
{
    public static String TAG = "FeedbackConversation";
    /** The one background thread of all feedback sends. */
    public static ExecutorService sendExecutor;
    /** The conversation on screen, refreshed when a send ends. */
    static FeedbackConversation shown;

    private EditText reply;
    private ConversationData data;
    private FeedbackAdapter adapter;

    /**
     * Creates the executor only once, so all sends run one after another on the same thread in
     * submit order. The context is not used.
     */
    public static void initExecutor(final Context context)
    {
        if (sendExecutor == null)
        {
            sendExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public static EditText getReply(final FeedbackConversation conversation)
    {
        return conversation.reply;
    }

    public static ConversationData getData(final FeedbackConversation conversation)
    {
        return conversation.data;
    }

    public static void setData(final FeedbackConversation conversation, final ConversationData data)
    {
        conversation.data = data;
    }

    public static FeedbackAdapter getAdapter(final FeedbackConversation conversation)
    {
        return conversation.adapter;
    }

    /**
     * Reloads the on-screen conversation from FeedbackStore by its id and hands the new data to
     * its adapter. When nothing is in front it does nothing, because onPause clears shown.
     */
    public static void refreshShown()
    {
        final FeedbackConversation conversation = shown;
        if (conversation != null)
        {
            conversation.data = FeedbackStore.loadConversation(conversation, conversation.data.feedbackId);
            conversation.adapter.setData(conversation.data);
            conversation.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Also when the system recreates this screen without FeedbackLauncher: replies need the executor.
        initExecutor(this);
        final Rhelper r = Rhelper.of(this);
        setContentView(r.layout("fb_conversation"));
        this.reply = (EditText)findViewById(r.id("fb_reply_content"));
        this.data = FeedbackStore.loadConversation(this, getIntent().getStringExtra("feedback_id"));
        this.adapter = new FeedbackAdapter(this, this.data);
        setListAdapter(this.adapter);
        findViewById(r.id("fb_reply_btn")).setOnClickListener(new SendMessageClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This is set before refreshShown so the reload applies to this instance and picks up
        // sends that finished while it was paused.
        shown = this;
        refreshShown();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        shown = null;
    }
}
