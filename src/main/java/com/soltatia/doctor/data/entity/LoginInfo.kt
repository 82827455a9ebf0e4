/*
 * Login result holding an access token and a nested staffId; CacheUtil stores it as JSON.
 */
package com.soltatia.doctor.data.entity

class LoginInfo {
    @JvmField
    var access_token: String? = null

    @JvmField
    var user_info: UserInfo = UserInfo()

    class UserInfo {
        @JvmField
        var staffId: String? = null
    }
}
