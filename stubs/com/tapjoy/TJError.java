// Stand-in for the Tapjoy SDK's TJError: the error of a failed placement request, which the app receives and does not read.
package com.tapjoy;

public class TJError {
}
