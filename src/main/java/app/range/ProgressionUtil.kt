package app.range

/**
 * Returns the last value reached from start by step without passing end, e.g. start 1, end 9, step
 * 3 gives 7.
 */
internal fun progressionLast(start: Int, end: Int, step: Int): Int =
    when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }

// (a - b) mod c  ==  (a mod c - b mod c) mod c
private fun differenceModulo(a: Int, b: Int, c: Int): Int =
    mod(mod(a, c) - mod(b, c), c)

private fun mod(a: Int, b: Int): Int = a.rem(b).let { if (it < 0) it + b else it }
