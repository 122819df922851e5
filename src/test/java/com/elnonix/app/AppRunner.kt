package com.elnonix.app

import java.lang.reflect.Method

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the manifest's content providers created before the Application as a device does
 * (androidx.startup's InitializationProvider initialises WorkManager, which FreenetApp.onCreate uses),
 * and FileProvider's folders taken from each test's own application.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // A device's files folder stays put, but each test here gets its own: FileProvider's cached folders go
        val cache = sandbox.robolectricClassLoader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache")
        (cache.apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
