package com.c.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Stands in for the shrunk name of android-async-http's JsonHttpResponseHandler (1.4.9):
 * a(JSONObject) gets a JSON object answer, a(int) the status code of a failure.
 */
public abstract class k extends JsonHttpResponseHandler {

    public abstract void a(JSONObject response);

    public abstract void a(int statusCode);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        a(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
            Throwable throwable) {
        a(statusCode);
    }
}
