/*
 * Dictionary kinds, each holding a string code in type; the only constant holds doctor_level.
 */
package com.soltatia.doctor.data.enmu

enum class DictType(val type: String) {
    DOCTOR_LEVEL("doctor_level")
}
