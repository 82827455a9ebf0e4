// Stand-in for the NOS SDK's InvalidParameterException (SDK not served): an upload's parameters are unusable.
package com.netease.yunxin.nos.exception;

public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) {
        super(message);
    }
}
