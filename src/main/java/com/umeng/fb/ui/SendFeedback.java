/*
 * Turns typed feedback into a stored message, an open conversation screen and a background post.
 * onCreate reads the optional "feedback_id" extra, and when it is present fills the box with that
 * conversation's first message. send then branches on the same field, either saving a new reply or
 * resending the old one.
 */
package com.umeng.fb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackApi;
import unnamed.FeedbackLauncher;
import unnamed.FeedbackSendTask;
import unnamed.FeedbackStore;
import unnamed.Rhelper;
import unnamed.SendFeedbackClickListener;

/**
 * The form for new feedback. Sending stores the message, opens its conversation and posts it in
 * the background. With the "feedback_id" extra (a conversation whose first message was never sent)
 * the form holds that message, and sending posts it again in its conversation.
 */
public class SendFeedback extends Activity
{
    private EditText content;
    private String feedbackId;

    public static EditText getContent(final SendFeedback feedback)
    {
        return feedback.content;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Rhelper r = Rhelper.of(this);
        setContentView(r.layout("fb_send_feedback"));
        this.content = (EditText)findViewById(r.id("fb_content"));
        this.feedbackId = getIntent().getStringExtra("feedback_id");
        if (this.feedbackId != null)
        {
            // Only the first message is loaded, because a conversation comes back to this form
            // only when its first message failed.
            this.content.setText(FeedbackStore.loadConversation(this, this.feedbackId).get(0).getContent());
        }
        findViewById(r.id("fb_list_btn")).setOnClickListener(new SendFeedbackClickListener(this));
        findViewById(r.id("fb_send_btn")).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                send();
            }
        });
    }

    final void send()
    {
        final String text = this.content.getText().toString();
        // Blank or whitespace-only text sends nothing and leaves the form open.
        if (text.trim().length() == 0)
        {
            return;
        }
        try
        {
            final JSONObject reply;
            if (this.feedbackId == null)
            {
                reply = FeedbackApi.buildReply(this, text, null);
                FeedbackStore.saveReply(this, reply);
            }
            else
            {
                // Both branches yield a JSON reply whose "feedback_id" picks the conversation to
                // open and which the send task posts.
                reply = FeedbackStore.resend(this, this.feedbackId, text);
            }
            // The conversation is opened from the store before the post starts, so the stored
            // message shows before any answer arrives.
            FeedbackLauncher.startConversationActivity(this, FeedbackStore.loadConversation(this, reply.getString("feedback_id")));
            // sendExecutor is static and stays null until FeedbackConversation.initExecutor runs,
            // so that call must already have happened.
            FeedbackConversation.sendExecutor.submit(new FeedbackSendTask(reply, this));
            finish();
        }
        catch (JSONException exception)
        {
            // Any JSONException, for example a reply without "feedback_id", keeps the form open
            // and shows the message as a toast; nothing is submitted.
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
