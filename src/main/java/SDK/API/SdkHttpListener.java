/*
 * Callbacks for an HTTP request: either the response body text or a cancellation.
 */
package SDK.API;

public interface SdkHttpListener
{
    void onResponse(String info);

    void onCancelled();
}
