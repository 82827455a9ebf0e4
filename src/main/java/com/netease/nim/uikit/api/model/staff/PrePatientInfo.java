/*
 * Serializable holder of a patient's name, with sex and age kept as strings.
 */
package com.netease.nim.uikit.api.model.staff;

import java.io.Serializable;

/**
 * 患者信息
 */
public class PrePatientInfo implements Serializable {
    public String name;
    public String sex;
    public String age;
}
