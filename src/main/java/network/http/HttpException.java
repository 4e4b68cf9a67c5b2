package network.http;

/**
 * 异常封装
 */
public class HttpException extends Exception {
    /**
     * 返回http状态码
     */
    public final int statusCode;
    /**
     * 返回错误数据
     */
    public String errorBody;

    /**
     * 错误状态码
     *
     * @param message   message
     * @param errorBody 正文
     * @param code      状态码
     */
    public HttpException(String message, String errorBody, int code) {
        // This constructor is the only one that records a real HTTP status.
        super(message);
        this.statusCode = code;
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        // The super.toString() output is appended directly after the closing quote and brace.
        return "HttpStatusException{" +
                "code=" + statusCode +
                ", errorBody='" + errorBody +
                "'}'" + super.toString();
    }

    /**
     * 未知错误
     *
     * @param message message
     */
    public HttpException(String message) {
        super(message);
        // -998 matches the code HttpClient uses for a failure with no HTTP status.
        this.statusCode = -998;
    }

    /**
     * 未知错误
     *
     * @param message message
     * @param cause   cause
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = -998;
    }
}
