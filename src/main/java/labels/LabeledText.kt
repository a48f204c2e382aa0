/*
 * Immutable label and text pair, the unit that LabelRepository reads from JSON.
 */
package labels

class LabeledText(val label: String, val text: String)
