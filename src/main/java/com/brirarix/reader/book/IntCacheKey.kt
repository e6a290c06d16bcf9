/*
 * Supplies a Glide cache key whose disk-cache digest comes from an integer id.
 */
package com.brirarix.reader.book

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

class IntCacheKey(private val type: Int, private val id: Int?) : Key {

    /**
     * Each branch writes the same bytes, so type never changes the digest. The id goes in
     * big-endian at the start of a 32-byte buffer, and a null id throws.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        when (type) {
            0 -> {
                messageDigest.update(ByteBuffer.allocate(8 * 4).putInt(id!!).array())
            }

            1 -> {
                messageDigest.update(ByteBuffer.allocate(8 * 4).putInt(id!!).array())
            }

            else -> {
                messageDigest.update(ByteBuffer.allocate(8 * 4).putInt(id!!).array())
            }
        }
    }
}
