/*
 * Single no-argument callback method, invoked by a caller when an operation completes.
 */
package app.callback;

public interface SimpleCallback {
    void onComplete();

}
