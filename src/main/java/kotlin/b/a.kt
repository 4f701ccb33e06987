/*
 * Exposes a BufferedReader as a lazy sequence of lines. hasNext reads and caches one line ahead,
 * and c marks the end of input so readLine is not called again.
 */
package kotlin.b

import java.io.BufferedReader

internal class a(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var b: String? = null
        private var c = false

        override fun next(): String = if (!hasNext()) throw NoSuchElementException() else {
            val answer = b
            b = null
            answer!!
        }

        override fun hasNext(): Boolean {
            if (b == null && !c) {
                b = reader.readLine()
                if (b == null) c = true
            }
            return b != null
        }
    }
}
