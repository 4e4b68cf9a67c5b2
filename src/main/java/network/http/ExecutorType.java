/*
 * Names the pool a task runs on or its callback reaches.
 */
package network.http;

public enum ExecutorType {
    NETWORK,
    IO,
    MAIN
}
