/*
 * Builds a SpannableString whose whole text is drawn with the italic OpenSans font resource,
 * wrapped in ItalicHintTypeface.
 */
package bundle.android.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.res.ResourcesCompat

import bundle.android.views.elements.extendedcomponents.ItalicHintTypeface

import com.lornenex.psmobile.R

object TextUtil {
    fun generateItalicSpannableString(context: Context, value: String): SpannableString {
        // The !! throws a NullPointerException if getFont returns null for the font resource.
        val typeFace = ItalicHintTypeface(ResourcesCompat.getFont(context, R.font.opensans_italic)!!)
        val spannableString = SpannableString(value)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start takes the span and text appended at
        // the end does not; an empty value gets a zero-length span.
        spannableString.setSpan(
                typeFace,
                0, spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
