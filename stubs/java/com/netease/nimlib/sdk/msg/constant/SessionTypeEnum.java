// Stand-in for the NIM SDK's SessionTypeEnum (SDK not served).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
