package network.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求消息
 */
public class HttpRequest {
    /**
     * 请求方法
     */
    String method;

    /**
     * The URL must use https, or performRequest returns a -998 result.
     */
    String url;

    /**
     * 请求头
     */
    Map<String, String> headers;
    /**
     * 请求参数，拼接到URL中
     */
    Map<String, String> params;
    /**
     * 请求正文
     */
    String body;
    /**
     * 读取超时时间
     */
    int readTimeout = 60 * 1000;
    /**
     * 连接超时时间
     */
    int connectTimeout = 60 * 1000;

    /**
     * 请求连接
     *
     * @param method  请求方法
     * @param url     请求URL
     * @param headers 请求头参数
     * @param params  请求参数
     */
    public HttpRequest(String method, String url, Map<String, String> headers, Map<String, String> params) {
        this.method = method;
        this.url = url;
        // Null maps are replaced with empty HashMaps, so addHeader and the parameter loop never
        // meet null.
        this.headers = headers == null ? new HashMap<String, String>() : headers;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    /**
     * 添加请求头
     *
     * @param key   键名
     * @param value 键值
     */
    public void addHeader(String key, String value) {
        // The map passed to the constructor is stored directly, so this mutates the caller's map,
        // and an immutable map will throw.
        this.headers.put(key, value);
    }

    /**
     * 设置连接超时时间
     *
     * @param millis 连接超时毫秒
     */
    public void setConnectTimeout(int millis) {
        // The value is in milliseconds, and 0 means no timeout to URLConnection, where a negative
        // value throws.
        this.connectTimeout = millis;
    }

    /**
     * 设置读取超时时间
     * 读超时：建立链接，并且在等待服务器端返回数据的时候，如果超过了读超时设置的时间，则会读超时。
     *
     * @param millis 读取数据超时毫秒
     */
    public void setReadTimeout(int millis) {
        this.readTimeout = millis;
    }

    /**
     * 请求连接
     * @param method      请求方法
     * @param url         请求URL
     * @param headers     请求头参数
     * @param params      请求参数
     * @param body        请求body
     */
    public HttpRequest(String method, String url, Map<String, String> headers, Map<String, String> params, String body) {
        // The body is set after the constructor call, so a null body means nothing is written.
        this(method, url, headers, params);
        this.body = body;
    }
}
