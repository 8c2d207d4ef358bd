/*
 * Lists the stored conversations and opens the chosen one. A conversation whose first message
 * failed to send goes back to the send form; any other opens in its conversation screen. The
 * new-feedback button is wired once, in onCreate.
 */
package com.umeng.fb.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import unnamed.ConversationAdapter;
import unnamed.ConversationData;
import unnamed.FeedbackLauncher;
import unnamed.FeedbackStore;
import unnamed.ItemErrorType;
import unnamed.NewFeedbackClickListener;
import unnamed.Rhelper;

/**
 * The player's conversations, newest first; a row opens its conversation, or the send form when
 * its first message was never sent.
 */
public class FeedbackConversations extends ListActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Rhelper r = Rhelper.of(this);
        setContentView(r.layout("fb_conversations"));
        findViewById(r.id("fb_new_btn")).setOnClickListener(new NewFeedbackClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A new adapter on each resume rereads FeedbackStore, so conversations created or sent
        // while another screen was in front appear on return.
        setListAdapter(new ConversationAdapter(this, FeedbackStore.conversations(this)));
    }

    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id)
    {
        final ConversationData data = (ConversationData)getListAdapter().getItem(position);
        // ConversationData sets PureFail only when its first message's state is Fail.
        if (data.errorType == ItemErrorType.PureFail)
        {
            FeedbackLauncher.startSendActivity(this, data);
        }
        else
        {
            FeedbackLauncher.startConversationActivity(this, data);
        }
    }
}
