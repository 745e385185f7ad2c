/*
 * A plain JsonObjectRequest subtype with no added behaviour. Because it does not override
 * parseNetworkResponse, its status code never triggers a further fallback.
 */
package app.weather.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public final class OneCallRequest extends JsonObjectRequest {
    public OneCallRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
