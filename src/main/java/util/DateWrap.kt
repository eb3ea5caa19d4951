package util

import app.util.CommonUtils
import java.util.Date

/** A date as the code formats it: UTC timestamp text. */
class DateValue(val date: Date) {
    fun format(): String = CommonUtils.wrapDate(date).formatUtcTimestamp()
}

fun Date.wrapDate(): DateValue = DateValue(this)
