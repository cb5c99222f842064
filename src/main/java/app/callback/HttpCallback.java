/*
 * Gets the outcome of HttpHelper.request: the body through onSuccess, or the exception's text
 * through onFailure.
 */
package app.callback;

public interface HttpCallback<T> {
    void onSuccess(String response);

    void onFailure(String e);
}
