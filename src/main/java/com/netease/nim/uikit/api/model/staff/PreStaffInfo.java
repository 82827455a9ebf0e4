/*
 * Serializable holder with a staff member's name and a depart string.
 */
package com.netease.nim.uikit.api.model.staff;

import java.io.Serializable;

@SuppressWarnings("all")
public class PreStaffInfo implements Serializable {

    public String name;
    public String depart;
}
