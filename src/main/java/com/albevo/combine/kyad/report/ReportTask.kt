/*
 * Pairs a URL with the action that sends it. Equality and hash use only the URL, so two tasks with
 * the same URL but different actions are equal.
 */
package com.albevo.combine.kyad.report

class ReportTask(val url: String, val run: () -> Unit) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReportTask) {
            return false
        }
        if (url != other.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
