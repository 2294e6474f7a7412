/*
 * Pairs a pet's symptom with a summary and RiskLevel, and createdAt defaults to construction time
 * in epoch milliseconds.
 */
package com.calvebex.pet.core.model

data class Analysis(
    val id: String,
    val petId: String,
    val symptom: String,
    val summary: String,
    val level: RiskLevel,
    val createdAt: Long = System.currentTimeMillis(),
)
