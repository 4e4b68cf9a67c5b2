/*
 * Moves request data onto an HttpURLConnection and reads response streams back as text. HttpClient
 * calls setHeaders and writeBody before connecting, then readStream for the response or error
 * body; closeQuietly is used by both so that closing never throws.
 */
package network.http;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 流操作工具
 */
class StreamUtils {
    /**
     * 设置请求头
     *
     * @param request    req
     * @param connection 连接
     */
    static void setHeaders(HttpRequest request, HttpURLConnection connection) {
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 写请求正文
     */
    static void writeBody(HttpRequest request, HttpURLConnection connection) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so a request without a body never opens an
        // output stream.
        if (!TextUtils.isEmpty(request.body)) {
            DataOutputStream dos = null;
            try {
                connection.setDoOutput(true);
                // The lookup is case-sensitive on the headers map, so only the lowercase key
                // "content-encoding" turns on gzip.
                String contentEncoding = request.headers.get("content-encoding");
                if ("gzip".equals(contentEncoding)) {
                    dos = new DataOutputStream(new GZIPOutputStream(connection.getOutputStream()));
                } else {
                    dos = new DataOutputStream(connection.getOutputStream());
                }
                // The body is sent as UTF-8.
                dos.write(request.body.getBytes("UTF-8"));
                dos.flush();
            } finally {
                // Closing the GZIPOutputStream writes the gzip trailer, which flush alone does
                // not; it also closes the connection's output stream.
                closeQuietly(dos);
            }
        }
    }

    /**
     * 输出文本流
     *
     * @param stream 输入流
     * @return 文本字符串
     * @throws IOException 异常
     */
    static String readStream(final InputStream stream) throws IOException {
        if (null != stream) {
            BufferedReader reader = null;
            try {
                final StringBuilder sb = new StringBuilder();
                String line;
                // Uses the platform default charset, and readLine drops line breaks, so "a\nb"
                // comes back as "ab".
                reader = new BufferedReader(new InputStreamReader(stream));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } finally {
                closeQuietly(reader);
                // The caller's stream is closed here too, so it cannot be read again afterwards.
                closeQuietly(stream);
            }
        } else {
            return "";
        }
    }

    /**
     * 关闭
     *
     * @param closeable closeable
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
            // ignore
        }
    }
}
