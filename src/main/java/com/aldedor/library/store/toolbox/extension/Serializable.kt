/*
 * Turns a Serializable object into bytes with Java object serialization, and turns such bytes back
 * into an object.
 */
package com.aldedor.library.store.toolbox.extension

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

fun Serializable.byteArray(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(this)
    // Flushing moves buffered stream data into the array before it is copied.
    objectOutputStream.flush()
    val byteArray = byteArrayOutputStream.toByteArray()
    byteArrayOutputStream.close()
    objectOutputStream.close()
    return byteArray
}

@Suppress("UNCHECKED_CAST")
fun <T : Serializable> fromByteArray(byteArray: ByteArray): T {
    val byteArrayInputStream = ByteArrayInputStream(byteArray)
    val objectInputStream = ObjectInputStream(byteArrayInputStream)
    // The cast is unchecked, so a wrong T fails only where the caller uses the result.
    return (objectInputStream.readObject() as T).apply {
        objectInputStream.close()
        byteArrayInputStream.close()
    }
}
