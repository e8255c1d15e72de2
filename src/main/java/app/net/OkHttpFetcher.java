/*
 * Fetches an image request over HTTP with OkHttp and hands back the response body as a stream.
 * loadData builds and runs the call, keeping the call, the body and the wrapped stream in fields.
 * cancel may arrive from another thread to stop the call, and cleanup closes the stream and then
 * the body.
 */
package app.net;

import app.fetch.DataFetcher;

import model.ImageRequest;

import streams.ContentLengthStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import load.Priority;

public class OkHttpFetcher implements DataFetcher<InputStream> {

    public final Call.Factory callFactory;
    public final ImageRequest model;
    public InputStream stream;
    public ResponseBody response;
    /**
     * Volatile so that a cancel on another thread sees the call that loadData set.
     */
    public volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, ImageRequest model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void cleanup() {

        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
          // Ignored
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public String getId() {
        return model.getCacheKey();
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().break__3(model.toUrlString());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.if__5(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response;
        // Stored before execute blocks, so cancel can reach the call while the request is in
        // flight.
        call = callFactory.newCall(request);

        response = call.execute();
        // Kept before the status check so cleanup can still close the body when a failed response
        // throws below.
        this.response = response.body();

        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // The declared length, which OkHttp reports as -1 when unknown, goes to the wrapper along
        // with the raw byte stream.
        long contentLength = this.response.contentLength();
        stream = ContentLengthStream.wrap(this.response.byteStream(), contentLength);
        return stream;
    }
}
