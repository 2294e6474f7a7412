/*
 * Generic wrapper that pairs a numeric code and message with a typed data payload.
 */
package com.calvebex.pet.core.data.remote

data class ApiEnvelope<T>(
    val code: Int,
    val msg: String,
    val data: T
)
