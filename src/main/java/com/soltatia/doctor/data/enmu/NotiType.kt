/*
 * Three notification kinds, VIDEO, CANCEL_VIDEO and SYS_MSG, carrying no data.
 */
package com.soltatia.doctor.data.enmu

enum class NotiType {
    VIDEO, CANCEL_VIDEO, SYS_MSG
}
