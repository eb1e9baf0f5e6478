package com.zm.king.bean

/**
 * Read from voicedata.json by Gson; answer names a letter A to D.
 */
data class HwQuestionEntity(
    val id: Int,
    val question: String?,
    val a: String?,
    val b: String?,
    val c: String?,
    val d: String?,
    val answer: String?
)
