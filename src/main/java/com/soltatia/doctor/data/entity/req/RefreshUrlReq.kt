/*
 * Carries one oldLink string, empty by default, as a mutable property.
 */
package com.soltatia.doctor.data.entity.req

data class RefreshUrlReq(
    var oldLink: String = ""
)
