/*
 * Keeps pooled objects in a fixed-capacity stack. release pushes an object into the next free
 * slot, and acquire pops the most recent one, so objects come back last-in, first-out. count is
 * both the number of pooled items and the index of the next free slot.
 */
package app.pool

import androidx.core.util.Pools

open class SimplePool(maxPoolSize: Int, val mode: Int) : Pools.Pool<Any> {

    var count: Int = 0
    val items: Array<Any?>

    init {
        // Sizes of zero or less are rejected, so the array always has at least one slot.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            items = arrayOfNulls<Any>(maxPoolSize)
        }
    }

    override fun release(instance: Any): Boolean {
        // Any mode other than 0 rejects an instance that is already pooled
        if (mode != 0) {
            // The duplicate check compares identity, not equals, and scans every pooled item on
            // each release.
            for (i in 0 until count) {
                if (items[i] === instance) {
                    throw IllegalStateException("Already in the pool!")
                }
            }
        }
        return if (count < items.size) {
            items[count] = instance
            ++count
            true
        } else {
            // A full pool drops the instance and returns false. For example, with size 2, a third
            // release fails until an acquire frees a slot.
            false
        }
    }

    override fun acquire(): Any? {
        return if (count > 0) {
            --count
            val ret = items[count]
            // Clearing the slot removes the pool's reference to the object it hands out.
            items[count] = null
            ret

        } else {
            null
        }
    }
}
