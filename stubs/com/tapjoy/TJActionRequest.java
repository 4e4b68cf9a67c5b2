// Stand-in for the Tapjoy SDK's TJActionRequest (a purchase or reward request from placement content); the app reads nothing from it.
package com.tapjoy;

public interface TJActionRequest {
}
