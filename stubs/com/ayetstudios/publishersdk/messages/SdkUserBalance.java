// Stand-in for the ayeT-Studios publisher SDK's SdkUserBalance (a user's currency balance); the app reads nothing from it.
package com.ayetstudios.publishersdk.messages;

public class SdkUserBalance {
}
