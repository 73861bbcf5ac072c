// Stand-in for Firebase Cloud Messaging (not served by the registries): a received data message.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val from: String? = null,
    val to: String? = null,
    val ttl: Int = 0,
    val priority: Int = 0,
    val originalPriority: Int = priority,
    val sentTime: Long = System.currentTimeMillis(),
)
