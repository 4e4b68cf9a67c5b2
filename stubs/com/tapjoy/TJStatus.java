// Stand-in for the Tapjoy SDK's TJStatus (a tri-state flag); only the values this app uses.
package com.tapjoy;

public enum TJStatus {
    FALSE, TRUE
}
