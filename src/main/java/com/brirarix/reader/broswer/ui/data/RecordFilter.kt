package com.brirarix.reader.broswer.ui.data

/**
 * A false from isValid means that position is skipped.
 */
interface RecordFilter {
    fun getCount(): Int

    /**
     * 判断指定位置是否有效
     * @param index 位置索引
     * @return true=有效；false=跳过
     */
    fun isValid(index: Int): Boolean
}
