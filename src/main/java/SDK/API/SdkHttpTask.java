/*
 * Fetches the body of one URL off the main thread and hands it, decoded as UTF-8, to a listener on
 * the main thread. doGet stores the listener and starts the task. A failed read yields an empty
 * string.
 */
package SDK.API;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SdkHttpTask extends AsyncTask<String, Void, String> {
    private SdkHttpListener mListener;

    public SdkHttpTask(Context context) {
    }

    /**
     * An AsyncTask runs only once, so each instance serves a single doGet; a second call makes
     * execute throw IllegalStateException.
     */
    public void doGet(SdkHttpListener listener, String url) {
        mListener = listener;
        execute(url);
    }

    @Override
    protected String doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
            // Decoding only after the whole body is buffered keeps a multi-byte character that is
            // split across two reads intact.
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";    // no answer: GetRequestUserData gives errorCodeString
        }
    }

    @Override
    protected void onPostExecute(String info) {
        mListener.onResponse(info);
    }

    @Override
    protected void onCancelled() {
        mListener.onCancelled();
    }
}
