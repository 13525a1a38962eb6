package app.util.classname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val classNameCache = ConcurrentHashMap<KClass<*>, String>()

// Java class name of the KClass, cached after the first lookup
val <T : Any> KClass<T>.javaClassName: String
    get(): String {
        // A check-then-put, not atomic: two threads may both compute the name, but they store the
        // same value.
        var name = classNameCache[this]
        if (name == null) {
            name = this.java.name
            classNameCache[this] = name
        }
        return name
    }
