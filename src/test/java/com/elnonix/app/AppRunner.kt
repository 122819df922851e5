package com.elnonix.app

import java.lang.reflect.Method

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the manifest's content providers created before the Application as a device does
 * (androidx.startup's InitializationProvider initialises WorkManager, which FreenetApp.onCreate uses).
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
