/*
 * Checks the app's resources against the committed R.java source, whose class blocks are parsed
 * with regular expressions into resource names by type. The first test asks that every name
 * resolves at runtime. The second inflates every layout, through its generated binding class when
 * one exists. The third compares the format specifiers of every string in English and in the
 * default locale, which the last assertion shows to be Arabic, then formats each string with
 * sample arguments.
 */
package com.elnonix.app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout

import java.io.File
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppRunner::class)
class ResourcesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The names the committed R.java gives the code, by type (styles with their dots). */
    private val committed = Regex("""class (\w+) \{([^}]*)\}""").findAll(File("src/main/java/com/elnonix/app/R.java").readText())
        .associate { type ->
            type.groupValues[1] to Regex("""int (\w+) =""").findAll(type.groupValues[2])
                .map { if (type.groupValues[1] == "style") it.groupValues[1].replace('_', '.') else it.groupValues[1] }.toList()
        }

    /**
     * getIdentifier returns 0 when no resource has that type and name. Styles are looked up with
     * dots, so a field Theme_FreenetApp is checked as style/Theme.FreenetApp.
     */
    private fun id(type: String, name: String) = app.resources.getIdentifier(name, type, app.packageName)

    @Test
    fun everyNameInTheCommittedRResolves() {
        val missing = committed.flatMap { (type, names) -> names.filter { id(type, it) == 0 }.map { "$type/$it" } }
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_FreenetApp))
        for (layout in committed.getValue("layout")) {
            // A layout named activity_main maps to ActivityMainBinding, with each
            // underscore-separated part capitalised.
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = try {
                Class.forName("com.elnonix.app.databinding.$name")
            } catch (e: ClassNotFoundException) {
                // Layouts without a binding class are inflated directly; an inflation error throws
                // and fails the test.
                inflater.inflate(id("layout", layout), FrameLayout(app), false)
                continue
            }
            // bind() names any view the layout lacks or holds with another type
            val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount }!!
            val args = arrayOf(inflater, FrameLayout(inflater.context), false).take(inflate.parameterCount)
            // inflate is static, so it is invoked with a null receiver.
            assertTrue(name, inflate.invoke(null, *args.toTypedArray()) != null)
        }
    }

    @Test
    fun everyStringFormatsWithItsArgumentsInBothLanguages() {
        val english = app.createConfigurationContext(app.resources.configuration.apply { setLocale(Locale.US) })
        for (name in committed.getValue("string")) {
            val id = id("string", name)
            val en = english.getString(id)
            val ar = app.getString(id)
            assertTrue(name, en.isNotBlank() && ar.isNotBlank())
            // Group 3 is the conversion letter, so %1$.2f gives f and %d gives d; only s, d and f
            // are recognised.
            val specs = Regex("""%(\d+\$)?[-#+ 0,(]*\d*(\.\d+)?([sdf])""").findAll(en).map { it.groupValues[3] }.toList()
            // Sorting lets a translation order its arguments differently, but it must use the same
            // kinds and the same count.
            assertEquals(name, specs.sorted(), Regex("""%(\d+\$)?[-#+ 0,(]*\d*(\.\d+)?([sdf])""").findAll(ar).map { it.groupValues[3] }.toList().sorted())
            if (specs.isEmpty()) continue
            // Sample values by kind, so specs [s, d] become ["x", 7]; a mismatch makes getString
            // throw an IllegalFormatException below.
            val args = specs.map { when (it) { "d" -> 7; "f" -> 2.5; else -> "x" } }.toTypedArray()
            english.getString(id, *args)
            app.getString(id, *args)
        }
        // The calls the code makes with several arguments
        assertTrue(app.getString(R.string.renew_confirm_msg_with_balance, "Pro", 120.5, "EGP").contains("120.50"))
        assertTrue(app.getString(R.string.insufficient_funds_shortage_msg, 30.0, "EGP").contains("30.00"))
        assertEquals("الرقابة الأبوية", app.getString(R.string.family_control))
    }
}
