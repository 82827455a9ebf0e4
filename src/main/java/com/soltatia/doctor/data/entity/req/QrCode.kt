/*
 * Carries a single qrCode string, empty by default, in a mutable field.
 */
package com.soltatia.doctor.data.entity.req

data class QrCode(var qrCode:String = "")
