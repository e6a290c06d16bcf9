/*
 * Describes a field or method by name and JNI-style type signature, under a sealed base whose
 * descriptor string is also its text form. The field and method kinds compare and hash by name and
 * desc only. Two instances built from equal strings are equal, but a field never equals a method
 * even when both hold the same strings.
 */
package app.metadata

/**
 * 按照JNI签名描述字段和方法的数据类
 */
sealed class Descriptor {
    abstract val descriptor: String

    abstract val name: String

    abstract val desc: String

    /**
     * 按照JNI签名描述字段的数据类，包括名字和类型
     *
     * @param name 名字
     * @param desc 类型：例如`[Ljava/lang/String;`、`Ljava/lang/String;`、V、B
     */
    class FieldDescriptor(override val name: String, override val desc: String) : Descriptor() {

        /**
         * Joined with a colon; for example, name "args" and desc "[Ljava/lang/String;" give
         * "args:[Ljava/lang/String;".
         */
        override val descriptor: String
            get() = name + ":" + desc

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldDescriptor) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        /**
         * Built from the same two strings that equals compares, so equal descriptors always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    /**
     * 按照JNI签名描述方法的数据类，包括名字和所有参数
     *
     * @param name 方法名
     * @param desc 方法的参数+返回值类型
     * 例如：`([Ljava/lang/String;I)Ljava/lang/String;`
     */
    class MethodDescriptor(override val name: String, override val desc: String) : Descriptor() {

        /**
         * No separator is added, because desc already opens with "(": "main" plus
         * "([Ljava/lang/String;)V" gives "main([Ljava/lang/String;)V".
         */
        override val descriptor: String
            get() = name + desc

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodDescriptor) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    /**
     * Final, so neither subclass can change it, and the text form of any descriptor is its
     * descriptor string.
     */
    final override fun toString(): String {
        return descriptor
    }
}
