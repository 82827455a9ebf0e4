/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding, using the key string's UTF-8 bytes, which must
 * number 16, 24 or 32, and returns Base64 without line breaks.
 */
package com.soltatia.doctor.app.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESEncrypt {

    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
