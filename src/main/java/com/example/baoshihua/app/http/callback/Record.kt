/*
 * Holds one record as a Kotlin data class, so equality, hashing and copy come from these fields;
 * fields typed Any need casting.
 */
package com.example.baoshihua.app.http.callback

data class Record(
    val accountId: String,
    val average: String,
    val createTime: String,
    val departId: Any,
    val departName: Any,
    val expertise: Any,
    val head: Any,
    val id: String,
    val lables: Any,
    val name: String,
    val orgId: Any,
    val orgName: Any,
    val phone: String,
    val prof: Any,
    val realName: Any,
    val staffType: String,
    val status: Int
)
