// Stand-in for the leaderboard service: the failure of a request that was cancelled.
package com.scoreloop.client.android.core.controller;

public class RequestCancelledException extends Exception {
}
