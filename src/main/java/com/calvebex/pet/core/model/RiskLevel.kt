/*
 * Grades an Analysis, and declaration order gives LOW, MEDIUM, HIGH ascending ordinals.
 */
package com.calvebex.pet.core.model

enum class RiskLevel { LOW, MEDIUM, HIGH }
