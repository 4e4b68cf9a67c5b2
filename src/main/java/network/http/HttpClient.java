/*
 * Runs an HTTPS request on the NETWORK pool and hands the HttpResult to a callback on the MAIN
 * pool. execute submits performRequest through TaskDispatcher. performRequest builds the URL with
 * its query via openConnection, requires an HttpsURLConnection, sets method and headers, writes
 * the body, then reads either the response or the error stream. Any exception inside the request
 * becomes an HttpResult with code -998, so HttpCallback.onSuccess also receives failed results and
 * callers should check isSuccess.
 */
package network.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * 请求客户端
 */
public class HttpClient {

    /**
     * 请求网络
     * <p>
     * 主线程回调
     *
     * @param request  请求
     * @param callback 回调
     */
    public static void execute(final HttpRequest request, final HttpCallback callback) {
        try {
            TaskDispatcher dispatcher = TaskDispatcher.getInstance();
            // performRequest turns every failure into an HttpResult, so the onError path is
            // normally not taken.
            Callable<HttpResult> task = () -> performRequest(request);
            AsyncCallback<HttpResult> asyncCallback = new AsyncCallback<HttpResult>() {
                @Override
                public void onError(Exception error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onSuccess(HttpResult value) {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                }
            };
            // NETWORK maps to the io pool, and the result is reposted to MAIN because the two
            // types differ.
            dispatcher.submitWithCallback(
                    ExecutorType.NETWORK, ExecutorType.MAIN, task, asyncCallback
            );
        } catch (Exception e) {
            callback.onError(e);
        }
    }


    /**
     * 输出返回数据
     *
     * @param conn 连接
     * @return 数据
     * @throws IOException 异常
     */
    private static String readResponse(HttpURLConnection conn) throws IOException {
        String contentEncoding = conn.getContentEncoding();
        // Only an exact "gzip" Content-Encoding is decompressed; any other value, or none, is read
        // as-is.
        if ("gzip".equals(contentEncoding)) {
            return StreamUtils.readStream(new GZIPInputStream(conn.getInputStream()));
        }
        return StreamUtils.readStream(conn.getInputStream());
    }

    private static URLConnection openConnection(HttpRequest request) throws HttpException, IOException {
        // A prefix check only: both http and https URLs pass here, and the scheme is enforced
        // later in performRequest.
        if (!request.url.startsWith("http")) {
            throw new HttpException("There is no HOST for the provided url: " + request.url);
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(request.url);
        // Only values are URL-encoded, not keys; a URL that already has a query gets '&'.
        if (request.params != null && !request.params.isEmpty()) {
            // 字符串拼接
            int i = 0;
            for (Map.Entry<String, String> item : request.params.entrySet()) {
                try {
                    if (i == 0) {
                        buffer.append(request.url.contains("?") ? "&" : "?");
                    } else {
                        buffer.append("&");
                    }
                    buffer.append(String.format("%s=%s", item.getKey(), URLEncoder.encode(item.getValue(), "UTF-8")));
                    // i counts only appended entries, so if an entry is skipped the next one still
                    // gets the first separator.
                    i++;
                } catch (UnsupportedEncodingException e) {
                    // If the method is called with an unsupported encoding,
                    // then an UnsupportedEncodingException is thrown.
                    // Do nothing ,consume UnsupportedEncodingException
                }
            }
        }
        URL api = new URL(buffer.toString());
        URLConnection urlConnection = api.openConnection();
        urlConnection.setConnectTimeout(request.connectTimeout);
        urlConnection.setReadTimeout(request.readTimeout);
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(true);
        return urlConnection;
    }

    /**
     * 请求处理器
     *
     * @param request 请求
     * @return 结果
     */
    private static HttpResult performRequest(HttpRequest request) {
        HttpsURLConnection connection = null;
        try {
            URLConnection urlConnection = openConnection(request);
            // A plain http URL yields a non-HTTPS HttpURLConnection, so it fails here and ends as
            // a -998 result.
            if (urlConnection instanceof HttpsURLConnection) {
                connection = (HttpsURLConnection) urlConnection;
            } else {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }
            /**
             * 设置请求类型
             */
            connection.setRequestMethod(request.method);
            /**
             * 设置请求头
             */
            StreamUtils.setHeaders(request, connection);


            // 写请求正文
            StreamUtils.writeBody(request, connection);
            // Method and headers are set before writeBody because opening the output stream
            // connects, and a connected HttpURLConnection rejects further setup; connect() is then
            // a no-op if already connected.
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Same 2xx range as HttpResult.isSuccess, e.g. 204 succeeds while 304 goes to the
            // error branch.
            boolean successful = responseCode >= 200 && responseCode < 300;
            HttpResult result;
            if (successful) {
                result = new HttpResult(responseCode, readResponse(connection), null);
            } else {
                // A missing error stream gives an empty errorBody rather than null, since
                // readStream returns "" for null.
                result = new HttpResult(responseCode, null, new HttpException("Http Error",
                        StreamUtils.readStream(connection.getErrorStream()),
                        responseCode));
            }
            return result;
        } catch (Exception e) {
            // Bad URLs, timeouts, IO errors and the https check all end here, with the caught
            // exception kept as the cause.
            return new HttpResult(-998, null, new HttpException("Exception", e));
        } finally {
            // Null when openConnection or the https check failed, so there is nothing to release.
            if (connection != null) {
                // 断开连接
                connection.disconnect();
            }
        }
    }
}
