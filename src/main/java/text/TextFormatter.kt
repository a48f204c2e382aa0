/*
 * Turns an HTML string into styled text, using legacy paragraph spacing.
 */
package text

import androidx.core.text.HtmlCompat

object TextFormatter {

  fun format(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

}
