/*
 * JSON object node whose Map operations delegate to content, serialized through
 * JsonObjectSerializer.
 */
package json

import kotlinx.serialization.Serializable
import ri.n0_2

@Serializable(with = JsonObjectSerializer::class)
class JsonObject(val content: Map<String, JsonElement>): JsonElement(), Map<String, JsonElement> by content {

    /**
     * Equality and hash follow content alone, so a plain Map with the same entries compares equal.
     */
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String {
        // Builds {key:value,...}, with each key written by n0_2.a and each value by its own
        // toString.
        return content.entries.joinToString(separator = ",", prefix = "{", postfix = "}") {
            StringBuilder().apply {
                n0_2.a(it.key, this)
                append(':')
                append(it.value)
            }.toString()
        }
    }

}
