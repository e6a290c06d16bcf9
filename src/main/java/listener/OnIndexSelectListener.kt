package listener

/** Told which tab index was picked. */
fun interface OnIndexSelectListener {
    fun onIndexSelected(index: Int)
}
