package app.callback;

// Passes a string response or an error message.
public interface StringCallback {
    void onSuccess(String response);

    void onError(String errorMessage);

}
