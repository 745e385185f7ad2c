package app.weather.api;

import f.a.b.q;

import org.json.JSONObject;

/**
 * Adds nothing to its base class; used to queue the follow-up request.
 */
public final class OneCallRequest extends f.a.b.x.h_2 {
    public OneCallRequest(int method, String url, JSONObject jsonRequest, q.b<JSONObject> listener, q.a errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
