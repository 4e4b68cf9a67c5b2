/*
 * Immutable outcome of one request: status code, body on 2xx, and an HttpException otherwise; code
 * -998 marks failures before any response.
 */
package network.http;

/**
 * 请求返回结果
 */
public class HttpResult {
    private final int code;
    private final String body;
    private final HttpException error;

    public HttpResult(int code, String body, HttpException error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    /**
     * 请求返回结果
     *
     * @return 返回结果
     */
    public String getBody() {
        return body;
    }

    /**
     * 异常信息
     */
    public HttpException getError() {
        return error;
    }

    /**
     * 请求是否成功
     *
     * @return true 成功
     */
    public boolean isSuccess() {
        // The -998 failure code falls outside this range, so it reports false.
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        // The headers entry always prints null.
        return "Result{" +
                "code=" + code +
                ", response='" + body +
                "', errorResponse=" + error +
                ", headers=" + null +
                '}';
    }
}
