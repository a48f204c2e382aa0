// Stand-in for Kotlin's CharSequence.trim.
package text;

import kotlin.text.StringsKt;

public final class StringExtensions {
    public static CharSequence trim(String text) { return StringsKt.trim((CharSequence) text); }
}
