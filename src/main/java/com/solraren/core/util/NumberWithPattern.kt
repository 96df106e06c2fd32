/*
 * Compares number strings for range checks, with "*" matching any value. Instances are pooled:
 * obtain takes one from a shared Recycler and sets its value, and recycle returns it for reuse.
 */
package com.solraren.core.util

/**
 * Util class that allows range comparisons.
 * "*" means anything is > or < than everything else, except "null".
 */
internal class NumberWithPattern private constructor() {
    companion object {
        private val recycler = Recycler<NumberWithPattern>()
        private val numberWithPatternInstanceCreator: InstanceCreator<NumberWithPattern> = InstanceCreator<NumberWithPattern> {
            NumberWithPattern()
        }

        fun obtain(n: String?): NumberWithPattern {
            val numberWithPattern = recycler.obtain(numberWithPatternInstanceCreator)
            numberWithPattern.set(n)
            return numberWithPattern
        }

        fun recycle(number: NumberWithPattern) {
            recycler.recycle(number)
        }
    }

    private var number: String? = null

    fun set(number: String?) {
        this.number = number
    }

    /**
     * Equal when values match, or when one is "*" and the other is not null: "*" equals "7" but
     * not null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NumberWithPattern) {
            return when {
                other.number == number -> true
                other.number == "*" && number != null -> true
                number == "*" && other.number != null -> true
                else -> false
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return number?.hashCode() ?: 0
    }

    /**
     * Returns 0 if either side is "*" or both are null. Otherwise values compare as Ints, falling
     * back to string order if parsing fails; with GT, a null own value becomes "99999999999", too
     * big for Int, so against "5" the strings compare and '9' beats '5'.
     */
    fun compareTo(other: NumberWithPattern, operator: RangeOperator): Int {
        if (number == "*" || other.number == "*" ||
            (
                    number == null && other.number == null
                    )
        ) {
            return 0
        }

        // A missing number counts as "0" for LT/LTE and as a very large number otherwise
        val number1 = number ?: if (operator == RangeOperator.LTE || operator == RangeOperator.LT) {
            "0"
        } else {
            "99999999999"
        }
        val number2 = other.number ?: "0"

        return try {
            number1.toInt().compareTo(number2.toInt())
        } catch (e: NumberFormatException) {
            number1.compareTo(number2)
        }
    }
}
