package app.observable

import kotlin.reflect.KProperty

abstract class ObservableValue<V>(initialValue: V) {

    // Called before a new value is stored; does nothing by default.
    open fun beforeChange(property: KProperty<*>) {
    }

    fun getValue(property: KProperty<*>): V {
        return value
    }

    /**
     * beforeChange runs while the old value is still stored, so an override can read it.
     */
    fun setValue(value: V, property: KProperty<*>) {
        beforeChange(property)
        this.value = value
    }

    final override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

    @JvmField
    var value = initialValue
}
