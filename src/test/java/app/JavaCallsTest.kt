/*
 * Robolectric tests that call the app's public helpers directly with objects built in the test and
 * check their results, messages and side effects. tearDown stops Koin after each test.
 */
package app

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import app.analytics.AnalyticsDelegate
import app.cache.ObjectKey
import app.config.Category
import app.config.ConfigConverter
import app.config.ConfigList
import app.config.RawConfig
import app.descriptor.DeclaresDefaultValueRef
import app.descriptor.ElementSelector
import app.descriptor.FilteredMemberProvider
import app.model.Bucket
import app.model.ItemSpec
import app.service.VpnBridge
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import descriptors.CallableMember
import descriptors.Declaration
import descriptors.ModalityKind
import engine.ResourceHolder
import holders.RefHolder
import impl.ClassModel
import impl.ValueParameterImpl
import j5.b5_2
import java.io.IOException
import java.lang.reflect.Parameter
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.MessageDigest
import javareflect.ReflectElement
import loading.PassThroughLoader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.robolectric.RobolectricTestRunner
import protocol.ModalityFlag

/** The public calls whose callers hand in their own objects. */
@RunWith(RobolectricTestRunner::class)
class JavaCallsTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun categoryRoundTripAndDefaults() {
    // Round trip: toJson, then fromJson on its string, must give back all six constructor values.
    val back = Category.Companion.fromJson(Category(7, "u1", "News", "PAUSED", 3, "#FF0000").toJson().toString())
    assertEquals(listOf(7, "u1", "News", "PAUSED", 3, "#FF0000"),
      listOf(back.id, back.userId, back.name, back.status, back.sorter, back.color))
    assertFalse(back.isActive)
    // With the eight-argument constructor and 0x18 the object reports active, its sorter becomes 1
    // and colour #1 is kept, whatever status and sorter were passed.
    val kept = Category(1, "u", "n", "X", 9, "#1", 0x18, null)
    assertEquals(listOf(true, 1, "#1"), listOf(kept.isActive, kept.sorter, kept.color))
    // The same arguments with 0x20 keep status and sorter but replace the colour with a fixed
    // value.
    val recoloured = Category(1, "u", "n", "X", 9, "#1", 0x20, null)
    assertEquals(listOf("X", 9, "#08041C6D"), listOf(recoloured.status, recoloured.sorter, recoloured.color))
  }

  private fun raw(json: String) = ConfigList.parseAppConfigJson(Gson().fromJson(json, JsonObject::class.java))

  @Test
  fun appConfigKeepsValuesOfTheirType() {
    val list = ConfigList.createFromJsonArray(listOf(
      raw("""{"name":"B","type":"BOOLEAN","value":true}"""),
      raw("""{"name":"I","type":"INTEGER","value":42}"""),
      raw("""{"name":"S","type":"SELECT","value":{"selected":"b","options":["a","b"]}}"""),
      raw("""{"name":"T","type":"TEXT","value":"hello"}"""),
      raw("""{"name":"W","type":"TEXT","value":5}"""),
      raw("""{"name":"B","type":"BOOLEAN","value":false}"""),
    ))
    // Each getter returns a value of its own type. SELECT yields the selected option b, a TEXT
    // entry holding 5 yields null, and the duplicate B answers true, so the first entry wins.
    assertEquals(listOf(true, 42, "b", "hello", null),
      listOf(list.getBool("B").value, list.getInt("I").value, list.get<Any>("S").value, list.getStr("T").value,
        list.getStr("W").value))
    // An unknown name gives null rather than an entry with a null value.
    assertNull(list.get<Any>("none"))
    // Strings are not coerced: true and 7 written as strings under BOOLEAN and INTEGER both give a
    // null value.
    assertNull(ConfigConverter.toAppConfig(RawConfig("x", "BOOLEAN", "true")).value)
    assertNull(ConfigConverter.toAppConfig(RawConfig("x", "INTEGER", "7")).value)
  }

  @Test
  fun objectKeyEqualityAndDigest() {
    val key = ObjectKey("v1")
    assertEquals(key, ObjectKey("v1"))
    assertEquals(key.hashCode(), ObjectKey("v1").hashCode())
    assertNotEquals(key, ObjectKey("v2"))
    val digest = MessageDigest.getInstance("SHA-256")
    key.updateDiskCacheKey(digest)
    // updateDiskCacheKey must feed exactly the string's UTF-8 bytes, so the digest matches hashing
    // v1 alone.
    assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("v1".toByteArray()), digest.digest())
  }

  @Test
  fun analyticsDelegateForwards() {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    // A dynamic proxy stands in for the target. It records each method name with its arguments and
    // answers by return type: strings echo the method name, int gives 5, long gives 9, list and
    // map give fixed values, anything else gives null.
    val target = Proxy.newProxyInstance(b5_2::class.java.classLoader, arrayOf(b5_2::class.java)) { _, method, args ->
      calls += method.name to (args?.toList() ?: emptyList())
      when (method.returnType) {
        String::class.java -> "r-" + method.name
        Int::class.javaPrimitiveType -> 5
        Long::class.javaPrimitiveType -> 9L
        List::class.java -> listOf("x")
        Map::class.java -> mapOf("k" to 1)
        else -> null
      }
    } as b5_2
    val delegate = AnalyticsDelegate(target)
    val bundle = Bundle()
    val results = listOf(delegate.a(), delegate.b("v"), delegate.c("x", "y", bundle), delegate.d("p", "q"),
      delegate.e("p", "q", true), delegate.f("w"), delegate.g(), delegate.h("s"), delegate.i(), delegate.j(bundle),
      delegate.k("x", "y", bundle), delegate.l(), delegate.m())
    // The expected list pairs each call above, in order, with its result; the next assertion
    // checks the recorded names and arguments in the same order.
    assertEquals(listOf("r-a", Unit, Unit, listOf("x"), mapOf("k" to 1), Unit, "r-g", 5, "r-i", Unit, Unit, 9L, "r-m"),
      results)
    assertEquals(listOf("a" to listOf(), "b" to listOf("v"), "c" to listOf("x", "y", bundle), "d" to listOf("p", "q"),
      "e" to listOf("p", "q", true), "f" to listOf("w"), "g" to listOf(), "h" to listOf("s"), "i" to listOf(),
      "j" to listOf(bundle), "k" to listOf("x", "y", bundle), "l" to listOf(), "m" to listOf()), calls)
  }

  @Test
  fun bitmapPoolAndDiskStore() {
    val bridge = VpnBridge()
    val bitmap = bridge.obtain(4, 3, Bitmap.Config.ARGB_8888)
    assertEquals(listOf(4, 3, Bitmap.Config.ARGB_8888), listOf(bitmap.width, bitmap.height, bitmap.config))
    assertEquals(Bitmap.Config.RGB_565, bridge.obtainDirty(2, 2, Bitmap.Config.RGB_565).config)
    bridge.release(bitmap)
    assertTrue(bitmap.isRecycled)
    assertTrue(bridge.create() is ResourceHolder)
    assertSame(PassThroughLoader.INSTANCE, bridge.build(null))
  }

  @Test
  fun lookupResolvesHosts() {
    // Every address found for localhost must be a loopback address; the results come back untyped,
    // hence the cast.
    assertTrue(VpnBridge().lookup("localhost").all { (it as InetAddress).isLoopbackAddress })
    // The .invalid domain is reserved and never resolves, so lookup must throw rather than return
    // an empty result.
    assertThrows(UnknownHostException::class.java) { VpnBridge().lookup("no-such-host.invalid") }
  }

  @Test
  fun roomHelpers() {
    assertTrue(VpnBridge.isParenthesizedMatch("a", "a"))
    // Spaces inside a single outer pair of parentheses are ignored.
    assertTrue(VpnBridge.isParenthesizedMatch("( a )", "a"))
    // Only one pair of parentheses is stripped, so a doubly wrapped value does not match.
    assertFalse(VpnBridge.isParenthesizedMatch("((a))", "a"))
    // A first and last character that are parentheses is not enough: they must enclose the whole
    // expression as one pair.
    assertFalse(VpnBridge.isParenthesizedMatch("(a)(b)", "a)(b"))
    // An unbalanced opening parenthesis, like the empty string below, gives false.
    assertFalse(VpnBridge.isParenthesizedMatch("(a", "a"))
    assertFalse(VpnBridge.isParenthesizedMatch("", "a"))
    assertEquals("`room_table_modification_trigger_users_INSERT`", VpnBridge.buildTriggerName("users", "INSERT"))
    val holder = RefHolder()
    val db = SQLiteDatabase.create(null)
    val wrapper = VpnBridge.getRoomTrackerDb(holder, db)
    // Asking again with the same database returns the cached wrapper from the holder.
    assertSame(wrapper, VpnBridge.getRoomTrackerDb(holder, db))
    val other = SQLiteDatabase.create(null)
    // A different database replaces the wrapper, and the holder then keeps the new one, which
    // wraps that database.
    val replaced = VpnBridge.getRoomTrackerDb(holder, other)
    assertNotSame(wrapper, replaced)
    assertSame(other, replaced.database)
    assertSame(replaced, holder.value)
  }

  private fun member(name: String, original: CallableMember?, overridden: Collection<Any>?): CallableMember =
    object : CallableMember {
      override fun original() = original
      override fun overridden() = overridden
      override fun toString() = name
    }

  @Test
  fun descriptorCalls() {
    assertEquals(listOf(ModalityKind.FINAL, ModalityKind.OPEN, ModalityKind.ABSTRACT, ModalityKind.SEALED),
      ModalityFlag.values().map { VpnBridge.mapModality(it) })
    assertEquals(ModalityKind.FINAL, VpnBridge.mapModality(null))
    // The accessor holds the reflective getParameters method and a getName declared on Parameter.
    val accessor = VpnBridge.getParameterNameAccessor(String::class.java.getMethod("length"))
    assertEquals("getParameters", accessor.getParameters.name)
    assertEquals(Parameter::class.java, accessor.getName.declaringClass)
    val bridge = VpnBridge()
    // The error message lists the class name and the unresolved class names in brackets.
    assertEquals("Incomplete hierarchy for class Foo, unresolved classes [Bar]",
      assertThrows(IllegalStateException::class.java) {
        bridge.reportIncompleteHierarchy(ClassModel { "Foo" }, arrayListOf("Bar"))
      }.message)
    val base = member("base", null, listOf("root"))
    // derived points to base as its original, so the two providers below can be told apart.
    val derived = member("derived", base, listOf("parent"))
    assertEquals("Cannot infer visibility for derived",
      assertThrows(IllegalStateException::class.java) { bridge.reportUnknownVisibility(derived) }.message)
    // Without the flag, the neighbours are the member's own overridden list; with it, they come
    // from the original's list, here root.
    assertEquals(listOf("parent"), FilteredMemberProvider(false).getNeighbors(derived).toList())
    assertEquals(listOf("root"), FilteredMemberProvider(true).getNeighbors(derived).toList())
    // A null member or a null overridden list gives an empty iteration, not an exception.
    assertFalse(FilteredMemberProvider(true).getNeighbors(null).iterator().hasNext())
    assertFalse(FilteredMemberProvider(false).getNeighbors(member("none", null, null)).iterator().hasNext())
    // The reference returns exactly the default-value flag the parameter was built with.
    assertEquals(listOf(true, false), listOf(true, false).map { DeclaresDefaultValueRef.INSTANCE.invoke(ValueParameterImpl(it)) })
    assertEquals("box", ElementSelector.INSTANCE.invoke(Declaration { "box" }))
    assertEquals("app.service.JavaElementWrapper: el",
      bridge.wrapJavaElement(object : ReflectElement { override fun toString() = "el" }).toString())
    assertEquals(0, Bucket.DEFAULT + ItemSpec.DEFAULT)
  }

  @Test
  fun taskContinuation() {
    val bridge = VpnBridge()
    val bundle = Bundle()
    assertSame(bundle, bridge.then(Tasks.forResult(bundle)))
    val cause = IllegalStateException("down")
    // A failed task becomes an IOException with the message SERVICE_NOT_AVAILABLE that keeps the
    // original cause.
    val failure = assertThrows(IOException::class.java) { bridge.then(Tasks.forException<Any>(cause)) }
    assertEquals("SERVICE_NOT_AVAILABLE", failure.message)
    assertSame(cause, failure.cause)
    // Given a plain Bundle, then wraps it, and result gives back the same Bundle.
    assertSame(bundle, bridge.then(bundle as Any).result)
    // A Bundle that holds the google.messenger key yields a null result instead.
    assertNull(bridge.then(Bundle().apply { putString("google.messenger", "m") }).result)
  }

  @Test
  fun loggingFollowsLevelOrder() {
    val bridge = VpnBridge()
    // Of all Level values in declaration order, only the last is loggable.
    assertEquals(listOf(false, false, false, false, true), Level.values().map { bridge.isLoggable(it) })
    var evaluated = false
    // The message lambda must not run while logging is off.
    bridge.logResult { evaluated = true; "m" }
    assertFalse(evaluated)
    // logDebug, and a null message at DEBUG, pass silently; at NONE a null message throws
    // NullPointerException.
    bridge.logDebug("quiet")
    bridge.logAt(Level.DEBUG, null)
    assertThrows(NullPointerException::class.java) { bridge.logAt(Level.NONE, null) }
  }

}
