package network.http;

/**
 * 处理器提供者
 */
public interface ExecutorProvider {
}
