// Stand-in for the NIM SDK's CommandInfo (SDK not served): the service and command ids a response class decodes.
package com.netease.nimlib.net.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandInfo {
    int serviceId();

    String[] commandIds();
}
