package network.http;

/**
 * 请求回调
 * <p>
 * 主线程回调
 */
public interface HttpCallback {
    /**
     * When this is called through HttpClient, a non-2xx result also arrives here, so check
     * isSuccess() or getError().
     */
    void onSuccess(HttpResult result);

    void onError(Exception e);
}
