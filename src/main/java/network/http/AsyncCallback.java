package network.http;

/**
 * 异步回调
 *
 * @param <T> 异步回调值类型
 */
public interface AsyncCallback<T> {

    /**
     * 输出数据
     */
    void onSuccess(T value);

    /**
     * 错误通知
     *
     * @param error 错误
     */
    void onError(Exception error);
}
