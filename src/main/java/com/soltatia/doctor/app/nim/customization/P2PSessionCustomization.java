/*
 * Customizes one-to-one chat sessions by extending SessionCustomization, and holds a private
 * string-to-string map named info.
 */
package com.soltatia.doctor.app.nim.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.HashMap;

public class P2PSessionCustomization extends SessionCustomization {
    private HashMap<String, String> info = new HashMap<>();

    public P2PSessionCustomization() {
    }

}
