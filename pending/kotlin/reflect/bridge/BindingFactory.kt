/*
 * Declares one factory method that turns an l_2 source into an i_2.a_2.
 */
package kotlin.reflect.bridge

import j9.i_2
import n9.l_2

// Binding 工厂接口
public interface BindingFactory {
    public fun createBinding(source: l_2): i_2.a_2
}
