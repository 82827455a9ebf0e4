/*
 * Pairs an accent value with a staff id, both passed to the constructor.
 */
package com.netease.nim.avchatkit.model;

public class ExtraModel {
    public Integer accent;
    public String staffId;
    public ExtraModel(Integer accent, String staffId) {
        this.accent = accent;
        this.staffId = staffId;
    }
}
