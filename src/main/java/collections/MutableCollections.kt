/*
 * Extension helpers that add or remove elements of mutable collections in place, each returning
 * whether the collection changed. removeAll goes through filterInPlace, which compacts
 * random-access lists by shifting kept elements left and trimming the tail, and falls back to
 * iterator removal for other lists.
 */
package collections

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // Collections go to the member addAll in one call. Other iterables are added one by one, and
    // the result is true if any add reports a change.
    if (elements is Collection<T>) return addAll(elements)

    var result = false
    for (item in elements) {
        if (add(item)) result = true
    }
    return result
}

private fun <T> filterInPlace(iterable: MutableIterable<T>, predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    var result = false
    val it = iterable.iterator()
    while (it.hasNext()) {
        val item = it.next()
        // An element is removed when the predicate result equals predicateResultToRemove, so the
        // same helper can remove matches or keep only matches.
        if (predicate(item) == predicateResultToRemove) {
            it.remove()
            result = true
        }
    }
    return result
}

private fun <T> filterInPlace(list: MutableList<T>, predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    if (list !is RandomAccess) {
        return filterInPlace(list as MutableIterable<T>, predicate, predicateResultToRemove)
    }
    // Example: removing evens from [1,2,3,4] keeps 1 at index 0 and moves 3 to index 1, so
    // writeIndex ends at 2 and indices 3 and 2 are removed, which leaves [1,3].
    var writeIndex = 0
    for (readIndex in 0..list.lastIndex) {
        val element = list[readIndex]
        // writeIndex points to the first removed element after the loop ends
        if (predicate(element) == predicateResultToRemove)
            continue
        if (writeIndex != readIndex)
            list[writeIndex] = element // move element left by filled holes
        writeIndex++
    }
    // The tail is removed from the last index downward, so each removeAt takes the end element and
    // nothing shifts.
    if (writeIndex < list.size) {
        // Clear tail of list
        for (removeIndex in list.lastIndex downTo writeIndex) {
            list.removeAt(removeIndex)
        }
        return true
    }
    return false
}

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    return filterInPlace(this, predicate, true)
}
