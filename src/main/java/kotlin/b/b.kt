/*
 * Reader.a passes each line to action, then closes the reader; BufferedReader.a builds on class a.
 */
@file:JvmName("b")

package kotlin.b

import kotlin.e.c
import java.io.BufferedReader
import java.io.Reader

fun Reader.a(action: (String) -> Unit): Unit = this.buffered().use { for (line in it.a()) action(line) }

fun BufferedReader.a(): Sequence<String> {
    return c.a(a(this))
}
